package stateSpace;

import basis.Container;
import basis.SetUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.atoms.AtomicProposition;
import dalmeNia.ctlFormulas.atoms.EP;

import processes.ProcessTermWithRestrictedNames;

/**
 * Data container for StateTransitionNet.
 * 
 *
 */
public class StateTransitionNetContents implements StateTransitionInterface {
	private Map<Integer, ProcessTermWithRestrictedNames> states;
	private Map<Integer, Set<AtomicProposition>> atomicPropositions;
	private Map<Integer, Set<ReducedCTLFormula>> derivedTruth;
	private Set<TransitionRelationInstance> transitionRelation;
	
	
	/**
	 * Constructor. Creates the empty net (just containers).
	 */
	public StateTransitionNetContents () {
		states = new HashMap<Integer, ProcessTermWithRestrictedNames> ();
		atomicPropositions = new HashMap<Integer, Set<AtomicProposition>> ();
		derivedTruth = new HashMap<Integer, Set<ReducedCTLFormula>> ();
		transitionRelation = new HashSet<TransitionRelationInstance> ();
	}
	
	
	@Override
	public Map<Integer, ProcessTermWithRestrictedNames> getStates() {
		return states;
	}

	/**
	 * Sets all states.
	 * 
	 * @param states the new value
	 */
	private void setStates (Map<Integer, ProcessTermWithRestrictedNames> states) {
		this.states = states;
	}
	
	
	@Override
	public Set<TransitionRelationInstance> getTransitionRelation() {
		return transitionRelation;
	}
	
	
	@Override 
	public Map<Integer, Set<AtomicProposition>> getAtomicPropositions () {
		return atomicPropositions;
	}

	/**
	 * Sets all atomic propositions.
	 * 
	 * @param atomicPropositions the new value
	 */
	private void setAtomicPropositions (Map<Integer, Set<AtomicProposition>> atomicPropositions) {
		this.atomicPropositions = atomicPropositions;
	}
	
	@Override
	public String getAtomicPropositionsAsString (Integer stateId) {
		// The first and last characters of the set's string form are cut off, the brackets in the
		// usual collection format, turning "[a, b]" into "a, b". A state id without an entry fails
		// on the get.
		return atomicPropositions.get (stateId).toString ().substring (1, atomicPropositions.get (stateId).toString ().length () - 1);
	}

	/**
	 * @return a set of all occurred atomic propositions in all states
	 */
	public Set<AtomicProposition> getAllUsedAtomicPropositions () {
		Set<AtomicProposition> result = new HashSet<AtomicProposition> ();
		
		for (Integer currentState : getStates ().keySet ()) {
			for (AtomicProposition currentAtomicProposition : atomicPropositions.get (currentState)) {
				// addRegardingEquals merges propositions that are equal but occur in several
				// states into one entry.
				SetUtils.addRegardingEquals (result, currentAtomicProposition);
			}
		}
		
		return result;
	}
	
	public String getDerivedTruthAsString (Integer stateId) {
		// Reading also creates an empty entry for an unknown id, so this query changes
		// derivedTruth and then shows "[]".
		if (!derivedTruth.containsKey (stateId)) {
			derivedTruth.put (stateId, new HashSet<ReducedCTLFormula> ());
		}
		
		return derivedTruth.get (stateId).toString ();
	}


	@Override
	public Set<TransitionRelationInstance> getOutgoingTransitions(Integer stateId) {
		Set<TransitionRelationInstance> result = new HashSet<TransitionRelationInstance> ();
		
		for (TransitionRelationInstance current : this.transitionRelation) {
			if (current.getSource ().equals (stateId)) {
				result.add (current);
			}
		}
		
		return result;
	}

	/**
	 * Returns those states with edges reachable from the given state.
	 * 
	 * @param stateId start of edges
	 * @return ID's of states marked as target states of edges starting at stateId
	 */
	public Set<Integer> getAdjacents (Integer stateId) {
		Set<Integer> result = new HashSet<Integer> ();
		
		for (TransitionRelationInstance currentTransitionRelationInstance : getOutgoingTransitions(stateId)) {
			result.add (currentTransitionRelationInstance.getTarget());
		}
		
		return result;
	}

	/**
	 * Returns all states recorded as previous states by the EP annotations derived for stateId.
	 * 
	 * @param stateId the state whose annotations are inspected
	 * @return ID's of the previous states given by the EP annotations of stateId
	 */
	public Set<Integer> getPreviousStates (Integer stateId) {
		Set<Integer> previousStates = new HashSet<Integer> ();
		
		// collect the previous state of every EP annotation of stateId
		for (CTLFormula currentFormula : derivedTruth.getOrDefault (stateId, Collections.<ReducedCTLFormula>emptySet ())) {
			if (currentFormula instanceof EP) {
				// Only EP annotations record a previous state; other derived formulas are ignored
				// here.
				previousStates.add (((EP) currentFormula).getPrevious ());
			}
		}
		
		return previousStates;
	}
	
	/**
	 * Sets the id with the given representative state as contents.
	 * @param id the id to set
	 * @param state the state to set
	 */
	void putState (Integer id, ProcessTermWithRestrictedNames state) {
		this.states.put (id, state);
	}
	
	
	/**
	 * Sets the id with the given atomic propositions.
	 * @param id the id to set
	 * @param propositions the atomic propositions to set
	 */
	void putAtomicPropositions (Integer id, Set<AtomicProposition> propositions) {
		this.atomicPropositions.put (id, propositions);
	}

