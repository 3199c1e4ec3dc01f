package stateSpace.traversing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stateSpace.StateTransitionNetContents;

/**
 * Traverses a state transition net by depth-first search, e.g. to determine its
 * strongly connected components.
 *
 */
public class Traverser {
	private Integer counter;
	private StateTransitionNetContents traverseArea;
	private Set<Integer> dfsSeenStateIds = new HashSet<Integer>();
	
	public Traverser(StateTransitionNetContents traverseArea){
		this.counter = 0;
		this.traverseArea = traverseArea;
	}

	public Set<Integer> getDfsSeenStateIds(){
		return dfsSeenStateIds;
	}

	/**
	 * Determines the strongly connected components of traverseArea by a first dfs run,
	 * followed by a second dfs run on the reversed traverseArea in order of decreasing
	 * finishing times. Afterwards traverseArea is the reversed net.
	 * 
	 * @return a set of sets of state-ids, representing the state ids of each SCC 
	 */
	public Set<Set<Integer>> determineSCCs(){
		dfsSeenStateIds.clear();
		Set<Set<Integer>> result = new HashSet<Set<Integer>>();
		List<FinishingTimestamp> visitInfos = new ArrayList<FinishingTimestamp>();
		counter = 0;
		
		// 1st dfs run
		for (Integer currentDfsStartState : traverseArea.getStates().keySet())
			if (!dfsSeenStateIds.contains(currentDfsStartState))
				visitInfos.addAll(dfs(currentDfsStartState));
		
		// sorting the result to do second dfs-run
		Collections.sort(visitInfos);

		// reverse traverse area
		traverseArea = traverseArea.reverse();
		dfsSeenStateIds.clear();
		
		// 2nd dfs run
		for (FinishingTimestamp currentFinishingTimestamp : visitInfos)
			if (!dfsSeenStateIds.contains(currentFinishingTimestamp.getStateId()))
				// the current state has not been visited in the covariant dfs yet
				// hence, we start a new dfs run from this state
				result.add(extractStateIdsFromFinishingTimeStamps(dfs(currentFinishingTimestamp.getStateId())));
		return result;
	}
	
	/**
	 * Computes a dfs run on traverseArea from state start.
	 * 
	 * @param start the start state id of the dfs to be performed
	 * @return a list of FinishingTimestamp objects, associating to the stateIds of the graph
	 * 		traversed their finishing time, i.e. the absolute time when the traversing of the
	 * 		Node was finished during a dfs run.
	 */
	public List<FinishingTimestamp> dfs(Integer start){
		List<FinishingTimestamp> result = new ArrayList<FinishingTimestamp>();
		enhanceVisitInfos(result, start);
		return result;
	}
	
	/**
	 * Continues a dfs run on traverseArea from the given state.
	 * 
	 * @param visitInfos the set of visitInfos, containing the information about which node has been
	 * 		reached during a dfs-run from start at which covariant time.
	 * @param entry the state node to initiate/continue a DFS run from
	 */
	private void enhanceVisitInfos(List<FinishingTimestamp> visitInfos, Integer entry){
		dfsSeenStateIds.add(entry);
		
		for (Integer currentAdjacent : traverseArea.getAdjacents(entry))
			if (!dfsSeenStateIds.contains(currentAdjacent)){
				enhanceVisitInfos(visitInfos, currentAdjacent);
			}
		visitInfos.add(new FinishingTimestamp(entry, counter++));
	}
	
	/**
	 * Generates and returns a set of state-ids out of a list of FinishingTimestamp objects.
	 * 
	 * @param timestamps
	 * @return the state ids of the given timestamps
	 */
	private Set<Integer> extractStateIdsFromFinishingTimeStamps(List<FinishingTimestamp> timestamps){
		Set<Integer> result = new HashSet<Integer>();
		
		for (FinishingTimestamp finishingTimestamp : timestamps)
			result.add(finishingTimestamp.getStateId());
		return result;
	}
}
