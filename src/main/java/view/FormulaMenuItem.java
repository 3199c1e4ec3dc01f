package view;

import javax.swing.JMenuItem;

import dalmeNia.ctlFormulas.CTLFormula;

/**
 *	We have multiple implementations for change to and add operations.
 *	This abstract class lays the groundwork. 
 */
public abstract class FormulaMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;
	protected CTLFormula claimedNewFormula;
	
	/**
	 * @param name
	 * @param claimedFormula
	 */
	public FormulaMenuItem(String name, CTLFormula claimedFormula) {
		super(name);
		claimedNewFormula = claimedFormula;
	}

	public CTLFormula getClaimedNewFormula(){
		return claimedNewFormula;
	}
	
	/**
	 * used to avoid different if statements in the different versions
	 * @return true if the item adds an operand instead of replacing the formula
	 */
	public abstract boolean addOnly();
}
