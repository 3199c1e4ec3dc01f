/*
 * Represents a process with no behaviour left. It offers no observable actions and refuses both
 * silent and external steps by throwing TransitionNotPossibleException. It has no free names or
 * identifier definitions, and renaming changes nothing. It always reports successful termination,
 * and every instance equals every other.
 */
package processes;

import basis.Container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;

import tokens.Name;

public class SuccessfulTermination implements GuardedTerm {

	public SuccessfulTermination() {
	}

	public ProcessTerm accept(GuardedTermVisitor gtv) {
		return gtv.handle(this);
	}

	public void replace(List<Name> by, List<Name> names) {
	}

	public TransitionResult trySilentTransition(TransitionContext globalContext,
			ProcessInstance processInstance)
			throws TransitionNotPossibleException {
		throw new TransitionNotPossibleException(Container.error21);
	}

	public TransitionResult transition(ActionInstance toPerform,
			TransitionContext globalContext) throws TransitionNotPossibleException {
		// Uses reason4, the same message ProcessTermWithRestrictedNames gives when its term has
		// terminated successfully.
		throw new TransitionNotPossibleException(Container.reason4);
	}

	public Set<ObservableActionInstance> possibleTransitions(
			List<Name> restrictedNames, ProcessInstance processInstance) {
		return new HashSet<ObservableActionInstance>();
	}


	public ProcessTerm getCopy() {
		return new SuccessfulTermination();
	}


	public String toString() {
		return ""+Container.successfulTermination;
	}

	public boolean equals(Object obj) {
		return (obj instanceof SuccessfulTermination);
	}

	public boolean successfullyTerminated() {
		return true;
	}

	public List<Name> getFreeNames() {
		return new ArrayList<Name>();
	}

	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		return new HashSet<IdentifierDefinition>();
	}

	/**
	 * Already fully terminated, so the term reduces to itself.
	 */
	public ProcessTerm reduceAtPartialSuccessfulTermination() {
		return this;
	}

	public boolean isValidIdentifierDefinee() {
		return true;
	}

	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		// Counts as a single running component.
		return ProcessTermAdapter.getAsListWithLengthOne(this);
	}

	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);		
	}

}
