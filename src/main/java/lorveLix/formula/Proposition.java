/*
 * Wraps one term with a negation flag; two propositions are equal when their terms are equal and
 * their flags match, and derivation is that equality alone.
 */
package lorveLix.formula;

import basis.Container;

import java.util.List;

import tokens.Name;

public class Proposition {
	
	private Term term;
	private boolean negated;
	
	public Proposition(Term term, boolean negation) {
		this.term = term;
		this.negated = negation;
	}
	
	public Proposition(Term term) {
		this(term, false);
	}
	
	public String toString() {
		String prefix = "";
		// The prefix is the same Container.negated token the parser strips, so a printed
		// proposition parses back with the same flag.
		if (this.negated) {
			prefix = Container.negated;
		}
		return  prefix + this.term.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Proposition)) {
			return false;
		}
		
		Proposition other = (Proposition)o;
		if (this.term.equals(other.term) && this.negated == other.negated) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
	public boolean derives(Proposition derivable) {
		// No inference is made: x<y derives only x<y, while a=b also derives b=a through Term
		// equality.
		return this.equals(derivable);
	}

	boolean containsOnlySystemVariables() {
		return this.term.containsOnlySystemVariables();
	}
	
	void exchangeVariables(List<Name> actualParameters) {
		this.term.exchangeVariables(actualParameters);
	}


}
