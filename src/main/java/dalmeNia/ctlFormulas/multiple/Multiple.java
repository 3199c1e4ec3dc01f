/*
 * Base for formulas with a variable number of operands, kept in a replaceable state object that
 * starts incomplete. Operands enter one at a time through add, and both the list constructor and
 * setArguments route through it.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.SetUtils;

import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaState;
import dalmeNia.ctlFormulas.CTLFormulaStateIncomplete;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.FormulaIncompleteException;

public abstract class Multiple implements CTLFormula {
	private CTLFormulaState state=new CTLFormulaStateIncomplete(this);
	
	public Multiple(){
	}
		
	public Multiple(List<CTLFormula> arguments) {
		this();
		setArguments(arguments);
	}

	public List<CTLFormula> getArguments() throws FormulaIncompleteException{
		return(state.getOperands());
	}
	
	/**
	 * Only exactly matching classes can be equal; operand lists are then compared with
	 * SetUtils.equalsDisRegardingSize, and if either state cannot list its operands the answer is
	 * false.
	 */
	@Override
	public boolean equals(Object o){
		if(o.getClass()!=getClass())
			return(false);
		Multiple other=(Multiple) o;
		try {
			return(SetUtils.equalsDisRegardingSize(other.state.getOperands(), state.getOperands()));
		} catch (FormulaIncompleteException e) {
			return(false);
		}
	}
	
	/**
	 * A non-incomplete state is swapped for a new incomplete one before adding; an incomplete
	 * state is kept, and each argument is passed to its addOperand in list order.
	 */
	public void setArguments(List<CTLFormula> arguments) {
		if(!state.isIncomplete()){
			setState(new CTLFormulaStateIncomplete(this));
		}
		for(CTLFormula current:arguments)
			add(current);
	}
	
	public void add(CTLFormula ctlFormula){
		state.addOperand(ctlFormula);
	}
	
	public void remove(CTLFormula ctlFormula) throws FormulaIncompleteException{
		state.getOperands().remove(ctlFormula);
	}

	@Override
	public void accept(CTLFormulaStructureVisitor visitor) throws FormulaIncompleteException {
		visitor.handle(this);
	}

	@Override
	public void setState(CTLFormulaState newState) {
		state=newState;
	}

	@Override
	public String toString(){
		return(operatorToString()+state.toString());
	}
}
