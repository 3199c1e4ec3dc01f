package stateSpace;

import basis.Container;
import basis.InternalException;
import basis.SetUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;
import processes.congruence.Simplifier;
import processes.exception.NameClashException;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.SilentActionInstance;
import runTime.actionInvocation.InstanceRunController;

import stateSpace.exception.IncompatibleException;
import stateSpace.exception.InfiniteStateSpaceException;

/**
 * Implementation of Kripke structures. This implementation uses all relevant containers and 
 * uses algorithms for automatic creation of state space.
 * 
 *
 */

public class StateTransitionNet implements StateTransitionInterface {

	// container for derived data
	private StateTransitionNetContents data;
	// behaviour as seeded the system
	private ProcessTermWithRestrictedNames seed;
	// is state generated?
	private boolean generated;
	// next numerical state key
	private Integer nextStateKey;
	// start of state generation in millis
	private long generationStartTime;
	
	/**
	 * Constructor. Prepares generation of net.
	 * 
	 * @param model the model for which a state space has to be generated
	 */
	public StateTransitionNet (ProcessTermWithRestrictedNames model) {
		this.seed = model;
		this.data = new StateTransitionNetContents ();
		this.generated = false;
		// Starting at -1 makes the first pre-increment hand out 0; -1 is also the "not found"
		// result of containsEqualState.
		this.nextStateKey = -1;
	}
	
	/**
	 * Generates this transition net, i.e. fills the container object 'data'.
	 * 
	 * @throws InfiniteStateSpaceException if the state space is found to be infinite.
	 * @throws InternalException occurs in internal errors in derivation mechanisms
	 */
	void generate () throws InfiniteStateSpaceException, InternalException {
		doGenerate ();
	}
	
	/**
	 * @return the generated StateTransitionNetContents
	 */
	public StateTransitionNetContents getContent () {
		return this.data;
	}
	
	@Override
	public String toString () {
		return data.toString ();
	}

	@Override
	public Set<TransitionRelationInstance> getOutgoingTransitions(Integer stateId) {
		return data.getOutgoingTransitions (stateId);
	}

	@Override
	public Map<Integer, ProcessTermWithRestrictedNames> getStates() {
		return data.getStates ();
	}

	@Override
	public Set<TransitionRelationInstance> getTransitionRelation() {
		return data.getTransitionRelation();
	}

	@Override
	public Map<Integer, Set<AtomicProposition>> getAtomicPropositions() {
		return data.getAtomicPropositions();
	}
	
	@Override
	public String getAtomicPropositionsAsString (Integer stateId) {
		return data.getAtomicPropositionsAsString (stateId);
	}

	@Override
	public Set<Label> getAllUsedLabels () {
		return data.getAllUsedLabels ();
	}
	
	@Override
	public void removeTransitionRelationInstance(TransitionRelationInstance tri) {
		data.removeTransitionRelationInstance (tri);
	}

	@Override
	public void addTransitionRelationInstance(TransitionRelationInstance tri) {
		// Duplicates are detected by SetUtils.containsEqual over the whole relation, not by the
		// set's own add.
		if (SetUtils.containsEqual (tri, data.getTransitionRelation ())) {
			// avoid adding a duplicate edge
			return;
		}
		
		data.addTransitionRelationInstance (tri);
	}

	public Set<AtomicProposition> getAllUsedAtomicPropositions () {
		return data.getAllUsedAtomicPropositions ();
	}	
	
	public void initializeDerivedTruth () {
		data.initializeDerivedTruth ();
	}

	public void addCTLFormula (Integer stateId, ReducedCTLFormula ctlFormula) {
		data.addCTLFormula (stateId, ctlFormula);
	}

	public boolean isAnnotatedWith (Integer stateId, CTLFormula ctlFormula) throws FormulaIncompleteException {
		return data.isAnnotatedWith (stateId, ctlFormula);
	}

	private void doGenerate () throws InfiniteStateSpaceException, NameClashException, IncompatibleException {
		// generated is set only after addState returns normally, so a run that threw leaves it
		// false.
		if (generated) {	// avoid unnecessary recalculation
			return;
		}
		
		// put mode of instance into state space calculation mode
		generationStartTime = System.currentTimeMillis ();
		InstanceRunController.theInstance ().setStateSpaceCalculationMode ();
		
		// The catch rethrows unchanged; finally restores instance run mode on every exception,
		// including name clashes and incompatible labels.
		try {
			addState (seed);
		} catch (InfiniteStateSpaceException isse) {
			throw isse;
		} finally {
			InstanceRunController.theInstance ().setInstanceRunMode ();	// mind finally
		}

		// to avoid recalculation
		generated = true;
	}


