/*
 * Wires one shared Directory into two directory agents, one paired with an EqualNamesReasoner and
 * one with a DesignByContractReasoner, registers both with the Controller and then starts the
 * application.
 */
import applicationController.Controller;

import lorveLix.agent.DirectoryAgentCapability;
import lorveLix.agent.DirectoryAgentEqualNames;
import lorveLix.directory.Directory;
import lorveLix.reasoner.DesignByContractReasoner;
import lorveLix.reasoner.EqualNamesReasoner;

/**
 * View-controller-model component.
 */
public class Main {

	public static void main(String[] args) {
		/* One directory shared by both directory agents */
		Directory d = new Directory();
				

		Controller.theInstance().setDirectoryAgentEqualNames(new DirectoryAgentEqualNames(d, new EqualNamesReasoner()));		
		Controller.theInstance().setDirectoryAgentCapability(new DirectoryAgentCapability(d, new DesignByContractReasoner()));
		
		// Called after both setters, so both agents are registered before the application starts.
		Controller.theInstance().launchApplication();
	}
}
