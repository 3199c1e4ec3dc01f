/*
 * Base for individuals bound to one Actor; subclasses supply the name and input request text, and
 * isUser defaults to true.
 */
package runTime.humans;

import processes.actors.Actor;

public abstract class Individual {

	private Actor myActor;

	public Individual(Actor actor) {
		myActor = actor;
	}

	public Actor getActor() {
		return myActor;
	}

	abstract public String getName();

	abstract public String inputRequestText();
	
	public boolean isUser() {
		return true;
	}
}
