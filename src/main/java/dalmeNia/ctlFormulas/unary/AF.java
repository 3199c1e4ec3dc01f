/*
 * Defines the CTL operator AF, "on all paths, eventually". reduce() rewrites it in terms of
 * negation and EG. getIncompleteCopy() returns an AF with no operand yet.
 */
package dalmeNia.ctlFormulas.unary;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;

public class AF extends Unary
{
	public AF ()
	{
		super();
	}
	
	public AF(CTLFormula operand)
	{
		super(operand);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		// The operand is reduced first and then wrapped, so AF p becomes ¬EG¬p, with p already in
		// reduced form.
		return new CTLNegation(new EG(new CTLNegation(getOperand().reduce())));
	}
	
	public String operatorToString()
	{
		return Container.ctlAllQuantification + Container.ctlFinally;
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new AF();
	}
}
