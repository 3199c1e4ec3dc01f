/*
 * Checked exception that carries only a message, with no cause.
 */
package lorveLix.reasoner;

public class MatchingException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public MatchingException(String message) {
		super(message);
	}

}
