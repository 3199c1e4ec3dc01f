package processes.helper;

import java.util.HashSet;
import java.util.Set;

import processes.ProcessTermWithRestrictedNames;

import runTime.ActionInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

/**
 * This implementation of the ExternalTransitionPerformer class
 * simply uses the transition method from ProcessTerm as implemented
 * for each process term individually.
 */
public class ExternalTransitionPerformerStandard extends ExternalTransitionPerformer {

	public ExternalTransitionPerformerStandard(ProcessTermWithRestrictedNames master) {
		super(master);
	}

	@Override
	public Set<TransitionResult> doPerform(ActionInstance toPerform, TransitionContext globalContext)
			throws TransitionNotPossibleException, ServiceNotFoundException {
		Set<TransitionResult> result = new HashSet<>();
		result.add(this.master.getTerm().transition(toPerform, globalContext));
		return result;
	}

}
