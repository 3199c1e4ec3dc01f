/*
 * Pairs a precondition and a postcondition disjunction into one contract. Printing joins them with
 * the same separator the parser splits on. The variable check and the renaming are applied to both
 * halves, and renaming changes the term objects in place.
 */
package lorveLix.formula;

import basis.Container;

import java.util.List;

import tokens.Name;

/**
 * a design contract, hence one capability, made of a pre- and a postcondition
 *
 */
public class StructuredCapability {

	private Disjunction precondition;
	private Disjunction postcondition;
	
	public StructuredCapability(Disjunction precondition, Disjunction postcondition) {
		this.precondition = precondition;
		this.postcondition = postcondition;
	}

	public Disjunction getPrecondition() {
		return precondition;
	}

	public Disjunction getPostcondition() {
		return postcondition;
	}
	
	public String toString() {
		return this.precondition.toString() + Container.separatorPrePost + this.postcondition.toString();
	}

	/**
	 * True only when both halves use system-defined variables alone; a half that is false or true
	 * has no terms and passes.
	 */
	public boolean containsOnlySystemVariables() {
		if ( this.precondition.containsOnlySystemVariables()
				&& this.postcondition.containsOnlySystemVariables()) {
			return true;
		}
		else {
			return false;
		}
	}

	public void exchangeVariables(List<Name> actualParameters) {
		this.precondition.exchangeVariables(actualParameters);
		this.postcondition.exchangeVariables(actualParameters);
	}

}
