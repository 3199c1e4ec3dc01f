/*
 * Diamond modality over a label sequence, printed in angle brackets. It is itself a reduced
 * formula, so reduction and double-negation removal keep the node and the same label list while
 * recursing into the operand.
 */
package dalmeNia.ctlFormulas.unary;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

import stateSpace.Label;

public class Possibility extends HMLDirective implements ReducedCTLFormula
{
	
	public Possibility(List<Label> labelSequence)
	{
		super(labelSequence);
	}
	
	public Possibility(CTLFormula operand, List<Label> labelSequence)
	{
		super(operand, labelSequence);
	}
	
	public ReducedCTLFormula reduce() throws FormulaIncompleteException
	{
		return new Possibility(getOperand().reduce(), getLabelSequence());
	}
	
	public String getNotationStart()
	{
		return "<";
	}

	public String getNotationEnd()
	{
		return ">";
	}
	
	public ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException
	{
		// The operand is reduced before cleaning, so a Necessity below is turned into negations
		// first. For example, <a>¬¬p yields <a>p.
		return new Possibility(getOperand().reduce().deleteDoubleNegation(), getLabelSequence());
	}
	
	public void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException
	{
		visitor.handle(this);
	}
	
	public CTLFormula getIncompleteCopy()
	{
		return new Possibility(getLabelSequence());
	}
}
