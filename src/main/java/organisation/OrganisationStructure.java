/*
 * Holds one shared organisation model that is built once: a list of actors (roles) and a list of
 * individuals, each tied to one actor. The constructor seeds the System actor, filled by the meta
 * user, and two human roles with their people. getPersonsFor filters the individuals by actor, and
 * save writes the whole structure to the configured file.
 */
package organisation;

import basis.Container;

import io.OrganisationPersistenceManager;
import io.Persistable;
import io.PersistenceException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import processes.actors.Actor;
import processes.actors.HumanActor;

import runTime.humans.Individual;
import runTime.humans.MetaUser;
import runTime.humans.Person;

/**
 * The roles of the organisation and the individuals filling them.
 * The System actor is filled by the Meta User.
 */
public class OrganisationStructure implements Persistable {

	/**
	 * Created when the class loads, so the seeded roles already exist on the first getTheInstance
	 * call.
	 */
	private static OrganisationStructure theInstance = new OrganisationStructure();

	private List<Actor> actors = new ArrayList<Actor>();

	private List<Individual> individuals = new ArrayList<Individual>();

	private OrganisationStructure() {
		actors.add(processes.actors.System.getTheInstance());
		individuals.add(MetaUser.getTheInstance());
		addRole("Clerk", "Anna", "Ben");
		addRole("Manager", "Clara");
	}

	public static OrganisationStructure getTheInstance() {
		return theInstance;
	}

	/**
	 * Each call makes a new HumanActor, and each given name becomes a Person bound to it; with no
	 * names the role is added but nobody fills it.
	 */
	private void addRole(String role, String... names) {
		Actor actor = new HumanActor(role);
		actors.add(actor);
		for (String name : names) {
			individuals.add(new Person(actor, name));
		}
	}

	public Collection<Actor> getActors() {
		return actors;
	}

	/**
	 * Linear scan in insertion order that returns a new list, empty when no individual's actor
	 * equals the argument.
	 */
	public List<Individual> getPersonsFor(Actor actor) {
		List<Individual> result = new ArrayList<Individual>();
		for (Individual current : individuals) {
			if (current.getActor().equals(actor)) {
				result.add(current);
			}
		}
		return result;
	}

	public void save() {
		try {
			// A PersistenceException is printed to standard output and not rethrown, so save
			// returns normally either way.
			new OrganisationPersistenceManager().save(new File(Container.orgStructureFileName), this);
		} catch (PersistenceException e) {
			System.out.println(e.getMessage());
		}
	}
}
