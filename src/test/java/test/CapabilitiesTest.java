/*
 * Exercises the formula classes used for capability matching. Propositions over user-defined
 * variables are grouped into conjunctions, and conjunctions into disjunctions. The tests check
 * derivation between these formulas, their string form, parsing of capability text into a
 * postcondition, and renaming of variables against a parameter list. The fields p1 to p4 are
 * reused across many sets, so the assertions also depend on propositions comparing and hashing
 * consistently. Two private builders produce a provided and a requested disjunction that both the
 * derivation tests and the parsing tests compare against.
 */
package test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import lorveLix.formula.Conjunction;
import lorveLix.formula.Disjunction;
import lorveLix.formula.EqualsOperator;
import lorveLix.formula.NegEqualOperator;
import lorveLix.formula.Operator;
import lorveLix.formula.Proposition;
import lorveLix.formula.SmallerOperator;
import lorveLix.formula.Term;
import lorveLix.formula.Variable;
import lorveLix.formula.VariableSystemDefined;
import lorveLix.formula.VariableUserDefined;
import lorveLix.reasoner.CapabilityParser;
import lorveLix.reasoner.CapabilityParserException;

import tokens.Capability;
import tokens.Channel;
import tokens.Name;

public class CapabilitiesTest extends TestCase {
	private Operator opEq = new EqualsOperator();
	private Operator opSma = new SmallerOperator();
	private Operator opNegEq = new NegEqualOperator();

	private Variable x = new VariableUserDefined("x");
	private Variable result = new VariableUserDefined("result");

	/**
	 * p1 passes an extra true flag, and test10 expects it to print as "!x<0", so the flag marks
	 * the proposition as negated; p2 without the flag prints as "x<0".
	 */
	private Proposition p1 = new Proposition(new Term(x, opSma), true);
	private Proposition p2 = new Proposition(new Term(x, opSma));
	/**
	 * p3 prints as "result=x" (test10a), while p4 uses NegEqualOperator and prints as "result=-x"
	 * (test10b); test8 expects parsing "result=-x" to produce that same proposition.
	 */
	private Proposition p3 = new Proposition(new Term(result, opEq, x));
	private Proposition p4 = new Proposition(new Term(result, opNegEq, x));

