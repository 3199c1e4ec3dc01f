package processes.exception;

import basis.InternalException;

/**
 * An instance of this exception type will be thrown if co-operation
 * is being attempted between concurrent processes that formally do
 * not satisfy the respective conditions.
 */
public class NameClashException extends InternalException {

	private static final long serialVersionUID = 1L;

	public NameClashException(String message) {
		super(message);
	}

}
