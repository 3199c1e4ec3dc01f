package PublicKeys;

import java.math.BigInteger;

import runTime.mediation.Secret;

/**
 * Administration of public keys of some well-known participants.
 */
public class PublicKeys {

	/*
	 * Public key of the Pi16 agent, made afresh with its private key at each start.
	 */
	private static final BigInteger nPi16 = Secret.publicKey.getModulus();
	private static final BigInteger ePi16 = Secret.publicKey.getPublicExponent();
	
	/*
	 * Public key of the directory agent.
	 */
	private static BigInteger nDirectory = null;
	private static BigInteger eDirectory = null;
	
	/**
	 * Sets the public key of the directory agent.
	 */
	public static void setDirectoryPublicKey(BigInteger module, BigInteger exponent) {
		nDirectory = module;
		eDirectory = exponent;
	}
	
	/**
	 * Delivers the public module of the directory agent. 
	 */
	public static BigInteger getDirectoryPublicKeyModule() throws EncryptionException {
		checkAvailable(nDirectory);
		return nDirectory;
	}
	
	/**
	 * Delivers the public exponent of the directory agent.
	 */
	public static BigInteger getDirectoryPublicKeyExponent() throws EncryptionException {
		checkAvailable(eDirectory);
		return eDirectory;
	}
	
	/**
	 * Delivers the public module of the Pi16 agent.
	 */
	public static BigInteger getPicardsPublicKeyModule() throws EncryptionException {
		checkAvailable(nPi16);
		return nPi16;
	}
	
	/**
	 * Delivers the public exponent of the Pi16 agent.
	 */
	public static BigInteger getPicardsPublicKeyExponent() throws EncryptionException {
		checkAvailable(ePi16);
		return ePi16;
	}
	
	/*
	 * Checks there are available public keys.
	 */
	private static void checkAvailable(BigInteger keyPart) throws EncryptionException {
		if(keyPart == null) {
			throw new EncryptionException("Key for Encryption or Decryption not available - Operation aborted");		
		}
	}
	
}
