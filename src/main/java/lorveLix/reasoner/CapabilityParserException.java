/*
 * Checked exception that carries only a message string.
 */
package lorveLix.reasoner;

public class CapabilityParserException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public CapabilityParserException( String message) { 
		super(message);
	}

}
