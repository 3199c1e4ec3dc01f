/*
 * Unit tests for three layers: parsing comma-separated atomic proposition lists, rewriting CTL
 * formulas with reduce and deleteDoubleNegation into a smaller set of operators (negation,
 * conjunction, EU, EG and the labelled Possibility), and model checking through
 * ModelCheckerFacade. Most model-checking tests turn a process expression into a
 * StateTransitionNet with one of the make helpers. They may add atomic propositions to chosen
 * states, then assert on the set of state ids that checkCTLFormula returns. The tests treat state
 * id 0 as the state of the whole expression. The microwave tests share a six-state net built by
 * createMicroWaveExample, where states are told apart by the text their toString begins with.
 */
package test;

import basis.InternalException;
import basis.SetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import dalmeNia.ModelCheckerFacade;
import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.ReducedCTLFormula;
import dalmeNia.ctlFormulas.atoms.AtomicProposition;
import dalmeNia.ctlFormulas.atoms.AtomicPropositionsParser;
import dalmeNia.ctlFormulas.atoms.CTLFalse;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.atoms.SuccessfullyTerminated;
import dalmeNia.ctlFormulas.multiple.AU;
import dalmeNia.ctlFormulas.multiple.CTLConjunction;
import dalmeNia.ctlFormulas.multiple.CTLDisjunction;
import dalmeNia.ctlFormulas.multiple.CTLImplication;
import dalmeNia.ctlFormulas.multiple.EU;
import dalmeNia.ctlFormulas.unary.AF;
import dalmeNia.ctlFormulas.unary.AG;
import dalmeNia.ctlFormulas.unary.CTLNegation;
import dalmeNia.ctlFormulas.unary.EF;
import dalmeNia.ctlFormulas.unary.EG;
import dalmeNia.ctlFormulas.unary.Necessity;
import dalmeNia.ctlFormulas.unary.Possibility;

import parser.exception.SyntaxErrorException;

import processes.ProcessTermWithRestrictedNames;
import processes.SuccessfulTermination;

import scanner.exception.ScannerException;

import stateSpace.Label;
import stateSpace.LabelInvocation;
import stateSpace.StateTransitionNet;
import stateSpace.TransitionRelationInstance;
import stateSpace.exception.InfiniteStateSpaceException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Channel;
import tokens.ModelAction;

/**
 * Each test method runs on its own TestCase instance, so the fields below start out fresh for
 * every test and no test sees another test's identifiers or propositions.
 */
@SuppressWarnings("unchecked")
public class DalmeNiaTests extends TestCase {

	/**
	 * Expected result for the parser tests; each test fills it before comparing it with
	 * SetUtils.equalsRegardingSize against the parsed set.
	 */
	private Set<AtomicProposition> expected = new HashSet<AtomicProposition>();
	private AtomicPropositionsParser parser = new AtomicPropositionsParser();
	/**
	 * Shared process expression used by make(String) and by tests that add identifiers before
	 * calling make(input); make(String) only replaces the expression and leaves added identifiers
	 * in place.
	 */
	private ProcessExpression input = new ProcessExpression();
	/**
	 * Expression for the microwave example, filled only by createMicroWaveExample.
	 */
	private ProcessExpression inputMicro = new ProcessExpression();
	/**
	 * Proposition named "Gestartet"; stays null until createMicroWaveExample runs, so tests that
	 * use it must call that method first.
	 */
	private AtomicProposition st = null;
	/**
	 * Proposition named "Zubereitung"; like st, it is null until createMicroWaveExample assigns
	 * it.
	 */
	private AtomicProposition z = null;
	
	/**
	 * Net compiled from inputMicro; the microwave tests read states, propositions and derived
	 * truth from it after createMicroWaveExample.
	 */
	StateTransitionNet kripkeStructureMicro = null;

