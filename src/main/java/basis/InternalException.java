package basis;

/**
 * An internal Exception, which does not expect to be caught.
 */
public class InternalException extends Exception {
	private static final long serialVersionUID = 1L;

	public InternalException(String msg) {
		super(msg);
	}
}
