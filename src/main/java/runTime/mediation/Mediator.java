/*
 * Performs the service call for one invocation action as a runnable and passes results back to the
 * action's process instance through update. run chooses between lookup by capability and lookup by
 * operation name. invokeService encrypts the parameters and the name, asks a directory agent for
 * candidates, executes one picked at random and decrypts the answer. enableImportOfReturnValue
 * then turns that answer into a received observable action. The checked failures caught here are
 * handed to update rather than thrown.
 */
package runTime.mediation;

import PublicKeys.EncryptionException;
import PublicKeys.PublicKeys;

import basis.Container;

import concurrency.RunnableAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.agent.ProcessWorkbenchAgent;
import runTime.agent.ProcessWorkbenchAgentCapability;
import runTime.agent.ProcessWorkbenchAgentEqualNames;
import runTime.exception.InvocationException;
import runTime.messaging.Coder;
import runTime.messaging.EncryptedNameValuePair;
import runTime.messaging.EncryptedParameterList;
import runTime.messaging.EncryptedString;
import runTime.messaging.NameValuePair;
import runTime.messaging.UnknownCharacterException;

import scanner.exception.ScannerException;

import lorveLix.reasoner.CapabilityParserException;
import lorveLix.reasoner.MatchingException;

import tokens.Capability;
import tokens.Name;
import tokens.factory.TokenMaintenance;

public class Mediator extends RunnableAdapter {

	private ActionInstance actionInstance;
	private TransitionContext transitionContext;

	public Mediator(ActionInstance actionInstance,
			TransitionContext transitionContext) {
		super();
		this.actionInstance = actionInstance;
		this.transitionContext = transitionContext;
	}

	@Override
	public void run() {
		String returnValue = "";

		// A capability-typed action needs a structured capability, and its raw capability must
		// parse before any lookup. Either failure is reported and run stops.
		if (actionInstance.getType().hasCapability()) {
			if (actionInstance.getType().getStructuredCapability() == null) {
				actionInstance
						.getProcessInstance()
						.update(
								new InvocationException(
										Container.error55));
				return;
			}
			try {
				enforceFormulaParsingError(actionInstance);
			} catch (CapabilityParserException e) {
				actionInstance.getProcessInstance().update(e);
				return;
			}
		}

		try {
			// The capability is rebuilt from the structured form's text, while a plain action uses
			// its type's name. Both then share the private invokeService.
			if (actionInstance.getType().hasCapability()) {
				returnValue = invokeService(actionInstance.getActualParameters(),
						new Capability(actionInstance.getType()
								.getStructuredCapability().toString()));
			} else {
				returnValue = invokeService(actionInstance.getActualParameters(),
						actionInstance.getType().getName().getName());
			}
		} catch (ServiceNotFoundException | EncryptionException e) {
			actionInstance.getProcessInstance().update(e);
			return;
		}
		// Reached only when the call succeeded.
		enableImportOfReturnValue(returnValue);
	}

	public String invokeService(List<Name> actualParameters,
			String serviceName) throws ServiceNotFoundException,
			EncryptionException {
		return invokeService(new ProcessWorkbenchAgentEqualNames(),
				actualParameters, serviceName);
	}

	public String invokeService(List<Name> actualParameters,
			Capability capability) throws EncryptionException,
			ServiceNotFoundException {
		return invokeService(new ProcessWorkbenchAgentCapability(),
				actualParameters, capability.toString());
	}

