/*
 * Conjunction of any number of subformulas that already counts as a reduced form. Both reduce and
 * deleteDoubleNegation build a new conjunction from transformed arguments and leave this one
 * untouched.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class CTLConjunction extends Multiple implements ReducedCTLFormula {

	public CTLConjunction() {
	}
	
	public CTLConjunction(List<CTLFormula> arguments){
		super(arguments);
	}
	
	public String operatorToString(){
		return(Container.ctlConjunction);
	}
	
	@Override
	public ReducedCTLFormula reduce() throws FormulaIncompleteException {
		List<CTLFormula> reducedArguments=new ArrayList<>();
		for(CTLFormula ctlFormula:getArguments())
			reducedArguments.add(ctlFormula.reduce());
		return(new CTLConjunction(reducedArguments));
	}

	/**
	 * Each argument is reduced first, so deleteDoubleNegation is called on a ReducedCTLFormula; a
	 * disjunction argument, for example, first becomes a negated conjunction.
	 */
	@Override
	public ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException{
		List<CTLFormula> simplifiedArguments=new ArrayList<>();
		for(CTLFormula ctlFormula:getArguments()){
			simplifiedArguments.add(ctlFormula.reduce().deleteDoubleNegation());
		}
		return(new CTLConjunction(simplifiedArguments));
	}

	@Override
	public void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException {
		visitor.handle(this);
	}

	/**
	 * The copy keeps only the operator, with a fresh incomplete state and no operands.
	 */
	public CTLFormula getIncompleteCopy(){
		return(new CTLConjunction());
	}
}
