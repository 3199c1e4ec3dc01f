/*
 * Singleton individual built once at class load for the system actor. Its isUser returns false, so
 * ActionInvoker's user check never rejects it on an external transition.
 */
package runTime.humans;

import basis.Container;

import processes.actors.Actor;

public class MetaUser extends Individual {

	private static MetaUser theInstance = new MetaUser(
			processes.actors.System.getTheInstance());

	private MetaUser(Actor actor) {
		super(actor);
	}

	public static MetaUser getTheInstance() {
		return theInstance;
	}

	@Override
	public String getName() {
		return Container.metaUser;
	}

	@Override
	public String inputRequestText() {
		return "External Input Requested";
	}

	@Override
	public String toString() {
		return Container.metaUser;
	}
	
	@Override
	public boolean isUser() {
		return false;
	}
}
