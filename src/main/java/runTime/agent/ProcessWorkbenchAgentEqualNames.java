/*
 * Agent that looks services up by equal operation name. It binds the controller's equal-names
 * directory agent at construction and names the operation in its not-found message.
 */
package runTime.agent;

import basis.Container;

import applicationController.Controller;

public class ProcessWorkbenchAgentEqualNames extends ProcessWorkbenchAgent {

	public ProcessWorkbenchAgentEqualNames() {
		super();
		setTheDirectoryAgent(Controller.theInstance()
				.getDirectoryAgentEqualNames());
	}

	@Override
	public String getErrorText(String nameOrCapability) {
		return Container.error47a1 + Container.error47a2 + nameOrCapability;
	}

}