	/**
	 * Initializes map for new CTLFormula evaluation.
	 */
	void initializeDerivedTruth () {
		// Only derived formulas are cleared; states, atomic propositions and edges stay as they
		// are.
		this.derivedTruth.clear ();
	}

	/**
	 * Adds ctlFormula to the set derived as true in the given state.
	 * If an equal formula already is contained, nothing happens.
	 * 
	 * @param id the state ID for which the formula is an attribute
	 * @param ctlFormula the formula to add as state attribute
	 */
	void addCTLFormula (Integer id, ReducedCTLFormula ctlFormula) {
		// The set is created lazily, so derivedTruth has entries only for states that received a
		// formula since the last initialization.
		if (!derivedTruth.containsKey (id)) {
			derivedTruth.put (id, new HashSet<ReducedCTLFormula> ());
		}
		SetUtils.addRegardingEquals (derivedTruth.get (id), ctlFormula);		
	}

	/**
	 * Returns true if and only if the given CTLFormula is derived as true for state with ID stateId.
	 * Recalculates the ctlFormula into the reduced form which is 
	 * always used in the net data.
	 * 
	 * @param id the state ID to check the formula as attribute
	 * @param ctlFormula the formula to check as attribute
	 * @return true iff ctlFormula is an atomic proposition in stateId, or has been derived to be true there
	 * @throws FormulaIncompleteException special exception for transforming the given ctlFormula to the form used
	 * internally
	 */
	boolean isAnnotatedWith (Integer id, CTLFormula ctlFormula) throws FormulaIncompleteException {
		// The query is converted to the reduced form without double negation, the same form in
		// which stored formulas are kept, so equal formulas compare as equal.
		ReducedCTLFormula reducedFormula = ctlFormula.reduce().deleteDoubleNegation ();	// get reduced form of CTL formula as used in data
		
		// Atomic propositions and derived formulas are both consulted, so an atomic proposition
		// counts as annotated without having been derived.
		if (SetUtils.containsEqual (reducedFormula, atomicPropositions.get (id)) ||
				SetUtils.containsEqual (reducedFormula, derivedTruth.get (id))) {
			return true;	// formula is AP in stateId or derivation has annotated formula to be true in stateId
		}
		
		return false;
	}
	
	/**
	 * Removes the node of the network with all incident edges from data.
	 * @param id the state to remove
	 */
	public void remove (Integer id) {
		// derivedTruth is not touched, so annotations for a removed id remain until the next
		// initialization.
		states.remove (id);
		atomicPropositions.remove (id);
		
		// Removal goes through the iterator so that edges can be deleted while the set is being
		// traversed.
		Iterator<TransitionRelationInstance> i = transitionRelation.iterator ();
		
		while (i.hasNext ()) {
			TransitionRelationInstance current = i.next ();
			
			if (current.getSource ().equals (id) || current.getTarget ().equals (id)) {
				i.remove ();
			}
		}
	}
	
	@Override
	public String toString () {
		String statesAsString = "";

		for (Map.Entry<Integer, ProcessTermWithRestrictedNames> current : getStates ().entrySet ()) {
			// Each map entry prints in its key=value form, one state per line, followed by all
			// edges.
			statesAsString = statesAsString + current.toString () + Container.newLine;
		}

		for (TransitionRelationInstance current : this.getTransitionRelation ()) {
			statesAsString = statesAsString + current.toString () + Container.newLine;
		}
		return statesAsString;
	}


	@Override
	public Set<Label> getAllUsedLabels () {
		Set<Label> result = new HashSet<Label> ();
			
		for (TransitionRelationInstance current : transitionRelation) {
			// Labels are compared with containsEqual, so only one of several equal labels is kept.
			if (!SetUtils.containsEqual (current.getLabel (), result)) {
				result.add (current.getLabel ());
			}
		}
		
		return result;
	}


	@Override
	public void addTransitionRelationInstance(TransitionRelationInstance tri) {
		// This adds without the equality check done in
		// StateTransitionNet.addTransitionRelationInstance.
		transitionRelation.add (tri);
	}


	@Override
	public void removeTransitionRelationInstance(TransitionRelationInstance tri) {
		transitionRelation.remove (tri);		
	}


	/**
	 * Generates a reverse transition system for the current system.
	 * States and atomic propositions are shared with this system.
	 * 
	 * @return the reverse transition system
	 */
	public StateTransitionNetContents reverse () {
		StateTransitionNetContents result = new StateTransitionNetContents ();
		
		// The states and atomic proposition maps are the same objects, so changes to them show in
		// both nets; derivedTruth starts empty in the result.
		result.setStates (this.states);
		result.setAtomicPropositions (this.atomicPropositions);
		
		for (TransitionRelationInstance current : this.transitionRelation) {
			// Each edge is replaced by the result of its reverse call.
			result.addTransitionRelationInstance (current.reverse ());
		}
		
		return result;
	}
	
	
	/**
	 * @return a shallow copy of this object
	 */
	public StateTransitionNetContents getCopy () {
		StateTransitionNetContents copy = new StateTransitionNetContents ();
		
		// The copy gets new maps but holds the same states, proposition sets and formula sets, so
		// adding to a state's set shows in both nets, while adding a new id does not.
		copy.states.putAll (states);
		copy.atomicPropositions.putAll (atomicPropositions);
		copy.derivedTruth.putAll (derivedTruth);
		
		// The edge set is new, but each edge object is shared with this net.
		for (TransitionRelationInstance current : transitionRelation) {
			copy.transitionRelation.add (current);
		}
		
		return copy;
	}
}
