/*
 * Agent that looks services up by capability. It binds the controller's capability directory agent
 * at construction and names the capability in its not-found message.
 */
package runTime.agent;

import basis.Container;

import applicationController.Controller;

public class ProcessWorkbenchAgentCapability extends ProcessWorkbenchAgent {

	public ProcessWorkbenchAgentCapability() {
		super();
		setTheDirectoryAgent(Controller.theInstance()
				.getDirectoryAgentCapability());
	}

	@Override
	public String getErrorText(String nameOrCapability) {
		return Container.error47a1 + Container.with + Container.capability + nameOrCapability;
	}

}
