/*
 * Supplies the exhaustive strategy. Every matching action pair across both parts is communicated,
 * and each part's reaction is found by visiting it with a StateSpaceAnalyser, whose collected
 * target states all become results. Parameter values are passed on unchanged.
 */
package processes.helper;

import java.util.HashSet;
import java.util.Set;

import processes.Concurrency;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;

import stateSpace.StateSpaceAnalyser;

/**
 * This implementation of the SilentTransitionPerformer class
 * explores the State Space below this process to determine the
 * derivable actions for the relevant silent actions.
 */
public class SilentTransitionPerformerRetrieveAll extends SilentTransitionPerformer {

	public SilentTransitionPerformerRetrieveAll(Concurrency master) {
		super(master);
	}

	@Override
	public Set<TransitionResult> doPerformOnePart(ProcessTerm reactingPart,
			ActionInstance communicatingAction, TransitionContext tc) 
					throws TransitionNotPossibleException {
		Set<TransitionResult> result = new HashSet<>();
		// The analyser is built from the shared context and the communicating action. Each target
		// state it collects is paired with that same action, giving one transition per distinct
		// target.
		StateSpaceAnalyser ssa = new StateSpaceAnalyser(tc, communicatingAction);
		reactingPart.acceptProcessTermVisitor(ssa);
		for (ProcessTermWithRestrictedNames currentTarget: ssa.getTargetStates()) {
			result.add(new TransitionResult(currentTarget, communicatingAction));
		}
		return result;
	}

	@Override
	public Set<TransitionResult> doPerformHandshakes(
			Set<ObservableActionInstance> firstActions, 
			Set<ObservableActionInstance> secondActions, 
			TransitionContext globalContext, ProcessInstance processInstance) 
					throws TransitionNotPossibleException {
		Set<TransitionResult> result = new HashSet<>();
		// Every pair is tested, so n first-part and m second-part actions cost n times m
		// isHandshake checks. Results from all matching pairs are merged into one set, and
		// duplicates collapse.
		for (ActionInstance currentInSecondTerm: secondActions) {
			for (ActionInstance currentInFirstTerm: firstActions) {
				if (isHandshake(currentInFirstTerm, currentInSecondTerm)) {
					result.addAll(performCommunicationOf(currentInFirstTerm, 
							currentInSecondTerm, globalContext, processInstance));
				}
			}
		}
		return result;
	}

	/**
	 * The invoker's parameters reach the receiver exactly as the invoking action holds them.
	 */
	@Override
	public void changeParameterValuesOf(ActionInstance ai) {
		// no need to set any values here
	}

}
