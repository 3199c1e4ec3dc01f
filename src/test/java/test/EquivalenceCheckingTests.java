/*
 * Checks the model checker's strong and weak equivalence verdicts on pairs of process expressions.
 * Each test fills the shared ProcessExpression with an expression text and, where needed, named
 * definitions. It compiles that into p, refills the input and compiles q, joins the two state
 * spaces with TransitionSystemUtils.union, and asserts the boolean from
 * ModelCheckerFacade.equivalent or weaklyEquivalent. The input object is the only state carried
 * from one compile to the next; setUp() replaces it before every test, and some tests call it
 * again in between so q is built from an empty input. test04 to test06, test30 to test38 and every
 * test from test59 on use weaklyEquivalent, the others use equivalent, and test72 to test87 rerun
 * earlier strong cases with the weak check.
 */
package test;

import basis.Container;
import basis.InternalException;

import compilation.Compiler;

import junit.framework.TestCase;

import dalmeNia.ModelCheckerFacade;

import parser.exception.SyntaxErrorException;

import processes.ProcessTermWithRestrictedNames;

import scanner.exception.ScannerException;

import stateSpace.StateTransitionInterface;
import stateSpace.TransitionSystemUtils;
import stateSpace.exception.InfiniteStateSpaceException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

/**
 * As a JUnit 3 TestCase, every public method whose name starts with test runs as its own case on a
 * new instance, with setUp() run first; the numbers in the names only label the cases and have
 * gaps.
 */
public class EquivalenceCheckingTests extends TestCase {

	/**
	 * input to the parser
	 */
	private ProcessExpressionInterface input;

	/**
	 * Process compiled from the first expression of a test; it is the left argument of each check
	 * and its state space is the first operand of the union.
	 */
	private ProcessTermWithRestrictedNames p;

	/**
	 * Process compiled from the second expression; test2, test72 and test73 set it to the very
	 * object held in p to check that a process is equivalent to itself.
	 */
	private ProcessTermWithRestrictedNames q;

	/**
	 * Joint transition system of p and q; the facade receives this single space next to both
	 * processes, so it has to contain the states of each.
	 */
	private StateTransitionInterface sti;

	/**
	 * Tests that register definitions for two different processes also call this by hand between
	 * the two compiles, which swaps in a new, empty ProcessExpression so q's input holds none of
	 * p's definitions or text.
	 */
	@Override
	public void setUp() {
		this.input = new ProcessExpression();
	}

