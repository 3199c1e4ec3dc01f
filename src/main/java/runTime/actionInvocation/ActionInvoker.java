/*
 * Base for running actions at run time. invoke checks that an action instance is an invocation,
 * and that an external transition is not assigned to a user. It then hands external transitions to
 * the subclass's doExternalCall. receive does the reverse for non-invocation actions and wraps
 * them as observable instances.
 */
package runTime.actionInvocation;

import basis.Container;

import java.util.List;

import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.exception.InvocationException;
import runTime.mediation.ServiceNotFoundException;

import tokens.Action;
import tokens.Name;

public abstract class ActionInvoker {

	public void invoke(ActionInstance ai, TransitionContext globalContext)
			throws InvocationException, ServiceNotFoundException {
		if (!ai.getType().isInvocation())
			throw new InvocationException(
					Container.error13);
		// Order matters: the type check runs first, so a non-invocation action fails with that
		// error even on an external transition.
		if (ai.getAssignedIndividual().isUser()
				&& globalContext.isExternalTransition())
			throw new InvocationException(Container.error27
					+ ai.getAssignedIndividual().toString() + "'s "
					+ ai.toString());
		// On an internal transition, invoke does nothing beyond the two checks.
		if (globalContext.isExternalTransition())
			doExternalCall(ai, globalContext);
	}

	public abstract boolean stateSpaceMode();

	/**
	 * Rejects invocation actions. Anything else becomes an observable instance made from the
	 * action, the given parameters and the owning process instance.
	 */
	public ObservableActionInstance receive(Action a,
			List<Name> actualParameters, ProcessInstance processInstance)
			throws InvocationException {
		if (a.isInvocation())
			throw new InvocationException(Container.error14);
		return new ObservableActionInstance(a, actualParameters,
				processInstance);
	}

	public abstract void doExternalCall(ActionInstance ai,
			TransitionContext globalContext) throws InvocationException,
			ServiceNotFoundException;

}
