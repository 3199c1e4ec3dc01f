/*
 * Declares what a Kripke structure offers: states keyed by integer id, the transition relation and
 * each state's outgoing part, atomic propositions per state, the labels in use, and adding or
 * removing single transitions.
 */
package stateSpace;

import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;

/**
 * Generalized interface for Kripke structures.
 * 
 *
 */

public interface StateTransitionInterface {
	Map<Integer, ProcessTermWithRestrictedNames> getStates();
	Set<TransitionRelationInstance> getTransitionRelation ();
	Map<Integer, Set<AtomicProposition>> getAtomicPropositions();
	String getAtomicPropositionsAsString(Integer stateId);
	Set<TransitionRelationInstance> getOutgoingTransitions (Integer stateId);
	Set<Label> getAllUsedLabels();
	
	void removeTransitionRelationInstance (TransitionRelationInstance tri);
	void addTransitionRelationInstance (TransitionRelationInstance tri);
}
