package runTime.mediation;

import java.math.BigInteger;

public class RSAEncryption {

	public BigInteger encrypt(BigInteger m, BigInteger n, BigInteger e) {
		return m.modPow(e, n);
	}

	public BigInteger decrypt(BigInteger c, BigInteger n) {
		return c.modPow(Secret.privateKey, n);
	}

}
