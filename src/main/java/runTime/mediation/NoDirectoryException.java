/*
 * Checked exception carrying only a message, for a missing directory.
 */
package runTime.mediation;

public class NoDirectoryException extends Exception {
	private static final long serialVersionUID = 1L;
	public NoDirectoryException(String msg) {
		super(msg);
	}
}
