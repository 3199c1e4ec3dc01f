package stateSpace;

import basis.SetUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;

/**
 * Contains some utility functions for dealing with transition systems.
 *
 */
public class TransitionSystemUtils {
	
	/**
	 * Makes the union of t1 and t2 and returns the result as new transition system.
	 * The state-ids of t1's states will be the same in the result, and those of t2's
	 * states may be changed.
	 * 
	 * @param t1 first transition system
	 * @param t2 second transition system
	 * @return the new union wrapped into a transition system 
	 */
	public static StateTransitionInterface union(StateTransitionInterface t1, StateTransitionInterface t2){
		// Every t2 id gets a fresh id above t1's largest. This includes t2 states that are later
		// dropped because t1 already has an equal term.
		Map<Integer, Integer> reIndexingT2States = new HashMap<>();
		// getMaximalKey returns at least 0, so if t1 is empty the t2 ids start at 1. For example,
		// t1 ids {0,3} and t2 ids {0,1} map the t2 ids to 4 and 5, in t2's key iteration order.
		Integer maxKey = getMaximalKey(t1.getStates());
		
		// Indexing t2 with keys above all keys of t1
		for (Integer currentKey : t2.getStates().keySet()){
			maxKey++;
			reIndexingT2States.put(currentKey, maxKey);
		}		
		
		// Generate resulting transition system
		StateTransitionNetContents result = new StateTransitionNetContents();
		
		// Adding states of t1
		for (Entry<Integer, ProcessTermWithRestrictedNames> current : t1.getStates().entrySet())
			result.putState(current.getKey(), current.getValue());
		
		// Adding states of t2 not equal to any term of t1
		for (Entry<Integer, ProcessTermWithRestrictedNames> current : t2.getStates().entrySet())
			if (!SetUtils.containsEqual(current.getValue(), t1.getStates().values()))
				result.putState(reIndexingT2States.get(current.getKey()), current.getValue());
		
		//
		// adding the atomic propositions belonging to the existing states
		//
		
		// first add the propositions of all t1 states
		for (Entry<Integer, Set<AtomicProposition>> current : t1.getAtomicPropositions().entrySet())
			result.putAtomicPropositions(current.getKey(), current.getValue());
	
		// second add those of t2 states mapped to states really added to our result
		for (Entry<Integer, Set<AtomicProposition>> current : t2.getAtomicPropositions().entrySet())
			if (result.getStates().containsKey(reIndexingT2States.get(current.getKey())))
				result.putAtomicPropositions(reIndexingT2States.get(current.getKey()), current.getValue());
			
		// Adding transitions of t1
		for (TransitionRelationInstance current : t1.getTransitionRelation())
			result.addTransitionRelationInstance(current);
		
		// Adding transitions of t2
		for (TransitionRelationInstance current : t2.getTransitionRelation()){
			// two cases: the contents of source and target already exist in t1, or they do not
			Integer newSourceIndex = getKey(t1.getStates(), t2.getStates().get(current.getSource()));
			// getKey gives the t1 id of a state whose term equals the t2 term, or null if t1 has
			// no such state.
			Integer newTargetIndex = getKey(t1.getStates(), t2.getStates().get(current.getTarget()));
			
			// A t2 state that was really added keeps its shifted id. Otherwise the t1 id found by
			// getKey is used, which redirects the edge onto the equal t1 state.
			if (result.getStates().containsKey(reIndexingT2States.get(current.getSource())))
				newSourceIndex = reIndexingT2States.get(current.getSource());
			if (result.getStates().containsKey(reIndexingT2States.get(current.getTarget())))
				newTargetIndex = reIndexingT2States.get(current.getTarget());
			
			if (newSourceIndex == null || newTargetIndex == null)		// just an aasertion
				System.out.println("ALERT! Indexing incomplete!");
			
			// If t1 has not been extended by nodes of t2 and a transition having t1 contents already exists in t1, we can continue.
			if (!result.getStates().containsKey(reIndexingT2States.get(current.getSource())) 
					&& !result.getStates().containsKey(reIndexingT2States.get(current.getTarget()))
					&& containsElementWithEqualContent(current, t1.getTransitionRelation(), t1.getStates(), t2.getStates()))
				continue;
			
			// otherwise adjust the indices
			result.addTransitionRelationInstance(new TransitionRelationInstance(newSourceIndex, current.getLabel(), newTargetIndex));
		}
		return result;
	}
	
	/**
	 * Determines the max. key, which is at least 0.
	 */
	private static Integer getMaximalKey(Map<Integer, ProcessTermWithRestrictedNames> states){
		// Starting from 0 rather than from the smallest key keeps every shifted t2 id above 0,
		// even when all t1 ids are negative.
		Integer max = 0;
		
		for (Integer current : states.keySet())
			if (current.intValue() > max.intValue())
				max = current;
		return max;
	}
	
	/**
	 * Definition of the equivalence of two TransitionRelationInstance objects!
	 * This equivalence relation is different from the one implemented in the
	 * equals method!
	 * 
	 * Returns true exactly if both objects have the same source contents, label and target
	 * contents. 
	 */
	private static boolean equalContents(TransitionRelationInstance tri1, Map<Integer, ProcessTermWithRestrictedNames> states1,
			TransitionRelationInstance tri2, Map<Integer, ProcessTermWithRestrictedNames> states2){
		// Terms are compared rather than ids, so transitions from two systems with unrelated
		// numbering can be matched. The label is still compared with equals.
		if (    states1.get(tri1.getSource()).equals(states2.get(tri2.getSource()))
			 && 
			    tri1.getLabel().equals(tri2.getLabel())
			 &&
			    states1.get(tri1.getTarget()).equals(states2.get(tri2.getTarget()))	
			)
				return true;
		return false;
	}
	
	/**
	 * Returns whether any element of set has contents equal to those of tri.
	 */
	private static boolean containsElementWithEqualContent(TransitionRelationInstance tri, 
			Set<TransitionRelationInstance> set, Map<Integer, ProcessTermWithRestrictedNames> states1, 
			Map<Integer, ProcessTermWithRestrictedNames> states2){
		TransitionRelationInstance current;
		
		for (Iterator<TransitionRelationInstance> iterator = set.iterator(); iterator.hasNext(); ){
			current = iterator.next();
			// tri comes from t2 and the set from t1, which is why tri is resolved against states2
			// and each set element against states1.
			if (equalContents(tri, states2, current, states1))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the key the passed map has at the given term. 
	 * Assumes (checks nothing!) that the map does not contain any PT t0 twice in his values!!
	 *
	 */
	private static Integer getKey(Map<Integer, ProcessTermWithRestrictedNames> map, ProcessTermWithRestrictedNames term){
		Entry<Integer, ProcessTermWithRestrictedNames> currentEntry;
		
		// This is a linear scan over the entries. If two entries hold equal terms, the first one
		// in the map's iteration order wins.
		for (Iterator<Entry<Integer, ProcessTermWithRestrictedNames>> iterator = map.entrySet().iterator(); iterator.hasNext(); )
			if ((currentEntry = iterator.next()).getValue().equals(term))
				return currentEntry.getKey();
		// null means no state holds an equal term. union then falls back to the shifted t2 id.
		return null; 
	}
}
