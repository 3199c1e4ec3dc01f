/*
 * Base for two-operand formulas whose operands live in a replaceable state object that starts
 * incomplete. The two-argument constructor fills operands 0 and 1, and the getters read them back
 * by index and may throw FormulaIncompleteException.
 */
package dalmeNia.ctlFormulas.multiple;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaState;
import dalmeNia.ctlFormulas.CTLFormulaStateIncomplete;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.FormulaIncompleteException;

public abstract class Binary implements CTLFormula{
	private CTLFormulaState state=new CTLFormulaStateIncomplete(this);
	
	public Binary(){
	}
	
	public Binary(CTLFormula firstArgument, CTLFormula secondArgument) {
		this();
		setArguments(firstArgument, secondArgument);
	}

	public CTLFormula getFirstArgument() throws FormulaIncompleteException{
		return(state.getOperand(0));
	}

	public CTLFormula getSecondArgument() throws FormulaIncompleteException{
		return(state.getOperand(1));
	}

	/**
	 * Only exactly matching classes can be equal; the result then rests on the two state objects'
	 * own equality.
	 */
	@Override
	public boolean equals(Object o){
		if(o.getClass()!=getClass())
			return(false);
		Binary other=(Binary) o;
		return(other.state.equals(state));
	}
	
	/**
	 * A non-incomplete state already holds operands, so both are removed first and the new pair
	 * replaces them rather than adding to them.
	 */
	private void setArguments(CTLFormula firstArgument, CTLFormula secondArgument) {
		if(!state.isIncomplete()){
			state.removeOperand(1);
			state.removeOperand(0);
		}
		state.addOperand(firstArgument);
		state.addOperand(secondArgument);
	}

	@Override
	public void accept(CTLFormulaStructureVisitor visitor) throws FormulaIncompleteException{
		visitor.handle(this);
	}
	
	public void setState(CTLFormulaState newState){
		state=newState;
	}

	@Override
	public String toString(){
		return(operatorToString()+state.toString());
	}

	/**
	 * Lists shorter than two change nothing, and elements past the second are dropped; for [a, b,
	 * c] only a and b are set.
	 */
	@Override
	public void setArguments(List<CTLFormula> arguments) {
		if(arguments.size()>1)
			setArguments(arguments.get(0), arguments.get(1));
	}
}
