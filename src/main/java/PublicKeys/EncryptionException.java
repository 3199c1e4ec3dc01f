/*
 * A checked exception that carries only a message string.
 */
package PublicKeys;

/**
 * Exception from encryption. 
 */
public class EncryptionException extends Exception{
	
	public EncryptionException(String msg) {
		super(msg);
	}

}
