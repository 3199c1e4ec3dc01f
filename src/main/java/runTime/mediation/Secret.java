/*
 * Generates one RSA key pair when the class loads. RSAEncryption.decrypt reads its private
 * exponent, and any caller can read its public key.
 */
package runTime.mediation;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class Secret {
	
	private final static KeyPair keyPair = RSAEncryption.generateKeyPair();

	protected final static BigInteger privateKey = ((RSAPrivateKey) keyPair.getPrivate()).getPrivateExponent();

	public final static RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

}
