/*
 * Wraps a process term together with the names restricted at its top level, and drives its
 * execution one step at a time. A run step tries either a silent transition or an observable
 * action chosen by a SelectionStrategy. Which one goes first is set by an option or by a coin
 * flip. If the first fails it tries the other, then simplifies the resulting state. Name
 * substitution first renames restricted names that would capture incoming names, then delegates to
 * the term. Free names, copying, equality and printing all combine the term with the restricted
 * list.
 */
package processes;

import basis.Container;
import basis.InternalException;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import options.OptionSet;

import processes.congruence.Simplifier;
import processes.exception.NameClashException;
import processes.helper.ExternalTransitionPerformerStandard;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.SelectionAbortException;
import runTime.SelectionStrategy;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import scanner.exception.ScannerException;

import stateSpace.StateTransitionSystem;
import stateSpace.exception.InfiniteStateSpaceException;

import tokens.Name;
import tokens.RestrNameListPrefix;
import tokens.factory.TokenMaintenance;

public class ProcessTermWithRestrictedNames {
	
	/**
	 * Names bound at this level. They are removed from getFreeNames and handed to the term as the
	 * restricted context of every transition. Order matters, since equals compares the lists.
	 */
	private List<Name> restrictedNames;
	private ProcessTerm term;
	
	public ProcessTermWithRestrictedNames(List<Name> restrictedNames, ProcessTerm term) {
		this.restrictedNames = restrictedNames;
		this.term = term;
	}

	public StateTransitionSystem getStateSpace() throws InfiniteStateSpaceException, InternalException {
		StateTransitionSystem ts = new StateTransitionSystem(this);
		ts.generate();
		return ts;
	}

	/**
	 * When the silentFirst option is off, each call has a 50/50 chance of trying the silent step
	 * first. If the first kind throws TransitionNotPossibleException, the other kind is tried and
	 * its exception propagates. The next state of the result is passed through Simplifier.
	 */
	public TransitionResult transition(SelectionStrategy strategy, ProcessInstance processInstance) throws TransitionNotPossibleException, SelectionAbortException {
		TransitionResult result = null;
		boolean silentFirst = false;
		if (OptionSet.theInstance().getSilentFirst()) silentFirst = true;
		else silentFirst = new Random().nextBoolean();
		if (silentFirst) {
			try {
				result = trySilentTransition(processInstance);
			}
			catch (TransitionNotPossibleException tnpe) {
				result = tryExternalTransition(strategy, processInstance);
			}
		}
		else {
			try {
				result = tryExternalTransition(strategy, processInstance);
			}
			catch (TransitionNotPossibleException tnpe) {
				result = trySilentTransition(processInstance);
			}
		}
		return new TransitionResult(Simplifier.perform(result.getNextState()),result.getOccuredAction());
	}
	
	/**
	 * Performs the given action as an external transition.
	 */
	public TransitionResult transition(ObservableActionInstance oai) throws TransitionNotPossibleException {
		// ServiceNotFoundException is rethrown as TransitionNotPossibleException with the same
		// message, so callers handle one failure type.
		try {
			TransitionResult result = transition(oai,true);
			return new TransitionResult(Simplifier.perform(result.getNextState()),result.getOccuredAction());
		} catch (ServiceNotFoundException e) {
			throw new TransitionNotPossibleException(e.getMessage());
		}
	}
	
