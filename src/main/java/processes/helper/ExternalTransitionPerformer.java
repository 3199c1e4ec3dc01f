package processes.helper;

import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import processes.ProcessTermWithRestrictedNames;

import runTime.ActionInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import scanner.exception.ScannerException;

import tokens.Name;
import tokens.factory.TokenMaintenance;

/**
 * This class is the superclass for classes which perform the
 * labelled transition semantics for external transitions for
 * specific implementations of the state space management
 * (standard and retrieve all).
 */
public abstract class ExternalTransitionPerformer {

	ProcessTermWithRestrictedNames master;
	
	public ExternalTransitionPerformer(ProcessTermWithRestrictedNames master) {
		this.master = master;
	}
	
	/**
	 * Performs a transition of the master term according to the given
	 * action instance toPerform within the given global context.
	 * 
	 * Before the transition, restricted names of the master that are globally
	 * free are alpha-converted to fresh names (in the term, in the action type
	 * and, for invocations, in the action instance). The restricted names of the
	 * master are then added to the restricted names of the global context. If the
	 * transition is not possible or its service is not found, the alpha conversion is reverted.
	 * 
	 * @param toPerform an instance that describes the formal requirements for
	 * 					the transitions that shall be performed.
	 * @param globalContext the global context of the transition.
	 * @return the resulting transitions.
	 */
	public Set<TransitionResult> perform(ActionInstance toPerform, TransitionContext globalContext)
			throws TransitionNotPossibleException, ServiceNotFoundException {
		Set<TransitionResult> result = new HashSet<>();
		// Kept before the conversion so that the catch block can map the fresh names back to
		// exactly these originals.
		List<Name> originalList = this.master.getRestrictedNames();
		combinedAlphaConversion(toPerform, createFreshNamesFor(originalList, globalContext.getFreeNames()));
		try {
			// Done after the conversion so the context receives the fresh names, not the clashing
			// originals.
			globalContext.setRestrictedNames(NameListUtility.union(
					globalContext.getRestrictedNames(),
					this.master.getRestrictedNames()));
			result.addAll(doPerform(toPerform, globalContext));
			return result;
		} catch (TransitionNotPossibleException | ServiceNotFoundException e) {
			// Reverts the term, action type and invocation instance; the restricted names already
			// added to the global context stay as they are.
			combinedAlphaConversion(toPerform, originalList);
			throw e;
		}
	}
	
	/**
	 * A source state together with an action instance is given to be transformed
	 * into a set of resulting target states with their respective derived
	 * actions.
	 */
	public abstract Set<TransitionResult> doPerform(ActionInstance toPerform,
			TransitionContext globalContext) throws TransitionNotPossibleException, ServiceNotFoundException;
	
	/*
	 * Names from originalList that are in globallyFreeNames are replaced by
	 * a fresh unknown; all other names are kept.
	 * 
	 * @return a new list with new names being fresh
	 */
	private List<Name> createFreshNamesFor(List<Name> originalList, List<Name> globallyFreeNames) throws TransitionNotPossibleException {
		List<Name> newList = new ArrayList<>();
		for (Name current: originalList) {
			try {
				if (globallyFreeNames.contains(current)) {
					// Only names that are globally free could clash and are renamed; the others
					// stay at their position so the list still lines up with the originals.
					newList.add(TokenMaintenance.theInstance().createUnknown(current));
				} else {
					newList.add(current);
				}
			} catch (ScannerException e) {
				// A scanner failure while creating a fresh name is reported as a failed
				// transition, the only checked exception callers expect here.
				throw new TransitionNotPossibleException(e.getMessage());
			}
		}
		return newList;
	}
	
	/*
	 * Replaces the restricted names of the master by the given names in the
	 * term, in the action type and, for invocations, in the action instance,
	 * and sets them as the new restricted names of the master.
	 */
	private void combinedAlphaConversion(ActionInstance toPerform, List<Name> freshNames) 
			throws TransitionNotPossibleException {
		this.master.getTerm().replace(
				freshNames, this.master.getRestrictedNames());
		toPerform.getType().replace(
				freshNames, this.master.getRestrictedNames());
		if (toPerform.getType().isInvocation()) {
			toPerform.replace(
					freshNames, this.master.getRestrictedNames());
		}
		// Override restricted names:
		this.master.setRestrictedNames(freshNames);
	}
}
