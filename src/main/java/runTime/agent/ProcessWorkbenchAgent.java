/*
 * Forwards encrypted service lookups and calls to a directory agent, which subclasses install in
 * their constructors through setTheDirectoryAgent. determineServices returns the matching targets
 * and execute runs one of them. Both fail with NoDirectoryException while no directory agent is
 * set. getErrorText lets each subclass word its own not-found message.
 */
package runTime.agent;

import PublicKeys.EncryptionException;

import basis.Container;

import java.util.List;

import runTime.mediation.DirectoryAgentInterface;
import runTime.mediation.NoDirectoryException;
import runTime.messaging.EncryptedParameterList;
import runTime.messaging.EncryptedString;

import lorveLix.reasoner.MatchingException;

public abstract class ProcessWorkbenchAgent {

	private DirectoryAgentInterface theDirectoryAgent;

	abstract public String getErrorText(String nameOrCapability);

	protected void setTheDirectoryAgent(
			DirectoryAgentInterface theDirectoryAgent) {
		this.theDirectoryAgent = theDirectoryAgent;
	}

	public List<EncryptedString> determineServices(
			EncryptedParameterList encActualParameters,
			EncryptedString operationNameOrCapability)
			throws NoDirectoryException, EncryptionException,
			MatchingException {
		// Both entry points check for null because only a subclass constructor sets the field.
		if (theDirectoryAgent == null)
			throw new NoDirectoryException(
					Container.error49);
		return theDirectoryAgent.determineTargets(encActualParameters,
				operationNameOrCapability);
	}

	public EncryptedString execute(
			EncryptedParameterList encActualParameters,
			EncryptedString encOperationName) throws NoDirectoryException,
			EncryptionException {
		if (theDirectoryAgent == null)
			throw new NoDirectoryException(
					Container.error49);
		return theDirectoryAgent.execute(encActualParameters, encOperationName);
	}

}
