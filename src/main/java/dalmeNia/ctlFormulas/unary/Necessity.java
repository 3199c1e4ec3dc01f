/*
 * Box modality over a label sequence, printed in square brackets.
 */
package dalmeNia.ctlFormulas.unary;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;

import stateSpace.Label;

public class Necessity extends HMLDirective
{
	
	public Necessity(List<Label> labelSequence)
	{
		super(labelSequence);
	}
	
	public Necessity(CTLFormula operand, List<Label> labelSequence)
	{
		super(operand, labelSequence);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		// Necessity is not a reduced formula itself, so it is rewritten by duality: [a]p becomes
		// ¬<a>¬p, with the operand reduced first.
		return 
		(
			new CTLNegation
			(
				new Possibility
				(
					new CTLNegation(getOperand().reduce()),
					getLabelSequence()
				)				
			)		
		);
	}

	public String getNotationStart()
	{
		return "[";
	}

	public String getNotationEnd()
	{
		return "]";
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new Necessity(getLabelSequence());
	}	
}
