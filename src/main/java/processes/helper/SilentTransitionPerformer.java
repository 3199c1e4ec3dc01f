/*
 * Computes the silent transitions of a concurrent composition by pairing the observable actions of
 * its two parts. performHandshake gathers each part's possible actions and hands them to the
 * subclass's doPerformHandshakes, which uses isHandshake to pick matching pairs and
 * performCommunicationOf to build results. For each pair, the invoking side is advanced first,
 * after the changeParameterValuesOf hook. The runtime action invoker then produces the receiver's
 * action from the invoker's parameters, and the receiving side is advanced with it. Every
 * combination of the two sides' next states becomes one silent transition to their concurrent
 * composition.
 */
package processes.helper;

import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import processes.Concurrency;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.exception.NameClashException;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.SilentActionInstance;
import runTime.TransitionResult;
import runTime.actionInvocation.InstanceRunController;
import runTime.exception.InvocationException;
import runTime.exception.TransitionNotPossibleException;
import runTime.humans.Individual;

import tokens.Name;

/**
 * This abstract superclass encapsulates the capability of determining derivable
 * silent transitions of a concurrent composition (stored in this object) that
 * result from a handshake between an invoking and a receiving action of its
 * two concurrent parts.
 */
public abstract class SilentTransitionPerformer {

	
	/**
	 * The composition whose first and second parts are examined. It is set only by the
	 * constructor.
	 */
	Concurrency master;
	
	public SilentTransitionPerformer(Concurrency master) {
		this.master = master;
	}
	
	public Set<TransitionResult> performHandshake(
			TransitionContext globalContext, ProcessInstance processInstance)
					throws TransitionNotPossibleException {
		// Both parts are queried with the same empty name list. A NameClashException from either
		// part is reported as a TransitionNotPossibleException carrying the same message.
		List<Name> emptyList = new ArrayList<>();
		try {
			return doPerformHandshakes(
					master.getFirst().possibleTransitions(emptyList, processInstance),
					master.getSecond().possibleTransitions(emptyList, processInstance),
					globalContext, processInstance);
		} catch (NameClashException e) {
			throw new TransitionNotPossibleException(e.getMessage());
		}
	}
	
	/**
	 * Implementations receive each part's observable actions and return the silent transitions
	 * derived from the pairs they choose to communicate.
	 */
	public abstract Set<TransitionResult> doPerformHandshakes(
			Set<ObservableActionInstance> firstActions, 
			Set<ObservableActionInstance> secondActions,
			TransitionContext globalContext, ProcessInstance processInstance)
					throws TransitionNotPossibleException;
	
	/**
	 * Returns the transitions of one part after it performs the given action, using the context
	 * built in performCommunicationOf.
	 */
	public abstract Set<TransitionResult> doPerformOnePart(ProcessTerm reactingPart,
			ActionInstance communicatingAction, TransitionContext tc) 
					throws TransitionNotPossibleException;
	
	/**
	 * Called on the invoking action before its part is advanced and before its actual parameters
	 * are passed to the receiver. Any change made here therefore affects both sides.
	 */
	public abstract void changeParameterValuesOf(ActionInstance ai);
	
