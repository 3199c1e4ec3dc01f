package processes.visitors;

import processes.IdentifierCall;

/**
 * For all identifier calls contained in the process term, traversal performed
 * is reset.
 */
public class TraversalPerformedFlagResetter extends IdentifierCallVisitor
{
	/**
	 * {@inheritDoc}
	 */
	public void handle(IdentifierCall ic) 
	{
		if (!ic.getTraversalPerformedFlag())
		{
			return;
		}

		ic.resetTraversalPerformedFlag();		
		ic.getDefinition().getDefinee().getTerm().acceptProcessTermVisitor(this);
	}
	
}
