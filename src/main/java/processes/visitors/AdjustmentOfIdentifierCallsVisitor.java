package processes.visitors;

import processes.IdentifierCall;

/**
 * For every identifier call the provided actual parameters are adjusted,
 * descending into each called definition once. 
 */
public class AdjustmentOfIdentifierCallsVisitor extends IdentifierCallVisitor
{
	/**
	 * {@inheritDoc}
	 */
	public void handle(IdentifierCall ic) 
	{
		if (ic.getTraversalPerformedFlag())
		{
			return;
		}
		ic.fillActualParametersDuringIteration();
		ic.setTraversalPerformedFlag();
		ic.getDefinition().getDefinee().getTerm().acceptProcessTermVisitor(this);
	}
}
