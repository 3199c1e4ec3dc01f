/*
 * Ignores every external call and reports state-space mode, so no Mediator is started during
 * state-space calculation.
 */
package runTime.actionInvocation;

import processes.helper.TransitionContext;

import runTime.ActionInstance;

public class ActionInvokerStateSpaceCalculation extends ActionInvoker {

	@Override
	public void doExternalCall(ActionInstance ai,
			TransitionContext globalContext) {
		return;
	}

	@Override
	public boolean stateSpaceMode() {
		return true;
	}

}
