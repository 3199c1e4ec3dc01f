/*
 * Base for leaf formulas with no operands: each starts in a completing state and accepts, but
 * ignores, any argument list.
 */
package dalmeNia.ctlFormulas.atoms;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaState;
import dalmeNia.ctlFormulas.CTLFormulaStateCompleting;

public abstract class Atom implements CTLFormula{
	private CTLFormulaState state=new CTLFormulaStateCompleting();
	
	@Override
	public void setState(CTLFormulaState newState) {
		state=newState;
	}

	/**
	 * A leaf's operator text is its whole printed form.
	 */
	public String operatorToString(){
		return(toString());
	}
			
	@Override
	public void setArguments(List<CTLFormula> arguments) {
	}
}
