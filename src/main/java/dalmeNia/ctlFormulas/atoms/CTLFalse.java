/*
 * Provides the single constant false of CTL; reducing it rewrites false as the negation of true,
 * so reduced formulas need only the true constant.
 */
package dalmeNia.ctlFormulas.atoms;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.unary.CTLNegation;

public class CTLFalse extends Atom {
	private static CTLFalse theInstance=new CTLFalse();
	
	private CTLFalse(){
	}
	
	public static CTLFalse theInstance(){
		return(theInstance);
	}
		
	public String toString() {
		return(Container.falze);
	}

	/**
	 * Identity equality is enough because the private constructor leaves theInstance as the only
	 * object.
	 */
	@Override
	public boolean equals(Object o){
		if(o==this)
			return(true);
		return(false);
	}

	@Override
	public ReducedCTLFormula reduce() {
		return(new CTLNegation(CTLTrue.theInstance()));
	}
	
	public void accept(CTLFormulaStructureVisitor visitor){
		visitor.handle(this);
	}
	
	public CTLFormula getIncompleteCopy(){
		return(this);
	}
}
