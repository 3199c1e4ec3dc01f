/*
 * Models the existential until E(phi U Q), which is itself a reduced formula; reduce and
 * deleteDoubleNegation build a new EU from transformed arguments rather than changing this one.
 */
package dalmeNia.ctlFormulas.multiple;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class EU extends Binary implements ReducedCTLFormula{

	public EU(){
	}
	
	public EU(CTLFormula firstArgument, CTLFormula secondArgument) {
		super(firstArgument, secondArgument); 
	}
	
	@Override
	public ReducedCTLFormula reduce() throws FormulaIncompleteException {
		return(new EU(getFirstArgument().reduce(), getSecondArgument().reduce()));
	}

	public String operatorToString(){
		return(Container.ctlExistenceQuantification+Container.ctlUntil);
	}

	@Override
	public ReducedCTLFormula deleteDoubleNegation() throws FormulaIncompleteException {
		// Each argument is reduced before double negations are removed, so the call works even
		// when the arguments are not yet in reduced form.
		return(new EU(getFirstArgument().reduce().deleteDoubleNegation(), getSecondArgument().reduce().deleteDoubleNegation()));
	}

	@Override
	public void accept(ReducedCTLFormulaVisitor visitor) throws FormulaIncompleteException {
		visitor.handle(this);
	}

	public CTLFormula getIncompleteCopy(){
		return(new EU());
	}
}
