/*
 * Defines the CTL operator AG, "on all paths, always". reduce() rewrites it through EF and
 * negation, and getIncompleteCopy() returns an operand-less AG.
 */
package dalmeNia.ctlFormulas.unary;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;

public class AG extends Unary
{
	
	public AG()
	{
		super();
	}
	
	public AG(CTLFormula operand)
	{
		super(operand);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		// The operand is negated unreduced, and the whole EF is reduced afterwards. EF's reduce
		// turns this into an EU with CTLTrue on the left, so AG p becomes ¬E[true U reduced ¬p].
		return new CTLNegation(new EF(new CTLNegation(getOperand())).reduce());
	}
	
	public String operatorToString()
	{
		return Container.ctlAllQuantification + Container.ctlGlobally;
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new AG();
	}
}
