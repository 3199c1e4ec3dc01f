/*
 * Turns the state space held by sti into a weak one before equivalence testing: it adds an
 * artificial empty step from each state to each state reachable by silent moves, then composes
 * visible moves with silent moves before and after them, then deletes silent transitions, and
 * finally marks states that reach successful termination through empty steps. The preliminaries
 * fix the order, since each step reads what the previous one left in sti.
 */
package dalmeNia.behavioralEquivalence;

import basis.Container;
import basis.SetUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dalmeNia.ctlFormulas.atoms.AtomicProposition;

import processes.ProcessTermWithRestrictedNames;

import stateSpace.Label;
import stateSpace.LabelInvocation;
import stateSpace.StateTransitionInterface;
import stateSpace.TransitionRelationInstance;

import tokens.Channel;
import tokens.ModelAction;

public class WeakBisimilarity extends EquivalenceTestingStrategy
{
	/**
	 * Label of the added empty steps; states reached through silent moves are linked by it before
	 * the silent transitions are deleted.
	 */
	private final static Label artificialEmptyLabel = new LabelInvocation(new ModelAction(new Channel(Container.nameOfArtificialLabel), true));
	/**
	 * Proposition set on states that terminate successfully, directly or after empty steps.
	 */
	private final static AtomicProposition weakST = new AtomicProposition(Container.weaklySuccessfullyTerminated);
	
	public WeakBisimilarity()
		{
		}
	
	@Override
	public void preliminaries(ProcessTermWithRestrictedNames p,
														ProcessTermWithRestrictedNames q,
							 							StateTransitionInterface sti)
		{
			this.sti = sti;
			this.p = p;
			this.q = q;
			
			// Runs first because getSilentTargets reads silent transitions, which
			// removeTauTransitions deletes afterwards.
			this.addEmptyTransitions();
			this.addWeakTransitions();
			this.removeTauTransitions();
			// Runs last because it only follows the artificial empty transitions, which survive
			// the silent-transition removal.
			this.addWeakSTPredicate();
		}
	
	@Override
	public boolean successfullyTerminated(Integer stateId)
		{
			// Reads the marking from addWeakSTPredicate, so it gives meaningful answers only after
			// preliminaries ran.
			return sti.getAtomicPropositions().get(stateId).contains(weakST);
		}
	
	private void addEmptyTransitions()
		{
			for (Integer currentState : sti.getStates().keySet())
				{
					// Silent targets include the state itself, so each state also gets an empty
					// self-loop.
					for (Integer currentSilentTargetState : this.getSilentTargets(currentState))
						{
							sti.addTransitionRelationInstance(
											new TransitionRelationInstance(currentState, artificialEmptyLabel, currentSilentTargetState));
						}
				}
		}
	
	/**
	 * Example: with 1 -tau-> 2 -a-> 3 -tau-> 4, this adds 1 -a-> 3, 1 -a-> 4 and 2 -a-> 4, while 2
	 * -a-> 3 is already present.
	 */
	private void addWeakTransitions()
		{
			for (Integer currentState : sti.getStates().keySet())
				{
					for (Integer silentTarget : this.getSilentTargets(currentState))
						{
							for (TransitionRelationInstance tri : sti.getOutgoingTransitions(silentTarget))
								{
									if (!tri.getLabel().isBasedOnSilentTransition())
										{
											for (Integer finalTarget : this.getSilentTargets(tri.getTarget()))
												{
													TransitionRelationInstance newInstance =
																	new TransitionRelationInstance(currentState, tri.getLabel(), finalTarget);
													
													// Skips triples already in the relation, so repeated
													// compositions add no duplicates.
													if (!(SetUtils.containsEqual(newInstance, sti.getTransitionRelation())))
														{
															sti.addTransitionRelationInstance(newInstance);
														}
												}
										}
								}
						}
				}
		}
	
	private void removeTauTransitions()
		{
			Set<TransitionRelationInstance> transitionRelation = sti.getTransitionRelation();
			
			// Removes through the iterator, which avoids modifying the set while looping over it.
			Iterator<TransitionRelationInstance> i = transitionRelation.iterator();
			
			while (i.hasNext())
				{
					if (i.next().getLabel().isBasedOnSilentTransition())
						{
							i.remove();
						}
				}
		}
	
	private Set<Integer> getSilentTargets(Integer state)
		{
			return this.getSilentTargetsRec(state, new HashSet<Integer>());
		}
	
	/**
	 * currentSet is one shared visited set, so a silent cycle such as 1 -tau-> 2 -tau-> 1 ends
	 * with {1, 2} instead of recursing forever.
	 */
	private Set<Integer> getSilentTargetsRec(Integer state, Set<Integer> currentSet)
		{	
			if (currentSet.contains(state))
				{
					return currentSet;
				}
			else
				{
					currentSet.add(state);
					
					for (Integer currentDirectTarget : this.getDirectSilentTargets(state))
						{
							currentSet.addAll(getSilentTargetsRec(currentDirectTarget, currentSet));
						}
				}
			
			return currentSet;
		}
	
	private Set<Integer> getDirectSilentTargets(Integer state)
		{
			Set<Integer> result = new HashSet<Integer>();
			
			for (TransitionRelationInstance tri : sti.getOutgoingTransitions(state))
				{
					// Silent self-loops are skipped, as the state is already in its own target
					// set.
					if (tri.getLabel().isBasedOnSilentTransition() && !tri.getTarget().equals(state))
						{
							result.add(tri.getTarget());
						}
				}
			
			return result;
		}
	
	/*
	 * Marks every state with the weak termination predicate that is successfully terminated
	 * or reaches such a state via the artificial empty transitions.
	 */
	private void addWeakSTPredicate()
		{
			Map<Integer, Set<AtomicProposition>> truth = this.sti.getAtomicPropositions();
			Set<AtomicProposition> props = new HashSet<AtomicProposition>();
			
			props.add(weakST);
			
			//Add atomic propositions for true-state subset a first
			for (Integer currentState : sti.getStates().keySet())
				{
					if (this.sti.getStates().get(currentState).successfullyTerminated())
						{
							truth.get(currentState).add(weakST);
						}
				}
			
			// Repeats until no state changes, so marks spread backwards along chains of empty
			// steps of any length.
			boolean changed = true;
			
			while (changed)
				{
					changed = false;
					
					for (Integer currentState : sti.getStates().keySet())
						{
							if (!truth.get(currentState).contains(weakST))
								{
									for (TransitionRelationInstance currentTransition : sti.getOutgoingTransitions(currentState))
										{
											if (currentTransition.getLabel().equals(artificialEmptyLabel) &&
													!currentTransition.getSource().equals(currentTransition.getTarget()) &&
													truth.get(currentTransition.getTarget()).contains(weakST))
												{
													truth.get(currentState).add(weakST);
													changed = true;
												}
										}
								}
						}
				}
		}
}
