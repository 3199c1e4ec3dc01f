/*
 * A choice between summands, stored as a chain where each node holds one prefixed summand and the
 * rest of the sum, ended by Null. A transition is handed to one summand picked at random, and
 * falls back to the other side when the picked one cannot perform the action. possibleTransitions,
 * free names and used definitions merge the results of the first summand and the rest. A sum never
 * terminates successfully or moves silently, and toString leaves the closing Null out.
 */
package processes;

import basis.Container;
import basis.NameListUtility;

import java.util.List;
import java.util.Random;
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

/**
 * represents the sum construct
 */
public class NonEmptySum extends ProcessTermAdapter implements Sum {

	private PrefixedTerm first;
	private Sum next;
	
	/**
	 * constructor
	 * 
	 * @param first
	 * @param next
	 */
	public NonEmptySum(PrefixedTerm first, Sum next) {
		super();
		this.first = first;
		this.next = next;
	}
	
	@Override
	public TransitionResult trySilentTransition(TransitionContext globalContext, 
												ProcessInstance processInstance) 
												throws TransitionNotPossibleException {
		throw new TransitionNotPossibleException(Container.error16 + toString());		
	}
	
	@Override
	public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) 
	throws TransitionNotPossibleException, ServiceNotFoundException {

		// numberOfSummands walks the whole chain: Null counts 0 and each node adds 1.
		if (numberOfSummands() == 1) {
			// a single summand: delegate to the first summand
			return first.transition(toPerform, globalContext);
		}
		else {
			// randomly chooses the summand to which the transition is delegated
			if (new Random().nextDouble() < 1.0 / numberOfSummands()) {
				// The first summand is tried with probability 1/n for n summands, and the rest
				// otherwise, which recurses the same way, so each summand is first choice equally
				// often. For n = 3 the first gets 1/3, and each later one gets 2/3 times 1/2, also
				// 1/3. Only one fallback is tried, and its exception reaches the caller.
				try {
					return first.transition(toPerform, globalContext);
				}
				catch(TransitionNotPossibleException e) {
					// delegate to the next summand			
					return next.transition(toPerform, globalContext);
				}
			}
			else {
				// delegate to the next summand			
				try {
					// If the rest of the sum cannot perform the action, the first summand is
					// tried. A ServiceNotFoundException is caught on neither branch.
					return next.transition(toPerform, globalContext);
				}
				catch(TransitionNotPossibleException e) {
					// fall back to the first summand
					return first.transition(toPerform, globalContext);
				}				
			}
		}
	}
	
	@Override
	public Set<ObservableActionInstance> possibleTransitions(List<Name> restrictedNames,
															ProcessInstance processInstance) 
															throws NameClashException {
		
		// The set from the first summand is extended in place with the transitions of the rest.
		Set<ObservableActionInstance> result = first.possibleTransitions(restrictedNames, processInstance);
		result.addAll(next.possibleTransitions(restrictedNames, processInstance));
		return result;
	}

	/**
	 * @return the first
	 */
	public PrefixedTerm getFirst() {
		return first;
	}

	/**
	 * @return the next
	 */
	public Sum getNext() {
		return next;
	}
	
	@Override
	public void doReplace(List<Name> by, List<Name> names) {
		
		first.replace(by, names);
		next.replace(by, names);
	}
	
	@Override
	public boolean successfullyTerminated() {
		
		return false;
	}

	@Override
	public List<Name> getFreeNames() {
		return NameListUtility.union(first.getFreeNames(),
									 next.getFreeNames());
	}
	
	@Override
	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		
		// The first summand's prefix is skipped; only its continuation is searched for identifier
		// calls.
		Set<IdentifierDefinition> result = first.getPrefixee().getUsedIdentifierDefinitions();
		result.addAll(next.getUsedIdentifierDefinitions());
		return result;
	}
	
	@Override
	public ProcessTerm reduceAtPartialSuccessfulTermination() {
		
		// Both parts are replaced in place and this node is returned. The casts rely on a prefixed
		// term reducing to a prefixed term and a sum reducing to a sum.
		first = (PrefixedTerm) first.reduceAtPartialSuccessfulTermination();
		next = (Sum) next.reduceAtPartialSuccessfulTermination();
		return this;
	}
	
	@Override
	public boolean isValidIdentifierDefinee() {
		return true;
	}
	
	@Override
	public Integer numberOfSummands() {
		return 1 + next.numberOfSummands();
	}
	
	@Override
	public ProcessTerm getCopy() {
		return new NonEmptySum((PrefixedTerm) first.getCopy(), 
				(Sum) next.getCopy());
	}
	
	@Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		return ProcessTermAdapter.getAsListWithLengthOne(this);
	}

	@Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// Null as next marks the last summand, so a two-summand sum prints as "first + second"
		// without a trailing nil.
		if (next instanceof Null) {
			return first.toString();
		}
		else {			
			String result = first.toString() + Container.space + Container.plus + Container.space + next.toString();
			return result;
		}
	}
	
	public boolean equals(Object obj) {

		if (!(obj instanceof NonEmptySum)) {
			return false;
		}
		else {
			NonEmptySum n = (NonEmptySum) obj;
			// Structural: two sums are equal only when their chains match summand by summand in
			// the same order, so "a + b" differs from "b + a".
			if (n.next.equals(next)) {
				if (n.first.equals(first)) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
	}
}
