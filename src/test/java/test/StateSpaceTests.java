/*
 * Checks that compiling a process expression and expanding it with getStateSpace gives exactly the
 * expected states and labelled transitions. It also checks that Traverser reports the expected DFS
 * finishing times and strongly connected components on the resulting graphs. setUp resets the
 * shared singletons and empties both expectation sets. Each state-space test then sets the
 * expression and any identifiers on input, compiles the start term, and records every expected
 * edge through addTransitionRelationInstance. That helper compiles the target text and stores the
 * state and the (source, label, target) triple. convert puts the computed relation into the same
 * triple form so the two sides can be compared.
 */
package test;

import basis.Container;
import basis.InternalException;
import basis.SetUtils;

import compilation.Compiler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

import options.OptionSet;

import parser.exception.SyntaxErrorException;

import processes.ProcessTermWithRestrictedNames;

import runTime.ObservableActionInstance;
import runTime.exception.TransitionNotPossibleException;

import scanner.exception.ScannerException;

import stateSpace.Label;
import stateSpace.LabelInvocation;
import stateSpace.LabelReceiveConcrete;
import stateSpace.StateTransitionInterface;
import stateSpace.StateTransitionSystem;
import stateSpace.TransitionRelationInstance;
import stateSpace.exception.IncompatibleException;
import stateSpace.exception.InfiniteStateSpaceException;
import stateSpace.traversing.FinishingTimestamp;
import stateSpace.traversing.Traverser;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Action;
import tokens.Channel;
import tokens.ModelAction;
import tokens.SystemAction;
import tokens.factory.TokenMaintenance;

/**
 * Nearly every state-space test follows one pattern, so a failure usually means that one expected
 * triple or state string differs from what the compiler and the state-space builder produce.
 * test12a and test109 print values to the console to help compare the two sides.
 */
public class StateSpaceTests extends TestCase {

	/**
	 * Shared by every compile in a test, including the target strings compiled in
	 * addTransitionRelationInstance. Each setExpression replaces the previous text, while
	 * identifiers added with addIdentifier stay on the same object for the rest of the test.
	 */
	private ProcessExpressionInterface input;

	/**
	 * Compiled start term. Each state-space test asserts that the transition system reports this
	 * term as its start state.
	 */
	private ProcessTermWithRestrictedNames startState;

	/**
	 * State space computed from startState by getStateSpace. Its map of states and its transition
	 * relation are what the closing assertions check.
	 */
	private StateTransitionSystem transitionSystem;

	/**
	 * Expected states. Each test adds the start term itself, and the helper adds each compiled
	 * target. A target reached along several edges is stored once, because SetUtils.containsEqual
	 * is checked before each add.
	 */
	private Set<ProcessTermWithRestrictedNames> expectedStates;

	/**
	 * Expected (source, label, target) triples, deduplicated the same way with
	 * SetUtils.containsEqual. They are compared against the set that convert builds from the
	 * computed transition relation.
	 */
	private Set<TransitionRelationInstanceForTestCases> expectedTransitionRelation;

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// A new expression object for each test, so identifiers registered by one test cannot
		// reach the next.
		input = new ProcessExpression();
		
		// Refreshes the process-wide TokenMaintenance instance before anything in this test is
		// compiled. test12 and test12a later ask this same instance for receiver actions.
		TokenMaintenance.theInstance().refresh();
		
		// Both expectation sets start empty in every test. Tests that expect a stuck term, such as
		// test6, test7 and test8, rely on expectedTransitionRelation staying empty and
		// expectedStates holding only the start term.
		expectedStates = new HashSet<ProcessTermWithRestrictedNames>();
		expectedTransitionRelation = new HashSet<TransitionRelationInstanceForTestCases>();

		// Sets hiding of restricted names during instance runs to false for every test. The
		// expected target strings here are written with their restrictions, such as "-(a) a".
		OptionSet.theInstance().setHideRestrictedNamesDuringInstanceRun(false);

