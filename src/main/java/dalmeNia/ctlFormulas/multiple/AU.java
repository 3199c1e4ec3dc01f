/*
 * Models the CTL operator A(phi U Q) and rewrites it through existential until, negation,
 * conjunction and AF.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.unary.AF;
import dalmeNia.ctlFormulas.unary.CTLNegation;

public class AU extends Binary {

	public AU(){
	}
	
	public AU(CTLFormula firstArgument, CTLFormula secondArgument) {
		super(firstArgument, secondArgument);
	}

	@Override
	public ReducedCTLFormula reduce() throws FormulaIncompleteException {
	    //A(phi U Q) = ![E(!Q U (!phi && !Q))] && AF(Q)
		List<CTLFormula> innerArguments=new ArrayList<CTLFormula>();
		// These two negations form the target of the inner EU: a state where neither phi nor Q
		// holds.
		innerArguments.add(new CTLNegation(getFirstArgument().reduce()));
		innerArguments.add(new CTLNegation(getSecondArgument().reduce()));
		ReducedCTLFormula first=new CTLNegation(new EU(new CTLNegation(getSecondArgument().reduce()),new CTLConjunction(innerArguments)));
		// AF(Q) demands Q eventually on every path; the negated EU forbids reaching a state
		// failing both phi and Q while Q has not yet held.
		ReducedCTLFormula second=new AF(getSecondArgument()).reduce();
		List<CTLFormula> arguments=new ArrayList<CTLFormula>();
		arguments.add(first);
		arguments.add(second);
		return(new CTLConjunction(arguments));
	}
	
	public String operatorToString(){
		return(Container.ctlAllQuantification+Container.ctlUntil);
	}

	public CTLFormula getIncompleteCopy(){
		return(new AU());
	}
}
