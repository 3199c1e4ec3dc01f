package stateSpace;

import basis.Container;

import java.util.List;

import stateSpace.exception.IncompatibleException;

import tokens.Action;
import tokens.Name;

/**
 * Label for a receive action together with the concrete received names.
 * N.B. treating object and input as finite domain is NOT handled here.
 * 
 *
 */

public class LabelReceiveConcrete implements Label {

	// action is a receive action
	private Action receiveAction;
	// concrete values used for receive
	private List<Name> concreteReceivedNames;
	
	/**
	 * Constructor. 
	 * 
	 * @param receiveAction action
	 * @param concreteReceivedNames actual parameters
	 * @throws IncompatibleException if an inconsistent receive action is given
	 * (#actual params != # formal params)
	 */
	public LabelReceiveConcrete (Action receiveAction, List<Name> concreteReceivedNames) throws IncompatibleException {
		this.receiveAction = receiveAction;
		
		// Each concrete name fills one formal parameter of the receive action, so the counts must
		// match; two formals with three names throws before the list is stored.
		if (concreteReceivedNames.size () != this.receiveAction.getParameters ().size ()) {
			throw new IncompatibleException (Container.error42);
		}
		
		this.concreteReceivedNames = concreteReceivedNames;
	}
	
	@Override
	public Name getName() {
		return receiveAction.getName ();
	}
	
	@Override
	public List<Name> getActualParameters() {
		return concreteReceivedNames;
	}

	@Override
	public String toString () {
		// The empty string forces string concatenation, so the action's toString is followed by
		// the list's bracketed form.
		return receiveAction + "" + concreteReceivedNames;
	}

	
	@Override
	public boolean equals (Object o) {
		if (o instanceof LabelReceiveConcrete) {
			if (((LabelReceiveConcrete) o).receiveAction.equals(receiveAction)) {
				if (((LabelReceiveConcrete) o).concreteReceivedNames.equals(concreteReceivedNames)) {
					// of course, this claims that application of alpha-conversion will leave the receive action unchanged
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public int hashCode () {
		// The list hash depends on element order, so received names [a, b] and [b, a] give
		// different labels, as List.equals also treats them as different.
		return 31 * receiveAction.getName().hashCode() + concreteReceivedNames.hashCode();
	}
	
	@Override
	public boolean isBasedOnSilentTransition () {
		return (receiveAction.isSilentAction ());
	}
}
