/*
 * Represents logical negation as a unary formula node that already counts as reduced. Reducing
 * rebuilds the negation around the reduced operand. Double-negation removal strips nested pairs of
 * negations while recursing downward.
 */
package dalmeNia.ctlFormulas.unary;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class CTLNegation extends Unary implements ReducedCTLFormula
{
	public CTLNegation()
	{
		super();
	}
	
	public CTLNegation(CTLFormula operand)
	{
		super(operand);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		return new CTLNegation(getOperand().reduce());
	}
	
	public String operatorToString()
	{
		return Container.ctlNegation;
	}
	
	public ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException
	{
		if (getOperand() instanceof CTLNegation)
		{
			// Two stacked negations cancel. For ¬¬p, the inner p is reduced and cleaned
			// recursively, so ¬¬¬p ends as ¬p.
			return ((CTLNegation)getOperand()).getOperand().reduce().deleteDoubleNegation();
		}
		else
		{
			return new CTLNegation(getOperand().reduce().deleteDoubleNegation());
		}
	}
	
	public void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException
	{
		visitor.handle(this);
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new CTLNegation();
	}
}
