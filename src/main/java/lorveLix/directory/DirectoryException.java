/*
 * Checked exception carrying a message for failed directory operations.
 */
package lorveLix.directory;

public class DirectoryException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public DirectoryException (String msg) {
		super(msg);
	}

}
