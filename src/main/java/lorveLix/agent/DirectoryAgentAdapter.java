/*
 * Bridges encrypted requests to a served directory. Incoming parameter lists and strings are
 * decrypted with a class-wide RSA private exponent and handed to an Executer or a Reasoner. The
 * answers are then encrypted under the public key held in PublicKeys for the other side. One key
 * pair is generated when the class loads and is shared by every instance; each constructor
 * publishes its modulus and exponent as the directory public key, which decryptString reads back
 * as its modulus. Directory failures come back as encrypted messages rather than exceptions.
 */
package lorveLix.agent;

import PublicKeys.EncryptionException;
import PublicKeys.PublicKeys;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import runTime.mediation.DirectoryAgentInterface;
import runTime.mediation.RSAEncryption;
import runTime.messaging.Coder;
import runTime.messaging.EncryptedNameValuePair;
import runTime.messaging.EncryptedParameterList;
import runTime.messaging.EncryptedString;
import runTime.messaging.NameValuePair;
import runTime.messaging.UnknownCharacterException;

import lorveLix.directory.Directory;
import lorveLix.directory.DirectoryException;
import lorveLix.reasoner.MatchingException;
import lorveLix.reasoner.Reasoner;

import tokens.Capability;

public abstract class DirectoryAgentAdapter implements DirectoryAgentInterface {
	
	/**
	 * Created once per class load, so all adapters share one key pair; only the exponent and
	 * modulus values below are used afterwards.
	 */
	private static final KeyPair keyPair = RSAEncryption.generateKeyPair();
	private static final BigInteger privateKey = ((RSAPrivateKey) keyPair.getPrivate()).getPrivateExponent();
	private static final BigInteger publicKeyN = ((RSAPublicKey) keyPair.getPublic()).getModulus();
	private static final BigInteger publicKeyE = ((RSAPublicKey) keyPair.getPublic()).getPublicExponent();
	
	private Executer executer;
	
	private Directory servedDirectory;
	private Reasoner reasoner;
	
	public DirectoryAgentAdapter(Directory directory, Reasoner reasoner) {
		executer = new Executer();
		servedDirectory = directory;
		this.reasoner = reasoner;
		//Default als directory public key
		PublicKeys.setDirectoryPublicKey(publicKeyN, publicKeyE);
	}
	
	@Override
	public EncryptedString execute(
			EncryptedParameterList encActualParameters,
			EncryptedString encOperationName) throws EncryptionException {
		try {
			return encryptString(executer.execute(decryptParameterList(encActualParameters), decryptString(encOperationName)));
		} catch (DirectoryException e) {
			// A directory failure is returned, not thrown: its message is prefixed with § and
			// encrypted like a normal result.
			return encryptString("§"+e.getMessage());
		}
	}
	
	public Directory getServedDirectory() {
		return servedDirectory;
	}

	public Reasoner getReasoner() {
		return reasoner;
	}
	
	@Override
	public List<EncryptedString> determineTargets(EncryptedParameterList encActualParameters, EncryptedString encCapability) throws EncryptionException, MatchingException {
		List<EncryptedString> detectedOperationNames = new ArrayList<EncryptedString>();
		
		Class[] innerClasses = getServedDirectory().getClasses();
		List<NameValuePair> plainActParams = decryptParameterList(encActualParameters);
		String plainCapability = decryptString(encCapability);
		
		// Every declared method of every class the directory lists is tested, and a match adds its
		// encrypted Class.method name, so no match gives an empty list.
		for (int i=0; i<innerClasses.length; i++) {
			Class currentInnerClass = innerClasses[i];
			Method[] operations = currentInnerClass.getDeclaredMethods();
			for (int j=0; j<operations.length; j++) {
				if (getReasoner().matches(plainActParams, new Capability(plainCapability), operations[j])) {
					detectedOperationNames.add(encryptString(currentInnerClass.getName()+"."+operations[j].getName()));
				}
			}
		}
		
		return detectedOperationNames;
	
	}
	
	protected List<NameValuePair> decryptParameterList(EncryptedParameterList encParList) throws EncryptionException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (EncryptedNameValuePair currentEncPair : encParList.getParameters()) {
			nameValuePairs.add(new NameValuePair(
					decryptString(currentEncPair.getName()),
					decryptString(currentEncPair.getValue())));
		}
		return nameValuePairs;
	}

	protected String decryptString(EncryptedString encString) throws EncryptionException {
		List<BigInteger> crypts = encString.getCryptBlocks();
		List<BigInteger> plains = new ArrayList<BigInteger>();
		for (BigInteger currentCrypt : crypts) {		
			// Each block is raised to the private exponent modulo the modulus PublicKeys holds,
			// which the constructor sets to this key pair's modulus.
			plains.add(currentCrypt.modPow(privateKey, PublicKeys.getDirectoryPublicKeyModule()));
		}
		return new Coder().decode(plains);
	}
	
	protected EncryptedString encryptString(String s) throws EncryptionException {
		List<BigInteger> plains;
		// Coder rejects characters it cannot represent; that failure is rethrown as
		// EncryptionException, keeping only its message.
		try {
			plains = new Coder().code(s);
		} catch (UnknownCharacterException e) {
			throw new EncryptionException(e.getMessage());
		}
		List<BigInteger> crypts = new ArrayList<BigInteger>();
		for (BigInteger currentPlain : plains) {		
			// Replies are encrypted block by block for the other party, using the Picards key from
			// PublicKeys rather than this adapter's own key.
			crypts.add(currentPlain.modPow(PublicKeys.getPicardsPublicKeyExponent(), PublicKeys.getPicardsPublicKeyModule()));
		}
		return new EncryptedString(crypts);
	}

}
