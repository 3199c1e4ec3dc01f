/*
 * Named participant that picks an individual when invoked; two actors are equal when their names
 * match.
 */
package processes.actors;

import runTime.exception.InvocationException;
import runTime.humans.Individual;

public abstract class Actor {
	
	private String name;
	
	public Actor(String name) {
		this.name = name;
	}
	
	public abstract Individual chooseIndividual() throws InvocationException;
	
	public String getName() {
		return this.name;
	}
	
	@Override
	public boolean equals(Object o) {
		// Only the name counts, so distinct subclasses with one name compare equal.
		if ((o instanceof Actor) && (((Actor)o).getName().equals(this.name))) return true;
		else return false;
	}
	
	public String toString() {
		return this.getName();
	}

}
