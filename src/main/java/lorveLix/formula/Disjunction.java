/*
 * Holds a set of conjunctions read as their logical OR, the form a pre- or postcondition takes.
 * Printing, comparing and renaming are delegated to each conjunction. One disjunction derives
 * another when each of its own conjunctions derives at least one of the other's.
 */
package lorveLix.formula;

import basis.Container;
import basis.SetUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tokens.Name;

/**
 * for example, this could be the preconditions of a Capability; 
 * an empty set of conjunctions stands for "false"
 */
public class Disjunction {
	
	private Set<Conjunction> conjunctions;
	
	public Disjunction(Set<Conjunction> conjunctions) {
		this.conjunctions = conjunctions;
	}
	
	public String toString() {
		// An empty set prints as false, and a set holding only an empty conjunction prints as
		// true.
		if (this.conjunctions.size() == 0) {
			return Container.falze;
		}
		
		if (this.conjunctions.size() == 1 && this.getConjunction().isEmpty()) {
			return Container.truue;
		}
		
		String result = "";
		for(Conjunction currentConjunction : conjunctions) {
			result += currentConjunction.toString() + Container.logicalOr;
		}
		
		return result.substring(0, result.length() - (Container.logicalOr).length());
	}
	
	/**
	 * helper: returns the first conjunction
	 */
	private Conjunction getConjunction() {
		// Called only when the set holds exactly one element, so next() always has an element to
		// return.
		Iterator<Conjunction> i = this.conjunctions.iterator();
		return i.next();
	}

	/**
	 * With no conjunctions (false) the result is true; {A, B} derives {C} only if A derives C and
	 * B derives C.
	 */
	public boolean derives(Disjunction derivable) {
		for(Conjunction current : conjunctions) {
			if (!derivesSome(current, derivable)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * true if some conjunction of toDerive is derivable from the given conjunction
	 */
	private boolean derivesSome(Conjunction some, Disjunction toDerive) {
		// An empty toDerive, which stands for false, gives false for any conjunction passed in.
		for(Conjunction current : toDerive.conjunctions) {
			if (some.derives(current)) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Disjunction)){
			return false;
		}
		
		return SetUtils.equalsRegardingSize(this.conjunctions, ((Disjunction)o).conjunctions);
	}

	boolean containsOnlySystemVariables() {
		for(Conjunction current : conjunctions) {
			if (!(current.containsOnlySystemVariables())) {
				return false;
			}
		}
		
		return true;
	}
	
	void exchangeVariables(List<Name> actualParameters) {
		for(Conjunction current : conjunctions) {
			current.exchangeVariables(actualParameters);
		}
		
	}
	
}
