/*
 * Checked exception, carrying a message, for a transition that cannot be taken.
 */
package runTime.exception;

public class TransitionNotPossibleException extends Exception {
	private static final long serialVersionUID = 1L;

	public TransitionNotPossibleException(String msg) {
		super(msg);
	}
}
