package runTime;

import concurrency.Semaphor;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import processes.ProcessTermWithRestrictedNames;

import runTime.exception.TransitionNotPossibleException;

/** 
 * An instance of an application process in the runtime architecture.
 */
public class ProcessInstance extends Observable
{
	private SelectionStrategy selectionStrategy;
	private ProcessTermWithRestrictedNames currentState;
	/**
	 * A list of transitions what happened.
	 */
	private List<Transition> history;
	/**
	 * One permit, so transition() and update() never change the state and history at the same
	 * time.
	 */
	private Semaphor semaphor;	

	/** 
	 * Creates an instance of an application process in the runtime architecture.
	 * @param startState identifies the current state.
	 * @param strategy decides how to choose from a set of transitions.
	 */
	public ProcessInstance(ProcessTermWithRestrictedNames startState, SelectionStrategy strategy)
	{
		this.currentState = startState;
		this.history = new ArrayList<Transition>();
		this.selectionStrategy = strategy;
		this.semaphor = new Semaphor(1);
	}

	/**
	 * Gives a list with all transitions from beginning to now.
	 * @return the history list
	 */
	public List<Transition> getHistory()
	{
		return history;
	}

	/**
	 * Gets the current state of the process instance.
	 * @return the current state
	 */
	public ProcessTermWithRestrictedNames getCurrentState()
	{
		return currentState;
	}
	
	public void update(Exception e)
	{
		this.setChanged();
		this.notifyObservers(e);	
	}
	
	public void update(ObservableActionInstance receiveActionInstance)
	{
		try {
			// If down() is interrupted, no permit is held, so the interrupt branch does not call
			// up().
			semaphor.down();
			enforceExternalTransition(receiveActionInstance);
			semaphor.up();
		} catch (InterruptedException e) {
			this.setChanged();
			this.notifyObservers(e);						
		} catch (TransitionNotPossibleException e) {
			// The permit is released before observers are told of the failure.
			semaphor.up();
			this.setChanged();
			this.notifyObservers(e);						
		 }
	}

	public void transition() throws TransitionNotPossibleException, SelectionAbortException
	{
		try {
			semaphor.down();
		} catch (InterruptedException e) {
			this.setChanged();
			this.notifyObservers(e);						
			// Returns without a transition or an exception. Observers receive the interrupt
			// instead.
			return;
		}

		try {
			enhanceHistory(
				getTransitionable(currentState).
					transition(this.selectionStrategy, this));
		} catch (Exception e) {
			// Any failure releases the permit before rethrowing. The success path releases it only
			// after the history and state are updated.
			semaphor.up();
			throw e;
		}
		semaphor.up();
	}

	private void enforceExternalTransition(ObservableActionInstance serviceCallReceiver) throws TransitionNotPossibleException
	{
		enhanceHistory(
			getTransitionable(currentState).
			    transition(serviceCallReceiver));
	}

	public String toString()
	{
		String result = "";
		for (Transition current: history)
		{
			result = result + current.toString() + "\n";
		}
		result += currentState.toString();
		return result;
	}
	
	/**
	 * Compares current state and history only. The selection strategy is ignored.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ProcessInstance))
		{
			return false;
		}
		
		ProcessInstance c = (ProcessInstance) o;
		
		if (c.currentState.equals(this.currentState) && c.history.equals(this.history))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Transitions are performed on a copy, so the recorded states stay untouched.
	 */
	private ProcessTermWithRestrictedNames getTransitionable(ProcessTermWithRestrictedNames source)
	{
		return source.getCopy();
	}
	
	private void enhanceHistory(TransitionResult transitionResult)
	{
		// The reached state is copied again, so the stored state is a separate object from the one
		// held by the result.
		ProcessTermWithRestrictedNames nextState = transitionResult.getNextState().getCopy();
		// The old current state becomes the transition's source before it is replaced.
		this.history.add(new Transition(this.currentState,
										transitionResult.getOccuredAction(),
										nextState));
		this.currentState = nextState;
		this.setChanged();
		// On success observers get no argument. Failures are passed as the argument.
		this.notifyObservers();
	}

}