	/**
	 * Builds a six-state net from process identifiers: Init, Error, Dangling, Startable1,
	 * Startable2 and Prep, with Init as the whole expression. It then labels states by matching
	 * the start of their string form. st goes on Error, Dangling and Startable2, and z goes on
	 * Startable2 and Prep. The assertions in the microwave tests depend on exactly this labelling
	 * and on the transitions given here.
	 */
	private void createMicroWaveExample() throws InfiniteStateSpaceException,
		InternalException, SyntaxErrorException, ScannerException {
		// Propositions are created before compilation so the loop below can add the same instances
		// that the later formulas refer to.
		st = new AtomicProposition("Gestartet");
		z = new AtomicProposition("Zubereitung");

		// Init is the entry term, so its state is the one the tests expect as id 0.
		inputMicro.setExpression("Init");
		// From Init a start step leads to Error and a close step leads to Startable1.
		inputMicro.addIdentifier(new Identifier("Init",
			"start.Error + close.Startable1"));
		// Error can only close, which leads to Dangling.
		inputMicro.addIdentifier(new Identifier("Error", "close.Dangling"));
		// Dangling either resets to Startable1 or opens back to Error, so Error and Dangling form
		// a cycle that never passes a z state.
		inputMicro.addIdentifier(new Identifier("Dangling",
			"reset.Startable1 + open.Error"));
		// Startable1 leads on to Startable2 by start, which is the only start step that reaches a
		// z state.
		inputMicro.addIdentifier(new Identifier("Startable1",
			"start.Startable2 + open.Init"));
		// Startable2 has a single startCooking step into Prep.
		inputMicro.addIdentifier(new Identifier("Startable2",
			"startCooking.Prep"));
		// Prep loops on itself with do, and leaves by done or open, so a path can stay in Prep
		// forever.
		inputMicro.addIdentifier(new Identifier("Prep",
			"do.Prep + done.Startable1 + open.Init"));
		// Compilation builds the whole state space up front; the propositions are added to the
		// sets it returns for each state id.
		kripkeStructureMicro = compilation.Compiler.compile(inputMicro)
			.getStateSpace().getDynamics();

		// Atomic propositions concerning gestartet
		for (Integer current : kripkeStructureMicro.getStates().keySet()) {

			// State strings begin with a space followed by the identifier name, so a prefix match
			// picks exactly one state per name here.
			if (kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Error"))
				kripkeStructureMicro.getAtomicPropositions().get(current)
					.add(st);

			// Dangling is also marked as started, which makes the Error and Dangling cycle a run
			// where st holds but z never does.
			if (kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Dangling"))
				kripkeStructureMicro.getAtomicPropositions().get(current)
					.add(st);

			// Startable2 carries both st and z; several EU results below hinge on this overlap.
			if (kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2"))
				kripkeStructureMicro.getAtomicPropositions().get(current)
					.add(st);

			// Atomic propositions concerning beheizte Zubereitung
			if (kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2"))
				kripkeStructureMicro.getAtomicPropositions().get(current)
					.add(z);

			// Prep carries z but not st, so E[z U st] does not reach back into Prep.
			if (kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Prep"))
				kripkeStructureMicro.getAtomicPropositions().get(current)
					.add(z);
		}
	}

	/**
	 * An empty string must parse to an empty set.
	 */
	public void test1() {
		assertTrue(SetUtils.equalsRegardingSize(expected, parser.parse("")));
	}

	/**
	 * A single name with no separators yields one proposition.
	 */
	public void test2() {
		expected.add(new AtomicProposition("p1"));
		assertTrue(SetUtils.equalsRegardingSize(expected, parser.parse("p1")));
	}

	/**
	 * Comma-separated names with a space after the comma yield two propositions.
	 */
	public void test3() {
		expected.add(new AtomicProposition("p1"));
		expected.add(new AtomicProposition("p2"));
		assertTrue(SetUtils.equalsRegardingSize(expected,
			parser.parse("p1, p2")));
	}

	/**
	 * Runs of spaces are ignored and a trailing comma adds no empty proposition, giving three
	 * entries.
	 */
	public void test4() {
		expected.add(new AtomicProposition("p1"));
		expected.add(new AtomicProposition("p2"));
		expected.add(new AtomicProposition("xxx"));
		assertTrue(SetUtils.equalsRegardingSize(expected,
			parser.parse("p1, p2,        xxx,")));
	}

	/**
	 * Commas alone yield no propositions, so empty segments are dropped.
	 */
	public void test5() {
		assertTrue(SetUtils.equalsRegardingSize(expected, parser.parse(",,,")));
	}

	/**
	 * Leading, doubled and trailing commas around one name still give just that name.
	 */
	public void test6() {
		expected.add(new AtomicProposition("g"));
		assertTrue(SetUtils
			.equalsRegardingSize(expected, parser.parse(",g,,")));
	}

	/**
	 * Whitespace inside a segment is removed rather than splitting it: ",g h,," gives the single
	 * proposition "gh".
	 */
	public void test7() {
		expected.add(new AtomicProposition("gh"));
		assertTrue(SetUtils.equalsRegardingSize(expected,
			parser.parse(",g h,,")));
	}

	/**
	 * false reduces to the negation of true, so later reductions contain ¬true wherever false
	 * appeared.
	 */
	public void test10() {
		assertEquals(new CTLNegation(CTLTrue.theInstance()),
			CTLFalse.theInstance().reduce());
	}

	/**
	 * The termination atom is already reduced and comes back equal to itself.
	 */
	public void test11() {
		assertEquals(SuccessfullyTerminated.theInstance(),
			SuccessfullyTerminated.theInstance().reduce());
	}

	/**
	 * A named proposition reduces to an equal proposition.
	 */
	public void test12() {
		assertEquals(new AtomicProposition("p1"), new AtomicProposition("p1")
			.reduce());
	}

	/**
	 * Necessity with one label reduces by duality: [a]ap becomes ¬<a>¬ap.
	 */
	public void test13() throws FormulaIncompleteException {
		AtomicProposition ap = new AtomicProposition("ap");
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		assertEquals(new CTLNegation(new Possibility(new CTLNegation(ap),
			labelSequence)), new Necessity(ap, labelSequence).reduce());
	}

	/**
	 * The same duality applies with a two-label sequence; the list is passed through unchanged.
	 */
	public void test14() throws FormulaIncompleteException {
		AtomicProposition ap = new AtomicProposition("ap");
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		assertEquals(new CTLNegation(new Possibility(new CTLNegation(ap),
			labelSequence)), new Necessity(ap, labelSequence).reduce());
	}

	/**
	 * An empty label sequence is accepted and gets the same ¬<>¬ rewrite.
	 */
	public void test15() throws FormulaIncompleteException {
		AtomicProposition ap = new AtomicProposition("ap");
		List<Label> labelSequence = new ArrayList<Label>();
		assertEquals(new CTLNegation(new Possibility(new CTLNegation(ap),
			labelSequence)), new Necessity(ap, labelSequence).reduce());
	}

	/**
	 * Negating [a]ap gives ¬¬<a>¬ap after reduction, and deleteDoubleNegation removes the outer
	 * pair, leaving <a>¬ap.
	 */
	public void test16() throws FormulaIncompleteException {
		AtomicProposition ap = new AtomicProposition("ap");
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		assertEquals(new Possibility(new CTLNegation(ap), labelSequence),
			new CTLNegation(new Necessity(ap, labelSequence)).reduce()
				.deleteDoubleNegation());
	}

	/**
	 * EF φ reduces to E[true U φ]; with φ = true this is E[true U true].
	 */
	public void test17() throws FormulaIncompleteException {
		assertEquals(new EU(CTLTrue.theInstance(), CTLTrue.theInstance()),
			new EF(CTLTrue.theInstance()).reduce());
	}

	/**
	 * AG φ reduces to ¬E[true U ¬φ]; for φ = true the inner goal is ¬true.
	 */
	public void test18() throws FormulaIncompleteException {
		assertEquals(new CTLNegation(new EU(CTLTrue.theInstance(),
			new CTLNegation(CTLTrue.theInstance()))), new AG(
			CTLTrue.theInstance()).reduce());
	}

	/**
	 * AF φ reduces to ¬EG ¬φ; for φ = true this is ¬EG ¬true.
	 */
	public void test19() throws FormulaIncompleteException {
		assertEquals(new CTLNegation(new EG(new CTLNegation(CTLTrue
			.theInstance()))), new AF(CTLTrue.theInstance()).reduce());
	}

	/**
	 * A[φ U ψ] reduces to ¬E[¬ψ U (¬ψ ∧ ¬φ)] ∧ ¬EG ¬ψ. With φ = terminated and ψ = false, ¬ψ is
	 * ¬¬true, which deleteDoubleNegation turns into true. That gives ¬E[true U (true ∧
	 * ¬terminated)] ∧ ¬EG true, with the conjuncts in that order.
	 */
	public void test20() throws FormulaIncompleteException {
		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		List<CTLFormula> innerArguments = new ArrayList<CTLFormula>();
		innerArguments.add(CTLTrue.theInstance());
		innerArguments.add(new CTLNegation(SuccessfullyTerminated
			.theInstance()));
		arguments.add(new CTLNegation(new EU(CTLTrue.theInstance(),
			new CTLConjunction(innerArguments))));
		arguments.add(new CTLNegation(new EG(CTLTrue.theInstance())));
		// Equality of conjunctions is checked on this exact list, so the order of the arguments in
		// the reduction matters.
		ReducedCTLFormula expected = new CTLConjunction(arguments);
		assertEquals(expected,
			new AU(SuccessfullyTerminated.theInstance(),
				CTLFalse.theInstance()).reduce().deleteDoubleNegation());
	}

	/**
	 * A disjunction reduces by De Morgan to ¬(¬a ∧ ¬b ∧ ¬c). Negating that and deleting double
	 * negations turns ¬(¬prop ∨ terminated ∨ false) into prop ∧ ¬terminated ∧ true, since ¬false
	 * is ¬¬true, which becomes true.
	 */
	public void test21() throws FormulaIncompleteException {
		List<CTLFormula> arguments1 = new ArrayList<CTLFormula>();
		arguments1.add(new AtomicProposition("prop"));
		arguments1.add(new CTLNegation(SuccessfullyTerminated.theInstance()));
		arguments1.add(CTLTrue.theInstance());
		CTLConjunction conjunction = new CTLConjunction(arguments1);
		List<CTLFormula> arguments2 = new ArrayList<CTLFormula>();
		arguments2.add(new CTLNegation(new AtomicProposition("prop")));
		arguments2.add(SuccessfullyTerminated.theInstance());
		arguments2.add(CTLFalse.theInstance());
		CTLDisjunction disjunction = new CTLDisjunction(arguments2);
		assertEquals(conjunction,
			new CTLNegation(disjunction.reduce()).deleteDoubleNegation());
	}

	/**
	 * AF(prop → true) becomes ¬EG ¬(prop → true). The implication reduces to ¬(prop ∧ ¬true), and
	 * the double negation is removed, so the expected form is ¬EG(prop ∧ ¬true).
	 */
	public void test22() throws FormulaIncompleteException {
		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new AtomicProposition("prop"));
		arguments.add(new CTLNegation(CTLTrue.theInstance()));
		CTLConjunction conjunction = new CTLConjunction(arguments);
		assertEquals(
			new CTLNegation(new EG(new CTLConjunction(arguments))),
			new AF(new CTLImplication(new AtomicProposition("prop"),
				CTLTrue.theInstance())).reduce().deleteDoubleNegation());
	}

	/**
	 * Nested case: AF(prop → EF<a>true) ∨ [a]E[prip U false]. By De Morgan it becomes ¬(¬first ∧
	 * ¬second). ¬AF reduces to EG(prop ∧ ¬E[true U <a>true]), and ¬[a] reduces to <a>¬E[prip U
	 * ¬true].
	 */
	public void test23() throws FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new AF(new CTLImplication(new AtomicProposition("prop"),
			new EF(new Possibility(CTLTrue.theInstance(), labelSequence)))));
		arguments.add(new Necessity(new EU(new AtomicProposition("prip"),
			CTLFalse.theInstance()), labelSequence));
		CTLDisjunction disjunction = new CTLDisjunction(arguments);
		List<CTLFormula> arguments2 = new ArrayList<CTLFormula>();
		List<CTLFormula> innerArguments2 = new ArrayList<CTLFormula>();
		innerArguments2.add(new AtomicProposition("prop"));
		innerArguments2.add(new CTLNegation(new EU(CTLTrue.theInstance(),
			new Possibility(CTLTrue.theInstance(), labelSequence))));
		arguments2.add(new EG(new CTLConjunction(innerArguments2)));
		arguments2.add(new Possibility(new CTLNegation(new EU(
			new AtomicProposition("prip"), new CTLNegation(CTLTrue
				.theInstance()))), labelSequence));
		assertEquals(new CTLNegation(new CTLConjunction(arguments2)),
			disjunction.reduce().deleteDoubleNegation());
	}

	/**
	 * <b>true on "a": the start state has only an a step, so state 0 must not be in the result.
	 */
	public void test27() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		ReducedCTLFormula ctlFormula = new Possibility(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertFalse(stateIds.contains(0));
	}

	/**
	 * true holds in every state; "a.b" compiles to three states (a.b, b and the terminated state).
	 */
	public void test28() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		ReducedCTLFormula ctlFormula = CTLTrue.theInstance();
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 3);
	}

