/*
 * Wraps an invocation action as a transition label, passing its name, parameters, text and silence
 * flag straight through from the action.
 */
package stateSpace;

import java.util.List;

import tokens.Action;
import tokens.Name;

/**
 * Label for an invocation action.
 * 
 *
 */
public class LabelInvocation implements Label {

	// the invocation action
	private Action invokeAction;
	
	/**
	 * Constructor.
	 * 
	 * @param invokeAction
	 */
	public LabelInvocation (Action invokeAction) {
		this.invokeAction = invokeAction;
	}
	
	@Override
	public Name getName() {
		return invokeAction.getName();
	}
	
	@Override
	public List<Name> getActualParameters() {
		// The action's own parameters serve as actual parameters, since no concrete values are
		// attached.
		return invokeAction.getParameters ();
	}
	
	@Override
	public String toString () {
		return invokeAction.toString ();
	}

	
	@Override
	public boolean equals (Object o) {
		if (o instanceof LabelInvocation) {
			if (((LabelInvocation) o).invokeAction.equals(invokeAction)) {
				return true;
			}
		}
		
		return false;
	}

	@Override
	public int hashCode () {
		// Hashing only the name stays consistent with equals as long as equal actions share a
		// name.
		return invokeAction.getName().hashCode();
	}

	@Override
	public boolean isBasedOnSilentTransition () {
		return (invokeAction.isSilentAction ()); 
	}
}
