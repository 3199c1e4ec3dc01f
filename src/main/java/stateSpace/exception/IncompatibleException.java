package stateSpace.exception;

import basis.InternalException;

/**
 * An IncompatibleException is thrown if two ConfigurationNets do not have compatible signatures for
 * e.g. building a product of them.
 *
 */
public class IncompatibleException extends InternalException
{
	/** necessary for implementation of Exception... kept default */
	private static final long 
		serialVersionUID = 1L;

	public IncompatibleException(String msg){ super(msg); }
}