	/**
	 * Two separate compilations of the same text "0" must be equivalent, so the verdict does not
	 * depend on p and q being one object.
	 */
	public void test0() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("0");
		this.q = Compiler.compile(this.input);
		// The union comes after both compiles because each process carries its own state space;
		// handing the facade only one of them would leave the other process's states out of the
		// space it is given.
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());

		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * A process under -(a) that offers only a? is expected to differ strictly from the
	 * successful-termination constant; test04 expects the same under the weak check.
	 */
	public void test01() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(a)a?");
		this.p = Compiler.compile(this.input);
		// Concatenating with "" turns Container.successfulTermination into the text the parser
		// reads, whatever its declared type.
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Two compilations of the successful-termination constant must be strictly equivalent, the
	 * counterpart of test0 for this constant.
	 */
	public void test02() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("" + Container.successfulTermination);
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * The two texts differ only in the name inside -(...) and its single use, so the expected true
	 * means that choice of name alone must not change the verdict.
	 */
	public void test03() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(a)a?");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(b)b?");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test01; the verdict stays false.
	 */
	public void test04() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(a)a?");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	public void test05() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("" + Container.successfulTermination);
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test03; renaming the name under -(...) must not matter here either.
	 */
	public void test06() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(a)a?");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(b)b?");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * c alone against c followed by the a?|a! pair under -(a): the strict check is expected to
	 * tell them apart, so what the right side can still do after c is taken into account.
	 */
	public void test1() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("c");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a) c.(a?|a!)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());

		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * q is the same object as p, so the union joins a state space with itself, and the check must
	 * still report true.
	 */
	public void test2() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.b | v.l");
		this.p = Compiler.compile(this.input);
		this.q = this.p;
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());

		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * A and B call each other with the same arguments, as C and D do with identical bodies, so the
	 * two systems differ only in definition names and the check must ignore that renaming.
	 */
	public void test3() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A<a,b> | B<a,b>");
		this.input.addIdentifier(new Identifier("A(x,y)", "x?.y.B<x,y>"));
		this.input.addIdentifier(new Identifier("B(x,y)", "x?.A<x,y>"));
		this.p = Compiler.compile(this.input);

		// Resetting here gives q a new ProcessExpression, so only C and D are defined in the input
		// it is compiled from.
		this.setUp();
		this.input.setExpression("C<a,b> | D<a,b>");
		this.input.addIdentifier(new Identifier("C(x,y)", "x?.y.D<x,y>"));
		this.input.addIdentifier(new Identifier("D(x,y)", "x?.C<x,y>"));
		this.q = Compiler.compile(this.input);

		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Worked interleaving case: a|b can do a then b or b then a, exactly the two branches of a.b +
	 * b.a, and the strict check is expected to accept this.
	 */
	public void test4() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.b + b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * The law of test4 behind a common prefix c, so equivalence must also hold for the states
	 * reached after c, not only at the start.
	 */
	public void test5() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("c.(a|b)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("c.(a.b + b.a)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * A third parallel component c is added on both sides, and the equivalence of test4 is
	 * expected to survive that composition.
	 */
	public void test6() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|b|c");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("c | a.b + b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * The test6 shapes behind a prefix v and wrapped in definitions A and N; going through named
	 * definitions must not change the verdict.
	 */
	public void test7() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A", "v.(a|b|c)"));
		this.p = Compiler.compile(this.input);
		// No reset here: the same input object gets a new expression and N is added beside the A
		// registered before, which q's expression does not name.
		this.input.setExpression("N");
		this.input.addIdentifier(new Identifier("N", "v.(c | a.b + b.a)"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Both sides allow the sequences a b and a c, yet false is expected: a.(b+c) keeps the choice
	 * open after a, while a.b+a.c fixes it when a is taken, so the check compares branching and
	 * not just sequences.
	 */
	public void test8() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.(b+c)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.b+a.c");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Container.nil against a bare a under -(a); the two are expected to be strictly equivalent.
	 */
	public void test9() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("" + Container.nil);
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a) a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * 0 and the successful-termination constant are expected to differ strictly; test32 and test80
	 * expect the same under the weak check.
	 */
	public void test10() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * a.0 and a bare a are expected to differ, so whether a prefix is followed by 0 or by nothing
	 * is observable after a.
	 */
	public void test11() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Traced: if p's lone a fires first, a.b remains, matching the a.a.b branch; if the a of a.b
	 * fires first, a|b remains, which test4 shows equal to a.b + b.a, matching the second branch.
	 */
	public void test12() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.(a.b + b.a)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * After p's second possible a, p is in a|b and may do a before b, but q's branches after a are
	 * a.b and b.a, which each fix one order, so no state of q matches and false is expected.
	 */
	public void test13() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.a.b + a.b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * test13 without the repeated a.a.b summand; still false, because the missing a|b state and
	 * not the duplicate causes the difference.
	 */
	public void test14() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * A summand repeated twice adds no behaviour, so a.x + a.x must equal a.x.
	 */
	public void test15() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.x + a.x");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.x");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * A is defined as a.A and so can always do another a, while the right side does a exactly
	 * twelve times; they must differ, and the test also relies on compiling the recursive A not
	 * throwing InfiniteStateSpaceException.
	 */
	public void test16() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A");
		// lorlaLia.Identifier and, below, compilation.Compiler are the imported classes written
		// with their full names.
		this.input.addIdentifier(new lorlaLia.Identifier("A", "a.A"));
		this.p = compilation.Compiler.compile(this.input);
		this.input.setExpression("a.a.a.a.a.a.a.a.a.a.a.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Two endless loops that differ only in their action name; unlike the definition renaming of
	 * test3, a different action must change the verdict.
	 */
	public void test17() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A");
		this.input.addIdentifier(new lorlaLia.Identifier("A", "a.A"));
		this.p = compilation.Compiler.compile(this.input);
		this.setUp();
		this.input.setExpression("B");
		this.input.addIdentifier(new lorlaLia.Identifier("B", "b.B"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Unlike a|b in test4, the parallel pair a?|a! is not expected to equal its two interleavings,
	 * so complementary a? and a! side by side must give rise to behaviour the sum does not have.
	 */
	public void test19() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a?|a!");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a?.a! + a!.a?");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * After a and c?, A can take b? then d or d then b?, whereas B allows only b? then d; two
	 * copies of each, linked through c1 and c2 under -(...), are expected to differ.
	 */
	public void test19a() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input
				.setExpression("-(c1,c2) A<a1,b1,c1,c2> | c1.A<a2,b2,c2,c1>");
		this.input
				.addIdentifier(new Identifier(
						"A(a,b,c,d)",
						"a.c?.(b?.d.A<a,b,c,d> + d.b?.A<a,b,c,d>)"));
		this.p = Compiler.compile(this.input);
		// No reset here: B is added to the input that still holds A, while the new expression
		// names only B.
		this.input
				.setExpression("-(c1,c2) B<a1,b1,c1,c2> | c1.B<a2,b2,c2,c1>");
		this.input
				.addIdentifier(new Identifier("B(a,b,c,d)", "a.c?.b?.d.B<a,b,c,d>"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Three copies chained through c1, c2 and c3 as their last two arguments (c1,c3 then c2,c1
	 * then c3,c2); the extra order A allows must still make the two systems differ.
	 */
	public void test20() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input
				.setExpression("-(c1,c2,c3) A<a1,b1,c1,c3> | c1.A<a2,b2,c2,c1> | c2.A<a3,b3,c3,c2>");
		this.input
				.addIdentifier(new Identifier(
						"A(a,b,c,d)",
						"a.c?.(b?.d.A<a,b,c,d> + d.b?.A<a,b,c,d>)"));
		this.p = Compiler.compile(this.input);
		// The reset keeps A out of the input for q, unlike test19a.
		this.setUp();
		this.input
				.setExpression("-(c1,c2,c3) B<a1,b1,c1,c3> | c1.B<a2,b2,c2,c1> | c2.B<a3,b3,c3,c2>");
		this.input
				.addIdentifier(new Identifier("B(a,b,c,d)", "a.c?.b?.d.B<a,b,c,d>"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().equivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak check: 0 against the restricted pair a?|a!.0 is expected equivalent, while test31,
	 * whose a! is not followed by .0, is not, matching the trailing-0 difference of test11.
	 */
	public void test30() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a)(a?|a!.0)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Compare test34: the same restricted pair a?|a! is expected weakly equal to successful
	 * termination but not to 0.
	 */
	public void test31() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a)(a?|a!)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test10: even the weak check must keep 0 and successful termination apart.
	 */
	public void test32() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak counterpart of test03 with a restricted ?/! pair on each side; only the name under
	 * -(...) differs.
	 */
	public void test33() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(b)(b?|b!)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a)(a?|a!)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * The restricted pair with nothing after either side is expected to be weakly equal to the
	 * successful-termination constant.
	 */
	public void test34() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(b)(b?|b!)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression(Container.successfulTermination + "");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * A free t in parallel with the restricted pair is expected weakly equal to t alone, so the
	 * pair must add nothing the weak check can see.
	 */
	public void test35() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(b)(t|b?|b!)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("t");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * The left side does y before b?, the right side after a?, and the two are still expected
	 * weakly equivalent, so that placement relative to the restricted pair does not count.
	 */
	public void test36() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(b)(y.b?|b!)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a)(a?.y | a!)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Two restricted pairs, one after the other on each side, are expected weakly equal to
	 * successful termination, like the single pair of test34.
	 */
	public void test37() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("-(a,b)(a?.b?|a!.b!)");
		this.p = Compiler.compile(this.input);
		this.input
				.setExpression(Container.successfulTermination + "");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test19; the verdict stays false, so the weak check also treats a?|a!
	 * differently from its interleavings.
	 */
	public void test38() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a?|a!");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a?.a! + a!.a?");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * L offers b1, b2 or b3 at every step and loops; the right side, one B and two A components
	 * linked by a1, a2 and a3 under -(...), is expected weakly equivalent to it.
	 */
	public void test59() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("L");
		this.input
				.addIdentifier(new Identifier("L", "b1.L + b2.L + b3.L"));
		this.p = Compiler.compile(this.input);
		// The same input is reused, so A and B are added beside the L defined for p.
		this.input
				.setExpression("-(a1, a2, a3) B<a1,b1,a2> | A<a2,b2,a3> | A<a3,b3,a1>");
		this.input.addIdentifier(new Identifier("A(a,b,c)", "a.B<a,b,c>"));
		this.input.addIdentifier(new Identifier("B(a,b,c)",
				"b.B<a,b,c> + c?.A<a,b,c>"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Two copies of A each answer il?, im? or is? with o; the right side uses two B components
	 * plus C and T, with gc, pc, gt and pt under -(...), and is expected weakly equivalent to A |
	 * A.
	 */
	public void test60() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A | A");
		this.input
				.addIdentifier(new Identifier("A",
						"il?.o.A + im?.o.A + is?.o.A"));
		this.p = Compiler.compile(this.input);
		this.input
				.setExpression("-(gc,pc,gt,pt) B | B | C | T");
		// B answers il? directly, im? through either the gt/pt or the gc/pc pair around o, and is?
		// only through gc/pc; C takes gc? then pc? before repeating, T takes gt? then pt?.
		this.input.addIdentifier(new Identifier("B",
				"il?.o.B + im?.(gt.o.pt.B + gc.o.pc.B) + "
						+ "is?.gc.o.pc. B"));
		this.input.addIdentifier(new Identifier("C", "gc?.pc?.C"));
		this.input.addIdentifier(new Identifier("T", "gt?.pt?.T"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test2, with q the same object as p.
	 */
	public void test72() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.b | v.l");
		this.p = Compiler.compile(this.input);
		this.q = this.p;
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());

		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * test3's A and B compared with themselves through q = p, under the weak check.
	 */
	public void test73() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A<a,b> | B<a,b>");
		this.input.addIdentifier(new Identifier("A(x,y)", "x?.y.B<x,y>"));
		this.input.addIdentifier(new Identifier("B(x,y)", "x?.A<x,y>"));
		this.p = Compiler.compile(this.input);
		this.q = this.p;
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test4: the interleaving law must hold here too.
	 */
	public void test74() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.b + b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test5, the interleaving law behind the prefix c.
	 */
	public void test75() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("c.(a|b)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("c.(a.b + b.a)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test6, with the extra parallel c on both sides.
	 */
	public void test76() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|b|c");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("c | a.b + b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test7; as there, the input is not reset, so N is added beside A.
	 */
	public void test77() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A", "v.(a|b|c)"));
		this.p = Compiler.compile(this.input);
		this.input.setExpression("N");
		this.input.addIdentifier(new Identifier("N", "v.(c | a.b + b.a)"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test8: the weak check must also tell a.(b+c) apart from a.b+a.c.
	 */
	public void test78() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.(b+c)");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.b+a.c");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test9, Container.nil against the restricted bare a.
	 */
	public void test79() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("" + Container.nil);
		this.p = Compiler.compile(this.input);
		this.input.setExpression("-(a) a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Same texts as test32, repeated among the weak reruns of the strict cases.
	 */
	public void test80() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("" + Container.successfulTermination);
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test11; the trailing 0 still makes a difference.
	 */
	public void test81() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.0");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test12, traced the same way.
	 */
	public void test82() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.(a.b + b.a)");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test13; the a|b state after the second a still has no match in q.
	 */
	public void test83() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.a.b + a.b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test14, without the repeated summand.
	 */
	public void test84() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a|a.b");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.a.b + a.b.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test15: duplicate summands still collapse.
	 */
	public void test85() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("a.x + a.x");
		this.p = Compiler.compile(this.input);
		this.input.setExpression("a.x");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertTrue(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test16: the endless loop of a must still differ from twelve a steps.
	 */
	public void test86() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input.setExpression("A");
		this.input.addIdentifier(new lorlaLia.Identifier("A", "a.A"));
		this.p = compilation.Compiler.compile(this.input);
		this.input.setExpression("a.a.a.a.a.a.a.a.a.a.a.a");
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}

	/**
	 * Weak form of test20, with the reset between compiles; the extra order A allows must still
	 * show.
	 */
	public void test87() throws SyntaxErrorException, ScannerException,
			InfiniteStateSpaceException, InternalException {
		this.input
				.setExpression("-(c1,c2,c3) A<a1,b1,c1,c3> | c1.A<a2,b2,c2,c1> | c2.A<a3,b3,c3,c2>");
		this.input
				.addIdentifier(new Identifier(
						"A(a,b,c,d)",
						"a.c?.(b?.d.A<a,b,c,d> + d.b?.A<a,b,c,d>)"));
		this.p = Compiler.compile(this.input);
		this.setUp();
		this.input
				.setExpression("-(c1,c2,c3) B<a1,b1,c1,c3> | c1.B<a2,b2,c2,c1> | c2.B<a3,b3,c3,c2>");
		this.input
				.addIdentifier(new Identifier("B(a,b,c,d)", "a.c?.b?.d.B<a,b,c,d>"));
		this.q = Compiler.compile(this.input);
		this.sti = TransitionSystemUtils.union(p.getStateSpace(), q
				.getStateSpace());
		assertFalse(new ModelCheckerFacade().weaklyEquivalent(this.p, this.q, this.sti));
	}
}
