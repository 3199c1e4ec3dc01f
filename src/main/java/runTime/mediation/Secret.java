package runTime.mediation;

import java.math.BigInteger;

public class Secret {
	
	protected final static BigInteger privateKey = new BigInteger("97320449975682497401");

}
