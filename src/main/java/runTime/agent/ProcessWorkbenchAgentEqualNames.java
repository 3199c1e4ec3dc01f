package runTime.agent;

import applicationController.Controller;

public class ProcessWorkbenchAgentEqualNames extends ProcessWorkbenchAgent {

	public ProcessWorkbenchAgentEqualNames() {
		super();
		setTheDirectoryAgent(Controller.theInstance()
				.getDirectoryAgentEqualNames());
	}

	@Override
	public String getErrorText(String nameOrCapability) {
		return "Tried transition along channel " + nameOrCapability;
	}

}
