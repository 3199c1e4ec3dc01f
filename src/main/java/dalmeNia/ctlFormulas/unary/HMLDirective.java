/*
 * Holds the label sequence shared by the box and diamond modal operators. Each operator prints as
 * its start notation, then the concatenated labels, then its end notation, with subclasses
 * supplying the brackets.
 */
package dalmeNia.ctlFormulas.unary;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;

import stateSpace.Label;

public abstract class HMLDirective extends Unary
{
	private List<Label> labelSequence;
	
	public HMLDirective(List<Label> labelSequence)
	{
		super();
		this.labelSequence = labelSequence;
	}
	
	public HMLDirective(CTLFormula operand, List<Label> labelSequence)
	{
		super(operand);
		this.labelSequence = labelSequence;
	}
	
	public List<Label> getLabelSequence()
	{
		return labelSequence;
	}
	
	public boolean equals (Object o)
	{
		if (super.equals(o))
		{
			if (((HMLDirective)o).labelSequence.equals(labelSequence))
			{
				return true;
			}
		}
		return false;
	}
	
	public String operatorToString()
	{
		String labels = "";
		// Labels are joined with no separator, so labels a and b on a Necessity print as [ab].
		for (Label label : labelSequence)
		{
			labels += label.toString();
		}
		return getNotationStart() + labels + getNotationEnd();
	}
	
	public abstract String getNotationStart();
	public abstract String getNotationEnd();
}
