/*
 * Wraps a process term as a guarded term marked by brackets. Transitions, name replacement, free
 * names, used definitions and running components are all forwarded to the contents, so the bracket
 * affects only printing, equality, copying and visitor dispatch.
 */
package processes;

import basis.Container;

import java.util.List;
import java.util.Set;

import processes.exception.NameClashException;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import tokens.Name;

public class BracketedTerm implements GuardedTerm {
	
	/**
	 * Not fixed after construction: reduceAtPartialSuccessfulTermination replaces it with the
	 * reduced contents.
	 */
	private ProcessTerm contents;
	
	public BracketedTerm(ProcessTerm contents) {
		this.contents = contents;
	}

	@Override
	public ProcessTerm accept(GuardedTermVisitor gtv) {
		return gtv.handle(this);
	}

	@Override
	public void replace(List<Name> by, List<Name> names) {
		contents.replace(by, names);
	}

	@Override
	public TransitionResult trySilentTransition(TransitionContext globalContext,
			ProcessInstance processInstance)
					throws TransitionNotPossibleException {
		return contents.trySilentTransition(globalContext, processInstance);
	}

	@Override
	public TransitionResult transition(ActionInstance toPerform,
			TransitionContext globalContext)
					throws TransitionNotPossibleException, ServiceNotFoundException {
		return contents.transition(toPerform, globalContext);
	}

	@Override
	public Set<ObservableActionInstance> possibleTransitions(
			List<Name> restrictedNames, ProcessInstance processInstance)
					throws NameClashException {
		return contents.possibleTransitions(restrictedNames, processInstance);
	}

	@Override
	public ProcessTerm getCopy() {
		// The copy wraps contents.getCopy() instead of sharing the same contents object.
		return new BracketedTerm(contents.getCopy());
	}

	public ProcessTerm getContents() {
		return contents;
	}
	
	@Override
	public String toString() {
		return ""+Container.bracketOpen+contents.toString()+Container.bracketClose;
	}

	@Override
	public boolean equals(Object obj) {
		// Two brackets are equal exactly when their contents are equal.
		if (obj instanceof BracketedTerm &&
				((BracketedTerm)obj).getContents().equals(contents)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean successfullyTerminated() {
		return contents.successfullyTerminated();
	}

	@Override
	public List<Name> getFreeNames() {
		return contents.getFreeNames();
	}
	
	@Override
	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		return contents.getUsedIdentifierDefinitions();
	}

	@Override
	public ProcessTerm reduceAtPartialSuccessfulTermination() {
		// Only the contents are reduced; the bracket itself stays in place even if the contents
		// reduce to a successful termination.
		contents = contents.reduceAtPartialSuccessfulTermination();
		return this;
	}

	@Override
	public boolean isValidIdentifierDefinee() {
		return contents.isValidIdentifierDefinee();
	}

	@Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		return contents.getConcurrentlyRunningComponents();
	}

	@Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		// The visitor receives the bracket itself, not its contents.
		ptv.handle(this);
	}
	
}
