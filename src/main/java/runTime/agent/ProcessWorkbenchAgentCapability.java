package runTime.agent;

import applicationController.Controller;

public class ProcessWorkbenchAgentCapability extends ProcessWorkbenchAgent {

	public ProcessWorkbenchAgentCapability() {
		super();
		setTheDirectoryAgent(Controller.theInstance()
				.getDirectoryAgentCapability());
	}

	@Override
	public String getErrorText(String nameOrCapability) {
		return "Tried transition with Capability " + nameOrCapability;
	}

}
