/*
 * Serves as the operand state of a formula that has no operands yet: reading operands throws
 * FormulaIncompleteException, while adding one replaces the owner's state with a
 * CTLFormulaStateCompleting and passes the operand on to it.
 */
package dalmeNia.ctlFormulas;

import basis.Container;

import java.util.List;

public class CTLFormulaStateIncomplete implements CTLFormulaState
{
	private CTLFormula owner;
	
	public CTLFormulaStateIncomplete(CTLFormula owner)
		{
			this.owner = owner;
		}
	
	@Override
	public CTLFormula getOperand(Integer index) throws FormulaIncompleteException
		{
			throw new FormulaIncompleteException(this.owner.toString() + Container.colonAndSpace + index + Container.error56);
		}
	
	@Override
	public List<CTLFormula> getOperands() throws FormulaIncompleteException
		{
			throw new FormulaIncompleteException(this.owner.toString() + Container.colonAndSpace + Container.error57);
		}
	
	@Override
	public void addOperand(CTLFormula ctlFormula)
		{
			CTLFormulaStateCompleting newState = new CTLFormulaStateCompleting();
			
			// The owner is switched first, so later calls on the owner reach the new state.
			this.owner.setState(newState);
			newState.addOperand(ctlFormula);
		}
	
	@Override
	public void removeOperand(Integer index)
		{
			//Do nothing
		}
	
	@Override
	public boolean equals(Object o)
		{
			// Any two instances are equal whatever their owners, since only the class is compared.
			if (this.getClass() == o.getClass())
				{
					return true;
				}
			
			return false;
		}

	@Override
	public boolean isIncomplete()
		{
			return true;
		}

	@Override
	public String toString()
		{
			return "";
		}
}
