package runTime.messaging;

import java.math.BigInteger;
import java.util.List;

/**
 * This class represents an encrypted string.
 * 
 */
public class EncryptedString {

    private List<BigInteger> cryptBlocks;

    public EncryptedString(List<BigInteger> cryptBlocks) {
        this.cryptBlocks = cryptBlocks;
    }

    /**
     * @return Returns the cryptBlocks.
     */
    public List<BigInteger> getCryptBlocks() {
        return cryptBlocks;
    }
}
