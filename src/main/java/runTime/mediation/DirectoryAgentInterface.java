/*
 * Directory agent contract on encrypted values: one method executes an operation with encrypted
 * parameters, returning an encrypted result; the other lists encrypted targets matching an
 * operation name or capability.
 */
package runTime.mediation;

import PublicKeys.EncryptionException;

import java.util.List;

import runTime.messaging.EncryptedParameterList;
import runTime.messaging.EncryptedString;

import lorveLix.reasoner.MatchingException;

public interface DirectoryAgentInterface {
	
	EncryptedString execute(EncryptedParameterList encActualParameters,
			EncryptedString encOperationName) throws EncryptionException;

	List<EncryptedString> determineTargets(
			EncryptedParameterList encActualParameters,
			EncryptedString operationNameOrCapability)
			throws EncryptionException, MatchingException;
	
}