	protected Set<TransitionResult> performCommunicationOf(ActionInstance currentInFirstTerm, 
			ActionInstance currentInSecondTerm, TransitionContext globalContext,
			ProcessInstance processInstance)
					throws TransitionNotPossibleException {
		Set<TransitionResult> result = new HashSet<>();
		Individual invoker = null;
		// A fresh context shared by both sides: false, the global free names, and an empty name
		// list.
		TransitionContext tc = new TransitionContext(
				false, globalContext.getFreeNames(), new ArrayList<Name>());
		TransitionResultSetPair resultSetPair;
		// Whichever action is the invocation is passed to determineResults as the invoker. The
		// ordered flag makes the pair come back as first part, then second part, in either case,
		// so the loops below can always build Concurrency(first, second).
		if (currentInFirstTerm.getType().isInvocation()) {
			resultSetPair = 
				determineResults(
						processInstance,
						master.getFirst(), master.getSecond(), 
						currentInFirstTerm, currentInSecondTerm, tc, true);
			invoker = currentInFirstTerm.getAssignedIndividual();
		} else {
			resultSetPair = 
				determineResults(
						processInstance,
						master.getSecond(), master.getFirst(), 
						currentInSecondTerm, currentInFirstTerm, tc, false);
			invoker = currentInSecondTerm.getAssignedIndividual();
		}
		// Cartesian product: for example, 2 next states for the first part and 3 for the second
		// give up to 6 results, fewer if equal results collapse in the set. Restricted names from
		// the global context and from both next states are merged by union.
		for (TransitionResult currentResult1: resultSetPair.getFirstSet()) {
			for(TransitionResult currentResult2: resultSetPair.getSecondSet()) {
				// The silent action takes the first action's name, which equals the second's for
				// any pair accepted by isHandshake. It is attributed to the invoking action's
				// individual.
				result.add(new TransitionResult(
						new ProcessTermWithRestrictedNames(
								NameListUtility.union( NameListUtility.union(
										globalContext.getRestrictedNames(), 
										currentResult1.getNextState().getRestrictedNames()),
										currentResult2.getNextState().getRestrictedNames()),
								new Concurrency(
										currentResult1.getNextState().getTerm(), 
										currentResult2.getNextState().getTerm())), 
							new SilentActionInstance(
									currentInFirstTerm.getType().getName(), invoker)));
			}
		}
		return result;
	}

	private TransitionResultSetPair determineResults(ProcessInstance processInstance,
			ProcessTerm invokingPart, ProcessTerm receivingPart, 
			ActionInstance invoker, ActionInstance receiver, TransitionContext tc,
			boolean ordered)
					throws TransitionNotPossibleException {
		changeParameterValuesOf(invoker);
		Set<TransitionResult> resultFirst = doPerformOnePart(invokingPart, invoker, tc);
		ActionInstance runTimePerformedAction;
		try {
			// The receiving part is not advanced with its own action instance. Instead, the
			// runtime invoker builds the performed action from the receiver's type and the
			// invoker's actual parameters, and that action drives the receiving part. An
			// InvocationException becomes a TransitionNotPossibleException.
			runTimePerformedAction = InstanceRunController.theInstance().
					getActionInvoker().receive(receiver.getType(), 
							invoker.getActualParameters(), processInstance);
		} catch (InvocationException e) {
			throw new TransitionNotPossibleException(e.getMessage());
		}
		Set<TransitionResult> resultSecond = 
				doPerformOnePart(receivingPart, runTimePerformedAction, tc);
		// When the invoker came from the second part, the sets are swapped back so the first set
		// always belongs to the composition's first part.
		if (ordered) {
			return new TransitionResultSetPair(resultFirst, resultSecond);
		} else {
			return new TransitionResultSetPair(resultSecond, resultFirst);
		}
	}

	/*
	 * A handshake occurs between two actions only if they have the same name,
	 * exactly one of them is an invocation, and they have the same number of
	 * actual parameters.
	 */
	protected boolean isHandshake(ActionInstance p1, ActionInstance p2) {
		if (! p1.getType().getName().equals(p2.getType().getName())) {
			return false;
		} else {
			if (p1.getType().isInvocation() == p2.getType().isInvocation()) {
				return false;
			} else if (p1.getActualParameters().size() == p2.getActualParameters().size()) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Holds the two result sets in composition order, first part then second, as arranged by
	 * determineResults.
	 */
	private class TransitionResultSetPair {
		private Set<TransitionResult> firstSet;
		private Set<TransitionResult> secondSet;
		
		public TransitionResultSetPair(Set<TransitionResult> firstSet, 
				Set<TransitionResult> secondSet) {
			this.firstSet = firstSet;
			this.secondSet = secondSet;
		}
		
		public Set<TransitionResult> getFirstSet() {
			return this.firstSet;
		}
		
		public Set<TransitionResult> getSecondSet() {
			return this.secondSet;
		}
		
	}
}
