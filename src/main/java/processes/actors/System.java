/*
 * Single actor named "System", built once when the class loads; its chosen individual is always
 * the shared MetaUser instance.
 */
package processes.actors;

import runTime.humans.Individual;
import runTime.humans.MetaUser;

public class System extends Actor {
	
	private static System theInstance = new System("System");

	private System(String name) {
		super(name);
	}
	
	public static System getTheInstance() {
		return theInstance;
	}

	@Override
	public Individual chooseIndividual() {
		return MetaUser.getTheInstance();
	}

}
