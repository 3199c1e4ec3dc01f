package stateSpace;

import basis.InternalException;

import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.exception.InfiniteStateSpaceException;

/**
 * Wrapper for a dynamics together with the start state it is generated from.
 * 
 *
 */

public class StateTransitionSystem implements StateTransitionInterface {

	// start state used for generation
	private ProcessTermWithRestrictedNames startState;
	// dynamics
	private StateTransitionNet dynamics;

	/**
	 * Constructor. Basically wraps the calculation of the dynamics via StateTransitionNet.
	 * 
	 * @param model the model for which a state space has to be generated
	 */
	public StateTransitionSystem (ProcessTermWithRestrictedNames model) {
		this.startState = model;
		this.dynamics = new StateTransitionNet (startState);
	}
	
	/**
	 * Generates the transition net specified by the given startState.
	 * 
	 * @throws InfiniteStateSpaceException if the state space is found to be infinite.
	 * @throws InternalException occurs in internal errors in derivation mechanisms
	 */
	public void generate () throws InfiniteStateSpaceException, InternalException {
		dynamics.generate ();
	}

	/**
	 * @return the generated state space
	 */
	public StateTransitionNet getDynamics () {
		return this.dynamics;
	}

	/**
	 * @return the state the system is initialized with
	 */
	public ProcessTermWithRestrictedNames getStartState () {
		return startState;
	}

	@Override
	public Map<Integer, ProcessTermWithRestrictedNames> getStates() {
		return dynamics.getStates ();
	}

	@Override
	public Set<TransitionRelationInstance> getTransitionRelation() {
		return dynamics.getTransitionRelation();
	}

	@Override
	public Map<Integer, Set<AtomicProposition>> getAtomicPropositions() {
		return dynamics.getAtomicPropositions ();
	}
	
	@Override
	public String getAtomicPropositionsAsString (Integer stateId) {
		return dynamics.getAtomicPropositionsAsString (stateId);
	}
	
	@Override
	public String toString () {
		return dynamics.toString ();
	}

	@Override
	public Set<TransitionRelationInstance> getOutgoingTransitions(Integer stateId) {
		return dynamics.getOutgoingTransitions (stateId);
	}

	@Override
	public Set<Label> getAllUsedLabels() {
		return dynamics.getAllUsedLabels ();
	}

	@Override
	public void addTransitionRelationInstance(TransitionRelationInstance tri) {
		dynamics.addTransitionRelationInstance (tri);
		
	}

	@Override
	public void removeTransitionRelationInstance(TransitionRelationInstance tri) {
		dynamics.removeTransitionRelationInstance (tri);
		
	}


}
