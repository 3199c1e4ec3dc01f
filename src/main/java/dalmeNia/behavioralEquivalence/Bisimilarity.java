/*
 * Supplies the hooks for partition refinement: preliminaries stores the state space and both
 * processes before refinement starts, and termination is read from the state looked up by its id.
 */
package dalmeNia.behavioralEquivalence;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.StateTransitionInterface;

public class Bisimilarity extends EquivalenceTestingStrategy
{
	public Bisimilarity()
		{
		}
	
	@Override
	public void preliminaries(ProcessTermWithRestrictedNames p,
														ProcessTermWithRestrictedNames q,
							 						StateTransitionInterface sti)
		{
			this.sti = sti;
			this.p = p;
			this.q = q;
		}
	
	@Override
	public boolean successfullyTerminated(Integer stateId)
		{
			return sti.getStates().get(stateId).successfullyTerminated();
		}
}