	/**
	 * Adds all outgoing edges of the target state to data. Runs recursive
	 * until a steady state is reached (as each edge target is reached / created anyway). 
	 * 
	 * @param state the state from which to calculate
	 * 
	 * @return the ID of the added state or that ID which refers to an existing state if an equal state was encountered
	 * @throws InfiniteStateSpaceException if the calculation exceeds a timeout limit, assumed to be a too long wait for a finite
	 * state space calculation (= clear indication of infinite state space)
	 * @throws NameClashException if free name containers are empty / incorrect for the processes transitively reached
	 * @throws IncompatibleException if an inconsistent label is created for a transition
	 */
	private Integer addState (ProcessTermWithRestrictedNames state) throws InfiniteStateSpaceException, NameClashException, IncompatibleException {
		// The limit is checked each time a state is entered. The message shows it in whole seconds
		// by integer division: 90500 ms shows 90.
		if (System.currentTimeMillis () - generationStartTime > Container.maximalTransitionSystemComputationDurationInMillis) {
			throw new InfiniteStateSpaceException (Container.error40_1 + 
								Container.maximalTransitionSystemComputationDurationInMillis / 1000L + Container.error40_2);
		}
		
		// compute the representative and reuse an existing state equal to it
		ProcessTermWithRestrictedNames representative = Simplifier.perform (state);
		
		// Lookup uses equals on the stored representatives, which is why the simplified form is
		// compared and stored.
		Integer stateId = containsEqualState (representative);
		
        if (stateId > -1) {	//...found such a state...
			return stateId;
		}

		// The id is registered before edges are explored, so a cycle that returns to this state
		// finds it and stops recursing.
		stateId = ++nextStateKey;
		
		data.putState (stateId, representative);
		data.putAtomicPropositions (stateId, new HashSet<AtomicProposition> ());
		
		// recursive, as "state" is a state which is reachable and thus anyways no duplicate
		addOutgoingEdges (representative.getCopy(), stateId);
			
        return stateId;
	}
	

	/**
	 * Add or enhance the currentStateId with all outgoing edges of the given state.
	 * 
	 * @param currentState the state for which to calculate outgoing edges
	 * @param currentStateId the id of the node which is to be extended
	 * @throws InfiniteStateSpaceException if the calculation exceeds a timeout limit, assumed to be a too long wait for a finite
	 * state space calculation (= clear indication of infinite state space)
	 * 
	 * @throws NameClashException if free name containers are empty / incorrect for the processes transitively reached
	 * @throws IncompatibleException if an inconsistent label is created for a transition
	 */
	private void addOutgoingEdges (ProcessTermWithRestrictedNames currentState, Integer currentStateId) throws InfiniteStateSpaceException,
																								NameClashException, IncompatibleException {
		// Observable instances are enumerated first; the silent case is covered by one extra call
		// below.
		Set<ObservableActionInstance> possibleObservableActionInstances = currentState.possibleTransitions (new ArrayList<> (), null);
		
		// add these edges to complete the definition of the transition relation of the transition system
		for (ObservableActionInstance currentActionInstance : possibleObservableActionInstances) {
			enhanceTransitionRelations (currentState, currentStateId, currentActionInstance);
		}

		// A single silent instance with null arguments stands for all handshakes; the analyser
		// collects every silent target for it.
		enhanceTransitionRelations (currentState, currentStateId, new SilentActionInstance (null, null));
	}

	/**
	 * Adds an edge for every target state reachable from currentState by currentActionInstance.
	 * 
	 * @param currentState
	 * @param currentStateId
	 * @param currentActionInstance
	 * @throws IncompatibleException if an inconsistent label is created for a transition
	 * @throws InfiniteStateSpaceException if the calculation exceeds a timeout limit, assumed to be a too long wait for a finite
	 * state space calculation (= clear indication of infinite state space)
	 * 
	 * @throws NameClashException if free name containers are empty / incorrect for the processes transitively reached
	 */
	private void enhanceTransitionRelations (ProcessTermWithRestrictedNames currentState, Integer currentStateId,
			ActionInstance currentActionInstance) throws IncompatibleException, InfiniteStateSpaceException, NameClashException {
		// The context is marked external and carries the current term's free and restricted names.
		StateSpaceAnalyser ssa = new StateSpaceAnalyser (new TransitionContext (true, currentState.getTerm().getFreeNames(), currentState.getRestrictedNames()), currentActionInstance);
		
		currentState.getTerm().acceptProcessTermVisitor (ssa);
		
		for (ProcessTermWithRestrictedNames target : ssa.getTargetStates ()) {
			// addState runs depth-first and returns the target id before the edge is added; an
			// equal existing edge is skipped.
			addTransitionRelationInstance (new TransitionRelationInstance (currentStateId, LabelFactory.createLabel (currentActionInstance), addState (target)));	// recursion
			
		}
	}
	
	/**
	 * Looks up a previously calculated state equal to the given state.
	 * 
	 * @param state the state to check
	 * 
	 * @return the ID of an equal state already existing in data, otherwise -1
	 */
	private Integer containsEqualState (ProcessTermWithRestrictedNames state) {
		// Every stored state is compared by equals, so each lookup costs one comparison per known
		// state.
		for (Map.Entry<Integer, ProcessTermWithRestrictedNames> current : data.getStates ().entrySet()) {
			if (current.getValue ().equals (state)) {
				return current.getKey ();
			}
		}
		
		return -1;
	}
}
