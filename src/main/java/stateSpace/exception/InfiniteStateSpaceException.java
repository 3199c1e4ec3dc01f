package stateSpace.exception;

/**
 * This exception is thrown if the state space is likely to be infinite, i.e.
 * the number of state exceeds a given maximal amount.
 * 
 */
public class InfiniteStateSpaceException extends Exception {
	private static final long serialVersionUID = 1L;

	public InfiniteStateSpaceException(String msg) { super(msg); }
}
