package runTime.mediation;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class RSAEncryption {

	/**
	 * Computes m^e mod n without padding; m must be smaller than n. For example, m 5, e 3, n 33
	 * gives 26.
	 */
	public BigInteger encrypt(BigInteger m, BigInteger n, BigInteger e) {
		return m.modPow(e, n);
	}

	/**
	 * Inverts encrypt only when n is the modulus of Secret's key pair, since the exponent always
	 * comes from there.
	 */
	public BigInteger decrypt(BigInteger c, BigInteger n) {
		return c.modPow(Secret.privateKey, n);
	}

	/**
	 * Creates a fresh key pair of 2048 bits, so that no private key is kept in the code.
	 */
	public static KeyPair generateKeyPair() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			return generator.generateKeyPair();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e); // every Java platform provides RSA
		}
	}

}
