package runTime.mediation;

import java.math.BigInteger;

public class Secret {
	
	protected final static BigInteger privateKey = new BigInteger("PRIVATE_KEY_PLACEHOLDER");

}
