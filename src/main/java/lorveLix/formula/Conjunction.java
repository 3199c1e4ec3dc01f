/*
 * Holds a set of propositions read as their logical AND, printed with Container.logicalAnd between
 * them, or as the true token when the set is empty. Derivation is checked proposition by
 * proposition, and variable renaming is passed down to each proposition's term, changing it in
 * place.
 */
package lorveLix.formula;

import basis.Container;
import basis.SetUtils;

import java.util.List;
import java.util.Set;

import tokens.Name;

public class Conjunction {
	
	private Set<Proposition> props;
	
	public Conjunction(Set<Proposition> props) {
		this.props = props;
	}
	
	public String toString() {
		if (props.isEmpty()) {
			return Container.truue;
		}
		String result = "";
		for(Proposition current : props) {
			result += current.toString() + Container.logicalAnd;
		}
		// Every proposition is followed by the separator, so the last separator is cut off here;
		// the set's iteration order decides the printed order.
		return result.substring(0, result.length() - (Container.logicalAnd).length());
	}
	
	/**
	 * Each proposition of derivable must equal some proposition here, so {x<y, a=b} derives {b=a};
	 * any conjunction derives an empty one, which stands for true.
	 */
	public boolean derives(Conjunction derivable) {
		for(Proposition current : derivable.props) {
			if (!isDerivableFromThis(current)) {
				return false;
			}
		}
		
		return true;
	}
	
	// helper
	public boolean isDerivableFromThis(Proposition prop) {
		// Returns false when this conjunction is empty, since there is nothing to derive from.
		for(Proposition current : props) {
			if (current.derives(prop)) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Conjunction)){
			return false;
		}
		
		return SetUtils.equalsRegardingSize(this.props, ((Conjunction)o).props);
	}

	boolean containsOnlySystemVariables() {
		for(Proposition current : props) {
			if (!(current.containsOnlySystemVariables())) {
				return false;
			}
		}
		
		return true;
	}

	void exchangeVariables(List<Name> actualParameters) {
		for(Proposition current : props) {
			current.exchangeVariables(actualParameters);
		}
		
	}

	boolean isEmpty() {
		if (this.props.size() == 0) {
			return true;
		}
		else {
			return false;
		}
	}

}