	/**
	 * A conjunction is expected to derive an equal conjunction built from a separate set with the
	 * same members.
	 */
	public void test0() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		props1.add(p3);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p1);
		props2.add(p3);

		assertTrue(new Conjunction(props1).derives(new Conjunction(props2)));
	}

	/**
	 * Dropping a conjunct weakens the formula: {!x<0, result=x} is expected to derive {!x<0}.
	 */
	public void test1() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		props1.add(p3);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p1);

		assertTrue(new Conjunction(props1).derives(new Conjunction(props2)));
	}

	/**
	 * The reverse of test1: {!x<0} alone is not expected to derive the larger set.
	 */
	public void test2() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p1);
		props2.add(p3);

		assertFalse(new Conjunction(props1).derives(new Conjunction(props2)));
	}

	/**
	 * An empty conjunction on the right acts as true and is derived from anything.
	 */
	public void test3() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);

		Set<Proposition> props2 = new HashSet<>();

		assertTrue(new Conjunction(props1).derives(new Conjunction(props2)));
	}

	/**
	 * An empty conjunction on the left is not expected to derive a non-empty one.
	 */
	public void test4() {
		Set<Proposition> props1 = new HashSet<>();

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p1);

		assertFalse(new Conjunction(props1).derives(new Conjunction(props2)));
	}

	/**
	 * Provided is (!x<0 & result=x) | (x<0 & result=-x) and requested is x<0 | result=x. The first
	 * provided branch contains result=x and the second contains x<0, so each provided branch
	 * contains a whole requested branch.
	 */
	public void test5() {
		assertTrue(buildProvidedCapability().derives(buildRequestedCapability()));
	}

	/**
	 * The requested branch "result=x" holds nothing about x<0, so requested is not expected to
	 * derive provided.
	 */
	public void test6() {
		assertFalse(buildRequestedCapability().derives(buildProvidedCapability()));
	}

	/**
	 * Fresh operator and proposition objects are used, so p is not an object held in the set; the
	 * check has to match it by content.
	 */
	public void test7() {
		Set<Proposition> props = new HashSet<>();
		props.add(new Proposition(new Term(result, new NegEqualOperator(), x)));
		props.add(new Proposition(new Term(x, new SmallerOperator())));

		Conjunction c = new Conjunction(props);
		Proposition p = new Proposition(new Term(result, new NegEqualOperator(), x));

		assertTrue(c.isDerivableFromThis(p));
	}

	/**
	 * The text expects '&' to bind tighter than '|', '!' to negate a comparison, and spaces to be
	 * ignored. Branch order differs from the builder's, which is harmless because both sides are
	 * sets.
	 */
	public void test8() throws CapabilityParserException {
		assertEquals(buildProvidedCapability(), new CapabilityParser()
				.parse(new Capability("x<0&result=-x | !x<0& result = x")).getPostcondition());
	}

	/**
	 * Two spaces after '|' are tolerated; the result is two single-proposition branches.
	 */
	public void test9() throws CapabilityParserException {
		assertEquals(buildRequestedCapability(), new CapabilityParser().parse(new Capability("x<0 |  result = x"))
				.getPostcondition());
	}

	/**
	 * A one-branch disjunction prints without brackets or separators.
	 */
	public void test10() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);

		Conjunction c = new Conjunction(props1);

		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);

		assertEquals("!x<0", new Disjunction(conjunctions).toString());
	}

	public void test10a() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p3);

		Conjunction c = new Conjunction(props1);

		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);

		assertEquals("result=x", new Disjunction(conjunctions).toString());
	}

	public void test10b() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p4);

		Conjunction c = new Conjunction(props1);

		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);

		assertEquals("result=-x", new Disjunction(conjunctions).toString());
	}

	/**
	 * A disjunction with no branches prints "false".
	 */
	public void test11() {
		Set<Conjunction> conjunctions = new HashSet<>();
		assertEquals("false", new Disjunction(conjunctions).toString());
	}

	/**
	 * A single empty conjunction is true, so the disjunction prints "true".
	 */
	public void test12() {
		Set<Proposition> props1 = new HashSet<>();

		Conjunction c = new Conjunction(props1);
		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);

		assertEquals("true", new Disjunction(conjunctions).toString());
	}

	/**
	 * HashSet iteration order is not fixed, so both orders of the two conjuncts are accepted.
	 */
	public void test13() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		props1.add(p2);

		Conjunction c = new Conjunction(props1);
		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);
		Disjunction d = new Disjunction(conjunctions);

		assertTrue("x<0&!x<0".equals(d.toString()) || "!x<0&x<0".equals(d.toString()));
	}

	/**
	 * Three conjuncts allow 3! = 6 orderings, and all six are listed.
	 */
	public void test13a() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		props1.add(p2);
		props1.add(p3);

		Conjunction c = new Conjunction(props1);
		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(c);
		Disjunction d = new Disjunction(conjunctions);

		assertTrue("x<0&!x<0&result=x".equals(d.toString()) || "x<0&result=x&!x<0".equals(d.toString())
				|| "result=x&x<0&!x<0".equals(d.toString()) || "!x<0&x<0&result=x".equals(d.toString())
				|| "!x<0&result=x&x<0".equals(d.toString()) || "result=x&!x<0&x<0".equals(d.toString()));
	}

	/**
	 * Branches are joined by '|', and either order is accepted for the same HashSet reason.
	 */
	public void test14() {
		Set<Conjunction> conjunctions = new HashSet<>();

		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		Conjunction c1 = new Conjunction(props1);
		conjunctions.add(c1);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p2);
		Conjunction c2 = new Conjunction(props2);
		conjunctions.add(c2);

		Disjunction d = new Disjunction(conjunctions);

		assertTrue("x<0|!x<0".equals(d.toString()) || "!x<0|x<0".equals(d.toString()));
	}

	public void test15() {
		Set<Conjunction> conjunctions = new HashSet<>();

		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		Conjunction c1 = new Conjunction(props1);
		conjunctions.add(c1);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p2);
		Conjunction c2 = new Conjunction(props2);
		conjunctions.add(c2);

		Set<Proposition> props3 = new HashSet<>();
		props3.add(p3);
		Conjunction c3 = new Conjunction(props3);
		conjunctions.add(c3);

		Disjunction d = new Disjunction(conjunctions);

		assertTrue("x<0|!x<0|result=x".equals(d.toString()) || "x<0|result=x|!x<0".equals(d.toString())
				|| "result=x|x<0|!x<0".equals(d.toString()) || "!x<0|x<0|result=x".equals(d.toString())
				|| "!x<0|result=x|x<0".equals(d.toString()) || "result=x|!x<0|x<0".equals(d.toString()));
	}

	/**
	 * exchangeVariables replaces a user variable with a system variable named by its position in
	 * the list: x at index 0 becomes par0, and y at index 1 becomes par1.
	 */
	public void test20() {
		List<Name> parameters = new ArrayList<>();
		parameters.add(new Channel("x"));
		parameters.add(new Channel("y"));
		parameters.add(new Channel("z"));

		Term actual = new Term(new VariableUserDefined("x"), new EqualsOperator(), new VariableUserDefined("y"));
		actual.exchangeVariables(parameters);

		Term expected = new Term(new VariableSystemDefined("par0"), new EqualsOperator(),
				new VariableSystemDefined("par1"));
		assertEquals(expected, actual);
	}

	/**
	 * z, the last parameter, becomes "result" rather than par2, so the final list entry is
	 * expected to map to result.
	 */
	public void test21() {
		List<Name> parameters = new ArrayList<>();
		parameters.add(new Channel("x"));
		parameters.add(new Channel("y"));
		parameters.add(new Channel("z"));

		Term actual = new Term(new VariableUserDefined("x"), new EqualsOperator(), new VariableUserDefined("z"));
		actual.exchangeVariables(parameters);

		Term expected = new Term(new VariableSystemDefined("par0"), new EqualsOperator(),
				new VariableSystemDefined("result"));
		assertEquals(expected, actual);
	}

	/**
	 * x appears at both index 0 and index 1 yet becomes par0, so the first matching position is
	 * expected to win; z still maps to result.
	 */
	public void test22() {
		List<Name> parameters = new ArrayList<>();
		parameters.add(new Channel("x"));
		parameters.add(new Channel("x"));
		parameters.add(new Channel("z"));
		
		Term actual = new Term(new VariableUserDefined("x"), new EqualsOperator(), new VariableUserDefined("z"));
		actual.exchangeVariables(parameters);

		Term expected = new Term(new VariableSystemDefined("par0"), new EqualsOperator(),
				new VariableSystemDefined("result"));
		assertEquals(expected, actual);
	}

	/**
	 * Builds (!x<0 & result=x) | (x<0 & result=-x), the formula test8 parses from text.
	 */
	private Disjunction buildProvidedCapability() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p1);
		props1.add(p3);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p2);
		props2.add(p4);

		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(new Conjunction(props1));
		conjunctions.add(new Conjunction(props2));

		return new Disjunction(conjunctions);
	}

	/**
	 * Builds !x<0... no: builds x<0 | result=x from p2 and p3, the formula test9 parses.
	 */
	private Disjunction buildRequestedCapability() {
		Set<Proposition> props1 = new HashSet<>();
		props1.add(p2);

		Set<Proposition> props2 = new HashSet<>();
		props2.add(p3);

		Set<Conjunction> conjunctions = new HashSet<>();
		conjunctions.add(new Conjunction(props1));
		conjunctions.add(new Conjunction(props2));

		return new Disjunction(conjunctions);
	}

}
