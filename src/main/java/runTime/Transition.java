package runTime;

import basis.Container;

import processes.ProcessTermWithRestrictedNames;

/** 
 * Modeling transitions between two process states, leading to an illustrative
 * process history. 
 */
public class Transition
{
	/**
	 * Source and target are stored as given. ProcessInstance passes its own copies.
	 */
	private ProcessTermWithRestrictedNames source;
	private ActionInstance action;
	private ProcessTermWithRestrictedNames target;


	/**
	 * Creates a transition.
	 * @param source the start state.
	 * @param action the occurred action instance.
	 * @param target the end state.
	 */
	public Transition (ProcessTermWithRestrictedNames source, ActionInstance action, ProcessTermWithRestrictedNames target)
	{
		this.source = source;
		this.action = action;
		this.target = target;
	}

	/**
	 * The action instance of the transition.
	 * @return the action instance.
	 */
	public ActionInstance getAction()
	{
		return action;
	}
	
	/**
	 * The source state of the transition.
	 * @return the state.
	 */
	public ProcessTermWithRestrictedNames getSource()
	{
		return source;
	}

	/**
	 * The target state of the transition.
	 * @return the state.
	 */
	public ProcessTermWithRestrictedNames getTarget()
	{
		return target;
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof Transition))
		{
			return false;
		}
		
		Transition t = (Transition) o;
		
		// Action, source and target must all be equal.
		if (t.action.equals(this.action) && t.source.equals(this.source) && t.target.equals(this.target))
		{
			return true;
		}
		
		return false;
	}
	
	public String toString()
	{
		// The target is not printed. In a history each state appears once as the next transition's
		// source, and ProcessInstance.toString appends the final state.
		return source.toString()
			   + "\n"
			   + Container.transitionIntro + action.toString() + Container.to;
	}


}
