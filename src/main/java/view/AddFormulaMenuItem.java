package view;

import dalmeNia.ctlFormulas.CTLFormula;

/**
 *	These menu items change the composition of the currently interpreted formula.
 *	The currently shown formula is not replaced but receives an additional operand.
 */
public class AddFormulaMenuItem extends FormulaMenuItem {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name
	 * @param claimedFormula
	 */
	public AddFormulaMenuItem(String name, CTLFormula claimedFormula) {
		super(name, claimedFormula);
	}
	
	@Override
	public String toString() {
		return "Menu Item for adding " + claimedNewFormula.toString();
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean addOnly() {
		return true;
	}

}
