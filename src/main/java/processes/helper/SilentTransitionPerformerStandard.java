/*
 * Performs silent transitions of a concurrency master: a single reacting part makes one
 * transition, and for handshakes only the first matching pair of actions is communicated. A
 * missing service is turned into a failed transition, and a failed handshake search throws.
 * Actions assigned to a user get their parameter values through a UIUserInput.
 */
package processes.helper;

import basis.Container;

import java.util.HashSet;
import java.util.Set;

import processes.Concurrency;
import processes.ProcessTerm;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import view.UserInput.UIUserInput;

/**
 * This implementation of the SilentTransitionPerformer class
 * performs only the first possible handshake.
 */
public class SilentTransitionPerformerStandard extends SilentTransitionPerformer {

	public SilentTransitionPerformerStandard(Concurrency master) {
		super(master);
	}

	@Override
	public Set<TransitionResult> doPerformOnePart(ProcessTerm reactingPart,
			ActionInstance communicatingAction, TransitionContext tc)
					throws TransitionNotPossibleException {
		Set<TransitionResult> result = new HashSet<>();
		try {
			result.add(reactingPart.transition(communicatingAction, tc));
			return result;
		} catch (ServiceNotFoundException e) {
			// Rethrown as TransitionNotPossibleException, keeping the message, because this method
			// declares only that exception.
			throw new TransitionNotPossibleException(e.getMessage());
		}
	}

	@Override
	public Set<TransitionResult> doPerformHandshakes(
			Set<ObservableActionInstance> firstActions, 
			Set<ObservableActionInstance> secondActions, 
			TransitionContext globalContext, ProcessInstance processInstance) 
					throws TransitionNotPossibleException {
		// The pair chosen depends on the iteration order of both sets, with the second set as the
		// outer loop.
		for (ActionInstance currentInSecondTerm: secondActions) {
			for (ActionInstance currentInFirstTerm: firstActions) {
				if (isHandshake(currentInFirstTerm, currentInSecondTerm)) {
					return performCommunicationOf(currentInFirstTerm, 
							currentInSecondTerm, globalContext, processInstance);
				}
			}
		}
		throw new TransitionNotPossibleException(
				Container.error19);
	}

	@Override
	public void changeParameterValuesOf(ActionInstance ai) {
		// Other actions keep their parameter values unchanged.
		if (ai.getAssignedIndividual().isUser()) {
			new UIUserInput(ai);
		}
	}
	
}
