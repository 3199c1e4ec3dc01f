/*
 * Singleton holding the current ActionInvoker; the mode setters swap the invoker, and the mode
 * query asks the invoker.
 */
package runTime.actionInvocation;

public class InstanceRunController {

	private static InstanceRunController instance = new InstanceRunController();
	/**
	 * Starts in instance-run mode; each setter installs a new invoker, so a reference fetched
	 * earlier keeps its old mode.
	 */
	private ActionInvoker actionInvoker = new ActionInvokerInstanceRun();

	private InstanceRunController() {
	}

	public static InstanceRunController theInstance() {
		return instance;
	}

	public ActionInvoker getActionInvoker() {
		return this.actionInvoker;
	}

	public void setInstanceRunMode() {
		actionInvoker = new ActionInvokerInstanceRun();
	}

	public void setStateSpaceCalculationMode() {
		actionInvoker = new ActionInvokerStateSpaceCalculation();
	}

	public boolean isStateSpaceCalculation() {
		return actionInvoker.stateSpaceMode();
	}

}
