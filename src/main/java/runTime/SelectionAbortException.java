/*
 * Checked exception a selection strategy throws to abort choosing a transition.
 */
package runTime;

public class SelectionAbortException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SelectionAbortException(String msg)
	{
		super(msg);
	}
}
