/*
 * Defines the CTL operator EG, which itself counts as a reduced formula. AF and AG reduce into it.
 * reduce() and deleteDoubleNegation() rebuild a new EG around the processed operand, and accept()
 * routes visitors to their EG handler.
 */
package dalmeNia.ctlFormulas.unary;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class EG extends Unary implements ReducedCTLFormula
{
	public EG()
	{
		super();
	}
	
	public EG(CTLFormula operand)
	{
		super(operand);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		// Builds a new EG rather than returning this, so the result holds a reduced operand.
		return new EG(getOperand().reduce());
	}
	
	public String operatorToString()
	{
		return Container.ctlExistenceQuantification + Container.ctlGlobally;
	}
	
	public ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException
	{
		// The operand is reduced before double negations are removed, so an unreduced operand such
		// as AF p is also handled.
		return new EG(getOperand().reduce().deleteDoubleNegation());
	}
	
	public void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException
	{
		// Passing this with its static type EG selects the visitor's EG-specific handle overload.
		visitor.handle(this);
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new EG();
	}
}
