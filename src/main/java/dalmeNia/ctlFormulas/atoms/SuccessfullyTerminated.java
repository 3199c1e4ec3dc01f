/*
 * Singleton leaf formula printed as the successful-termination symbol. It is already in reduced
 * form, so reduce and deleteDoubleNegation hand back the same shared instance.
 */
package dalmeNia.ctlFormulas.atoms;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class SuccessfullyTerminated extends Atom implements ReducedCTLFormula {
	private static SuccessfullyTerminated theInstance=new SuccessfullyTerminated();
	
	private SuccessfullyTerminated(){
	}
	
	public static SuccessfullyTerminated theInstance(){
		return(theInstance);
	}
		
	public String toString() {
		return(String.valueOf(Container.successfulTermination));
	}

	/**
	 * Identity is enough for equality, because the private constructor allows only the one
	 * instance held in theInstance.
	 */
	@Override
	public boolean equals(Object o){
		if(o==this)
			return(true);
		return(false);
	}

	@Override
	public ReducedCTLFormula reduce() {
		return(this);
	}

	@Override
	public ReducedCTLFormula deleteDoubleNegation(){
		return(this);
	}

	public void accept(ReducedCTLFormulaVisitor visitor) {
		visitor.handle(this);
	}
	
	public void accept(CTLFormulaStructureVisitor visitor){
		visitor.handle(this);
	}

	/**
	 * Returning the shared instance keeps the singleton rule, and there are no operands to strip
	 * anyway.
	 */
	public CTLFormula getIncompleteCopy(){
		return(this);
	}
}
