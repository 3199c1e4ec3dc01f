package test;

import PublicKeys.PublicKeys;

import applicationController.Controller;

import basis.Container;

import io.FileUtility;
import io.ModelPersistenceManager;
import io.OptionsPersistenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

import options.OptionSet;

import organisation.OrganisationStructure;

import processes.actors.Actor;

import runTime.ProcessInstance;
import runTime.RandomSelectionStrategy;
import runTime.exception.InvocationException;
import runTime.humans.Individual;
import runTime.humans.MetaUser;
import runTime.mediation.ServiceNotFoundException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;

import lorveLix.agent.DirectoryAgentCapability;
import lorveLix.agent.DirectoryAgentEqualNames;
import lorveLix.directory.Directory;
import lorveLix.reasoner.DesignByContractReasoner;
import lorveLix.reasoner.EqualNamesReasoner;

import tokens.factory.TokenMaintenance;

/**
 * Service calls, saving, options and the organisation, with the parts joined as Main joins them.
 */
public class ServiceCallTests extends TestCase {

	@Override
	public void setUp() {
		// Both agents share this one directory.
		Directory d = new Directory();
		Controller.theInstance().setDirectoryAgentEqualNames(new DirectoryAgentEqualNames(d, new EqualNamesReasoner()));
		Controller.theInstance().setDirectoryAgentCapability(new DirectoryAgentCapability(d, new DesignByContractReasoner()));
		Controller.theInstance().disableTestMode();
		TokenMaintenance.theInstance().refresh();
	}

	private ProcessExpression model(String expression, Identifier... identifiers) {
		ProcessExpression model = new ProcessExpression();
		model.setExpression(expression);
		for (Identifier current : identifiers) {
			model.addIdentifier(current);
		}
		return model;
	}

	/**
	 * Performs one transition and returns what the instance reports after it:
	 * its next state, or the exception from the service call.
	 */
	private Object answerTo(String expression) throws Exception {
		final ProcessInstance instance = new ProcessInstance(compilation.Compiler.compile(model(expression)),
				new RandomSelectionStrategy());
		final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
		// A notification without an argument stands for the state the instance has reached.
		instance.addObserver((o, arg) -> events.add(arg == null ? instance.getCurrentState() : arg));
		instance.transition();
		// Waits at most 200 × 50 ms = 10 s for two notifications; the list is synchronized because
		// the observer may be called from another thread.
		for (int i = 0; i < 200 && events.size() < 2; i++) {
			Thread.sleep(50);
		}
		// The extra pause lets any later notification arrive, so the size check below can catch a
		// surplus one.
		Thread.sleep(300); // nothing follows the answer
		assertTrue(events.size() <= 2);
		// The second notification carries the answer; null if it never came.
		return events.size() < 2 ? null : events.get(1);
	}

	private Object state(String expression) throws Exception {
		return compilation.Compiler.compile(model(expression));
	}

	public void testServiceCallByName() throws Exception {
		assertEquals(state("out!<cba>.0"), answerTo("reverse!<abc,r>.out!<r>.0"));
		assertTrue(answerTo("nosuch!<abc,r>.out!<r>.0") instanceof ServiceNotFoundException);
		// An extra argument means no service matches by name.
		assertTrue(answerTo("reverse!<abc,d,r>.out!<r>.0") instanceof ServiceNotFoundException);
		assertTrue(answerTo("-(cba) reverse!<abc,r>.out!<r>.cba!<r>.0") instanceof InvocationException);
		assertEquals(2048, PublicKeys.getPicardsPublicKeyModule().bitLength());
		assertEquals(2048, PublicKeys.getDirectoryPublicKeyModule().bitLength());
	}

	public void testServiceCallByCapability() throws Exception {
		assertEquals(state("out!<7>.0"), answerTo("y!<7,r@result=7>.out!<r>.0"));
		assertEquals(state("out!<7>.0"), answerTo("y!<7,r@ 7<0 & result=-7 | !7<0 & result=7>.out!<r>.0"));
	}

	public void testModelSavedAndOpened() throws Exception {
		ProcessExpression saved = model("A | reverse!<abc,r>.out!<r>.0", new Identifier("A", "a?.0", "Clerk"),
				new Identifier("B(x)", "x?.0"));
		File file = File.createTempFile("model", "." + Container.modelExtension);
		try {
			new ModelPersistenceManager().save(file, saved);
			ProcessExpression opened = (ProcessExpression) new ModelPersistenceManager().load(file);
			assertEquals(saved, opened);
			assertEquals("Clerk", opened.getIdentifierActor(0));
		} finally {
			file.delete();
		}
	}

	public void testOptionWrittenAndReadBack() throws Exception {
		File file = new File(Container.optionsFileName);
		boolean existed = file.exists();
		boolean before = OptionSet.theInstance().getLargeText();
		// Toggling must write the options file, since the check reads the file rather than the
		// instance.
		OptionSet.theInstance().toggleLargeText();
		try {
			OptionSet read = (OptionSet) new OptionsPersistenceManager().load(file);
			assertEquals(!before, read.getLargeText());
		} finally {
			// Toggles back so the shared option keeps its earlier value, and removes the file only
			// if this test created it.
			OptionSet.theInstance().toggleLargeText();
			if (!existed) {
				file.delete();
			}
		}
	}

	private Individual performerIn(String actor) throws Exception {
		ProcessInstance instance = new ProcessInstance(
				compilation.Compiler.compile(model("A", new Identifier("A", "a?.0", actor))),
				new RandomSelectionStrategy());
		instance.transition();
		return instance.getHistory().get(0).getAction().getAssignedIndividual();
	}

	public void testOrganisationWrittenAndPersonsAssigned() throws Exception {
		File file = new File(Container.orgStructureFileName);
		boolean existed = file.exists();
		try {
			// OrgStructureCreater is in the default package, which a named package cannot import.
			// The array is cast to Object so it is passed as the single String[] argument rather
			// than spread as varargs.
			Class.forName("OrgStructureCreater").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			String xml = FileUtility.readFile(file);
			for (Actor role : OrganisationStructure.getTheInstance().getActors()) {
				List<Individual> persons = OrganisationStructure.getTheInstance().getPersonsFor(role);
				assertTrue(xml.contains("<name>" + role + "</name>"));
				assertTrue(persons.contains(performerIn(role.getName())));
				for (Individual person : persons) {
					// Persons of the System role need not be listed by name in the file.
					assertTrue(role instanceof processes.actors.System || xml.contains("<name>" + person.getName() + "</name>"));
				}
			}
		} finally {
			if (!existed) {
				file.delete();
			}
		}
		// The System actor is always performed by the single MetaUser.
		assertSame(MetaUser.getTheInstance(), performerIn("System"));
	}
}
