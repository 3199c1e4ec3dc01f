/*
 * Chooses a person for this actor by asking the organisation structure for its persons and picking
 * one uniformly at random. If no person is mapped to the actor, it throws an InvocationException
 * that names the actor.
 */
package processes.actors;

import basis.Container;

import java.util.List;
import java.util.Random;

import organisation.OrganisationStructure;

import runTime.exception.InvocationException;
import runTime.humans.Individual;

public class HumanActor extends Actor {

	public HumanActor(String name) {
		super(name);
	}

	@Override
	public Individual chooseIndividual() throws InvocationException {
		List<Individual> myPersons = OrganisationStructure.getTheInstance().getPersonsFor(this);
		if (myPersons.isEmpty()) {
			throw new InvocationException(Container.error53+Container.actor+toString());
		}
		else return myPersons.get(new Random().nextInt(myPersons.size()));
	}

}
