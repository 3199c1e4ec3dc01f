/*
 * Represents a named atomic proposition as a leaf of a CTL formula; two instances with the same
 * name are equal and hash alike, so sets and maps treat them as one proposition.
 */
package dalmeNia.ctlFormulas.atoms;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class AtomicProposition extends Atom implements ReducedCTLFormula{

	private String name;
	
	public AtomicProposition(String name) {
		this.name=name;
	}

	public String getName(){
		return(name);
	}

	@Override
	public String toString() {
		return(getName());
	}
	
	/**
	 * Equality compares names only, matching hashCode, which hashes the name.
	 */
	@Override
	public boolean equals(Object o){
		if(o instanceof AtomicProposition && ((AtomicProposition)o).getName().equals(getName()))
			return(true);
		return(false);
	}

	@Override
	public int hashCode(){
		return(getName().hashCode());
	}

	/**
	 * A proposition is already in reduced form, so reducing returns the same object.
	 */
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
	
	public CTLFormula getIncompleteCopy(){
		return(new AtomicProposition(name));
	}
}
