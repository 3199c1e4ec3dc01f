package stateSpace;

import runTime.ActionInstance;

import stateSpace.exception.IncompatibleException;

/**
 * Creates new labels from action instances.
 * 
 *
 */

public class LabelFactory {

	/**
	 * Converts the action instance to a label. 
	 * 
	 * Logics: the actual parameters included in the label are only those which 
	 * are introduced in the instance but not the action. Every action behaves the same
	 * in case of invocation.
	 * 
	 * @param actionInstance to convert
	 * @return corresponding label
	 * @throws IncompatibleException if an inconsistent receive action is given
	 * (#actual params != # formal params) 
	 */
	
	public static Label createLabel (ActionInstance actionInstance) throws IncompatibleException {
		if (actionInstance.getType().isInvocation()) {
			return new LabelInvocation (actionInstance.getType());
		} else {
			return new LabelReceiveConcrete (actionInstance.getType(), actionInstance.getActualParameters ());
		}
	}
}
