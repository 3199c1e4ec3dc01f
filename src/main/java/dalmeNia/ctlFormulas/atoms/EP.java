/*
 * Leaf formula holding an Integer index, printed as the existence-quantifier symbol, a P and the
 * index in braces. It is already in reduced form, so both reduction steps return it unchanged.
 */
package dalmeNia.ctlFormulas.atoms;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.ReducedCTLFormulaVisitor;

public class EP extends Atom implements ReducedCTLFormula{
	private Integer previous;
	
	public EP(Integer previous) {
		this.previous=previous;
	}

	public Integer getPrevious(){
		return(previous);
	}

	@Override
	public ReducedCTLFormula reduce() {
		return(this);
	}

	@Override
	public ReducedCTLFormula deleteDoubleNegation(){
		return(this);
	}

	@Override
	public void accept(ReducedCTLFormulaVisitor visitor) {
		visitor.handle(this);
	}
	
	public void accept(CTLFormulaStructureVisitor visitor){
		visitor.handle(this);
	}
	
	/**
	 * Equal only to an EP of exactly this class with an equal index; o must not be null, since
	 * getClass is called on it directly.
	 */
	@Override
	public boolean equals(Object o){
		if(o.getClass()!=getClass())
			return(false);
		return(((EP)o).previous.equals(previous));
	}
	
	@Override
	public String toString(){
		return(Container.ctlExistenceQuantification+"P{"+previous.toString()+"}");
	}

	/**
	 * An atom has no operands to drop, so the copy is simply a new EP with the same index.
	 */
	@Override
	public CTLFormula getIncompleteCopy() {
		return(new EP(previous));
	}
}
