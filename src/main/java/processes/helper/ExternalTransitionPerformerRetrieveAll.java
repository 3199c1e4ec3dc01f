package processes.helper;

import java.util.HashSet;
import java.util.Set;

import processes.ProcessTermWithRestrictedNames;

import runTime.ActionInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;

import stateSpace.StateSpaceAnalyser;

/**
 * This implementation of the ExternalTransitionPerformer class
 * explores the State Space below this process to determine the
 * derivable actions for the relevant external actions.
 */
public class ExternalTransitionPerformerRetrieveAll extends ExternalTransitionPerformer {

	public ExternalTransitionPerformerRetrieveAll(ProcessTermWithRestrictedNames master) {
		super(master);
	}

	@Override
	public Set<TransitionResult> doPerform(ActionInstance toPerform, 
			TransitionContext globalContext) throws TransitionNotPossibleException {
		StateSpaceAnalyser ssa = new StateSpaceAnalyser(globalContext, toPerform);
		this.master.getTerm().acceptProcessTermVisitor(ssa);
		Set<TransitionResult> result = new HashSet<>();
		for (ProcessTermWithRestrictedNames currentTargetState: ssa.getTargetStates()) {
			result.add(new TransitionResult(currentTargetState, toPerform));
		}
		return result;
	}
	
}