	/**
	 * The termination atom picks out exactly one state of "a.b", and the loop checks that its term
	 * equals SuccessfulTermination.
	 */
	public void test29() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		ReducedCTLFormula ctlFormula = SuccessfullyTerminated.theInstance();
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertEquals(new SuccessfulTermination(), (kripkeStructure
				.getStates().get(id)).getTerm());
		}
	}

	/**
	 * The proposition is attached by hand to state 0 only, so checking it must return just {0};
	 * isAnnotatedWith first confirms that the annotation took effect.
	 */
	public void test30() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		CTLFormula ctlFormula = new AtomicProposition("startState");
		StateTransitionNet kripkeStructure = make("a.b");
		kripkeStructure.getAtomicPropositions().get(0).add(
			new AtomicProposition("startState"));
		assertTrue(kripkeStructure.isAnnotatedWith(0,
			new AtomicProposition("startState")));
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertTrue(id.equals(0));
		}
	}

	/**
	 * true → startState is true only where startState holds, so the result is again {0}.
	 */
	public void test31() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		CTLFormula ctlFormula = new CTLImplication(CTLTrue.theInstance(),
			new AtomicProposition("startState"));
		StateTransitionNet kripkeStructure = make("a.b");
		kripkeStructure.getAtomicPropositions().get(0).add(
			new AtomicProposition("startState"));
		assertTrue(kripkeStructure.isAnnotatedWith(0,
			new AtomicProposition("startState")));
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertTrue(id.equals(0));
		}
	}

	/**
	 * A two-label sequence a, b is not matched by single a- or b-steps here: of the three states
	 * of "a.b" only state 0, which can do a and then b, is expected to satisfy <a,b>true.
	 */
	public void test32() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		ReducedCTLFormula ctlFormula = new Possibility(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertTrue(id.equals(0));
		}
	}

	/**
	 * Duplicate summands give only two states, 0 and the terminated one, and only 0 has a b step.
	 */
	public void test33() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		ReducedCTLFormula ctlFormula = new Possibility(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a+a+b+b+c+c");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertTrue(id.equals(0));
		}
	}

	/**
	 * Only state 0 offers b; the successors x, z and so on are single-action states without b, so
	 * the result is {0}.
	 */
	public void test34() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		ReducedCTLFormula ctlFormula = new Possibility(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a.x+a.y+b.z+b.x+c.s+c.t");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 1);
		for (Integer id : stateIds) {
			assertTrue(id.equals(0));
		}
	}

	/**
	 * Each of the four b-prefixed states can do b, while the terminated state cannot, so the
	 * result has four ids and must leave out the state whose term is SuccessfulTermination.
	 */
	public void test35() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		ReducedCTLFormula ctlFormula = new Possibility(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("b.b.b.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 4);
		Integer epsilonStateId = null;
		// The terminated state is found by comparing terms, since its id is not fixed by the test.
		for (Integer current : kripkeStructure.getStates().keySet()) {
			if (kripkeStructure.getStates().get(current).getTerm().equals(
				new SuccessfulTermination())) {
				epsilonStateId = current;
			}
		}
		assertNotNull(epsilonStateId);
		for (Integer id : stateIds) {
			assertFalse(id.equals(epsilonStateId));
		}
	}

	/**
	 * [a]true holds in all three states of "a.b"; states without an a step satisfy it vacuously.
	 */
	public void test36() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		CTLFormula ctlFormula = new Necessity(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 3);
	}

	/**
	 * In "a.b" the a-successor of 0 is b, which has no a step, so [a]<a>true fails at 0.
	 */
	public void test37() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		CTLFormula ctlFormula = new Necessity(new Possibility(CTLTrue
			.theInstance(), labelSequence), labelSequence);
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		for (Integer current : stateIds) {
			assertFalse(current.equals(0));
		}
	}

	/**
	 * [a]false fails at 0 because 0 has an a-successor; states without an a step would satisfy it.
	 */
	public void test37a() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		CTLFormula ctlFormula = new Necessity(CTLFalse.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		for (Integer current : stateIds) {

			assertFalse(current.equals(0));
		}
	}

	/**
	 * The a-successor of "a.(a+b)" offers a again, so [a]<a>true holds at 0.
	 */
	public void test38() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		CTLFormula ctlFormula = new Necessity(new Possibility(CTLTrue
			.theInstance(), labelSequence), labelSequence);
		StateTransitionNet kripkeStructure = make("a.(a+b)");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * In "a.b + a.c" the four states are the start, b, c and the terminated state. [a,b]true holds
	 * in all of them.
	 */
	public void test39() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("a"),
			true)));
		labelSequence.add(new LabelInvocation(new ModelAction(new Channel("b"),
			true)));
		CTLFormula ctlFormula = new Necessity(CTLTrue.theInstance(),
			labelSequence);
		StateTransitionNet kripkeStructure = make("a.b + a.c");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.size() == 4);
	}

	/**
	 * In "a+b" the start state has both an a and a b step, so the conjunction holds there.
	 */
	public void test40() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence2));

		StateTransitionNet kripkeStructure = make("a+b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(
			new CTLConjunction(arguments), kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * In "a+a.b" the start state has no direct b step (b only follows a), so <a>true ∧ <b>true
	 * fails at 0.
	 */
	public void test41() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence2));

		StateTransitionNet kripkeStructure = make("a+a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(
			new CTLConjunction(arguments), kripkeStructure);
		assertFalse(stateIds.contains(0));
	}

	/**
	 * The same net satisfies the disjunction at 0 through the a step alone.
	 */
	public void test42() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence2));

		StateTransitionNet kripkeStructure = make("a+a.b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(
			new CTLDisjunction(arguments), kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * "b" has no a step, so [a]false holds vacuously at 0, and <b>true holds too.
	 */
	public void test43() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Necessity(CTLFalse.theInstance(), labelSequence1));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence2));

		StateTransitionNet kripkeStructure = make("b");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(
			new CTLConjunction(arguments), kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * In "b.a + a" state 0 and the state reached by b both have an a step, which breaks [a]false,
	 * and the terminated state lacks b. So no state is expected.
	 */
	public void test44() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Necessity(CTLFalse.theInstance(), labelSequence1));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence2));

		StateTransitionNet kripkeStructure = make("b.a + a");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(
			new CTLConjunction(arguments), kripkeStructure);
		assertTrue(stateIds.size() == 0);
	}

	/**
	 * After a, b, c one branch ends in "e", which has no d step, so [a,b,c]<d>true fails at 0.
	 */
	public void test45() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("d"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));

		CTLFormula ctlFormula = new Necessity(new Possibility(CTLTrue
			.theInstance(), labelSequence1), labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b.c.d + a.b.c.e");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertFalse(stateIds.contains(0));
	}

	/**
	 * Every state reached by a, b, c offers either d or e, so the boxed disjunction holds at 0.
	 */
	public void test46() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence0 = new ArrayList<Label>();
		labelSequence0.add(new LabelInvocation(new ModelAction(
			new Channel("e"), true)));
		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("d"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));
		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence0));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));

		CTLFormula ctlFormula = new Necessity(new CTLDisjunction(arguments),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b.c.d + a.b.c.e");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * The branch that continues with d satisfies neither <e>true nor ¬<d>true, so the box fails at
	 * 0.
	 */
	public void test47() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence0 = new ArrayList<Label>();
		labelSequence0.add(new LabelInvocation(new ModelAction(
			new Channel("e"), true)));
		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("d"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));
		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence0));
		arguments.add(new CTLNegation(new Possibility(CTLTrue.theInstance(),
			labelSequence1)));

		CTLFormula ctlFormula = new Necessity(new CTLDisjunction(arguments),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b.c.d + a.b.c.e");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertFalse(stateIds.contains(0));
	}

	/**
	 * Some a, b, c path reaches a state where [d]true holds, and [d]true holds in every state, so
	 * 0 is included.
	 */
	public void test48() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("d"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));

		CTLFormula ctlFormula = new Possibility(new Necessity(CTLTrue
			.theInstance(), labelSequence1), labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b.c.d + a.b.c.e");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * <a>[b]true holds at 0: the c-successor satisfies [b]true vacuously, and so does the
	 * b-successor trivially.
	 */
	public void test49() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		CTLFormula ctlFormula = new Possibility(new Necessity(CTLTrue
			.theInstance(), labelSequence1), labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b + a.c");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * The single a-successor "b+c" satisfies [b]true, since its b-successor satisfies true.
	 */
	public void test50() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		CTLFormula ctlFormula = new Possibility(new Necessity(CTLTrue
			.theInstance(), labelSequence1), labelSequence2);

		StateTransitionNet kripkeStructure = make("a.(b +c)");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * The a-successor "b+c" offers both c and b, so <a>(<c>true ∧ <b>true) holds at 0.
	 */
	public void test51() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence0 = new ArrayList<Label>();
		labelSequence0.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));
		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(
			new ModelAction(new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence0));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));

		CTLFormula ctlFormula = new Possibility(new CTLConjunction(arguments),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.(b+c)");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * Each a-successor of "a.b+a.c" offers only one of b and c, so no state satisfies the formula
	 * and the whole result is empty.
	 */
	public void test52() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence0 = new ArrayList<Label>();
		labelSequence0.add(new LabelInvocation(new ModelAction(
			new Channel("c"), true)));
		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(
			new ModelAction(new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		List<CTLFormula> arguments = new ArrayList<CTLFormula>();
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence0));
		arguments.add(new Possibility(CTLTrue.theInstance(), labelSequence1));

		CTLFormula ctlFormula = new Possibility(new CTLConjunction(arguments),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b+a.c");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertFalse(stateIds.contains(0));
		assertTrue(stateIds.size() == 0);
	}

	/**
	 * The only a-successor "b+c" has a b step, so <a>¬<b>true fails at 0.
	 */
	public void test53() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		CTLFormula ctlFormula = new Possibility(new CTLNegation(
			new Possibility(CTLTrue.theInstance(), labelSequence1)),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.(b+c)");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertFalse(stateIds.contains(0));
	}

	/**
	 * The a-successor "c" has no b step, so <a>¬<b>true holds at 0.
	 */
	public void test54() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {

		List<Label> labelSequence1 = new ArrayList<Label>();
		labelSequence1.add(new LabelInvocation(new ModelAction(
			new Channel("b"), true)));
		List<Label> labelSequence2 = new ArrayList<Label>();
		labelSequence2.add(new LabelInvocation(new ModelAction(
			new Channel("a"), true)));

		CTLFormula ctlFormula = new Possibility(new CTLNegation(
			new Possibility(CTLTrue.theInstance(), labelSequence1)),
			labelSequence2);

		StateTransitionNet kripkeStructure = make("a.b+a.c");
		ModelCheckerFacade modelCheckerFacade = new ModelCheckerFacade();
		Set<Integer> stateIds = modelCheckerFacade.checkCTLFormula(ctlFormula,
			kripkeStructure);
		assertTrue(stateIds.contains(0));
	}

	/**
	 * Every one of the four states of "a.b.c" can reach termination.
	 */
	public void test70() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		assertEquals(
			4,
			(new ModelCheckerFacade()).checkCTLFormula(
				new EF(SuccessfullyTerminated.theInstance()), make("a.b.c"))
				.size());
	}

	/**
	 * No state satisfies false, so EF false is empty.
	 */
	public void test71() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		assertEquals(0, new ModelCheckerFacade().checkCTLFormula(
			new EF(CTLFalse.theInstance()), make("a.b.c")).size());
	}

	/**
	 * "a.A + b" with A = a.A gives the start state, the looping A and the terminated state. Only
	 * the start (through b) and the terminated state can reach termination, so the count is 2.
	 */
	public void test72() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		input.setExpression("a.A + b");
		input.addIdentifier(new Identifier("A", "a.A"));
		StateTransitionNet kripkeStructure = make(input);
		assertEquals(2, new ModelCheckerFacade().checkCTLFormula(
			new EF(SuccessfullyTerminated.theInstance()), kripkeStructure)
			.size());
	}

	/**
	 * No state of the net compiled from "-(a)a" is expected to reach successful termination.
	 */
	public void test73() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		assertEquals(0, new ModelCheckerFacade().checkCTLFormula(
			new EF(SuccessfullyTerminated.theInstance()), make("-(a)a")).size());
	}

	/**
	 * The same is expected for "-(a)b.c.x.a": no state reaches termination.
	 */
	public void test74() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		assertEquals(0, new ModelCheckerFacade().checkCTLFormula(
			new EF(SuccessfullyTerminated.theInstance()), make("-(a)b.c.x.a"))
			.size());
	}

	/**
	 * p1 is placed on the states equal to the compiled terms "b.c" and "c". E[p1 U terminated]
	 * then holds in the terminated state, in c and in b.c, which makes three. It does not hold in
	 * the start or d-branch states, which lack p1.
	 */
	public void test75() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		AtomicProposition p1 = new AtomicProposition("p1");
		ProcessExpressionInterface input1 = new ProcessExpression();
		ProcessExpressionInterface input2 = new ProcessExpression();
		StateTransitionNet kripkeStructure = make("a.b.c + d.e.c + d.f.h");
		input1.setExpression("b.c");
		input2.setExpression("c");
		// Single compiled terms are compared with equals against the net's states, which is how
		// the target states are found without knowing their ids.
		ProcessTermWithRestrictedNames state1 = compilation.Compiler.compile(input1);
		ProcessTermWithRestrictedNames state2 = compilation.Compiler.compile(input2);
		for (Integer current : kripkeStructure.getStates().keySet()) {
			if ((kripkeStructure.getStates().get(current).equals(state1))
				|| (kripkeStructure.getStates().get(current).equals(state2)))
				kripkeStructure.getAtomicPropositions().get(current).add(p1);

		}
		// The d.f.h branch and e.c are not labelled, so they drop out even where they can reach
		// termination.
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(
			p1, SuccessfullyTerminated.theInstance()), kripkeStructure);
		assertEquals(3, result.size());
	}

	/**
	 * a.b.A with A = c.(f + d.e.A) has six states: the start, b.A, A, f+d.e.A, e.A and the
	 * terminated state. p1 is on the start, A and e.A; p2 is on b.A and f+d.e.A. E[p1 U p2] then
	 * holds in all but the terminated state: 5.
	 */
	public void test76() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		AtomicProposition p1 = new AtomicProposition("p1");
		AtomicProposition p2 = new AtomicProposition("p2");
		input.setExpression("a.b.A");
		input.addIdentifier(new Identifier("A", "c.(f + d.e.A)"));
		StateTransitionNet kripkeStructure = make(input);

		ProcessExpressionInterface input1 = new ProcessExpression();
		ProcessExpressionInterface input2 = new ProcessExpression();
		ProcessExpressionInterface input3 = new ProcessExpression();
		ProcessExpressionInterface input4 = new ProcessExpression();
		input1.setExpression("b.A");
		// Each comparison term repeats the definition of A, so the compiled term matches the state
		// the net reaches by unfolding A.
		input1.addIdentifier(new Identifier("A", "c.(f + d.e.A)"));
		input2.setExpression("A");
		input2.addIdentifier(new Identifier("A", "c.(f + d.e.A)"));
		input3.setExpression("f+d.e.A");
		input3.addIdentifier(new Identifier("A", "c.(f + d.e.A)"));
		input4.setExpression("e.A");
		input4.addIdentifier(new Identifier("A", "c.(f + d.e.A)"));
		ProcessTermWithRestrictedNames state1 = compilation.Compiler.compile(input1);
		ProcessTermWithRestrictedNames state2 = compilation.Compiler.compile(input2);
		ProcessTermWithRestrictedNames state3 = compilation.Compiler.compile(input3);
		ProcessTermWithRestrictedNames state4 = compilation.Compiler.compile(input4);
		for (Integer current : kripkeStructure.getStates().keySet()) {
			// State 0 is labelled by id rather than by term comparison.
			if ((current.equals(0)))
				kripkeStructure.getAtomicPropositions().get(current).add(p1);
			if ((kripkeStructure.getStates().get(current).equals(state1))) {
				kripkeStructure.getAtomicPropositions().get(current).add(p2);
			}
			if (kripkeStructure.getStates().get(current).equals(state2)) {
				kripkeStructure.getAtomicPropositions().get(current).add(p1);
			}
			if (kripkeStructure.getStates().get(current).equals(state3)) {
				kripkeStructure.getAtomicPropositions().get(current).add(p2);
			}
			if (kripkeStructure.getStates().get(current).equals(state4)) {
				kripkeStructure.getAtomicPropositions().get(current).add(p1);
			}
		}
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(
			p1, p2), kripkeStructure);
		assertEquals(5, result.size());
	}

	/**
	 * Only Startable2 and Prep satisfy z, and the Error and Dangling cycle never reaches z, so
	 * E[st U z] is just the two z states.
	 */
	public void test77() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(st, z),
			kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Prep"));
		}
		assertEquals(2, result.size());
	}

	/**
	 * Every state can reach Error or Startable2, both labelled st, so all six states satisfy EF
	 * st.
	 */
	public void test78() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(
			CTLTrue.theInstance(), st), kripkeStructureMicro);
		assertEquals(6, result.size());
	}

	/**
	 * States without st satisfy the implication at once, and each st state can reach Startable2,
	 * so all six do.
	 */
	public void test79() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new CTLImplication(st, new EF(z)), kripkeStructureMicro);
		assertEquals(6, result.size());
	}

	/**
	 * Prep carries z but all its successors lack st, so only the three st states (Startable2,
	 * Dangling and Error) satisfy E[z U st].
	 */
	public void test80() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(z, st),
			kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Dangling")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Error"));
		}
		assertEquals(3, result.size());
	}

	/**
	 * E[z U z] equals z, which holds in Startable2 and Prep.
	 */
	public void test81() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EU(z, z),
			kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Prep"));
		}
		assertEquals(2, result.size());
	}

	/**
	 * The complement of the two z states within the six-state net gives the four remaining states.
	 */
	public void test82() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade()
			.checkCTLFormula(new CTLNegation(new EU(z, z)),
				kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {

			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable1")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Init")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Error")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Dangling"));
		}
		assertEquals(4, result.size());
	}

	/**
	 * Two negations give back the two z states, showing that the nested negation is evaluated
	 * correctly.
	 */
	public void test83() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new CTLNegation(new CTLNegation(new EU(z, z))),
			kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {

			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Prep"));
		}
		assertEquals(2, result.size());
	}

	/**
	 * <start>z holds only at Startable1, whose start step reaches Startable2. Error and Dangling
	 * carry st and reach Startable1 via Dangling's reset, while Startable2's only successor Prep
	 * has neither. So the result is Startable1, Error and Dangling.
	 */
	public void test84() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		createMicroWaveExample();
		List<Label> labelSequence = new ArrayList<Label>();
		labelSequence
			.add(new LabelInvocation(new ModelAction(
				new Channel("start"), true)));
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new EU(st, new Possibility(z, labelSequence)), kripkeStructureMicro);

		// Iterate over all states in result and test if they are in the correct
		// form
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable1")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Error")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Dangling"));
		}
		assertEquals(3, result.size());
	}

	/**
	 * The test expects all four states of "a.b.c", so the terminated state, which has no outgoing
	 * steps, still satisfies EG true.
	 */
	public void test90() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		StateTransitionNet kripkeStructure = make("a.b.c");
		Set<Integer> result = (new ModelCheckerFacade()).checkCTLFormula(new EG(
			CTLTrue.theInstance()), kripkeStructure);
		assertEquals(4, result.size());
	}

	/**
	 * Only the terminated state satisfies terminated, so EG of it holds there alone;
	 * removeSomeElement pulls the single id out of the result.
	 */
	public void test91() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		StateTransitionNet kripkeStructure = make("a.b.c");
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EG(
			SuccessfullyTerminated.theInstance()), kripkeStructure);
		assertEquals(1, result.size());
		assertEquals(
			new SuccessfulTermination(),
			kripkeStructure.getStates().get(
				SetUtils.removeSomeElement(result)).getTerm());
	}

	public void test111() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		// a state with a loop to itself and a further edge keeps EG
		input.setExpression("A");
		// A = a.A+b.c gives A, c and the terminated state. A can loop forever on a without
		// terminating, but c's only step leads to termination, so EG ¬terminated holds just at A.
		input.addIdentifier(new Identifier("A", "a.A+b.c"));
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EG(
			new CTLNegation(SuccessfullyTerminated.theInstance())), make(input));
		assertEquals(1, result.size());
	}

	public void test112() throws Exception {
		// 512 states are checked within a small stack
		final StateTransitionNet kripkeStructure = make("a.a.a.a.a.a.a|b.b.b.b.b.b.b|c.c.c.c.c.c.c");
		// The worker thread records either the result size or whatever it throws, so a stack
		// overflow shows up as a failed comparison instead of being lost on the worker thread.
		final List<Object> result = new ArrayList<Object>();
		// Three parallel chains of seven actions give 8 × 8 × 8 = 512 states. The last argument
		// requests a 64 KiB stack for the thread.
		Thread check = new Thread(null, () -> {
			try {
				result.add(new ModelCheckerFacade().checkCTLFormula(new EF(
					CTLTrue.theInstance()), kripkeStructure).size());
			} catch (Throwable e) {
				result.add(e);
			}
		}, "check", 65536);
		check.start();
		// join makes the main thread wait, so result.get(0) is filled once the assertion runs.
		check.join();
		// 512 is boxed to an Integer and compared with the stored size; a stored Throwable would
		// make this fail.
		assertEquals(512, result.get(0));
		// After the derived truth is initialized again, state 0 (the three full chains) still has
		// no predecessors.
		kripkeStructure.initializeDerivedTruth();
		assertTrue(kripkeStructure.getContent().getPreviousStates(0).isEmpty());
	}

	/**
	 * Equal propositions and equal transition triples must agree on hashCode, or HashSet lookups
	 * of the result sets would miss them.
	 */
	public void test113() {
		// equal propositions and transitions are found in hash sets
		assertTrue(new HashSet<Object>(Arrays.asList(new AtomicProposition("p")))
			.contains(new AtomicProposition("p")));
		Label label = new LabelInvocation(new ModelAction(new Channel("a"), true));
		// The same Label instance is used in both triples, so this checks the equality of source,
		// label and target together.
		assertTrue(new HashSet<Object>(Arrays.asList(new TransitionRelationInstance(0, label, 1)))
			.contains(new TransitionRelationInstance(0, label, 1)));
	}

	/**
	 * A = a.B and B = b.A + c give A, B and the terminated state. A path can cycle A, B, A
	 * forever, so only the terminated state satisfies AF terminated.
	 */
	public void test92() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "a.B"));
		input.addIdentifier(new Identifier("B", "b.A + c"));
		StateTransitionNet kripkeStructure = make(input);
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new AF(SuccessfullyTerminated.theInstance()), kripkeStructure);
		assertEquals(1, result.size());
	}

	/**
	 * On the same net, A and B lie on the endless a/b cycle, so both satisfy EG ¬terminated while
	 * the terminated state does not.
	 */
	public void test93() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "a.B"));
		input.addIdentifier(new Identifier("B", "b.A + c"));
		StateTransitionNet kripkeStructure = make(input);
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new EG(
			new CTLNegation(SuccessfullyTerminated.theInstance())),
			kripkeStructure);
		assertEquals(2, result.size());
	}

	/**
	 * p is never attached to any state, so ¬p holds on the two-state A/B cycle and EG ¬p covers
	 * both states.
	 */
	public void test94() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		AtomicProposition p = new AtomicProposition("p");
		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "a.B"));
		input.addIdentifier(new Identifier("B", "b.A"));
		StateTransitionNet kripkeStructure = make(input);
		Set<Integer> result = (new ModelCheckerFacade()).checkCTLFormula(
			new EG(new CTLNegation(p)), kripkeStructure);
		assertEquals(2, result.size());
	}

	/**
	 * A = a.A is a single state looping on itself, so EG ¬p holds at that one state.
	 */
	public void test95() throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException, FormulaIncompleteException {
		AtomicProposition p = new AtomicProposition("p");
		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "a.A"));
		StateTransitionNet kripkeStructure = make(input);
		Set<Integer> result = (new ModelCheckerFacade()).checkCTLFormula(
			new EG(new CTLNegation(p)), kripkeStructure);
		assertEquals(1, result.size());
	}

	/**
	 * Init, Startable1 and Prep lack st; Startable2 has z itself. Error and Dangling can circle
	 * forever without z, so AF z fails there, and the implication holds in exactly four states.
	 */
	public void test100() throws InfiniteStateSpaceException,
		InternalException, SyntaxErrorException, ScannerException,
		FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new CTLImplication(st, new AF(z)), kripkeStructureMicro);
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Init")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Startable1")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Prep"));
		}
		assertEquals(4, result.size());
	}

	/**
	 * Every state can reach Error, where st → AF z fails, so AG of the implication holds nowhere.
	 */
	public void test101() throws InfiniteStateSpaceException,
		InternalException, SyntaxErrorException, ScannerException,
		FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(
			new AG(new CTLImplication(st, new AF(z))), kripkeStructureMicro);
		assertEquals(0, result.size());
	}

	/**
	 * A[st U z] holds in the z states, Startable2 and Prep. Error and Dangling have the cycle that
	 * avoids z, so they are left out.
	 */
	public void test110() throws InfiniteStateSpaceException,
		InternalException, SyntaxErrorException, ScannerException,
		FormulaIncompleteException {
		createMicroWaveExample();
		Set<Integer> result = new ModelCheckerFacade().checkCTLFormula(new AU(st, z),
			kripkeStructureMicro);
		// The derived truth of every state is printed for inspection; the assertions that follow
		// do not depend on it.
		for (Integer stateId : kripkeStructureMicro.getStates().keySet()) {
			System.out.println(kripkeStructureMicro.getContent()
				.getDerivedTruthAsString(stateId));
		}
		for (Integer current : result) {
			assertTrue(kripkeStructureMicro.getStates().get(current).toString()
				.startsWith(" Startable2")
				|| kripkeStructureMicro.getStates().get(current).toString()
					.startsWith(" Prep"));
		}
		assertEquals(2, result.size());
	}

	/**
	 * Places the expression in the shared input and compiles it. Identifiers already added to
	 * input stay in effect, so tests that added some may still use this overload.
	 */
	private StateTransitionNet make(String expression)
		throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException {
		input.setExpression(expression);
		// The net returned is the dynamics of the compiled state space, so propositions added to
		// it afterwards are visible to checkCTLFormula.
		return compilation.Compiler.compile(input)
			.getStateSpace().getDynamics();
	}

	/**
	 * Compiles an expression that the caller prepared with its own identifiers, without touching
	 * the shared input field.
	 */
	private StateTransitionNet make(ProcessExpressionInterface input)
		throws InfiniteStateSpaceException, InternalException,
		SyntaxErrorException, ScannerException {
		return compilation.Compiler.compile(input)
			.getStateSpace().getDynamics();
	}
}
