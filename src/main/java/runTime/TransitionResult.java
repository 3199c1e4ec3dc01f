/*
 * Pairs the state reached by one step with the action instance that caused it; toString shows the
 * action, then Container.to, then the state.
 */
package runTime;

import basis.Container;

import processes.ProcessTermWithRestrictedNames;

public class TransitionResult 
{
	private ProcessTermWithRestrictedNames nextState;
	private ActionInstance occuredAction;

	public TransitionResult(ProcessTermWithRestrictedNames nextState, ActionInstance occuredAction)
	{
		this.nextState = nextState;
		this.occuredAction = occuredAction;
	}

	public ProcessTermWithRestrictedNames getNextState() 
	{
		return nextState;
	}

	public ActionInstance getOccuredAction()
	{
		return occuredAction;
	}

	public String toString()
	{
		return occuredAction + Container.to + nextState.toString();
	}
}