	protected TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) throws TransitionNotPossibleException, ServiceNotFoundException {
		// Only the first result produced by the performer is used; null is returned when it yields
		// none.
		Iterator<TransitionResult> iterator = new ExternalTransitionPerformerStandard(this).perform(toPerform, globalContext).iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	public Set<ObservableActionInstance> possibleTransitions(List<Name> globallyRestrictedNames, ProcessInstance processInstance) throws NameClashException {
		// The caller's restricted names are merged with this level's, so the term treats names
		// from both lists as restricted.
		return term.possibleTransitions(NameListUtility.union(restrictedNames,globallyRestrictedNames),processInstance);
	}

	public boolean successfullyTerminated() {
		return term.successfullyTerminated();
	}

	/**
	 * If a replacing name equals a restricted name, the restricted names are first renamed to
	 * fresh ones, term included. For example, restricted [x] with by [x] renames the bound x
	 * before the free x comes in. A name to be replaced that is still restricted after this is
	 * bound here, so NameClashException is thrown.
	 */
	public void replace(List<Name> by, List<Name> names, boolean tryMode) throws NameClashException {
		if (clashWithMyRestrictedNames(by)) {
			restrictedNames = createFreshRestrictedNames(restrictedNames);
			// In try mode the newly created fresh names are dropped again from TokenMaintenance by
			// their string names.
			removeRestrictedNamesFromCache(tryMode);
		}
		if (clashWithMyRestrictedNames(names)) {
			throw new NameClashException(Container.error22);
		}
		term.replace(by, names);
	}

	public ProcessTerm getTerm() {
		return this.term;
	}

	public List<Name> getRestrictedNames() {
		return this.restrictedNames;
	}
	
	public void setRestrictedNames(List<Name> newRestrictedNames) {
		this.restrictedNames = newRestrictedNames;
	}

	public List<Name> getFreeNames() {
		List<Name> result = new ArrayList<Name>();
		for (Name current: term.getFreeNames()) {
			result.add(current);
		}
		// List.remove drops one occurrence per restricted name.
		for (Name current: restrictedNames) {
			result.remove(current);
		}
		return result;
	}

	public ProcessTermWithRestrictedNames getCopy() {
		// The new list holds the same Name objects while the term is copied via getCopy, so
		// changing the copy's list or term leaves this object untouched.
		List<Name> copiesOfRestrictedNames = new ArrayList<Name>();
		for (Name current: restrictedNames) {
			copiesOfRestrictedNames.add(current);
		}
		return new ProcessTermWithRestrictedNames(copiesOfRestrictedNames, term.getCopy());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ProcessTermWithRestrictedNames) {
			// Both the terms and the restricted lists must be equal, and the lists in the same
			// order.
			if ((term.equals(((ProcessTermWithRestrictedNames)obj).term)) && (restrictedNames.equals(((ProcessTermWithRestrictedNames)obj).restrictedNames))) return true;
		}
		return false;
	}

	@Override
	public String toString() {
		String prefix = "";
		if (restrictedNames.size()>0) prefix = RestrNameListPrefix.theInstance().toString();
		// With the hide option set only the term is printed. Otherwise the output is the prefix,
		// which appears only for a non-empty list, then the name list, a space and the term.
		if (OptionSet.theInstance().getHideRestrictedNamesDuringInstanceRun()) {
			return term.toString();
		}
		else return prefix
		   + NameListUtility.printNameList(false, restrictedNames)
		   + " " + term.toString();
	}

	private void removeRestrictedNamesFromCache(boolean tryMode) {
		if (tryMode) {
			for (Name current: restrictedNames) {
				TokenMaintenance.theInstance().removeName(current.getName());
			}
		}		
	}

	public boolean clashWithMyRestrictedNames(List<Name> names) {
		// Returns true at the first shared name; an empty argument gives false.
		for (Name current: names) {
			if (restrictedNames.contains(current)) return true;
		}
		return false;
	}

	private List<Name> createFreshRestrictedNames(List<Name> from) throws NameClashException {
		List<Name> result = new ArrayList<Name>();
		// One fresh name is made per restricted name via createUnknown, and a scanner failure is
		// reported as NameClashException.
		for (Name current: restrictedNames) {
			try {
				result.add(TokenMaintenance.theInstance().createUnknown(current));
			} catch (ScannerException e) {
				throw new NameClashException(e.getMessage());
			}
		}
		// The old restricted names are replaced in the term position by position before the new
		// list is returned.
		term.replace(result, restrictedNames);
		return result;
	}
	
	private TransitionResult trySilentTransition(ProcessInstance processInstance) throws TransitionNotPossibleException {
		try {
			// The context is marked not external and built from the term's current free names and
			// this level's restricted names. Any failure becomes the termination or deadlock
			// exception.
			return term.trySilentTransition(new TransitionContext(false,term.getFreeNames(),restrictedNames),processInstance);
		} catch (TransitionNotPossibleException tnpe) {
			throw terminationException();
		}
	}

	private Set<ObservableActionInstance> possibleTransitions(ProcessInstance processInstance) throws NameClashException {
		return term.possibleTransitions(restrictedNames,processInstance);
	}

	private TransitionResult tryExternalTransition(SelectionStrategy strategy, ProcessInstance processInstance) throws TransitionNotPossibleException, SelectionAbortException {
		ActionInstance task = null;
		try {
			// Only this level's restricted names are passed here. A null choice means no action is
			// available, which is reported like a termination or deadlock.
			task = strategy.selectFrom(possibleTransitions(processInstance));
			if (task==null) throw terminationException();
		} catch (NameClashException e) {
			// A name clash while listing actions becomes TransitionNotPossibleException with the
			// term in its message.
			throw new TransitionNotPossibleException(Container.error24 + Container.colonAndSpace + term);
		} 
		try {
			return this.transition(task,true);
		} catch (ServiceNotFoundException snfe) {
			throw new TransitionNotPossibleException(snfe.getMessage());
		}
	}

	private TransitionResult transition(ActionInstance toPerform, boolean external) throws TransitionNotPossibleException, ServiceNotFoundException {
		return term.transition(toPerform, new TransitionContext(external,term.getFreeNames(),restrictedNames));
	}

	private TransitionNotPossibleException terminationException() {
		// Gives reason4 when the term has terminated successfully and the deadlock message
		// otherwise.
		return new TransitionNotPossibleException((term.successfullyTerminated())?Container.reason4:Container.deadlocked);
	}

}
