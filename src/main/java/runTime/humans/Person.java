/*
 * Named individual whose name also serves as its input request text and its string form.
 */
package runTime.humans;

import processes.actors.Actor;

public class Person extends Individual {

	/**
	 * Id taken from the creation time in milliseconds, as a string.
	 */
	private String id = String.valueOf(System.currentTimeMillis());

	private String name;

	public Person(Actor actor, String name) {
		super(actor);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String inputRequestText() {
		return getName();
	}

	public String toString() {
		return getName();
	}

}
