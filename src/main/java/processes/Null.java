/*
 * The inactive process: it offers no transitions, has no free names or identifier calls, and is
 * unaffected by name replacement. Implementing both Sum and GuardedTerm lets it close the chain of
 * a NonEmptySum and also stand as the continuation of a prefix. Any two instances are equal.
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

/**
 * represents the NIL process.
 * 
 */
public class Null implements Sum, GuardedTerm {

	/**
	 * constructor
	 */
	public Null() {
		super();
	}

	@Override
	public TransitionResult trySilentTransition(TransitionContext globalContext, 
												ProcessInstance processInstance) 
												throws TransitionNotPossibleException {
		// Both kinds of transition fail on every call, each with its own message.
		throw new TransitionNotPossibleException(Container.error17);
	}
	
	@Override
	public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) 
	throws TransitionNotPossibleException {	
		throw new TransitionNotPossibleException(Container.reason2);
	}
	
	@Override
	public Set<ObservableActionInstance> possibleTransitions(List<Name> restrictedNames,
															ProcessInstance processInstance ) {	
		return new HashSet<ObservableActionInstance>();
	}
	
	@Override
	public Null getCopy() {
		return new Null();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return String.valueOf(Container.nil);
	}

	public boolean equals(Object obj) {		
		if (obj instanceof Null) {
			return true;
		}
		else {
			return false;
		}			
	}
	
    public ProcessTerm accept(GuardedTermVisitor gtv) {
		return gtv.handle(this);
	}
	
	/**
	 * Nothing to rename, since this process holds no names.
	 */
	@Override
	public void replace(List<Name> by, List<Name> names) {
		
	}
	
	@Override
    public boolean successfullyTerminated() {
		// Being inactive is not successful termination, so this stays false.
		return false;
	}
	
	@Override
	public List<Name> getFreeNames() {
		return new ArrayList<Name>();
	}
	
	@Override
	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		return new HashSet<IdentifierDefinition>();
	}
	
	@Override
	public ProcessTerm reduceAtPartialSuccessfulTermination() {
		return this;
	}
	
	@Override
	public boolean isValidIdentifierDefinee() {
		return true;
	}
	
	@Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		return ProcessTermAdapter.getAsListWithLengthOne(this);
	}
	
	@Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);
	}
	
	@Override
	public Integer numberOfSummands() {
		// Counting zero here ends the recursive count in NonEmptySum.numberOfSummands.
		return 0;
	}
}
