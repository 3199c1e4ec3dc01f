package processes.helper;

import java.util.List;

import tokens.Name;

/**
 * A transition context contains the globally free and the globally
 * restricted names of a transition, and records whether the transition
 * is external or silent.
 */
public class TransitionContext {

	/* Globally free names. */
	private List<Name> freeNames;
	
	/* Globally restricted names. */
	private List<Name> restrictedNames;

	private boolean external;
	
	public TransitionContext(boolean external, 
			List<Name> globallyFreeNames, List<Name> globallyRestrictedNames) {
		this.external = external;
		this.freeNames = globallyFreeNames;
		this.restrictedNames = globallyRestrictedNames;
	}
	
	public List<Name> getRestrictedNames() {
		return restrictedNames;
	}
	
	public void setRestrictedNames(List<Name> newRestrictedNames) {
		this.restrictedNames = newRestrictedNames;
	}
	
	public boolean isExternalTransition() {
		return external;
	}
	
	public List<Name> getFreeNames() {
		return freeNames;
	}
	
	public void addFreeName(Name newFreeName) {
		freeNames.add(newFreeName);
	}
	
}
