/*
 * Signals a failed external action invocation, carrying only a message through InternalException.
 */
package runTime.exception;

import basis.InternalException;

public class InvocationException extends InternalException {
	private static final long serialVersionUID = 1L;

	public InvocationException(String msg) {
		super(msg);
	}
}
