/*
 * Tests the transition semantics of compiled process terms. Each test puts an expression, and
 * sometimes identifier definitions, on a shared ProcessExpression and compiles it with compile. It
 * then performs one or more steps and compares the next state with a second compiled expression.
 * Steps come either from ProcessTerm.transition with an explicit ObservableActionInstance and the
 * shared TransitionContext, or from ProcessTermWithRestrictedNames.transition driven by a
 * RandomSelectionStrategy or by a receiver instance. Because the strategy picks at random, many
 * tests accept any of several listed states. Further tests cover name replacement,
 * possibleTransitions and reduceAtPartialSuccessfulTermination, and setUp and tearDown wrap every
 * test in the silentFirst option and Controller test mode.
 */
package test;

import applicationController.Controller;

import basis.Container;

import io.PersistenceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import options.OptionSet;

import parser.exception.SyntaxErrorException;

import processes.IdentifierCall;
import processes.ProcessTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.exception.NameClashException;
import processes.helper.TransitionContext;

import runTime.ObservableActionInstance;
import runTime.RandomSelectionStrategy;
import runTime.SelectionAbortException;
import runTime.SelectionStrategy;
import runTime.SilentActionInstance;
import runTime.TransitionResult;
import runTime.exception.InvocationException;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Action;
import tokens.Channel;
import tokens.ModelAction;
import tokens.Name;
import tokens.factory.TokenMaintenance;

/**
 * A JUnit 3 TestCase: every public method whose name starts with test runs on its own instance,
 * with setUp before it and tearDown after it, so each field below starts fresh for every test.
 */
public class TransitionTests extends TestCase {

	/**
	 * Source text for compile. Tests replace the text with setExpression and register definitions
	 * with addIdentifier, and the expected state is compiled through this same object afterwards.
	 */
	private ProcessExpressionInterface input;

	/**
	 * Result of the latest step. Chained tests call transition on getNextState() of this value,
	 * while a few tests declare a local of the same name that hides it.
	 */
	private TransitionResult result;

	/**
	 * List given to globalContext in setUp. Tests such as test215 and test219a add restricted
	 * names to this list object after the context was built, and test649 passes it to
	 * possibleTransitions while it is still empty.
	 */
	private List<Name> restrictedNames;

	/**
	 * Second list argument of globalContext; no test adds to it.
	 */
	private List<Name> fN;

	/**
	 * Context for the direct ProcessTerm.transition calls, built from the boolean true and the two
	 * lists above.
	 */
	private TransitionContext globalContext;


	/**
	 * Receive on channel a with no formal parameters at first; tests add formals with
	 * addParameter, and the change does not reach other tests because setUp builds a new action
	 * each time.
	 */
	private Action aReceive;

	/**
	 * Invoke on channel a. Across these fields the second ModelAction argument is false for each
	 * receive and true for each invoke.
	 */
	private Action aInvoke;

	/**
	 * Receive on b with the single formal x, used by test219a to receive one actual name.
	 */
	private Action bReceiveWithParameter;

	/**
	 * Parameterless invoke on b; test505 adds a parameter to provoke a mismatch.
	 */
	private Action bInvoke;

	/**
	 * Actual names for an action instance. The list is empty unless a test adds to it or replaces
	 * it, so instances such as the one in test217 carry no names.
	 */
	private List<Name> actualParams;

	/**
	 * Random choice among enabled steps, which is why the strategy-driven tests assert against a
	 * set of acceptable next states.
	 */
	private SelectionStrategy strategy;

	@Override
	public void setUp() {

		// toggleSilentFirst is called only when getSilentFirst is false, so every test runs with
		// silentFirst set no matter how an earlier run left the option.
		if (!OptionSet.theInstance().getSilentFirst()) {
			try {
				OptionSet.theInstance().toggleSilentFirst();
			} catch (PersistenceException e) {
				// A PersistenceException is only printed, and the test still runs.
				System.out.println("Options could not be adjusted");
			}
		}

		this.input = new ProcessExpression();

		this.restrictedNames = new ArrayList<Name>();

		this.fN = new ArrayList<Name>();

		// The context is built after both lists exist, so it is handed the same list objects that
		// the tests fill later.
		this.globalContext = new TransitionContext(true, this.fN, this.restrictedNames);

		this.aReceive = new ModelAction(new Channel("a"), false);
		this.aInvoke = new ModelAction(new Channel("a"), true);

		this.bReceiveWithParameter = new ModelAction(new Channel("b"), false);
		this.bReceiveWithParameter.addParameter(new Channel("x"));
		this.bInvoke = new ModelAction(new Channel("b"), true);

		this.actualParams = new ArrayList<Name>();

		// A new strategy per test; none of the tests seeds or inspects it.
		this.strategy = new RandomSelectionStrategy();

		// The shared TokenMaintenance singleton is refreshed for each test. Later tests also call
		// createName, createAction and createReceiverFor on it.
		TokenMaintenance.theInstance().refresh();

		// Test mode is switched on for every test and switched off again in tearDown, so the
		// Controller singleton does not stay in test mode after this class.
		Controller.theInstance().enableTestMode();
	}

	@Override
	public void tearDown() {

		// This is the counterpart of enableTestMode in setUp and runs even when the test failed.
		Controller.theInstance().disableTestMode();

	}