	private String invokeService(ProcessWorkbenchAgent myAgent,
			List<Name> actualParameters, String nameOrCapability)
			throws EncryptionException, ServiceNotFoundException {
		// Each name is sent with itself as its value. Example: actuals a, b, r give pairs (a,a)
		// and (b,b) once the last is dropped, so a not-found message reports 2 parameters.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (Name currentName : actualParameters) {
			nameValuePairs.add(new NameValuePair(currentName.getName(),
					currentName.getName()));
		}
		if (nameValuePairs.size() > 0) // the last actual parameter is not sent as input
			nameValuePairs.remove(nameValuePairs.size() - 1);
		EncryptedParameterList encParList = encryptActualParameters(nameValuePairs);
		EncryptedString encString = encrypt(nameOrCapability);
		EncryptedString result = null;
		try {
			List<EncryptedString> options = myAgent.determineServices(
					encParList, encString);
			// An empty candidate list becomes ServiceNotFoundException, combining the agent's
			// wording with the count of parameters sent.
			if (options.size() == 0) {
				throw new ServiceNotFoundException(myAgent
						.getErrorText(nameOrCapability)
						+ Container.dot
						+ Container.error47b
						+ Container.numberOfPars
						+ Container.colonAndSpace + nameValuePairs.size());
			}
			// The chosen candidate is decrypted and then re-encrypted with the directory key, like
			// every other outgoing string, before execute.
			result = myAgent.execute(encParList, encrypt(decrypt(options
					.get(new Random().nextInt(options.size())))));
		} catch (NoDirectoryException nde) {
			// Directory and matching failures are rethrown as ServiceNotFoundException carrying
			// their message, so run handles only two exception types.
			throw new ServiceNotFoundException(nde.getMessage());
		} catch (MatchingException e) {
			throw new ServiceNotFoundException(e.getMessage());
		}
		return decrypt(result);
	}

	private void enableImportOfReturnValue(String retValue) {
		if (actionInstance.getActualParameters().size() == 0) // return values
																// arise only
																// with
																// parameters
			return;
		try {
			// The returned text is parsed into a Name; a ScannerException from this is reported as
			// a fixed error.
			Name returnName = TokenMaintenance.theInstance().createName(
					retValue);
			// A return name restricted in this transition context is refused rather than
			// delivered.
			if (transitionContext.getRestrictedNames().contains(returnName)) {
				actionInstance
						.getProcessInstance()
						.update(
								new InvocationException(
										Container.reason5_1 + Container.colonAndSpace + retValue));
				return;
			}
			List<Name> actuals = new ArrayList<Name>();
			actuals.add(returnName);
			try {
				// An interrupt is ignored and delivery goes ahead.
				Thread.sleep(150); // short pause before delivering the return value
			} catch (InterruptedException e) {
			}
			// Delivery is a received action from the receiver for this action's type, carrying the
			// return name as its only actual parameter.
			actionInstance.getProcessInstance().update(
					new ObservableActionInstance(TokenMaintenance
							.theInstance().createReceiverFor(
									actionInstance.getType()), actuals,
							actionInstance.getProcessInstance()));
		} catch (ScannerException e) {
			actionInstance
					.getProcessInstance()
					.update(
							new InvocationException(
									Container.error46));
		} catch (InvocationException e) {
			actionInstance.getProcessInstance().update(e);
		}
	}

	/**
	 * Encrypts each name and value separately, keeping the list order.
	 */
	private EncryptedParameterList encryptActualParameters(
			List<NameValuePair> actualParameters) throws EncryptionException {
		List<EncryptedNameValuePair> encryptedNameValuePairs = new ArrayList<EncryptedNameValuePair>();
		for (NameValuePair currentPlainPair : actualParameters)
			encryptedNameValuePairs.add(new EncryptedNameValuePair(
					encrypt(currentPlainPair.getName()), encrypt(currentPlainPair
							.getValue())));
		return new EncryptedParameterList(encryptedNameValuePairs);
	}

	/**
	 * Coder turns the text into numeric blocks, and an unknown character surfaces as
	 * EncryptionException. Each block is then raised to the directory's public exponent modulo its
	 * public modulus.
	 */
	private EncryptedString encrypt(String s) throws EncryptionException {
		List<BigInteger> plains;
		try {
			plains = new Coder().code(s);
		} catch (UnknownCharacterException e) {
			throw new EncryptionException(e.getMessage());
		}
		List<BigInteger> crypts = new ArrayList<BigInteger>();
		for (BigInteger currentPlain : plains)
			crypts
					.add(new RSAEncryption().encrypt(currentPlain,
									PublicKeys.getDirectoryPublicKeyModule(),
									PublicKeys.getDirectoryPublicKeyExponent()));
		return new EncryptedString(crypts);
	}

	/**
	 * Reverses the encoding for incoming strings: each block goes through RSAEncryption.decrypt
	 * with the modulus from PublicKeys, and Coder rebuilds the text.
	 */
	private String decrypt(EncryptedString encString)
			throws EncryptionException {
		List<BigInteger> crypts = encString.getCryptBlocks();
		List<BigInteger> plains = new ArrayList<BigInteger>();
		for (BigInteger currentCrypt : crypts)
			plains.add(new RSAEncryption().decrypt(currentCrypt,
					PublicKeys.getPicardsPublicKeyModule()));
		return new Coder().decode(plains);
	}

	/**
	 * Parses the raw capability only to surface a CapabilityParserException, so run can report it
	 * before any service call.
	 */
	private void enforceFormulaParsingError(ActionInstance ai) throws CapabilityParserException {
		ai.getType().getCapability().parse();
	}
	
}
