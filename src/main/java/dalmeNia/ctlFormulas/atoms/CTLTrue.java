/*
 * Provides the single constant true of CTL, which is already a reduced formula, so reduce,
 * deleteDoubleNegation and getIncompleteCopy all hand back the same shared instance.
 */
package dalmeNia.ctlFormulas.atoms;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class CTLTrue extends Atom implements ReducedCTLFormula {
	private static CTLTrue theInstance=new CTLTrue();
	
	private CTLTrue(){
	}
	
	public static CTLTrue theInstance(){
		return(theInstance);
	}
		
	public String toString() {
		return(Container.truue);
	}

	/**
	 * Only theInstance exists since the constructor is private, so comparing references decides
	 * equality.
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

	/**
	 * Dispatches to the visitor's handler for true.
	 */
	public void accept(ReducedCTLFormulaVisitor visitor) {
		visitor.handle(this);
	}
	
	public void accept(CTLFormulaStructureVisitor visitor){
		visitor.handle(this);
	}

	public CTLFormula getIncompleteCopy(){
		return(this);
	}
}
