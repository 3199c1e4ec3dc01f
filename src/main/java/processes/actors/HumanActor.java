package processes.actors;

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
			throw new InvocationException("No Person found for Actor "+toString());
		}
		else return myPersons.get(new Random().nextInt(myPersons.size()));
	}

}
