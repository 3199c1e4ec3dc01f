/*
 * Runs an action's external call for real by starting a Mediator on the action instance and global
 * transition context, unless the controller is in test mode or the action has no actual parameters
 * while SOA style is off.
 */
package runTime.actionInvocation;

import applicationController.Controller;

import options.OptionSet;

import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.exception.InvocationException;
import runTime.mediation.Mediator;
import runTime.mediation.ServiceNotFoundException;

public class ActionInvokerInstanceRun extends ActionInvoker {

	/**
	 * Protected, so InstanceRunController in this package creates the instances.
	 */
	protected ActionInvokerInstanceRun() {
	}

	@Override
	public boolean stateSpaceMode() {
		return false;
	}

	@Override
	public void doExternalCall(ActionInstance ai,
			TransitionContext globalContext) throws InvocationException,
			ServiceNotFoundException {
		if (Controller.theInstance().inTestMode())
			return;
		if (ai.getActualParameters().size() == 0
				&& !OptionSet.theInstance().getSOAStyle())
			return;
		new Mediator(ai, globalContext).start();
	}
}