		// toggleSOAStyle flips the flag, so it is called only when the flag is on. Whatever value
		// an earlier test left in the singleton, SOA style ends up off.
		if (OptionSet.theInstance().getSOAStyle()) {
			OptionSet.theInstance().toggleSOAStyle();
		}

	}

	public void test1() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Smallest case. The single prefix a is expected to give one edge, labelled with a
		// ModelAction on channel a, to the successful termination term, for two states in all.
		input.setExpression("a");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		// Plain prefixes and "!" prefixes are expected as ModelActions with the flag true.
		// Receives written with "?" use false, as test11 and test30a show.
		ModelAction nextAction = new ModelAction(new Channel("a"), true);

		// Concatenating the constant with an empty string gives the source text of the successful
		// termination term. The helper compiles that text like any other target string.
		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		// These three checks close every state-space test. The start state must match, the
		// computed states must match expectedStates, and the converted relation must match
		// expectedTransitionRelation, each compared through SetUtils.equalsRegardingSize.
		assertEquals(startState, transitionSystem.getStartState());
		// getStates() maps state ids to terms, and only its values are compared. The ids that the
		// builder assigns therefore play no part in this check.
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		// convert rewrites each computed edge from state ids to terms, so it can be compared with
		// the triples built from compiled target strings.
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test2() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// A sequence gives a chain: start --a--> b --b--> successful termination, three states and
		// two edges.
		input.setExpression("a.b");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = null;

		ModelAction nextAction = new ModelAction(new Channel("a"), true);

		// The helper returns the compiled target, which becomes the source of the next expected
		// edge.
		state2 = this.addTransitionRelationInstance(startState, nextAction, "b");

		nextAction = new ModelAction(new Channel("b"), true);

		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test3() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Choice: both branches lead to the same successful termination term. expectedStates ends
		// with two entries and the relation with two triples.
		input.setExpression("a+b");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test4() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Both branches begin with a, so two distinct a-edges leave the start state, one to b and
		// one to c. Each then finishes with its own prefix.
		input.setExpression("a.b+a.c");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction, "b");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("a"), true);
		// state2 is reused as the source for the c branch; the intermediate term of the b branch
		// is already recorded.
		state2 = this.addTransitionRelationInstance(startState, nextAction, "c");

		nextAction = new ModelAction(new Channel("c"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test5() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Three branches give three pairs of edges, through b, c and w, all ending in the one
		// successful termination state. That is five expected states in all.
		input.setExpression("a.b+a.c+v.w");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction, "b");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("a"), true);
		state2 = this.addTransitionRelationInstance(startState, nextAction, "c");

		nextAction = new ModelAction(new Channel("c"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("v"), true);
		state2 = this.addTransitionRelationInstance(startState, nextAction, "w");

		nextAction = new ModelAction(new Channel("w"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test6() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The only prefix is restricted, so the term cannot move. Only the start term is expected,
		// with no edges.
		input.setExpression("-(a) a.b");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test7() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The nil term has no transitions, so only the start state is expected.
		input.setExpression(Container.nil + "");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test8() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Successful termination as the start term also has no outgoing edges.
		input.setExpression(Container.successfulTermination + "");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test9() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Parallel composition interleaves: a then b, or b then a, through the intermediate terms
		// b and a, both ending in successful termination. No tau edge is expected, since neither
		// side is written with "!" or "?".
		input.setExpression("a|b");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction, "b");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("b"), true);
		state2 = this.addTransitionRelationInstance(startState, nextAction, "a");

		nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test10() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("b.A");

		// Identifier A is defined as a.A. The target written as "A" is compiled from the same
		// input, which gives a self-loop on A after the first b.
		input.addIdentifier(new Identifier("A", "a.A"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("b"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction, "A");

		nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(state2, nextAction, "A");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test11() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// A choice of an output carrying parameter c, a plain receive, a longer prefix chain and a
		// plain t. Every branch is expected to fire from the start state.
		input.setExpression("a!<c>.v + a?.w + a.b.c + t");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		// The output a!<c> is expected as a ModelAction on a with flag true and parameter c. It
		// leads to an intermediate term written with Container.returnPrefix in front of a?(c).v,
		// not straight to v.
		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		nextAction.addParameter(new Channel("c"));

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction,
				Container.returnPrefix + "a?(c).v");

		// From that intermediate term, a SystemAction on the returnPrefix-ed channel with flag
		// false and parameter c is expected, leading to the continuation v. The helper labels this
		// edge through isInvocation, just like model actions.
		Action receive = new SystemAction(new Channel(Container.returnPrefix + "a"), false);
		receive.addParameter(new Channel("c"));

		state2 = this.addTransitionRelationInstance(state2, receive, "v");

		nextAction = new ModelAction(new Channel("v"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		// The receive a? without parameters is a ModelAction with flag false and leads directly to
		// w, without an intermediate term.
		nextAction = new ModelAction(new Channel("a"), false);
		state2 = this.addTransitionRelationInstance(startState, nextAction, "w");

		nextAction = new ModelAction(new Channel("w"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("a"), true);
		// Third branch: a, then b, then c, through the states b.c and c.
		state2 = this.addTransitionRelationInstance(startState, nextAction, "b.c");

		nextAction = new ModelAction(new Channel("b"), true);
		state2 = this.addTransitionRelationInstance(state2, nextAction, "c");

		nextAction = new ModelAction(new Channel("c"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("t"), true);
		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test12() throws SyntaxErrorException, ScannerException, InternalException,
			InfiniteStateSpaceException {

		// A receive binds x, which is then used as a prefix. Three edges are expected.
		input.setExpression("a?(x).x");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		// The receive with parameter x leads to an intermediate returnPrefix-ed copy of the whole
		// term a?(x).x.
		ModelAction receive = new ModelAction(new Channel("a"), false);
		receive.addParameter(new Channel("x"));

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				receive, Container.returnPrefix + "a?(x).x");

		// The second edge is labelled with whatever action TokenMaintenance creates as receiver
		// for the first receive. It leads to x, which then performs x to successful termination.
		Action receiver = TokenMaintenance.theInstance().createReceiverFor(receive);
		state2 = this.addTransitionRelationInstance(state2, receiver, "x");

		Action outputAction = new ModelAction(new Channel("x"), true);
		this.addTransitionRelationInstance(state2, outputAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test12a() throws SyntaxErrorException, ScannerException, InternalException,
			InfiniteStateSpaceException {

		// The receive follows a plain a and has no continuation. The expected chain is start
		// --a--> a?(x) --receive--> returnPrefix a?(x) --receiver--> successful termination.
		input.setExpression("a.a?(x)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("a"), true), "a?(x)");

		ModelAction receive = new ModelAction(new Channel("a"), false);
		receive.addParameter(new Channel("x"));

		state2 = this.addTransitionRelationInstance(state2, receive, Container.returnPrefix + "a?(x)");

		Action receiver = TokenMaintenance.theInstance().createReceiverFor(receive);
		this.addTransitionRelationInstance(state2, receiver, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		// Both relations are printed before the comparison, so a mismatch can be read from the
		// console output.
		System.out.println(this.convert(transitionSystem));
		System.out.println(expectedTransitionRelation);
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test13() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// An output with two parameters, c and s, continues with a choice of two receives.
		input.setExpression("a!<c,s>.(x?.s + y?)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		nextAction.addParameter(new Channel("c"));
		nextAction.addParameter(new Channel("s"));

		// The intermediate term expects only s as receive parameter: returnPrefix a?(s) followed
		// by the parenthesised choice.
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction,
				Container.returnPrefix + "a?(s).(x?.s + y?)");

		// The matching SystemAction carries the single parameter s and leads to the choice x?.s +
		// y?.
		Action receive = new SystemAction(new Channel(Container.returnPrefix + "a"), false);
		receive.addParameter(new Channel("s"));

		state2 = this.addTransitionRelationInstance(state2, receive, "x?.s + y?");

		// From the choice, receiving on x leads to s, which then terminates; receiving on y
		// terminates at once. Both receives use the flag false.
		ProcessTermWithRestrictedNames state3 = this.addTransitionRelationInstance(state2, new ModelAction(
				new Channel("x"), false), "s");

		nextAction = new ModelAction(new Channel("s"), true);
		this.addTransitionRelationInstance(state3, nextAction, Container.successfulTermination + "");

		nextAction = new ModelAction(new Channel("y"), false);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test130() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Same term as test11, but with a and b restricted. Every branch beginning with a is
		// blocked, so t is the only expected edge.
		input.setExpression("-(a,b) a!<c>.v + a?.w + a.b.c + t");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("t"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test131() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Restricting a blocks the receive, so t to successful termination is the only expected
		// edge.
		input.setExpression("-(a) a?(x) + t");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("t"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test132() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Only c is unrestricted. The term -(a,b) a | b left after it has no expected edges.
		input.setExpression("-(a,b) (a | b | c)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true), "-(a,b) a | b");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test133() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// c and d interleave. Doing c then d, or d then c, both paths reach -(a,b) a | b: four
		// states and four edges.
		input.setExpression("-(a,b) (a | d.b | c)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("c"), true), "-(a,b) a | d.b");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("d"), true), "-(a,b) a | b");

		state2 = this.addTransitionRelationInstance(startState, new ModelAction(new Channel("d"), true),
				"-(a,b) a | b | c");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("c"), true), "-(a,b) a | b");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test134() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Interleaving over choices, with a and b restricted. Only c, d and j can fire. Once c
		// resolves a.b + c.d, the restriction of a is expected to vanish from the term, as in the
		// target -(b) d | d.b | c + j.
		input.setExpression("-(a,b) (a.b + c.d | d.b | c + j)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		// Firing c in the first component resolves that choice to d and leaves c + j untouched.
		ProcessTermWithRestrictedNames state7 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("c"), true), "-(b) d | d.b | c + j");

		ProcessTermWithRestrictedNames state11 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("d"), true), "-(a,b) a.b + c.d | b | c + j");

		// Firing c or j in the last component resolves c + j. Both labels lead to the same term,
		// so two triples share one target.
		ProcessTermWithRestrictedNames state1 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("c"), true), "-(a,b) a.b + c.d | d.b");

		state1 = this.addTransitionRelationInstance(startState, new ModelAction(new Channel("j"), true),
				"-(a,b) a.b + c.d | d.b");

		ProcessTermWithRestrictedNames state6 = this.addTransitionRelationInstance(state1,
				new ModelAction(new Channel("d"), true), "-(a,b) a.b + c.d | b");

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(state1,
				new ModelAction(new Channel("c"), true), "-(b) d | d.b");

		ProcessTermWithRestrictedNames state5 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel("d"), true), "-(b) d.b");

		ProcessTermWithRestrictedNames state3 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel("d"), true), "-(b) d | b");

		ProcessTermWithRestrictedNames state4 = this.addTransitionRelationInstance(state3,
				new ModelAction(new Channel("d"), true), "-(b) b");

		// This target string has a trailing space. It is compiled like the others and added to
		// expectedStates only if no equal state is there yet.
		state4 = this.addTransitionRelationInstance(state5, new ModelAction(new Channel("d"), true), "-(b) b ");

		state3 = this.addTransitionRelationInstance(state6, new ModelAction(new Channel("c"), true),
				"-(b) d | b");

		// The remaining calls record the other interleavings. Each numbered state variable holds
		// the compiled target reached so far and serves as the source of later edges.
		ProcessTermWithRestrictedNames state10 = this.addTransitionRelationInstance(state7, new ModelAction(
				new Channel("d"), true), "-(b) d.b | c + j");

		ProcessTermWithRestrictedNames state8 = this.addTransitionRelationInstance(state7,
				new ModelAction(new Channel("d"), true), "-(b) d | b | c + j");

		state2 = this.addTransitionRelationInstance(state7, new ModelAction(new Channel("c"), true),
				"-(b) d | d.b");

		state2 = this.addTransitionRelationInstance(state7, new ModelAction(new Channel("j"), true),
				"-(b) d | d.b");

		ProcessTermWithRestrictedNames state9 = this.addTransitionRelationInstance(state8, new ModelAction(
				new Channel("d"), true), "-(b) b | c + j");

		state3 = this.addTransitionRelationInstance(state8, new ModelAction(new Channel("c"), true),
				"-(b) d | b");

		state3 = this.addTransitionRelationInstance(state8, new ModelAction(new Channel("j"), true),
				"-(b) d | b");

		state4 = this.addTransitionRelationInstance(state9, new ModelAction(new Channel("c"), true),
				"-(b) b ");

		state4 = this.addTransitionRelationInstance(state9, new ModelAction(new Channel("j"), true),
				"-(b) b ");

		state9 = this.addTransitionRelationInstance(state10, new ModelAction(new Channel("d"), true),
				"-(b) b | c + j");

		state5 = this.addTransitionRelationInstance(state10, new ModelAction(new Channel("c"), true),
				"-(b) d.b");

		state5 = this.addTransitionRelationInstance(state10, new ModelAction(new Channel("j"), true),
				"-(b) d.b");

		// From state11, reached after d, c can fire in either the first or the last component, and
		// the two choices lead to different terms.
		state8 = this.addTransitionRelationInstance(state11, new ModelAction(new Channel("c"), true),
				"-(b) d | b | c + j");

		state6 = this.addTransitionRelationInstance(state11, new ModelAction(new Channel("c"), true),
				"-(a,b) a.b + c.d | b");

		state6 = this.addTransitionRelationInstance(state11, new ModelAction(new Channel("j"), true),
				"-(a,b) a.b + c.d | b");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test14() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Parentheses around a single prefix change nothing. The expected states and edges match
		// those of test2.
		input.setExpression("a.(b)");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction, "b");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(state2, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test15() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A");

		// A refers to the parameterised B, and B<a> instantiates x with a. From B<a> both branches
		// perform a: one returns to A, the other loops on B<a>.
		input.addIdentifier(new Identifier("A", "a.A + b.B<a>"));
		input.addIdentifier(new Identifier("B(x)", "x.A + x.B<x>"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(startState, nextAction, "A");

		nextAction = new ModelAction(new Channel("b"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction,
				"B<a>");

		nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(state2, nextAction, "A");

		nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(state2, nextAction, "B<a>");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test16() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The run starts from B<v>. Both of its branches perform v, one looping on B<v> and one
		// going to A, whose edges are those of test15.
		input.setExpression("B<v>");

		input.addIdentifier(new Identifier("A", "a.A + b.B<a>"));
		input.addIdentifier(new Identifier("B(x)", "x.A + x.B<x>"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("v"), true), "B<v>");

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("v"), true), "A");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("a"), true), "A");

		state2 = this.addTransitionRelationInstance(state2, new ModelAction(new Channel("b"), true), "B<a>");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("a"), true), "B<a>");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("a"), true), "A");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test17() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A<a,b>");

		// A swaps its arguments on each step. A<a,b> does a to A<b,a>, which does b back to
		// A<a,b>: a two-state cycle.
		input.addIdentifier(new Identifier("A(x,y)", "x.A<y,x>"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState, nextAction,
				"A<b,a>");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(state2, nextAction, "A<a,b>");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test18() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A<a,b>");

		// A choice between looping on x and finishing with y. From A<a,b>, a loops back and b
		// terminates.
		input.addIdentifier(new Identifier("A(x,y)", "x.A<x,y> + y"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(startState, nextAction, "A<a,b>");

		nextAction = new ModelAction(new Channel("b"), true);
		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test19() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// With both arguments equal, both branches act on a. Two a-edges leave the start state,
		// one a self-loop and one to successful termination. The same nextAction object is passed
		// twice, but the targets differ, so both triples are kept.
		input.setExpression("A<a,a>");

		input.addIdentifier(new Identifier("A(x,y)", "x.A<x,y> + y"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ModelAction nextAction = new ModelAction(new Channel("a"), true);
		this.addTransitionRelationInstance(startState, nextAction, "A<a,a>");

		this.addTransitionRelationInstance(startState, nextAction, Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test20() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A");

		// An identifier bound to nil gives a single stuck state.
		input.addIdentifier(new Identifier("A", Container.nil + ""));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test21() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A");

		// An identifier bound to successful termination also gives a single state with no edges.
		input.addIdentifier(new Identifier("A", Container.successfulTermination + ""));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test22() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		input.setExpression("A");

		// The restriction inside A's body blocks the final a, so after b the term -(a) a has no
		// edges.
		input.addIdentifier(new Identifier("A", "-(a) b.a"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("b"), true), "-(a) a");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test23() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Restricting b outside A blocks A's first prefix, so no edges are expected.
		input.setExpression("-(b) A");

		input.addIdentifier(new Identifier("A", "-(a) b.a"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test24() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The outer restriction of c and A's inner restriction of a are expected to merge, giving
		// the target -(c,a) a.c after b.
		input.setExpression("-(c) A");

		input.addIdentifier(new Identifier("A", "-(a) b.a.c"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("b"), true), "-(c,a) a.c");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test25() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// In the left branch, b leads to plain A without the outer restriction; A's own -(a) then
		// shows up after c. The right branch's b reaches the same -(a) a directly, so
		// expectedStates holds it once.
		input.setExpression("-(a) b.A + b.a");

		input.addIdentifier(new Identifier("A", "-(a) c.a"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("b"), true), "A");
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("c"), true), "-(a) a");

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("b"), true), "-(a) a");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	/*
	 * Test right pattern for parameter name clash.
	 */
	public void test26a() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The outer restricted a and the inner restricted a of A are different names. After c the
		// inner one is expected as a#1, so it stays apart from the outer a in the parallel
		// component.
		input.setExpression("-(a) A | a");

		input.addIdentifier(new Identifier("A", "-(a) c.a"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true),
				"-(a,a#1) a#1 | a");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	/*
	 * A parameter name clash is present.
	 */
	public void test26() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The same name clash as test26a, reached one step later, after b.
		input.setExpression("-(a) b.A | a");

		input.addIdentifier(new Identifier("A", "-(a) c.a"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("b"), true), "-(a) A | a");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("c"), true),
				"-(a,a#1) a#1 | a");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test27() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// A unfolds to c, so the term interleaves a and c: four edges, through A and a, both
		// ending in successful termination.
		input.setExpression("A | a");

		input.addIdentifier(new Identifier("A", "c"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames afterA = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("a"), true), "A");

		this.addTransitionRelationInstance(afterA, new ModelAction(new Channel("c"), true),
				Container.successfulTermination + "");

		ProcessTermWithRestrictedNames afterC = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("c"), true), "a");

		this.addTransitionRelationInstance(afterC, new ModelAction(new Channel("a"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test30() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// With a restricted, only the synchronisation of a? with a! can happen. It is expected as
		// one edge on the tau channel, flag true, to successful termination.
		input.setExpression("-(a) a? | a!");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel(Container.tau + ""), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test30a() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Without the restriction, the tau edge coexists with each side acting alone: the sender
		// first, then the receive, or the other way round.
		input.setExpression("a? | a!");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel(Container.tau + ""), true),
				Container.successfulTermination + "");

		// The a-edge with flag true is the a! side acting, which leaves a? behind.
		ProcessTermWithRestrictedNames Astate = this.addTransitionRelationInstance(startState, new ModelAction(
				new Channel("a"), true), "a?");

		this.addTransitionRelationInstance(Astate, new ModelAction(new Channel("a"), false),
				Container.successfulTermination + "");

		Astate = this.addTransitionRelationInstance(startState, new ModelAction(new Channel("a"), false),
				"a!");

		this.addTransitionRelationInstance(Astate, new ModelAction(new Channel("a"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test31() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Two receivers and one sender. Either receiver can pair with the sender, and both
		// pairings leave -(a) a?, so one tau triple is expected.
		input.setExpression("-(a) a? | a! | a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel(Container.tau + ""), true),
				"-(a) a?");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test32() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Two senders and one receiver. The tau leaves one sender, -(a) a!, which is stuck.
		input.setExpression("-(a) a! | a! | a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel(Container.tau + ""), true),
				"-(a) a!");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test33() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Two pairs. The first tau leaves one pair, -(a) a! | a?, which synchronises again.
		input.setExpression("-(a) a! | a! | a? | a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		// ... leads thus to success.
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel(Container.tau + ""), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test34() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Synchronisation passes x and y for c and d. The receiver's continuation c becomes x, so
		// the tau targets the unrestricted term x.
		input.setExpression("-(a) a!<x,y> | a?(c,d).c");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "x");
		// ... leads thus to success.
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("x"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test35() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Two senders compete for one receiver that has no continuation. Each tau leaves the other
		// sender blocked and frees the winner's continuation, b or c.
		input.setExpression("-(a) a!<x,y>.b |a!<x,y>.c | a?(c,d)");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) b | a!<x,y>.c");
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("b"), true),
				"-(a) a!<x,y>.c");

		state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a!<x,y>.b | c");
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("c"), true),
				"-(a) a!<x,y>.b");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test36() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// One sender, two receivers. Pairing with the last receiver leaves b | a?(c,d).c. Pairing
		// with the middle one substitutes x for c, leaving b, x and the unused receiver, after
		// which b and x interleave.
		input.setExpression("-(a) a!<x,y>.b |a?(c,d).c | a?(c,d)");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) b | a?(c,d).c");
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("b"), true),
				"-(a) a?(c,d).c");

		state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) b|  x | a?(c,d)");
		ProcessTermWithRestrictedNames state3 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel("b"), true), "-(a) x | a?(c,d)");

		this.addTransitionRelationInstance(state3, new ModelAction(new Channel("x"), true),
				"-(a) a?(c,d)");

		// ... and symmetric.
		state3 = this.addTransitionRelationInstance(state2, new ModelAction(new Channel("x"), true),
				"-(a) b | a?(c,d)");

		this.addTransitionRelationInstance(state3, new ModelAction(new Channel("b"), true),
				"-(a) a?(c,d)");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test37() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Single-parameter form of test34: the received x replaces c, and the tau leads to x.
		input.setExpression("-(a) a!<x> |a?(c).c");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "x");
		// ... leads thus to success.
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("x"), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test38() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// a and b are both restricted, and the two pairs can synchronise independently. Either
		// pair may take the first tau, then the other. c and v interleave once their prefixes are
		// free.
		input.setExpression("-(a,b) a! | b?.c | a? | b!.v");

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		// Synchronising on a first leaves the b pair under -(b). The next tau frees c and v, which
		// then interleave to success.
		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(b) b?.c | b!.v");
		ProcessTermWithRestrictedNames state3 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel(Container.tau + ""), true), "c | v");

		ProcessTermWithRestrictedNames state4 = this.addTransitionRelationInstance(state3,
				new ModelAction(new Channel("c"), true), "v");
		this.addTransitionRelationInstance(state4, new ModelAction(new Channel("v"), true),
				Container.successfulTermination + "");

		state3 = this.addTransitionRelationInstance(state3, new ModelAction(new Channel("v"), true), "c");

		this.addTransitionRelationInstance(state3, new ModelAction(new Channel("c"), true),
				Container.successfulTermination + "");

		// Start state double.
		state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true),
				"-(a) a! | c | a? | v");
		// Synchronising on b first frees c and v while the a pair remains. From there the a pair
		// can synchronise, or c or v can fire.
		state3 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel(Container.tau + ""), true), " c | v");

		// After c, the a pair and v remain. Their tau leads to v, and v leads to -(a) a! | a?,
		// whose tau ends in success.
		ProcessTermWithRestrictedNames state4a = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel("c"), true),
				"-(a) a! | a? | v");
		ProcessTermWithRestrictedNames state5a = this.addTransitionRelationInstance(state4a,
				new ModelAction(new Channel(Container.tau + ""), true),
				"v");

		ProcessTermWithRestrictedNames state6a = this.addTransitionRelationInstance(state4a,
				new ModelAction(new Channel("v"), true), "-(a) a! | a?");
		// ... leads thus to success.
		this.addTransitionRelationInstance(state6a, new ModelAction(new Channel(Container.tau + ""),
				true), Container.successfulTermination
				+ "");

		// The symmetric branch, with v fired first.
		state4a = this.addTransitionRelationInstance(state2, new ModelAction(new Channel("v"), true),
				"-(a) a! | c | a?");
		state5a = this.addTransitionRelationInstance(state4a,
				new ModelAction(new Channel(Container.tau + ""), true), "c");
		this.addTransitionRelationInstance(state4a, new ModelAction(new Channel("c"), true),
				"-(a) a! | a?");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test39() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Sender and receiver are alternatives of one choice rather than parallel components. With
		// a restricted, no edge at all is expected.
		input.setExpression("-(a) a! + a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test40() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// The left choice offers a! or b?, the right one b! or a?, so either pair can synchronise.
		// Both pairings end in successful termination, which gives one tau triple.
		input.setExpression("-(a,b) a! + b? | b! + a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		this.addTransitionRelationInstance(startState, new ModelAction(new Channel(Container.tau + ""), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test41() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Synchronising on b first frees the a pair, which synchronises next: two taus in a row.
		input.setExpression("-(a,b) b?.a! | b!.a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		this.addTransitionRelationInstance(state2, new ModelAction(new Channel(Container.tau + ""), true),
				Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test42() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// c is an alternative to the left receiver. Firing c discards b?.a! and leaves -(a,b)
		// b!.a?, which has no edges.
		input.setExpression("-(a,b) b?.a! + c | b!.a?");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames siblingOfNil = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true), "-(a,b) b!.a?");

		this.addTransitionRelationInstance(siblingOfNil, new ModelAction(
				new Channel(Container.tau + ""), true), Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test43() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Same as test42, with c on the right component; firing it leaves the left component
		// alone.
		input.setExpression("-(a,b) b?.a! | b!.a? + c");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames siblingOfNil = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true),
				"-(a,b) b?.a!");

		this.addTransitionRelationInstance(siblingOfNil, new ModelAction(
				new Channel(Container.tau + ""), true), Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test44() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Like test43, but the right component comes from identifier A. After c the remaining term
		// is the left component.
		input.setExpression("-(a,b) b?.a! | A");

		input.addIdentifier(new Identifier("A", "b!.a? + c"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames siblingOfNil = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true),
				"-(a,b) b?.a!");

		this.addTransitionRelationInstance(siblingOfNil, new ModelAction(
				new Channel(Container.tau + ""), true), Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test45() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Both components come from identifiers. The expected target after c keeps the name
		// unexpanded: -(a,b) B.
		input.setExpression("-(a,b) B | A");

		input.addIdentifier(new Identifier("B", "b?.a!"));
		input.addIdentifier(new Identifier("A", "b!.a? + c"));

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames siblingOfNil = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel(Container.tau + ""), true), "-(a) a! | a?");
		this.addTransitionRelationInstance(startState, new ModelAction(new Channel("c"), true), "-(a,b) B");

		this.addTransitionRelationInstance(siblingOfNil, new ModelAction(
				new Channel(Container.tau + ""), true), Container.successfulTermination + "");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test46() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException {

		// Two senders guarded by a and b, and a receiver that needs two messages on t before c.
		// Each tau consumes one t? and one t!, so c is freed only after both guards have fired and
		// two synchronisations have happened.
		input.setExpression("-(t) a.t! | b.t! | t?.t?.c");

		startState = Compiler.compile(input);
		expectedStates.add(startState);

		transitionSystem = startState.getStateSpace();

		ProcessTermWithRestrictedNames state2 = this.addTransitionRelationInstance(startState,
				new ModelAction(new Channel("a"), true), "-(t) t! | b.t! | t?.t?.c");

		ProcessTermWithRestrictedNames state3 = this.addTransitionRelationInstance(state2,
				new ModelAction(new Channel("b"), true), "-(t) t! | t! | t?.t?.c");

		// With both senders free, either one can pair first, and both choices leave -(t) t! |
		// t?.c.
		ProcessTermWithRestrictedNames state4 = this.addTransitionRelationInstance(state3,
				new ModelAction(new Channel(Container.tau + ""), true), "-(t) t! | t?.c");

		ProcessTermWithRestrictedNames state5 = this.addTransitionRelationInstance(state4,
				new ModelAction(new Channel(Container.tau + ""), true), "c");

		this.addTransitionRelationInstance(state5, new ModelAction(new Channel("c"), true),
				Container.successfulTermination + "");

		// A sender can synchronise as soon as its own guard a has fired, before b.
		state3 = this.addTransitionRelationInstance(state2, new ModelAction(
				new Channel(Container.tau + ""), true), "-(t) b.t! | t?.c");

		this.addTransitionRelationInstance(state3, new ModelAction(new Channel("b"), true),
				"-(t) t! | t?.c");

		state2 = this.addTransitionRelationInstance(startState, new ModelAction(new Channel("b"), true),
				"-(t) a.t! | t! | t?.t?.c");

		this.addTransitionRelationInstance(state2, new ModelAction(new Channel("a"), true),
				"-(t) t! | t! | t?.t?.c");

		state4 = this.addTransitionRelationInstance(state2, new ModelAction(
				new Channel(Container.tau + ""), true), "-(t) a.t! | t?.c");

		this.addTransitionRelationInstance(state4, new ModelAction(new Channel("a"), true),
				"-(t) t! | t?.c");

		assertEquals(startState, transitionSystem.getStartState());
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getStates().values(), expectedStates));
		assertTrue(SetUtils.equalsRegardingSize(this.convert(transitionSystem), expectedTransitionRelation));
	}

	public void test90() throws SyntaxErrorException, ScannerException, InternalException {

		/*
		 * Temporarily lower the timeout.
		 */
		long oldValue = Container.maximalTransitionSystemComputationDurationInMillis;
		// A spawns one more parallel a on every b, so its term keeps growing. With the time limit
		// lowered to 1000 ms, getStateSpace is expected to throw InfiniteStateSpaceException.
		Container.maximalTransitionSystemComputationDurationInMillis = 1000;

		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "b.(a | A)"));

		startState = Compiler.compile(input);

		expectedStates.add(startState);

		try {

			transitionSystem = startState.getStateSpace();
			// The limit is a static field read by later tests, so it is restored before fail, just
			// as in the catch block.
			Container.maximalTransitionSystemComputationDurationInMillis = oldValue;
			fail("InfiniteStateSpaceException expected");
		} catch (InfiniteStateSpaceException e) {
			Container.maximalTransitionSystemComputationDurationInMillis = oldValue;
		}

	}

	public void test100() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		// For a + b both branches reach the same successful termination state, so the start
		// state's adjacency set must hold exactly one id.
		input.setExpression("a + b");

		startState = Compiler.compile(input);

		transitionSystem = startState.getStateSpace();

		Integer keyOfStartState = null;

		Integer keyOfEpsilon = null;

		// Searches ids 0 to size-1 for the start term, which relies on the states map being keyed
		// by those consecutive integers.
		for (int i = 0; i < transitionSystem.getStates().size(); i++) {
			if (transitionSystem.getStates().get(i).equals(startState)) {
				keyOfStartState = i;
				break;
			}
		}

		// Computes the successor of the start term after action a by a direct transition, then
		// finds its id by the same kind of search.
		for (int i = 0; i < transitionSystem.getStates().size(); i++) {
			if (transitionSystem.getStates().get(i).equals(
					startState.transition(new ObservableActionInstance(new ModelAction(new Channel("a"), true),
							new ArrayList())).getNextState())) {
				keyOfEpsilon = i;
				break;
			}
		}

		Set<Integer> expected = new HashSet<Integer>();
		expected.add(keyOfEpsilon);

		// getAdjacents is read from the dynamics graph, so this checks the graph view rather than
		// the transition relation that convert reads.
		assertTrue(SetUtils.equalsRegardingSize(transitionSystem.getDynamics().getContent().getAdjacents(
				keyOfStartState), expected));
	}

	public void test101() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		input.setExpression("A");
		// A's states: A itself, b.A after a or c, y.z.A + v after x, z.A after y, and successful
		// termination after e or v. That makes five in total.
		input.addIdentifier(new Identifier("A", "e + a.b.A + c.b.A + x.(y.z.A + v)"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		// The Traverser works on the dynamics graph content, the same structure that test100
		// queries for adjacent ids.
		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		// DFS from id 0, taken as the start state. The assertions below expect finishing times to
		// count from 0, so with five states the start state finishes last, at 4.
		List<FinishingTimestamp> visitInfos = t.dfs(0);

		Integer finishingTimeOfStartState = null;

		for (FinishingTimestamp current : visitInfos) {
			if (current.getStateId().equals(0)) {
				finishingTimeOfStartState = current.getCovariantRunFinishingTime();
			}
		}

		assertEquals(finishingTimeOfStartState, new Integer(4));
		// getDfsSeenStateIds holds the states the DFS reached. All five are reachable from A.
		assertEquals(t.getDfsSeenStateIds().size(), 5);
	}

	public void test102() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		// Each suffix of a.b.c.d is compiled on its own, so its state can be found by equality in
		// the states map whatever id the builder gave it.
		input.setExpression("a.b.c.d");

		startState = Compiler.compile(input);

		input.setExpression("b.c.d");

		ProcessTermWithRestrictedNames state1 = Compiler.compile(input);

		input.setExpression("c.d");

		ProcessTermWithRestrictedNames state2 = Compiler.compile(input);

		input.setExpression("d");

		ProcessTermWithRestrictedNames state3 = Compiler.compile(input);

		input.setExpression(Container.successfulTermination + "");

		ProcessTermWithRestrictedNames state4 = Compiler.compile(input);

		Map<Integer, ProcessTermWithRestrictedNames> states = startState.getStateSpace().getStates();

		Traverser t = new Traverser(startState.getStateSpace().getDynamics().getContent());

		List<FinishingTimestamp> visitInfos = t.dfs(0);

		// Along the chain the deepest state finishes first: successful termination at 0, d at 1,
		// c.d at 2, b.c.d at 3, and the start state at 4.
		for (FinishingTimestamp current : visitInfos) {
			if (states.get(current.getStateId()).equals(startState)) {
				assertEquals(new Integer(4), current.getCovariantRunFinishingTime());
			}

			if (states.get(current.getStateId()).equals(state1)) {
				assertEquals(new Integer(3), current.getCovariantRunFinishingTime());
			}

			if (states.get(current.getStateId()).equals(state2)) {
				assertEquals(new Integer(2), current.getCovariantRunFinishingTime());
			}

			if (states.get(current.getStateId()).equals(state3)) {
				assertEquals(new Integer(1), current.getCovariantRunFinishingTime());
			}

			if (states.get(current.getStateId()).equals(state4)) {
				assertEquals(new Integer(0), current.getCovariantRunFinishingTime());
			}
		}

		assertEquals(t.getDfsSeenStateIds().size(), 5);
	}

	public void test1025() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		// Successful termination on its own gives a one-state space.
		input.setExpression(Container.successfulTermination + "");

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		/*
		 * Remove start state to check whether singleton SCC for non start 0
		 * states is correct.
		 */
		stateSpace.getDynamics().getContent().remove(0);

		// With its single state's entry removed, the traverser gets an empty graph, so no
		// components are expected.
		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		assertEquals(actualSccs.size(), 0);
	}

	public void test103() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		ProcessTermWithRestrictedNames nextProcess = null;

		input.setExpression("A");
		// Same definition as test101. A, b.A, y.z.A + v and z.A all lie on cycles back to A and
		// form one component of four. Successful termination forms a singleton.
		input.addIdentifier(new Identifier("A", "e + a.b.A + c.b.A + x.(y.z.A + v)"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			if (currentComponent.size() == 1) {

				// all states of which are ...
				for (Integer currentStateId : currentComponent) {

					// the successful termination.
					input.setExpression(Container.successfulTermination + "");
					// The singleton's state is compared with a freshly compiled successful
					// termination term.
					nextProcess = Compiler.compile(input);
					assertEquals(stateSpace.getStates().get(currentStateId), nextProcess);
				}
			}

			// or ...
			if (currentComponent.size() == 4) {
				// ... on the other hand, if not, we expect SCCs with 4 members.
			} else if (currentComponent.size() == 1) {
				// ... we expect singleton SCCs, too.
			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}
	}

	public void test104() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		// The start term a.A + b.B never recurs, so it forms a singleton with id 0. A cycles with
		// y.A, a component of two, and B cycles with y.z.B and z.B, a component of three.
		input.setExpression("a.A+b.B");
		input.addIdentifier(new Identifier("A", "x.y.A"));
		input.addIdentifier(new Identifier("B", "x.y.z.B"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			if (currentComponent.size() == 1) {

				// all states of which are ...
				for (Integer currentStateId : currentComponent) {

					// the unique starting state
					assertEquals(currentStateId, new Integer(0));
				}
			}

			// for two, the potentially state emanating from A or the one from
			// a!.A ...
			if (currentComponent.size() == 2) {
				for (Integer currentStateId : currentComponent) {
					// The expected strings reflect how these states print: with a leading space,
					// and "!" after each remaining prefix.
					assertTrue(stateSpace.getStates().get(currentStateId).toString().equals(" A")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" y!.A"));
				}
			}

			// for three, that emanating from B, a!.B or a!.a!.B.
			if (currentComponent.size() == 3) {
				for (Integer currentStateId : currentComponent) {
					assertTrue(stateSpace.getStates().get(currentStateId).toString().equals(" B")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" z!.B")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" y!.z!.B"));
				}
			}

			// or ...
			if (currentComponent.size() == 3) {
				// ... we expect SCCs with 3 members.
			} else if (currentComponent.size() == 2) {
				// ... we expect SCCs with 2 members, too.
			} else if (currentComponent.size() == 1) {
				// ... we expect singleton SCCs, too.
			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}


	}

	public void test105() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		// A plain chain has no cycles, so every component must be a singleton.
		input.setExpression("a.b.c.d");

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			// We expect SCCs of size 1 ...
			if (currentComponent.size() == 1) {
			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}
	}

	/*
	 * State 0 is omitted.
	 */
	public void test107() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		input.setExpression("a.A+b.B");
		input.addIdentifier(new Identifier("A", "x.y.A"));
		input.addIdentifier(new Identifier("B", "x.y.z.B"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace = startState.getStateSpace();

		// The start state's entry is removed first. Without id 0 only the two cycles should
		// remain, so any singleton here fails the test.
		stateSpace.getDynamics().getContent().remove(0);
		Traverser t = new Traverser(stateSpace.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			// for two, the potentially state emanating from A or the one from
			// a!.A ...
			if (currentComponent.size() == 2) {
				for (Integer currentStateId : currentComponent) {
					assertTrue(stateSpace.getStates().get(currentStateId).toString().equals(" A")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" y!.A"));
				}
			}

			// for three, that emanating from B, a!.B or a!.a!.B.
			if (currentComponent.size() == 3) {
				for (Integer currentStateId : currentComponent) {
					assertTrue(stateSpace.getStates().get(currentStateId).toString().equals(" B")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" z!.B")
							|| stateSpace.getStates().get(currentStateId).toString().equals(" y!.z!.B"));
				}
			}

			// or ...
			if (currentComponent.size() == 3) {
				// ... we expect SCCs with 3 members.
			} else if (currentComponent.size() == 2) {
				// ... we expect SCCs with 2 members, too.
			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}
	}

	public void test108() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		input.setExpression("X");
		// X branches into A, B, C and D. A, B and C form a three-state cycle through e, f and h. D
		// does y, and the state after it can take a tau to A or back to X, so X, D and that state
		// form a second cycle of three.
		input.addIdentifier(new Identifier("X", "a.A + b.B + c.C + d.D"));
		input.addIdentifier(new Identifier("A", "e.B"));
		input.addIdentifier(new Identifier("B", "f.C"));
		input.addIdentifier(new Identifier("D", "-(x) y.(x? + x! | x!.A + x?.X)"));
		input.addIdentifier(new Identifier("C", "h.A"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace1 = startState.getStateSpace();
		Traverser t = new Traverser(stateSpace1.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		// Exactly two components are expected, each with three states.
		assertEquals(actualSccs.size(), 2);

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			if (currentComponent.size() == 3) {

			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}
	}

	/*
	 * Same as test108 except for initial state.
	 */
	public void test109() throws SyntaxErrorException, ScannerException, InfiniteStateSpaceException,
			InternalException, TransitionNotPossibleException {

		input.setExpression("X");
		input.addIdentifier(new Identifier("X", "a.A + b.B + c.C + d.D"));
		input.addIdentifier(new Identifier("A", "e.B"));
		input.addIdentifier(new Identifier("B", "f.C"));
		input.addIdentifier(new Identifier("D", "-(x) y.(x? + x! | x!.A + x?.X)"));
		input.addIdentifier(new Identifier("C", "h.A"));

		startState = Compiler.compile(input);

		StateTransitionSystem stateSpace1 = startState.getStateSpace();
		// Removing X's entry, id 0, breaks the X–D cycle. D and the state after y become
		// singletons next to the A, B, C cycle, giving three components.
		stateSpace1.getDynamics().getContent().remove(0);
		Traverser t = new Traverser(stateSpace1.getDynamics().getContent());

		Set<Set<Integer>> actualSccs = t.determineSCCs();

		assertEquals(3, actualSccs.size());

		// For each component ...
		for (Set<Integer> currentComponent : actualSccs) {

			if (currentComponent.size() == 1) {
				for (Integer currentStateId : currentComponent) {
					// Prints each singleton's term so that an unexpected rendering can be seen
					// next to the assertion.
					System.out.println(stateSpace1.getStates().get(currentStateId).toString());
					assertTrue(stateSpace1.getStates().get(currentStateId).toString().equals(" D")
							|| stateSpace1.getStates().get(currentStateId).toString().equals(
									"-(x) x? + x! | x!.A + x?.X"));
				}
			}

			if (currentComponent.size() == 3) {
				for (Integer currentStateId : currentComponent) {
					assertTrue(stateSpace1.getStates().get(currentStateId).toString().equals(" A")
							|| stateSpace1.getStates().get(currentStateId).toString().equals(" B")
							|| stateSpace1.getStates().get(currentStateId).toString().equals(" C"));
				}
			}

			if (currentComponent.size() == 3) { // ... we expect corresponding
												// SCCs with 3 members.
			} else if (currentComponent.size() == 1) {
				// ... we expect singleton SCCs, too.
			} else { // ... they will register as errors.
				fail("Unexpected component size: " + currentComponent);
			}
		}
	}

	/**
	 * Records one expected edge and returns its target, so tests can chain calls along a path: the
	 * result of one call is the source of the next.
	 */
	private ProcessTermWithRestrictedNames addTransitionRelationInstance(
			ProcessTermWithRestrictedNames source, Action action, String targetString) throws SyntaxErrorException,
			ScannerException, IncompatibleException {

		// Overwrites the expression on the shared input. Targets that name identifiers are
		// compiled against the same input as the start term.
		input.setExpression(targetString);
		ProcessTermWithRestrictedNames target = Compiler.compile(input);
		// An equality-based check, so a target reached along several paths is recorded only once.
		if (!SetUtils.containsEqual(target, expectedStates)) {
			expectedStates.add(target);
		}

		// The label type depends on the action: LabelInvocation when isInvocation is true,
		// otherwise LabelReceiveConcrete with the action's parameters.
		TransitionRelationInstanceForTestCases toAdd = new TransitionRelationInstanceForTestCases(source,

		action.isInvocation() ? new LabelInvocation(action) : new LabelReceiveConcrete(action, action
				.getParameters()),

		target);

		// Triples are deduplicated the same way, so a repeated call for the same edge leaves one
		// entry.
		if (!SetUtils.containsEqual(toAdd, expectedTransitionRelation)) {
			expectedTransitionRelation.add(toAdd);
		}

		// Returns the compiled target, not any state object from the computed system; the
		// comparisons rely on equality.
		return target;
	}

	/**
	 * Builds the actual side of the relation comparison from any StateTransitionInterface.
	 */
	private Set<TransitionRelationInstanceForTestCases> convert(StateTransitionInterface transitionSystem) {

		Set<TransitionRelationInstanceForTestCases> result = new HashSet<TransitionRelationInstanceForTestCases>();
		// Each computed edge stores source and target ids. These are looked up in getStates() to
		// get terms, and the label is carried over as is.
		for (TransitionRelationInstance current : transitionSystem.getTransitionRelation()) {
			result.add(new TransitionRelationInstanceForTestCases(transitionSystem.getStates().get(
					current.getSource()), current.getLabel(), transitionSystem.getStates().get(
					current.getTarget())));
		}

		return result;
	}

	/**
	 * An edge in term form, used on both sides of the relation comparison. Two instances are equal
	 * when source, label and target are all equal.
	 */
	private class TransitionRelationInstanceForTestCases {

		private ProcessTermWithRestrictedNames source;

		private Label label;

		private ProcessTermWithRestrictedNames target;

		public TransitionRelationInstanceForTestCases(ProcessTermWithRestrictedNames source, Label label,
				ProcessTermWithRestrictedNames target) {
			this.source = source;
			this.label = label;
			this.target = target;
		}

		public String toString() {

			// Used when the sets are printed, as in test12a.
			return "(" + source.toString() + "," + label.toString() + "," + target.toString() + ")";
		}

		public boolean equals(Object o) {

			// Any other type, including null, is unequal.
			if (!(o instanceof TransitionRelationInstanceForTestCases))
				return false;

			TransitionRelationInstanceForTestCases other = (TransitionRelationInstanceForTestCases) o;

			// Source, label and target are each compared with equals.
			if (other.source.equals(this.source) && other.label.equals(this.label)
					&& other.target.equals(this.target))
				return true;

			return false;
		}

	}
	
	
}
