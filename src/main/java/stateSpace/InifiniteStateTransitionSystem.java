/*
 * Implements the state transition interface as a system that never holds anything. Every getter
 * builds and returns a new empty collection, and the text query returns an empty string. The add
 * and remove methods do nothing, so the results stay empty whatever calls come first.
 */
package stateSpace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;

/**
 * "Dummy" - class standing in for a state transition system whose state space is infinite:
 * all queries return empty results and modifications are ignored.
 * 
 *
 */

public class InifiniteStateTransitionSystem implements StateTransitionInterface {

	@Override
	public Map<Integer, ProcessTermWithRestrictedNames> getStates() {
		// A new map on each call, so entries a caller puts into it are not seen by later calls.
		return new HashMap<Integer, ProcessTermWithRestrictedNames> ();
	}

	@Override
	public Set<TransitionRelationInstance> getTransitionRelation() {
		return new HashSet<TransitionRelationInstance> ();
	}

	@Override
	public Map<Integer, Set<AtomicProposition>> getAtomicPropositions() {
		return new HashMap<Integer, Set<AtomicProposition>> ();
	}

	@Override
	public String getAtomicPropositionsAsString(Integer stateId) {
		// Empty for any stateId, null included, since the argument is never read.
		return "";
	}

	@Override
	public Set<TransitionRelationInstance> getOutgoingTransitions(Integer stateId) {
		return new HashSet<TransitionRelationInstance> ();
	}

	@Override
	public Set<Label> getAllUsedLabels() {
		return new HashSet<Label> ();
	}

	@Override
	public void addTransitionRelationInstance(TransitionRelationInstance tri) {}

	@Override
	public void removeTransitionRelationInstance(TransitionRelationInstance tri) {}

}
