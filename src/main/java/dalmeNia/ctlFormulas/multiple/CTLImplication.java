/*
 * Models CTL implication and reduces it to negation and conjunction, since CTLImplication itself
 * is not a ReducedCTLFormula.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.unary.CTLNegation;

public class CTLImplication extends Binary {

	public CTLImplication() {
	}

	public CTLImplication(CTLFormula firstArgument, CTLFormula secondArgument) {
		super(firstArgument, secondArgument);
	}

	@Override
	public ReducedCTLFormula reduce() throws FormulaIncompleteException {
		// Uses a -> b equals !(a && !b): with a true and b false the conjunction is true and its
		// negation false, the only false case.
		List<CTLFormula> arguments=new ArrayList<CTLFormula>();
		arguments.add(getFirstArgument().reduce());
		arguments.add(new CTLNegation(getSecondArgument().reduce()));
		return(new CTLNegation(new CTLConjunction(arguments)));
	}

	public String operatorToString(){
		return(Container.ctlImplication);
	}
	
	public CTLFormula getIncompleteCopy(){
		return(new CTLImplication());
	}
}
