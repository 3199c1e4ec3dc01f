/*
 * Represents a formula state that is complete: it keeps operands in insertion order, never reports
 * itself as incomplete, and compares and prints itself by its operand list.
 */
package dalmeNia.ctlFormulas;

import java.util.ArrayList;
import java.util.List;

public class CTLFormulaStateCompleting implements CTLFormulaState
{
	private List<CTLFormula> operands;
	
	public CTLFormulaStateCompleting()
		{
			operands = new ArrayList<CTLFormula>();
		}
	
	@Override
	public CTLFormula getOperand(Integer index) throws FormulaIncompleteException
		{
			return operands.get(index);
		}
	
	@Override
	public List<CTLFormula> getOperands() throws FormulaIncompleteException
		{
			return operands;
		}
	
	@Override
	public void addOperand(CTLFormula ctlFormula)
		{
			operands.add(ctlFormula);
		}
	
	@Override
	public void removeOperand(Integer index)
		{
			// Out-of-range indices are silently ignored; intValue makes the call remove by
			// position rather than by object.
			if (index >= 0 && index < operands.size())
				{
					operands.remove(index.intValue());
				}
		}
	
	@Override
	public boolean equals(Object o)
		{
			// Only an object of the same concrete class can be equal.
			if (this.getClass() != o.getClass())
				{
					return false;
				}
			
			CTLFormulaStateCompleting other = (CTLFormulaStateCompleting)o;
			
			return other.operands.equals(this.operands);
		}

	@Override
	public boolean isIncomplete()
		{
			return false;
		}
	
	@Override
	public String toString()
		{
			return this.operands.toString();
		}
}
