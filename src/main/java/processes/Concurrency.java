/*
 * Represents two process terms running in parallel. An observable step picks a random side to try
 * first and falls back to the other side; a silent step tries a one-sided silent step of either
 * side and a handshake between them, in a random order. Steps taken by one side build a new
 * Concurrency with that side replaced and the other side's object kept. Possible transitions, free
 * names, used definitions and running components combine both sides.
 */
package processes;

import basis.Container;
import basis.NameListUtility;

import java.util.List;
import java.util.Random;
import java.util.Set;

import processes.exception.NameClashException;
import processes.helper.SilentTransitionPerformerStandard;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import tokens.Name;

public class Concurrency extends ProcessTermAdapter {
		
	private ProcessTerm first;
	private ProcessTerm second;
	
	public Concurrency(ProcessTerm first, ProcessTerm second) {
		this.first = first;
		this.second = second;
	}
	
	public ProcessTerm getFirst() {
		return first;
	}
	
	public ProcessTerm getSecond() {
		return second;
	}
	
	@Override
	public ProcessTerm getCopy() {
		return new Concurrency(first.getCopy(), second.getCopy());
	}

	@Override
	public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext)
	throws TransitionNotPossibleException, ServiceNotFoundException {
		Concurrency newTerm = null;
		TransitionResult r = null;
		// A coin flip picks which side tries the action first.
		boolean prioFirst = (new Random()).nextBoolean();
		try {
			r = tryTransition1(prioFirst, toPerform, globalContext);
			if (prioFirst) {
				newTerm = new Concurrency(r.getNextState().getTerm(), second);
			} else {
				newTerm = new Concurrency(first, r.getNextState().getTerm());
			}
		} catch (TransitionNotPossibleException tnpe) {
			// Reached only when the chosen side throws TransitionNotPossibleException; if the
			// other side fails too, its exception reaches the caller. A ServiceNotFoundException
			// from the first try is not caught, so the other side is never tried.
			r = tryTransition2(prioFirst, toPerform, globalContext);
			if (prioFirst) {
				newTerm = new Concurrency(first, r.getNextState().getTerm());
			} else {
				newTerm = new Concurrency(r.getNextState().getTerm(), second);
			}
		}
		// Restricted names come from the result of the side that moved.
		return new TransitionResult(new ProcessTermWithRestrictedNames(
				r.getNextState().getRestrictedNames(), newTerm), toPerform);
	}

	@Override
	public TransitionResult trySilentTransition(TransitionContext globalContext,
			ProcessInstance processInstance)
	throws TransitionNotPossibleException {
		// The six cases cover every order of the three options: 0 is second, first, handshake; 1
		// is first, second, handshake; 2 is first, handshake, second; 3 is second, handshake,
		// first; 4 is handshake, second, first; 5 is handshake, first, second.
		int x = (new Random()).nextInt(6);
		switch (x) {
		case 0:
			try {
				return trySilentSecond(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return trySilentFirst(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return performHandshake(globalContext, processInstance);
				}
			}
		case 1:
			try {
				return trySilentFirst(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return trySilentSecond(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return performHandshake(globalContext, processInstance);
				}
			}
		case 2:
			try {
				return trySilentFirst(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return performHandshake(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return trySilentSecond(globalContext, processInstance);
				}
			}
		case 3:
			try {
				return trySilentSecond(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return performHandshake(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return trySilentFirst(globalContext, processInstance);
				}
			}
		case 4:
			try {
				return performHandshake(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return trySilentSecond(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return trySilentFirst(globalContext, processInstance);
				}
			}
		default:
			try {
				return performHandshake(globalContext, processInstance);
			} catch (TransitionNotPossibleException tnpe1) {
				try {
					return trySilentFirst(globalContext, processInstance);
				} catch (TransitionNotPossibleException tnpe2) {
					return trySilentSecond(globalContext, processInstance);
				}
			}
		}
	}

	@Override
	public Set<ObservableActionInstance>
	possibleTransitions(List<Name> restrictedNames,
			ProcessInstance processInstance)
	throws NameClashException {
		// The set returned by first receives second's transitions and is returned.
		Set<ObservableActionInstance> result = first.
				possibleTransitions(restrictedNames, processInstance);
		result.addAll(second.
				possibleTransitions(restrictedNames, processInstance));
		return result;
	}
	
	@Override
	public String toString() {
		return first.toString() + Container.space + Container.parallel + Container.space + second.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Concurrency &&
				((Concurrency)o).first.equals(first) &&
				((Concurrency)o).second.equals(second)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void doReplace(List<Name> by, List<Name> names) {
		first.replace(by, names);
		second.replace(by, names);
	}

	@Override
	public boolean successfullyTerminated() {
		// Terminated only when both sides have terminated.
		if (first.successfullyTerminated() && second.successfullyTerminated()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List<Name> getFreeNames() {
		return NameListUtility.union(first.getFreeNames(), second.getFreeNames()); 
	}
	
	@Override
	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		Set<IdentifierDefinition> result = first.getUsedIdentifierDefinitions();
		result.addAll(second.getUsedIdentifierDefinitions());
		return result;
	}

	@Override
	public ProcessTerm reduceAtPartialSuccessfulTermination() {
		// Both sides are reduced first; if one side is a SuccessfulTermination, the other side,
		// reduced once more, replaces the whole composition, so Concurrency(stop, P) becomes P. If
		// both sides are stop, second is returned.
		first = first.reduceAtPartialSuccessfulTermination();
		second = second.reduceAtPartialSuccessfulTermination();
		if (first instanceof SuccessfulTermination) {
			return second.reduceAtPartialSuccessfulTermination();
		} else if (second instanceof SuccessfulTermination) {
			return first.reduceAtPartialSuccessfulTermination();
		} else {
			return this;
		}
	}

	@Override
	public boolean isValidIdentifierDefinee() {
		// A parallel composition is never accepted as an identifier definee, which makes
		// parseIdentifierDefinition reject it.
		return false;
	}

	@Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		List<ProcessTerm> result = first.getConcurrentlyRunningComponents();
		result.addAll(second.getConcurrentlyRunningComponents());
		return result;
	}

	@Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);
	}
	
	private TransitionResult performHandshake(TransitionContext globalContext,
			ProcessInstance processInstance)
	throws TransitionNotPossibleException {
//		only the first possible handshake is taken
		for (TransitionResult transitionResult : new SilentTransitionPerformerStandard(this).
				performHandshake(globalContext, processInstance)) {
			return transitionResult;
		}
		// If the performer yields no result, null is returned instead of an exception.
		return null;
	}

	private TransitionResult trySilentSecond(TransitionContext globalContext,
			ProcessInstance processInstance)
	throws TransitionNotPossibleException {
		// An exception from the second side propagates, so trySilentTransition moves on to its
		// next option.
		TransitionResult intermediate2 = second.trySilentTransition(globalContext,
				processInstance);
		return new TransitionResult(new ProcessTermWithRestrictedNames(
				intermediate2.getNextState().getRestrictedNames(), new Concurrency(
						first, intermediate2.getNextState().getTerm())),
						intermediate2.getOccuredAction());
	}

	private TransitionResult trySilentFirst(TransitionContext globalContext,
			ProcessInstance processInstance)
	throws TransitionNotPossibleException {
		TransitionResult intermediate1 = first.trySilentTransition(globalContext,
				processInstance);
		return new TransitionResult(new ProcessTermWithRestrictedNames(
				intermediate1.getNextState().getRestrictedNames(), new Concurrency(
						intermediate1.getNextState().getTerm(), second)),
						intermediate1.getOccuredAction());

	}
	
	/**
	 * Returns the prioritized side's transition, while tryTransition2 returns the other side's.
	 */
	private TransitionResult tryTransition1(boolean prioFirst, ActionInstance
			toPerform, TransitionContext globalContext)
	throws TransitionNotPossibleException, ServiceNotFoundException {
		if (prioFirst) {
			return this.first.transition(toPerform, globalContext);
		} else {
			return second.transition(toPerform, globalContext);
		}
	}
	
	private TransitionResult tryTransition2(boolean prioFirst, ActionInstance
			toPerform, TransitionContext globalContext)
	throws TransitionNotPossibleException, ServiceNotFoundException {
		if (prioFirst) {
			return second.transition(toPerform, globalContext);
		} else {
			return this.first.transition(toPerform, globalContext);
		}
	}
	
}
