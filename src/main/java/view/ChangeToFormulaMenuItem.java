package view;

import dalmeNia.ctlFormulas.CTLFormula;

/**
 *	These menu items change the composition of the currently interpreted formula.
 *	The selected formula is replaced by the claimed formula.
 * @see FormulaMenuItem  
 */
public class ChangeToFormulaMenuItem extends FormulaMenuItem {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name
	 * @param claimedFormula
	 */
	public ChangeToFormulaMenuItem(String name, CTLFormula claimedFormula) {
		super(name, claimedFormula);
	}

	@Override
	public String toString() {
		return "Menu Item for change to " + claimedNewFormula.toString();
	}

	/**
	 * @return always false
	 */
	@Override
	public boolean addOnly() {
		return false;
	}
}
