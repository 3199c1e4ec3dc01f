/*
 * Checked exception that carries only a message string.
 */
package scanner.exception;

public class ScannerException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public ScannerException (String msg) {
		super(msg);
	}

}
