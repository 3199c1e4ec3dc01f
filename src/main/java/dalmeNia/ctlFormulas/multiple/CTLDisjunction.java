/*
 * Disjunction of any number of subformulas; it is not a reduced form, so reduce rewrites it using
 * negation and conjunction only.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.unary.CTLNegation;

public class CTLDisjunction extends Multiple {

	public CTLDisjunction() {
	}

	public CTLDisjunction(List<CTLFormula> arguments){
		super(arguments);
	}
	
	/**
	 * De Morgan rewrite: arguments a and b become ¬(¬a' ∧ ¬b'), where a' and b' are the reduced
	 * forms of a and b.
	 */
	@Override
	public ReducedCTLFormula reduce() throws FormulaIncompleteException {
		List<CTLFormula> reducedArguments=new ArrayList<>();
		for(CTLFormula ctlFormula:getArguments())
			reducedArguments.add(new CTLNegation(ctlFormula.reduce()));
		return(new CTLNegation(new CTLConjunction(reducedArguments)));
	}
	
	public String operatorToString(){
		return(Container.ctlDisjunction);
	}

	public CTLFormula getIncompleteCopy(){
		return(new CTLDisjunction());
	}
}