	/**
	 * A lone receive a? fired by aReceive is expected to end in Container.successfulTermination.
	 */
	public void test0() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?");
		// getTerm() gives the bare ProcessTerm, which is what the context-driven transition needs,
		// so the comparison also uses getNextState().getTerm() and skips the restricted-name
		// wrapper.
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	/**
	 * Receiving a in the choice a?+b? discards the b? branch entirely.
	 */
	public void test1() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?+b?");
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	/**
	 * In a parallel composition only the left component moves. The expected term keeps the
	 * terminated component next to b?, because this context-driven step does not remove it.
	 */
	public void test2() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?|b?");
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "|b?");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	public void test3() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?|b?");
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "|b?");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	/**
	 * The call A<a,b> unfolds its definition a?.b.A<a,b>. Taking a leaves b.A<a,b>, and the
	 * recursive call stays folded.
	 */
	public void test13() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("A<a,b>");
		input.addIdentifier(new Identifier("A(a,b)", "a?.b.A<a,b>"));
		ProcessTerm term = compile(input).getTerm();
		TransitionResult result = term.transition(new ObservableActionInstance(this.aReceive, this.aReceive.getParameters()),
				this.globalContext);
		input.setExpression("b.A<a,b>");
		assertEquals(compile(input).getTerm(), result.getNextState().getTerm());
	}

	/**
	 * Both A and B start with a?. If A moves, the state becomes b.B<a,b> | B<a,b>; if B moves, it
	 * becomes A<a,b> | A<a,b>.
	 */
	public void test14() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException, InvocationException {

		TransitionResult result;
		boolean possible1, possible2;

		input.setExpression("A<a,b>|B<a,b>");
		input.addIdentifier(new Identifier("A(a,b)", "a?.b.B<a,b>"));
		input.addIdentifier(new Identifier("B(a,b)", "a?.A<a,b>"));
		result = compile(input).getTerm().transition(
				new ObservableActionInstance(this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression("A<a,b>|A<a,b>");
		possible1 = result.getNextState().getTerm().equals(compile(input).getTerm());
		input.setExpression("b.B<a,b> | B<a,b>");
		possible2 = result.getNextState().getTerm().equals(compile(input).getTerm());

		// Both equalities are computed before the assertion, and the non-short-circuit | accepts
		// either outcome.
		assertTrue(possible1 | possible2);
	}

	public void test15() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?.b.c");
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression("b.c");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	/**
	 * Same scenario as test14, but the formals x,y differ from the actuals a,b, so the expected
	 * states only match if a and b are substituted into both bodies.
	 */
	public void test16() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		TransitionResult result;
		boolean possible1, possible2;

		input.setExpression("A<a,b>|B<a,b>");
		input.addIdentifier(new Identifier("A(x,y)", "x?.y.B<x,y>"));
		input.addIdentifier(new Identifier("B(x,y)", "x?.A<x,y>"));
		result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);

		input.setExpression("A<a,b>|A<a,b>");
		possible1 = result.getNextState().getTerm().equals(compile(input).getTerm());
		input.setExpression("b.B<a,b> | B<a,b>");
		possible2 = result.getNextState().getTerm().equals(compile(input).getTerm());

		assertTrue(possible1 | possible2);
	}

	/**
	 * Both choice branches begin with a?, so the continuation B<a,b> or A<a,b> may remain.
	 */
	public void test17() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		TransitionResult result;
		boolean possible1, possible2;

		input.setExpression("a?.B<a,b> + a?.A<a,b>");
		input.addIdentifier(new Identifier("A(a,b)", "a?.b.B<a,b>"));
		input.addIdentifier(new Identifier("B(b,a)", "b?.A<a,b>"));
		result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression("A<a,b>");
		possible1 = result.getNextState().getTerm().equals(compile(input).getTerm());
		input.setExpression("B<a,b>");
		possible2 = result.getNextState().getTerm().equals(compile(input).getTerm());
		assertTrue(possible1 | possible2);
	}

	public void test30() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		// Receiving a parameterised action through the context does not bind x yet. The expected
		// state is Container.returnPrefix in front of the unchanged receive, and the binding
		// happens in a second step with a receiver, as test202 shows.
		input.setExpression("a?(x).x");
		this.aReceive.addParameter(new Channel("x"));
		TransitionResult result = compile(input).getTerm().transition(new ObservableActionInstance(
				this.aReceive, this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).x");
		assertEquals(result.getNextState().getTerm(), compile(input).getTerm());
	}

	/**
	 * Two random steps on -(a) A with A = b.(a? | a!). The first can only be b, and the second is
	 * the pair on restricted a, so the run ends in successful termination.
	 */
	public void test31() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException, SelectionAbortException {

		input.setExpression("-(a) A");
		input.addIdentifier(new Identifier("A", "b.(a? | a!)"));
		// This strategy-driven transition works on the whole ProcessTermWithRestrictedNames, and
		// the tests always pass null as its second argument.
		this.result = compile(input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(this.result.getNextState(), compile(input));
	}

	/**
	 * replace(by, names, false) is expected to swap names position by position: a becomes v and b
	 * becomes w. a.x + c.y | b.y thus turns into v.x + c.y | w.y, and the restricted x and y stay
	 * unchanged.
	 */
	public void test50() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("-(x,y) a.x + c.y | b.y ");
		ProcessTermWithRestrictedNames old = compile(input);
		List<Name> names = new ArrayList<Name>();
		names.add(new Channel("a"));
		names.add(new Channel("b"));
		List<Name> by = new ArrayList<Name>();
		by.add(new Channel("v"));
		by.add(new Channel("w"));
		input.setExpression("-(x,y) v.x + c.y | w.y");
		ProcessTermWithRestrictedNames neww = compile(input);
		// The return value is not used: old itself is compared, so replace must change the term in
		// place.
		old.replace(by, names, false);

		assertEquals(old, neww);
	}

	/**
	 * Compiles the current text and identifiers of this.input. Every caller in this class passes
	 * input or this.input, which are the same object.
	 */
	private ProcessTermWithRestrictedNames compile(ProcessExpressionInterface input) throws SyntaxErrorException,
			ScannerException {
		return compilation.Compiler.compile(this.input);
	}

	/**
	 * With names [b, c] and by [v, w], b becomes v and c becomes w. a.x + c.y | b.y therefore
	 * becomes a.x + w.y | v.y.
	 */
	public void test51() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("-(x,y) a.x + c.y | b.y ");
		ProcessTermWithRestrictedNames old = compile(input);
		List<Name> names = new ArrayList<Name>();
		names.add(new Channel("b"));
		names.add(new Channel("c"));
		List<Name> by = new ArrayList<Name>();
		by.add(new Channel("v"));
		by.add(new Channel("w"));
		input.setExpression("-(x,y) a.x + w.y | v.y");
		ProcessTermWithRestrictedNames neww = compile(input);
		old.replace(by, names, false);

		assertEquals(old, neww);
	}

	/**
	 * Replacing the restricted x by a, a name already free in the term, is expected to throw
	 * NameClashException. Reaching fail means the clash went unnoticed.
	 */
	public void test51a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		try {
			input.setExpression("-(x,y) a.x + c.y | b.y ");
			ProcessTermWithRestrictedNames old = compile(input);
			List<Name> names = new ArrayList<Name>();
			names.add(new Channel("x"));
			List<Name> by = new ArrayList<Name>();
			by.add(new Channel("a"));
			old.replace(by, names, false);

			fail("Name clash not detected");
		} catch (NameClashException e) {
		}
	}

	/**
	 * Replacing the free a by x, which is restricted in the term, must not throw
	 * NameClashException. Such an exception would leave the method and fail the test.
	 */
	public void test51b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("-(x,y) a.x + c.y | b.y ");
		ProcessTermWithRestrictedNames old = compile(input);
		List<Name> names = new ArrayList<Name>();
		names.add(new Channel("a"));
		List<Name> by = new ArrayList<Name>();
		by.add(new Channel("x"));
		old.replace(by, names, false);

		input.setExpression("-(x#1,y) x.x#1 + w.y | v.y");

	}

	/**
	 * Empty name lists must leave the term equal to a fresh compile of the same text.
	 */
	public void test52() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("-(b) a.(b! | b?)");
		ProcessTermWithRestrictedNames old = compile(input);
		List<Name> names = new ArrayList<Name>();
		List<Name> by = new ArrayList<Name>();

		input.setExpression("-(b) a.(b! | b?)");
		ProcessTermWithRestrictedNames neww = compile(input);
		old.replace(by, names, false);

		assertEquals(old, neww);
	}



	/**
	 * A plain name such as a behaves as an invoke here. aInvoke with no parameters ends the term
	 * in successful termination, and the comparison includes the restricted names of
	 * getNextState().
	 */
	public void test200() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.aInvoke.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");

		assertEquals(compile(input), this.result.getNextState());
	}

	public void test201() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		// An explicit 0 after the prefix stays as 0; it is not turned into the
		// successful-termination marker.
		input.setExpression("a?.0");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression("0");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Two phases. The first matches test30 and leaves the return-prefixed receive. The second
	 * compiles that state directly and steps it with a receiver from createReceiverFor(aReceive)
	 * carrying v, so x becomes v and v.0 remains.
	 */
	public void test202() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a?(x).x.0");
		this.aReceive.addParameter(new Channel("x"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).x.0");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).x.0");
		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("v"));
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		// This single-argument transition takes the receiver instance itself, with no strategy or
		// context.
		this.result = compile(input).transition(receiver);
		input.setExpression("v.0");

		assertEquals(compile(input), this.result.getNextState());
	}


	/**
	 * Formals vb and jk receive the duplicate actuals c and c. The first phase ignores the actuals
	 * and keeps the return-prefixed receive.
	 */
	public void test203() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a?(vb, jk).vb.jk");
		this.aReceive.addParameter(new Channel("vb"));
		this.aReceive.addParameter(new Channel("jk"));

		List<Name> actualParams = new ArrayList<Name>();
		actualParams.add(new Channel("c"));
		actualParams.add(new Channel("c"));

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				actualParams), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(vb,jk).vb.jk");

		assertEquals(compile(input), this.result.getNextState());

		// The second phase starts from a text whose continuation is already c.c, and the receiver
		// step is expected to leave c.c.
		input.setExpression(Container.returnPrefix + "a?(vb,jk).c.c");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), actualParams);

		this.result = compile(input).transition(receiver);
		input.setExpression("c.c");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Invoking a!<vb, jk> through the context leaves the return-prefixed a?(jk).0. Only jk remains
	 * as the receive's parameter.
	 */
	public void test204() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a!<vb, jk>.0");

		this.aInvoke.addParameter(new Channel("vb"));
		this.aInvoke.addParameter(new Channel("jk"));

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.aInvoke.getParameters()), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(jk).0");

		assertEquals(compile(input), this.result.getNextState());
	}


	/**
	 * The invoke bInvoke picks the b branch of a?+b, while test206 uses aReceive to pick a?. Both
	 * end in successful termination.
	 */
	public void test205() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a?+b");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.bInvoke,
				this.bInvoke.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");

		assertEquals(compile(input), this.result.getNextState());
	}

	public void test206() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a?+b");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * a!<a> sends the name a on channel a itself. The expected state is the return-prefixed a?(a)
	 * followed by Container.successfulTermination.
	 */
	public void test207() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a!<a>");
		this.aInvoke.addParameter(new Channel("a"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.aInvoke.getParameters()), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(a)." + Container.successfulTermination);

		assertEquals(compile(input), this.result.getNextState());
	}


	/**
	 * The invoke a chooses the left branch of a.x + b.y, leaving x.
	 */
	public void test208() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a.x + b.y");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.aInvoke.getParameters()), this.globalContext);
		input.setExpression("x");

		assertEquals(compile(input), this.result.getNextState());

	}

	/**
	 * Among x?, a?, j!<> and j!, only the receive on a matches aReceive.
	 */
	public void test209() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("x? + a? + j!<> + j!");
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression(Container.successfulTermination + "");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * aReceive has formals z1 and z2, with actuals hallo and welt. The two-parameter branch
	 * a?(z1,z2) is the one kept, in return-prefixed form, and the other three summands are dropped
	 * with the continuation still untouched.
	 */
	public void test210Part1() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(z1,z2).z1?(y).z2!<z> + a?(j) + j!<> + 0");
		this.aReceive.addParameter(new Channel("z1"));
		this.aReceive.addParameter(new Channel("z2"));

		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("hallo"));
		this.actualParams.add(new Channel("welt"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(z1,z2).z1?(y).z2!<z>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The receiver step maps z1 to hallo and z2 to welt, giving hallo?(y).welt!<z>. y and z are
	 * not formals here, so they stay.
	 */
	public void test210Part2() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression(Container.returnPrefix + "a?(z1,z2).z1?(y).z2!<z>");
		this.aReceive.addParameter(new Channel("z1"));
		this.aReceive.addParameter(new Channel("z2"));

		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("hallo"));
		this.actualParams.add(new Channel("welt"));
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("hallo?(y).welt!<z>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Formals y and z select the branch a?(y,z), while z1 and z2 in its continuation remain free
	 * names.
	 */
	public void test211Part1() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(y,z).z1?(y).z2!<z> + a?(j) + j!<> + " + Container.nil);
		this.aReceive.addParameter(new Channel("y"));
		this.aReceive.addParameter(new Channel("z"));

		this.actualParams.add(new Channel("hallo"));
		this.actualParams.add(new Channel("welt"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(y,z).z1?(y).z2!<z>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * With actuals hallo and welt, y and z are replaced wherever they occur in the continuation,
	 * including inside z1?(y) and z2!<z>, giving z1?(hallo).z2!<welt>.
	 */
	public void test211Part2() throws InvocationException, TransitionNotPossibleException, SyntaxErrorException, ScannerException {

		input.setExpression(Container.returnPrefix + "a?(y,z).z1?(y).z2!<z>");
		this.aReceive.addParameter(new Channel("y"));
		this.aReceive.addParameter(new Channel("z"));

		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("hallo"));
		this.actualParams.add(new Channel("welt"));
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("z1?(hallo).z2!<welt>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * aReceive has only the formal y while the term offers a?(y,z) and a?(j). The expected state
	 * keeps a?(j), the one-parameter branch, even though its formal is named j.
	 */
	public void test211a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(y,z).z1?(y).z2!<z> + a?(j) + j!<> + " + Container.nil);
		this.aReceive.addParameter(new Channel("y"));

		this.actualParams.add(new Channel("hallo"));
		this.actualParams.add(new Channel("welt"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(j)");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The inner a?(x) rebinds x. The receiver step therefore consumes only the outer binder and
	 * leaves a?(x).x without introducing v.
	 */
	public void test211b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(x).a?(x).x");
		this.aReceive.addParameter(new Channel("x"));

		this.actualParams.add(new Channel("v"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).a?(x).x");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).a?(x).x");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(this.aReceive),
				this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("a?(x).x");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * After the receiver step the call becomes A<v>.
	 */
	public void test211c() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(x).A<x>");
		input.addIdentifier(new Identifier("A(x)", "a?(x).x"));
		this.aReceive.addParameter(new Channel("x"));

		this.actualParams.add(new Channel("v"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).A<x>");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).A<x>");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(this.aReceive),
				this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("A<v>");
		assertEquals(compile(input), this.result.getNextState());

		input.setExpression("a?(x).x");
		// The next-state term is cast to IdentifierCall to reach its definition, whose definee
		// must still compile equal to a?(x).x. Substituting v changed only the call's arguments,
		// not the stored body.
		assertEquals(compile(input),
				((IdentifierCall) this.result.getNextState().getTerm()).getDefinition().getDefinee());
	}

	/**
	 * Only the free x beside the inner receive becomes v. The x bound by the inner a?(x) stays,
	 * giving a?(x).x | v.
	 */
	public void test211d() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(x).(a?(x).x | x)");
		this.aReceive.addParameter(new Channel("x"));

		this.actualParams.add(new Channel("v"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).(a?(x).x | x)");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).(a?(x).x | x)");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(this.aReceive),
				this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("a?(x).x | v");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The outer receive is consumed and the nested a?(x).x is left as it was, because its x is
	 * bound again.
	 */
	public void test211e() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(x).(a?(x).x)");
		this.aReceive.addParameter(new Channel("x"));

		this.actualParams.add(new Channel("v"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).(a?(x).x)");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).(a?(x).x)");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(this.aReceive),
				this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("a?(x).x");
		assertEquals(compile(input), this.result.getNextState());

	}

	/**
	 * Worked case with v: A<x,s> becomes A<v,s>, b.x becomes b.v and the prefix x. becomes v.,
	 * while every body of an inner a?(x) keeps its own x.
	 */
	public void test211f() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(x).(A<x,s> | a?(x).x | a?(x).x | a?(x).x + b.x | x.a?(x).x)");
		input.addIdentifier(new Identifier("A(m,n)", "m?(x).n.x"));
		this.aReceive.addParameter(new Channel("x"));

		this.actualParams.add(new Channel("v"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(x).(A<x,s> | a?(x).x | a?(x).x | a?(x).x + b.x | x.a?(x).x)");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).(A<x,s> | a?(x).x | a?(x).x | a?(x).x + b.x | x.a?(x).x)");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(this.aReceive),
				this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("A<v,s> | a?(x).x | a?(x).x | a?(x).x + b.v | v.a?(x).x");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The receive's scope ends at the parallel bar. Its body y becomes b, while the right
	 * component y.z keeps y and z.
	 */
	public void test212() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a?(y,z).y | y.z");
		this.aReceive.addParameter(new Channel("y"));
		this.aReceive.addParameter(new Channel("z"));

		this.actualParams.add(new Channel("b"));
		this.actualParams.add(new Channel("c"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(y,z).y | y.z");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(y,z).y | y.z");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("b | y.z");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * After the receive, the call is A<b,c>. A third step with bInvoke unfolds A(m,n) = m.n as
	 * b.c, performs b and leaves c.
	 */
	public void test213() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?(y,z).A<y,z>");
		input.addIdentifier(new Identifier("A(m,n)", "m.n"));
		this.actualParams.add(new Channel("b"));
		this.actualParams.add(new Channel("c"));
		this.aReceive.addParameter(new Channel("y"));
		this.aReceive.addParameter(new Channel("z"));

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(y,z).A<y,z>");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(y,z).A<y,z>");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("A<b,c>");

		assertEquals(compile(input), this.result.getNextState());

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.bInvoke,
				this.bInvoke.getParameters()), this.globalContext);
		input.setExpression("c");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The expectation shows + binding tighter than |. The input is read as (a?.b.c + d.e.f) | (g +
	 * h.i), so receiving a gives b.c | g + h.i.
	 */
	public void test214() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a?.b.c + d.e.f|g + h.i");

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.aReceive.getParameters()), this.globalContext);
		input.setExpression("b.c | g + h.i");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Invoking a with y and z leaves the return-prefixed a?(z).y, and the parallel y.z is
	 * untouched.
	 */
	public void test214a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a!<y,z>.y | y.z");
		this.aInvoke.addParameter(new Channel("y"));
		this.aInvoke.addParameter(new Channel("z"));

		this.actualParams.add(new Channel("y"));
		this.actualParams.add(new Channel("z"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke, this.actualParams),
				this.globalContext);
		input.setExpression(Container.returnPrefix + "a?(z).y | y.z");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Restricted b and n do not occur in the receive. The receiver step replaces h by r, and the
	 * expected final state is r with no restriction at all.
	 */
	public void test215() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("-(b,n) a?(h).h");
		this.restrictedNames.add(new Channel("b"));
		this.restrictedNames.add(new Channel("n"));
		this.aReceive.addParameter(new Channel("h"));
		this.actualParams.add(new Channel("r"));

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);

		input.setExpression("-(b,n) " + Container.returnPrefix + "a?(h).h");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression("-(b,n) " + Container.returnPrefix + "a?(h).h");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("r");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The formal b of the receive shadows the restricted b. Receiving r gives r, and the
	 * restriction disappears from the expected state.
	 */
	public void test216() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("-(b,n) a?(b).b");
		this.restrictedNames.add(new Channel("b"));
		this.restrictedNames.add(new Channel("n"));
		this.aReceive.addParameter(new Channel("b"));
		this.actualParams.add(new Channel("r"));

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);

		input.setExpression("-(b,n)" + Container.returnPrefix + "a?(b).b");

		assertEquals(compile(input), this.result.getNextState());

		input.setExpression("-(b,n) " + Container.returnPrefix + "a?(b).b");
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);
		input.setExpression("r");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * An invoke on a with an empty actual list moves only the left component, leaving b | c.d.
	 */
	public void test217() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a.b | c.d");

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("b | c.d");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The left choice resolves to its a branch and terminates, while c+d stays untouched.
	 */
	public void test218() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a+b | c+d");

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression(Container.successfulTermination + "|c+d");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Both the first and the third component can perform a. The assertion accepts whichever one
	 * terminated.
	 */
	public void test219() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a + k| d | a + a");

		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression(Container.successfulTermination + "|d |  a + a");
		ProcessTermWithRestrictedNames state1 = compile(input);
		input.setExpression("a + k|d |" + Container.successfulTermination);
		ProcessTermWithRestrictedNames state2 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * The actual name a is restricted in the term and in the context. Receiving it on b from
	 * outside is expected to throw TransitionNotPossibleException.
	 */
	public void test219a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		try {
			input.setExpression("-(a) (b?(x).x! | a?)");
			this.actualParams.add(new Channel("a"));
			this.restrictedNames.add(new Channel("a"));

			ProcessTermWithRestrictedNames p = compile(input);

			this.result = p.getTerm().transition(new ObservableActionInstance(this.bReceiveWithParameter,
					this.actualParams), this.globalContext);
			fail("Exception not thrown");

		} catch (TransitionNotPossibleException e) {
		}
	}

	/**
	 * Four random steps: a, b and two internal synchronisations on t, in any order the strategy
	 * allows. Every interleaving ends in c.
	 */
	public void test2191() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			SelectionAbortException {

		input.setExpression("-(t) a.t | b.t | t?.t?.c");
		this.result = compile(input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression("c");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * With s, t and c restricted, the first step can only be the internal s pair. The second is
	 * either the observable a or the internal t pair.
	 */
	public void test2192() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(s,t,c) s.a.c? | s?.t | t?.c");
		this.result = compile(input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		
		// This accepts both cases: a silent action, or an occurred action whose type equals
		// createAction("a").
		assertTrue(this.result.getOccuredAction() instanceof SilentActionInstance || this.result.getOccuredAction().getType().equals(TokenMaintenance.theInstance().createAction("a")));

		this.result = this.result.getNextState().transition(this.strategy, null);
		// After a and the t pair have both happened, the expected state is -(c) c? | c.
		input.setExpression("-(c)c?|c");
		
		assertEquals(compile(input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
	}

	/**
	 * After the first invoke the state waits for a return. The strategy is then expected to be
	 * unable to continue, because that receive only proceeds with an explicit receiver.
	 */
	public void test2193() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("a!<x>.a!<c,d>");
		this.result = compile(input).transition(this.strategy, null);
		
		try {
			this.result = this.result.getNextState().transition(this.strategy, null);
			fail("Autmatic receive action not recognized as impossible");
		} catch (TransitionNotPossibleException e) {
		}
		// result still holds the first step, because the failing call never assigned it.
		input.setExpression(Container.returnPrefix + "a?(x).a!<c,d>");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The internal step pairs a!<x> with the one-parameter receiver a?(v).v.w. v becomes x, giving
	 * x.w, and the unused b leaves the restriction list.
	 */
	public void test2194() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(a,b,x) a!<x>.a!<c,d> | a?(v).v.w | a?(v,w).v.w");
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("" + "-(a,x) a!<c,d> | x.w | a?(v,w).v.w");
		assertEquals(compile(input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
		// The second internal step passes c and d to a?(v,w).v.w, giving c.d. a no longer occurs,
		// so only x stays restricted.
		input.setExpression("" + "-(x) x.w | c.d");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Performing a leaves the call A<a> folded.
	 */
	public void test220() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		input.setExpression("a.A<a>");
		input.addIdentifier(new Identifier("A(a)", "a"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("A<a>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * A(x,y) = x!.A<y,y>. Performing a from A<a,b> gives A<b,b>, so the first argument is dropped
	 * in favour of a copy of the second.
	 */
	public void test221() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("A<a,b>");
		input.addIdentifier(new Identifier("A(x,y)", "x!.A<y,y>"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("A<b,b>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Strategy-driven variant of test221: from A<b,b>, every further step performs b and returns
	 * to A<b,b>.
	 */
	public void test221a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException, SelectionAbortException {

		input.setExpression("A<a,b>");
		input.addIdentifier(new Identifier("A(x,y)", "x!.A<y,y>"));
		this.result = compile(input).transition(this.strategy, null);

		input.setExpression("A<b,b>");
		assertEquals(compile(input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
		assertEquals(compile(input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The invoke a selects the C branch and leaves C<a,a,a> unexpanded.
	 */
	public void test222() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a.C<a,a,a> + b.D<z,x,y>");
		input.addIdentifier(new Identifier("C(a,x,y)", "a.D<a,x,y>"));
		input.addIdentifier(new Identifier("D(z,x,y)", "z.C<z,x,y>"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("C<a,a,a>");

		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * The invoke b selects the second summand and leaves B<z,x,y>, with the free names unchanged.
	 */
	public void test223() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("a.A<a,a,a> + b.B<z,x,y>");
		input.addIdentifier(new Identifier("A(a,x,y)", "a.B<a,x,y>"));
		input.addIdentifier(new Identifier("B(z,x,y)", "z.A<z,x,y>"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.bInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("B<z,x,y>");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	/**
	 * The receive on a unfolds A(jj,vv) with jj = a and vv = b, leaving b.A<a,b>.
	 */
	public void test103() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("A<a,b>");
		input.addIdentifier(new Identifier("A(jj,vv)", "jj?.vv.A<jj,vv>"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
				this.actualParams), this.globalContext);
		input.setExpression("b.A<a,b>");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	/**
	 * A can perform a, which leaves b.A<a,b>, and B can also perform a, which leaves c.B<c,a> with
	 * the arguments swapped. Either is accepted.
	 */
	public void test104() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, ServiceNotFoundException,
			InvocationException {

		input.setExpression("A<a,b> | B<a,c>");
		input.addIdentifier(new Identifier("A(x,y)", "x.y.A<x,y>"));
		input.addIdentifier(new Identifier("B(x,y)", "x.y.B<y,x>"));
		this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aInvoke,
				this.actualParams), this.globalContext);
		input.setExpression("b.A<a,b> | B<a,c>");
		ProcessTermWithRestrictedNames state1 = compile(input);
		input.setExpression("A<a,b> | c.B<c,a>");
		ProcessTermWithRestrictedNames state2 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}


	/**
	 * bInvoke is given one parameter while b in a?+b takes none, so the step is expected to be
	 * refused.
	 */
	public void test505() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			ServiceNotFoundException, InvocationException {

		try {
			input.setExpression("a?+b");
			this.bInvoke.addParameter(new Channel("jk"));
			this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.bInvoke,
					this.bInvoke.getParameters()), this.globalContext);
			fail("Exception not thrown");

		} catch (TransitionNotPossibleException e) {
		}
	}

	/**
	 * Container.nil offers no transition, so any action must raise TransitionNotPossibleException.
	 */
	public void test508() throws SyntaxErrorException, ScannerException, ServiceNotFoundException, InvocationException {

		try {
			input.setExpression(Container.nil + "");
			this.result = compile(input).getTerm().transition(
					new ObservableActionInstance(this.bInvoke, this.bInvoke.getParameters()), this.globalContext);
			fail("Exception not thrown");

		} catch (TransitionNotPossibleException e) {
		}
	}

	/**
	 * a is restricted, so a receive on a through the context is expected to fail. The message ENT
	 * is printed only if it does not.
	 */
	public void test509() throws SyntaxErrorException, ScannerException, ServiceNotFoundException, InvocationException {

		input.setExpression("-(a) a?(x).c");
		this.restrictedNames.add(new Channel("a"));

		try {
			this.aReceive.addParameter(new Channel("q"));
			this.result = compile(input).getTerm().transition(new ObservableActionInstance(this.aReceive,
					this.aReceive.getParameters()), this.globalContext);
			fail("ENT");

		} catch (TransitionNotPossibleException e) {
		}
	}

	/**
	 * The only step is the internal communication on restricted a, which passes b into x. The
	 * result is b, with no restriction left.
	 */
	public void test600() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) a?(x).x | a<b>");

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression(" b");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	public void test601() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) a?(x).x | a<b>");

		this.result = compile(input).transition(this.strategy, null);

		input.setExpression(" b");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	/**
	 * a is free here, yet the assertion accepts only the result of the internal step, b. It
	 * therefore depends on that step being the one chosen.
	 */
	public void test601a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(c) a?(c).c | a<b>");
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("b");
		ProcessTermWithRestrictedNames expected2 = compile(input);
		assertEquals(expected2, this.result.getNextState());
	}

	/**
	 * A sends its restricted y to the receiver. The expected state -(y) y keeps y restricted after
	 * it leaves A.
	 */
	public void test601b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(c) a?(c).c | A");
		input.addIdentifier(new Identifier("A", "-(y) a!<y>"));
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("-(y) y");
		ProcessTermWithRestrictedNames expected2 = compile(input);
		assertEquals(expected2, this.result.getNextState());
	}

	/**
	 * The internal a pair consumes both prefixes and leaves x.
	 */
	public void test602() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) a?.x | a");
		this.result = compile(input).transition(this.strategy, null);

		input.setExpression(" x");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	/**
	 * The pair a?(x,y) and a<b1,b2> binds x to b1 and y to b2, giving b1|b2.
	 */
	public void test603() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) a?(x,y).(x|y) | a<b1,b2>");
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression(" b1|b2");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression(Container.successfulTermination + "");
		ProcessTermWithRestrictedNames state2 = compile(input);

		// The expected value is rebuilt from the restricted names and term of state1, and the
		// result is compared with that.
		assertEquals(new ProcessTermWithRestrictedNames(state1.getRestrictedNames(), state1.getTerm()), this.result.getNextState());
	}

	/**
	 * Two instances of A communicate on restricted a. One sends its second argument and the other
	 * receives it into formal2, so both finish in successful termination.
	 */
	public void test604() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) A<a,aktuell1> | A<a,aktuell2>");
		input.addIdentifier(new Identifier("A(formal1, formal2)", "formal1!<formal2> + formal1?(formal2)"));
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression(Container.successfulTermination + "");
		ProcessTermWithRestrictedNames state = compile(input);

		assertEquals(state, this.result.getNextState());
	}

	/**
	 * A<a,w> unfolds to a?(x).x!<w>. A strategy step leaves the return-prefixed receive, and a
	 * receiver with yo then gives yo!<w>.
	 */
	public void test605() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, InvocationException, SelectionAbortException {

		input.setExpression("A<a,w>");
		input.addIdentifier(new Identifier("A(a,y)", "a?(x).x!<y>"));
		this.result = compile(input).transition(this.strategy, null);

		input.setExpression(Container.returnPrefix + "a?(x).x!<w>");
		ProcessTermWithRestrictedNames state = compile(input);
		assertEquals(state, this.result.getNextState());

		input.setExpression(Container.returnPrefix + "a?(x).x!<w>");
		this.aReceive.addParameter(new Channel("x"));
		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("yo"));
		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance().createReceiverFor(
				this.aReceive), this.actualParams);
		this.result = compile(input).transition(receiver);

		input.setExpression("yo!<w>");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * Either the observable b moves, leaving e|e|e?.e?.A, or the first e? pairs with one of the e
	 * components, leaving b.e|e?.A.
	 */
	public void test606() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(e) b.e|e|e?.e?.A");
		input.addIdentifier(new Identifier("A", "a.(b.e|c.e|e?.e?.A)"));

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("-(e)    e|e|e?.e?.A");
		
		ProcessTermWithRestrictedNames state1 = compile(input);
		input.setExpression("-(e) b.e|e?.A");
		
		ProcessTermWithRestrictedNames state2 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * The single enabled step is e?, after which the folded call A remains.
	 */
	public void test606a() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("e?.A");
		input.addIdentifier(new Identifier("A", "a"));

		this.result = compile(input).transition(this.strategy, null);
		
		input.setExpression("A");
		assertEquals(compile(input), this.result.getNextState());
	}

	/**
	 * One a! pairs with one a?, leaving one a! and two a?. The two accepted texts differ only in
	 * the order of the remaining components.
	 */
	public void test607() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a) a?|a!|a!|a?|a?");

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("-(a) a!|a?|a?");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression("-(a)a?|a!|a?");
		ProcessTermWithRestrictedNames state3 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state3.equals(this.result.getNextState()));
	}

	/**
	 * Either invoke branch may fire. Each leaves its own return-prefixed receive, a?(x).b or
	 * a?(y).c.
	 */
	public void test608() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("a<x>.b + a<y>.c");

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression(Container.returnPrefix + "a?(x).b");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression(Container.returnPrefix + "a?(y).c");
		ProcessTermWithRestrictedNames state2 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * The sender can pair with either receiver branch, giving b or y.
	 */
	public void test609() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)a?(x).x + a?(x).y | a!<b>");

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("b");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression("y");
		ProcessTermWithRestrictedNames state2 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * Either sender branch can pair with either receiver branch. b and z come from the x.x branch,
	 * and y comes from the other.
	 */
	public void test610() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)a?(x).x + a?(x).y | a!<b> + a!<z>");

		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("b");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression("y");
		ProcessTermWithRestrictedNames state2 = compile(input);

		input.setExpression("z");
		ProcessTermWithRestrictedNames state3 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()));
	}

	/**
	 * x is free. The accepted step passes v into the receive's formal a, giving v.b, and only b
	 * remains restricted.
	 */
	public void test610a() throws SyntaxErrorException, ScannerException, NameClashException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a,b) x!<v> | x?(a).a.b");
		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("-(b) v.b");

		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * With a and b restricted, no observable step is possible, so only the internal a pair counts,
	 * giving yipii.
	 */
	public void test611() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a,b)b?(x).x + a?(y).y | a!<yipii>");
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("yipii");
		ProcessTermWithRestrictedNames state1 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()));

	}

	/**
	 * With a free, the accepted outcomes are the internal a pair, giving yipii, and two
	 * observable-step states.
	 */
	public void test612() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(b)b?(x).x + a?(y).y | a!<yipii>");
		this.result = compile(input).transition(this.strategy, null);
		input.setExpression("yipii");
		ProcessTermWithRestrictedNames state1 = compile(input);

		input.setExpression("-(b)b?(x).x + a?(y).y ");
		ProcessTermWithRestrictedNames state2 = compile(input);

		input.setExpression("y |a!<yipii>");
		ProcessTermWithRestrictedNames state3 = compile(input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()));
	}

	/**
	 * No pair of complementary actions exists, so either the c invoke or the a receive moves, each
	 * into its return-prefixed form.
	 */
	public void test613() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(b) b?(x).x + a?(y).y | c!<yipii>");

		this.result = compile(input).transition(this.strategy, null);

		input.setExpression("-(b) b?(x).x + a?(y).y | " + Container.returnPrefix + "c?(yipii)");
		ProcessTermWithRestrictedNames state2 = compile(input);

		input.setExpression(Container.returnPrefix + "a?(y).y |c!<yipii>");
		ProcessTermWithRestrictedNames state3 = compile(input);

		assertTrue(state2.equals(this.result.getNextState()) || state3.equals(this.result.getNextState()));
	}

	/**
	 * A<mama> offers mama!<d>.mama and mama?(d).h. Either branch leaves a return-prefixed receive
	 * on mama with parameter d.
	 */
	public void test614() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<mama>");
		input.addIdentifier(new Identifier("A(c)", "c!<d>.c + c?(d).h"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression(Container.returnPrefix + "mama?(d).mama");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression(Container.returnPrefix + "mama?(d).h");
		ProcessTermWithRestrictedNames state3 = compile(this.input);

		assertTrue(state2.equals(this.result.getNextState()) || state3.equals(this.result.getNextState()));
	}

	/**
	 * Each A<…> = name performs its argument and terminates. The terminated component vanishes
	 * from the expected parallel, so one of three two-component states remains.
	 */
	public void test615() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<mama>|A<papa>|A<sohn>");
		input.addIdentifier(new Identifier("A(a)", "a"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("A<mama>|A<papa>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("A<papa>|A<sohn>");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression("A<mama>|A<sohn>");
		ProcessTermWithRestrictedNames state3 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()));
	}

	/**
	 * Any one component performs its action and is removed from the parallel. The three a|a|b
	 * states repeat the same text.
	 */
	public void test616() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("a|a|a|b");

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("a|a|a");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("a|a|b");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression("a|a|b");
		ProcessTermWithRestrictedNames state3 = compile(this.input);

		input.setExpression("a|a|b");
		ProcessTermWithRestrictedNames state4 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()) || state4.equals(this.result.getNextState()));
	}

	/**
	 * The internal pair passes x into v, leaving x!.
	 */
	public void test616v() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) a!<x> | a?(v).v!");
		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression(" x!");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * A<a,x> performs a!<x> and leaves the return-prefixed a?(x).x.
	 */
	public void test617b() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<a,x>");
		input.addIdentifier(new Identifier("A(a,d)", "a!<d>.d"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression(Container.returnPrefix + "a?(x).x");
		ProcessTermWithRestrictedNames state = compile(this.input);
		assertTrue(state.equals(this.result.getNextState()));
	}

	/**
	 * Accepted outcomes: the internal pair, giving x; A's step, leaving a?(k).k; or the receiver's
	 * step, leaving A<a,x>|k.
	 */
	public void test617a() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<a,x>|a?(k).k");
		input.addIdentifier(new Identifier("A(a,c)", "a!<c>"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("x");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("a?(k).k");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression("A<a,x>|k");
		ProcessTermWithRestrictedNames state3 = compile(this.input);
		
		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()) || state3.equals(this.result.getNextState()));
	}

	/**
	 * With a restricted, only the internal pair remains, giving x.
	 */
	public void test617() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)A<a,x>|a?(k).k");
		input.addIdentifier(new Identifier("A(a,c)", "a!<c>"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("x");
		ProcessTermWithRestrictedNames state1 = compile(this.input);
		
		assertTrue(state1.equals(this.result.getNextState()));
	}

	/**
	 * Any two of the three A instances pair on restricted a, one sending and one receiving. The
	 * result lists all six combinations of who sends, who receives and which third one stays.
	 */
	public void test618() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)   A<a,x>|A<a,y>|A<a,z>");
		input.addIdentifier(new Identifier("A(a,c)", "a!<c> + a?(v).v"));
		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(a) x|A<a,z>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("-(a) A<a,y>|x");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression("-(a)y|A<a,z>");
		ProcessTermWithRestrictedNames state3 = compile(this.input);

		input.setExpression("-(a)z|A<a,y>");
		ProcessTermWithRestrictedNames state4 = compile(this.input);

		input.setExpression("-(a)A<a,x>|y");
		ProcessTermWithRestrictedNames state5 = compile(this.input);

		input.setExpression("-(a)A<a,x>|z");
		ProcessTermWithRestrictedNames state6 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()) || state4.equals(this.result.getNextState())
				|| state5.equals(this.result.getNextState()) || state6.equals(this.result.getNextState()));
	}

	/**
	 * Every branch of A recurs to the same call, so the single internal step returns exactly to
	 * the starting state.
	 */
	public void test619() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)A<a,b>|A<a,c>");
		input.addIdentifier(new Identifier("A(x,y)", "x!.A<x,y> + x?.A<x,y>"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(a)A<a,b>|A<a,c>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);
		
		assertEquals(state1, this.result.getNextState());
	}

	public void test620() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("-(a)A<a,b>|A<a,c>");
		input.addIdentifier(new Identifier("A(a,b)", "a!.A<a,b> + a?.A<a,b>"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(a)A<a,b>|A<a,c>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);
		assertEquals(state1, this.result.getNextState());
	}

	/**
	 * Without a restriction, observable steps are also possible, but each of them returns to
	 * A<x,y> too, so the start state is expected again.
	 */
	public void test621() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<a,b>|A<a,c>");
		input.addIdentifier(new Identifier("A(a,b)", "a!.A<a,b> + a?.A<a,b>"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("A<a,b>|A<a,c>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);
		
		assertEquals(state1, this.result.getNextState());
	}

	/**
	 * A(v,x) = v.B<x,y>. Performing a leaves B<b,y>, where y was free in A's body and stays y.
	 */
	public void test622() throws TransitionNotPossibleException, SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<a,b>");
		input.addIdentifier(new Identifier("A(v,x)", "v.B<x,y>"));
		input.addIdentifier(new Identifier("B(x,y)", "x.y"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("B<b,y>");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * b is restricted and A's a is restricted inside A, so possibleTransitions is expected to
	 * return an empty set.
	 */
	public void test649() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("-(b) b.A");
		input.addIdentifier(new Identifier("A", "-(a) a"));
		Set<ObservableActionInstance> possible = compile(this.input).possibleTransitions(this.restrictedNames, null);
		assertEquals(new Integer(possible.size()), new Integer(0));
	}

	/**
	 * The only prefix is A's restricted a, so no observable transition is expected.
	 */
	public void test650() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {

		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "-(a) a.B<a>"));
		input.addIdentifier(new Identifier("B(c)", "c"));

		Set<ObservableActionInstance> possible = compile(this.input).possibleTransitions(this.restrictedNames, null);
		assertEquals(new Integer(possible.size()), new Integer(0));
	}

	/**
	 * v fires first and leaves A's restricted b at the top level. The internal b pair then ends in
	 * successful termination.
	 */
	public void test651() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("A<v>");
		this.input.addIdentifier(new Identifier("A(a)", "-(b) a.(b! | b?)"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(b) b! | b?");
		assertEquals(compile(this.input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * Same as test651 with a parameterless A, so the free a is performed directly.
	 */
	public void test651b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A", "-(b) a.(b! | b?)"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(b) b! | b?");
		assertEquals(compile(this.input), this.result.getNextState());

		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * After a, A's restricted b becomes a top-level restriction. B stays as a folded call, because
	 * its own b is a separate name.
	 */
	public void test651a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("A|B");
		this.input.addIdentifier(new Identifier("A", "-(b) a.b"));
		this.input.addIdentifier(new Identifier("B", "-(b) b"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(b) b | B");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * getRestrictedNames is expected to contain the name that createName("x") yields for the
	 * declared x.
	 */
	public void test652() throws SyntaxErrorException, ScannerException {

		input.setExpression("-(x) a");

		List<Name> rN = compile(input).getRestrictedNames();
		assertTrue(rN.contains(TokenMaintenance.theInstance().createName("x")));
	}

	/**
	 * v is performed first, then the internal pair on restricted a, which arrives through formal
	 * x, ends the term.
	 */
	public void test653() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(a) A<v,a>");
		input.addIdentifier(new Identifier("A(v,x)", "v.(x? | x!)"));
		this.result = compile(this.input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression(Container.successfulTermination + "");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * x is performed, then the internal b pair, giving successful termination. The outer a is
	 * never used, because the formal a of A is bound to x.
	 */
	public void test654() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(a) A<x>");
		input.addIdentifier(new Identifier("A(a)", "-(b) a.(b | b?)"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(strategy, null);

		input.setExpression(Container.successfulTermination + "");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * A's local a would clash with the outer restricted a, so the expected state renames it to
	 * a#1, keeping a? and a#1.b apart.
	 */
	public void test654z() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(a) a? | A");
		input.addIdentifier(new Identifier("A", "-(a,b) x.a.b"));
				
		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(a, a#1, b) a? | a#1.b");
		assertEquals(compile(this.input), this.result.getNextState());
	}
	
	/**
	 * After erster and zweiter, both bodies hold a restricted z that must stay distinct, as z and
	 * z#1. A third step is therefore expected to fail.
	 */
	public void test655() throws SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A<erster> | B<zweiter>");
		input.addIdentifier(new Identifier("A(a)", "-(z) a.z"));
		input.addIdentifier(new Identifier("B(a)", "-(z) a.z?"));

		try {
		this.result = compile(this.input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);
		this.result.getNextState().transition(this.strategy, null);
		
		fail("Impossible transition occured!!");
		
		} catch (TransitionNotPossibleException transEx) {
		}
		
		// result is still the second step, whose state is one of two renamings, depending on which
		// call unfolded first.
		input.setExpression("-(z,z#1) z | z#1?");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("-(z,z#1) z#1 | z?");

		ProcessTermWithRestrictedNames state2 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * The choice keeps only one call, so after two steps one restricted z remains and cannot move.
	 */
	public void test655a() throws SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("a.A<erster> + a.B<zweiter>");
		input.addIdentifier(new Identifier("A(b)", "-(z) b.z"));
		input.addIdentifier(new Identifier("B(b)", "-(z) b.z?"));

		try {
			this.result = compile(this.input).transition(this.strategy, null);
			this.result = this.result.getNextState().transition(this.strategy, null);
			this.result.getNextState().transition(this.strategy, null);
			
			fail("Impossible transition occured!!");
		
		} catch (TransitionNotPossibleException transEx) {
		}

		input.setExpression("-(z) z");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("-(z) z?");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState()));
	}

	/**
	 * Performing x keeps A's inner b restricted, while the outer a and b are unused and drop out.
	 */
	public void test656() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(a,b) A");
		input.addIdentifier(new Identifier("A", "-(b) x.b"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(b) b");

		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * A's restricted a and b: a is unused and disappears, b stays, and the outer b is not used.
	 */
	public void test657() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		input.setExpression("-(b) A");
		input.addIdentifier(new Identifier("A", "-(a,b) x.b"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(b) b");

		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * A's local b is renamed b#1 to avoid the outer restricted b. The actual a arrives through x,
	 * so after v the state is a.b#1 with only b#1 restricted.
	 */
	public void test658() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(b) A<v,a>");
		this.input.addIdentifier(new Identifier("A(v,x)", "-(a,b) v.x.b"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("-(b#1) a.b#1");

		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * A's only prefix is its restricted v, so no step exists.
	 */
	public void test659() throws SyntaxErrorException, ScannerException, SelectionAbortException {

		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "-(v) v"));
		try {
			this.result = compile(this.input).transition(this.strategy, null);
			fail("No transition is possible here");

		} catch (TransitionNotPossibleException e) {
		}
	}

	/**
	 * A sends its restricted x over the restricted a. B continues with x!, and x stays restricted.
	 */
	public void test660() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) A | B");
		this.input.addIdentifier(new Identifier("A", "-(x) a<x>"));
		this.input.addIdentifier(new Identifier("B", " a?(b).b!"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(x) x!");
		assertEquals(compile(this.input), this.result.getNextState());
	}
	
	/**
	 * The reverse direction: B sends the free b to A's receive, so A's restricted x is replaced
	 * and the result is b! with no restriction.
	 */
	public void test660a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) A | B");
		this.input.addIdentifier(new Identifier("A", "-(x) a?(x).x!"));
		this.input.addIdentifier(new Identifier("B", " a!<b>"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("b! ");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * First step: the return-prefixed receive inside y's restriction. Second step: a receiver with
	 * aw gives y!.aw!, still restricting y.
	 */
	public void test660b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException,
			InvocationException, SelectionAbortException {

		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A", "-(y) a?(x).y!.x!"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("-(y)" + Container.returnPrefix + "a?(x).y!.x!");
		assertEquals(compile(this.input), this.result.getNextState());

		this.input.setExpression("-(y)" + Container.returnPrefix + "a?(x).y!.x!");
		this.aReceive.addParameter(new Channel("x"));
		this.actualParams = new ArrayList<Name>();
		this.actualParams.add(new Channel("aw"));

		ObservableActionInstance receiver = new ObservableActionInstance(TokenMaintenance.theInstance()
				.createReceiverFor(this.aReceive), this.actualParams);
		this.result = compile(this.input).transition(receiver);
		this.input.setExpression("-(y) y!.aw!");

		ProcessTermWithRestrictedNames p1 = compile(this.input);
		ProcessTermWithRestrictedNames p2 = this.result.getNextState();
		p1.equals(p2);
		assertEquals(p1, p2);
	}

	/**
	 * Like test660a with v: the restriction on x vanishes because x is replaced.
	 */
	public void test660c() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) A|B");
		this.input.addIdentifier(new Identifier("A", "-(x) a?(x).x!"));
		this.input.addIdentifier(new Identifier("B", "a!<v>"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("v!");

		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * Same as test660 with leading whitespace in the expression text.
	 */
	public void test661a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression(" -(a) A | B");
		this.input.addIdentifier(new Identifier("A", "-(x) a<x>"));
		this.input.addIdentifier(new Identifier("B", " a?(b).b!"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(x) x!");
		assertEquals(compile(this.input), this.result.getNextState());
	}
	
	/**
	 * A's a is restricted inside A, so it cannot pair with B's free a. The step is B's receive, in
	 * return-prefixed form, and A stays folded.
	 */
	public void test661b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression(" A | B");
		this.input.addIdentifier(new Identifier("A", "-(a) a<x>"));
		this.input.addIdentifier(new Identifier("B", " a?(b).b!"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("A | "+ Container.returnPrefix + "a?(b).b!");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * The outer restricted x is unused by the result, and only A's extruded x remains restricted.
	 */
	public void test661() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a,x) A | B");
		this.input.addIdentifier(new Identifier("A", "-(x) a<x>"));
		this.input.addIdentifier(new Identifier("B", " a?(b).b!"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(x) x!");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * The first step is expected to succeed, and the remaining restricted x then has no partner,
	 * so the next step must fail.
	 */
	public void test662() throws SyntaxErrorException, ScannerException, SelectionAbortException {

		this.input.setExpression(" -(a) A | B");
		this.input.addIdentifier(new Identifier("A", "-(x) a<x>.x!"));
		this.input.addIdentifier(new Identifier("B", " a?(b)"));

		try {
			this.result = compile(this.input).transition(this.strategy, null);

		} catch (TransitionNotPossibleException tnpe) {
			fail("No exception here!");
		}
		input.setExpression("-(x) x ");
		assertEquals(compile(this.input), this.result.getNextState());

		try {
			this.result.getNextState().transition(strategy, null);
			fail("Impossible transition");

		} catch (TransitionNotPossibleException tnpe) {
		}
	}

	/**
	 * Outcomes: the internal pair, which leaves A<a> and x.B<a> under x; B's observable step; or
	 * A's return-prefixed step.
	 */
	public void test663() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression(" A<a> | B<a>");
		this.input.addIdentifier(new Identifier("A(a)", "-(x) a<x>.A<a>"));
		this.input.addIdentifier(new Identifier("B(a)", " a?(b).b.B<a>"));

		try {
			this.result = compile(this.input).transition(this.strategy, null);

		} catch (TransitionNotPossibleException tnpe) {
			fail("No exception here!");
		}

		input.setExpression("-(x) A<a> | x.B<a>");
		ProcessTermWithRestrictedNames state1 = compile(this.input);

		input.setExpression("A<a> | b.B<a>");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		input.setExpression(Container.returnPrefix + "a?(x).A<a> | B<a>");
		ProcessTermWithRestrictedNames state3 = compile(this.input);

		assertTrue(state1.equals(this.result.getNextState()) || state2.equals(this.result.getNextState())
				|| state3.equals(this.result.getNextState()));

		// The follow-up step is checked only for the internal-pair outcome.
		if (!state1.equals(this.result.getNextState()))
			return;

		// x is restricted and B waits on it, so the only step left is A's invoke of a into its
		// return-prefixed form.
		this.result = this.result.getNextState().transition(this.strategy, null);
		input.setExpression("-(x) " + Container.returnPrefix + "a?(x).A<a> | x.B<a>");

		state1 = compile(this.input);
		assertEquals(state1, this.result.getNextState());
	}

	/**
	 * F receives the fresh t' and f' from I. Both names join the outer restriction list, and F
	 * continues with f'!.
	 */
	public void test664a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {
		this.input.setExpression("-(c, v, w) F | I<v,w>");
		this.input.addIdentifier(new Identifier("F", "c?(t,f).f!.F"));
		this.input.addIdentifier(new Identifier("I(a,b)", "-(t',f') c!<t',f'>.(t'?.a! + f'?.b!)"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(c,v,w,t',f') f'!.F | t'?.v! + f'?.w!");
		assertEquals(this.result.getNextState(), compile(this.input));
	}

	/**
	 * Either T or F may take the message from I. The other one stays folded.
	 */
	public void test664() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(c, v, w) T | F | I<v,w>");
		this.input.addIdentifier(new Identifier("T", "c?(t,f).t!.T"));
		this.input.addIdentifier(new Identifier("F", "c?(t,f).f!.F"));
		this.input.addIdentifier(new Identifier("I(a,b)", "-(t',f') c!<t',f'>.(t'?.a! + f'?.b!)"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(c,v,w,t',f') t'!.T | F | t'?.v! + f'?.w!");
		ProcessTermWithRestrictedNames state1 = compile(this.input);
		input.setExpression("-(c,v,w,t',f') T | f'!.F | t'?.v! + f'?.w!");
		ProcessTermWithRestrictedNames state2 = compile(this.input);

		assertTrue(this.result.getNextState().equals(state2) || this.result.getNextState().equals(state1));
	}

	/**
	 * The tab is accepted as whitespace. A sends its restricted s to the receiver, and the nil
	 * component stays in the result.
	 */
	public void test664b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) " + "\t" + Container.nil + " | a?(x).x | A");
		this.input.addIdentifier(new Identifier("A", "-(s) a!<s>"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(s) " + Container.nil + " | s");
		assertEquals(this.result.getNextState(), compile(this.input));
	}

	/**
	 * d is performed first, then the internal a pair. The extruded s stays restricted next to nil.
	 */
	public void test664c() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) " + "\t" + "d.(a?(x).x | A) | " + Container.nil);
		this.input.addIdentifier(new Identifier("A", "-(s) a!<s>"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.result = this.result.getNextState().transition(this.strategy, null);

		input.setExpression("-(s) s | " + Container.nil);
		assertEquals(this.result.getNextState(), compile(this.input));
	}

	/**
	 * After x the state is B<v,w> | B<w,v>, which is a + b? twice, crossed. With v and w
	 * restricted, the only step pairs one invoke with the other's receive, terminating both.
	 */
	public void test665() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(v,w) A<x,v,w>");
		this.input.addIdentifier(new Identifier("A(x,v1,w1)", "x.(B<v1,w1> | B<w1,v1>)"));
		this.input.addIdentifier(new Identifier("B(a,b)", "a + b?"));

		this.result = compile(this.input).transition(this.strategy, null);

		input.setExpression("-(v,w) B<v,w> | B<w,v>");
		ProcessTermWithRestrictedNames p = compile(this.input);
		assertEquals(p, this.result.getNextState());

		input.setExpression(Container.successfulTermination + "");
		this.result = p.transition(this.strategy, null);
		assertEquals(this.result.getNextState(), compile(this.input));
		// Restricted v and w cannot be observed, so the occurred action must be silent.
		assertTrue(this.result.getOccuredAction() instanceof SilentActionInstance);
	}

	/**
	 * After a, the unused c drops out of the restriction, and b stays.
	 */
	public void test128() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A", "-(b,c) (a?.b)"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(b) b");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * Performing b leaves the restricted a.
	 */
	public void test129() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) (b.a)");

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(a) a");
		assertEquals(compile(this.input), this.result.getNextState());
	}

	/**
	 * Performing b leaves the call A<x> folded, with x still restricted.
	 */
	public void test500() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(x) b.A<x>");
		this.input.addIdentifier(new Identifier("A(y)", "y"));

		this.result = compile(this.input).transition(this.strategy, null);
		input.setExpression("-(x) A<x>");
		assertEquals(compile(this.input), this.result.getNextState());
	}
	
	/**
	 * b is restricted, so only the internal a pair can fire. Both a components terminate and
	 * vanish, together with the restriction on a.
	 */
	public void test550() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a,b) b | a! | a?");
		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("-(b) b");
		assertEquals(compile(this.input), this.result.getNextState());
	}
	
	public void test551() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		// reduceAtPartialSuccessfulTermination is expected to drop the terminated component from
		// the parallel. It is rewrapped with the same restricted names.
		this.input.setExpression("-(b) b | " + Container.successfulTermination);
		ProcessTermWithRestrictedNames term = compile(this.input);
		ProcessTermWithRestrictedNames reduced = new ProcessTermWithRestrictedNames(term.getRestrictedNames(), term.getTerm().reduceAtPartialSuccessfulTermination());
		this.input.setExpression("-(b) b");
		assertEquals(compile(this.input), reduced);
	}
	
	/**
	 * Two terminated components are both removed, leaving -(b) b.
	 */
	public void test552() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(b) b | "  + Container.successfulTermination + "| " + Container.successfulTermination );
		ProcessTermWithRestrictedNames term = compile(this.input);
		ProcessTermWithRestrictedNames reduced = new ProcessTermWithRestrictedNames(term.getRestrictedNames(), term.getTerm().reduceAtPartialSuccessfulTermination());
		this.input.setExpression("-(b) b");
		assertEquals(compile(this.input), reduced);
	}
	
	/**
	 * a!<x,y> leaves the return-prefixed a?(y).y!, with only y kept as the receive's parameter.
	 */
	public void test700() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("a!<x,y>.y!");
		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression(Container.returnPrefix + "a?(y).y!");
		assertEquals(this.result.getNextState(), compile(this.input));
	}
	
	/**
	 * The internal pair binds b to x, and the result is the folded call A<x>.
	 */
	public void test900a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) a?(b).A<b> | a!<x>");
		this.input.addIdentifier(new Identifier("A(b)", "b"));

		this.result = compile(this.input).transition(this.strategy, null);
		this.input.setExpression("A<x> ");
		assertEquals(this.result.getNextState(), compile(this.input));
	}
	
	/**
	 * B has no parameters, yet the next action is expected to have type x. The received x must
	 * therefore reach the b in B's body.
	 */
	public void test900() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) A | a!<x>");
		this.input.addIdentifier(new Identifier("A", "a?(b).B"));
		this.input.addIdentifier(new Identifier("B", "b"));
		
		this.result = compile(this.input).transition(this.strategy, null);
		assertEquals(TokenMaintenance.theInstance().createAction("x"), this.result.getNextState().transition(this.strategy, null).getOccuredAction().getType());
	}
	
	/**
	 * Same as test900 with B taking the parameter b explicitly.
	 */
	public void test901() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, SelectionAbortException {

		this.input.setExpression("-(a) A | a!<x>");
		this.input.addIdentifier(new Identifier("A", "a?(b).B<b>"));
		this.input.addIdentifier(new Identifier("B(b)", "b"));
		
		this.result = compile(this.input).transition(this.strategy, null);
		assertEquals(TokenMaintenance.theInstance().createAction("x"), this.result.getNextState().transition(this.strategy, null).getOccuredAction().getType());
	}
}
