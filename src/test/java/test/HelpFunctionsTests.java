/*
 * Checks small collection and string helpers. SetUtils.equalsRegardingSize is expected to accept
 * two collections with the same size and the same elements in any order. containsEqual tests
 * membership, toStringWithoutBrackets joins elements with ", ", union flattens a set of sets, and
 * StringUtils.deleteWhiteSpace strips spaces, tabs and newlines. setUp runs before every test
 * method, giving each test a fresh process expression and putting the Controller instance into
 * test mode.
 */
package test;

import applicationController.Controller;

import basis.SetUtils;
import basis.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import parser.exception.SyntaxErrorException;

import processes.ProcessTermWithRestrictedNames;

import scanner.exception.ScannerException;

import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Channel;

public class HelpFunctionsTests extends TestCase {
	/**
	 * Recreated in setUp, so no test sees an expression left over from another test.
	 */
	private ProcessExpressionInterface input;

	@Override
	public void setUp() {
		this.input = new ProcessExpression();
		// Runs before each test, so every test starts with the controller in test mode whatever
		// order the tests run in.
		Controller.theInstance().enableTestMode();
	}

	// tests for equalsregardingsize

	public void test0() {
		// Two empty collections are expected to count as equal.
		assertTrue(SetUtils.equalsRegardingSize(new ArrayList<Object>(), new ArrayList<Object>()));
	}

	public void test1() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		coll1.add(1);
		// Sizes 1 and 0 differ, so the result is false.
		assertFalse(SetUtils.equalsRegardingSize(coll1, new ArrayList<Integer>()));
	}

	public void test2() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		assertFalse(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test3() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll2.add(1);
		assertTrue(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test4() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll2.add(2);
		coll2.add(1);
		// Order is ignored: [1,2] matches [2,1].
		assertTrue(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test4a() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(3);
		coll2.add(2);
		coll2.add(1);
		// Sizes match at 2, but 3 has no partner in [2,1], so the result is false.
		assertFalse(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test5() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll1.add(2);
		coll2.add(2);
		coll2.add(1);
		// Every element of [1,2,2] occurs in [2,1] and the reverse also holds, yet the sizes 3 and
		// 2 differ, so the size check makes this false.
		assertFalse(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test6() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll1.add(3);
		coll2.add(2);
		coll2.add(3);
		coll2.add(1);
		assertTrue(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	public void test7() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		Collection<Integer> coll2 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll1.add(4);
		coll2.add(2);
		coll2.add(3);
		coll2.add(1);
		// 4 is missing from the second collection and 3 from the first, so the result is false.
		assertFalse(SetUtils.equalsRegardingSize(coll1, coll2));
	}

	// tests for containsEqual

	public void test20() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll1.add(4);
		assertFalse(SetUtils.containsEqual(3, coll1));
	}

	public void test21() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		// An empty collection contains nothing, so the result is false.
		assertFalse(SetUtils.containsEqual(3, coll1));
	}

	public void test22() {
		Collection<Integer> coll1 = new ArrayList<Integer>();
		coll1.add(1);
		coll1.add(2);
		coll1.add(4);
		assertTrue(SetUtils.containsEqual(4, coll1));
	}

	// test Strings

	public void test23() {
		// Removes a single inner space.
		assertEquals(StringUtils.deleteWhiteSpace("Ha llo"), "Hallo");
	}

	public void test24() {
		// Runs of several spaces are removed as well as single ones.
		assertEquals(StringUtils.deleteWhiteSpace("Wop   k kk 96"), "Wopkkk96");
	}

	public void test25() {
		// Tabs count as whitespace.
		assertEquals(StringUtils.deleteWhiteSpace("B\tK"), "BK");
	}

	public void test27() {
		// Newlines count as whitespace.
		assertEquals(StringUtils.deleteWhiteSpace("B\nK"), "BK");
	}

	public void test28() {
		Set<Object> collection = new HashSet<Object>();
		collection.add("Hallo");
		collection.add(new Channel("a"));
		// HashSet order is not fixed, so either order is accepted; the Channel is expected to
		// print as its name "a".
		assertTrue(new String("Hallo, a").equals(SetUtils.toStringWithoutBrackets(collection))
				|| new String("a, Hallo").equals(SetUtils.toStringWithoutBrackets(collection)));
	}

	public void test29() {
		Set<Object> collection = new HashSet<Object>();
		// An empty set yields an empty string, not "[]".
		assertEquals(new String(""), SetUtils.toStringWithoutBrackets(collection));
	}

	public void test36() {
		Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
		Set<Integer> expected = new HashSet<Integer>();
		// The union of no sets is an empty set.
		assertEquals(expected, SetUtils.union(sets));
	}

	public void test37() {
		Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
		Set<Integer> set1 = new HashSet<Integer>();
		Set<Integer> set2 = new HashSet<Integer>();
		set1.add(0);
		set1.add(1);
		sets.add(set1);
		sets.add(set2);

		Set<Integer> expected = new HashSet<Integer>();
		expected.add(0);
		expected.add(1);
		// The empty member set contributes nothing, so the result equals set1.
		assertEquals(expected, SetUtils.union(sets));
	}

	public void test38() {
		Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
		Set<Integer> set1 = new HashSet<Integer>();
		Set<Integer> set2 = new HashSet<Integer>();
		set1.add(0);
		set1.add(1);
		set2.add(2);
		sets.add(set1);
		sets.add(set2);

		Set<Integer> expected = new HashSet<Integer>();
		expected.add(0);
		expected.add(1);
		expected.add(2);
		assertEquals(expected, SetUtils.union(sets));
	}

	public void test39() {
		Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
		Set<Integer> set1 = new HashSet<Integer>();
		Set<Integer> set2 = new HashSet<Integer>();
		Set<Integer> set3 = new HashSet<Integer>();
		set1.add(0);
		set1.add(1);
		set3.add(4);
		set3.add(5);
		set3.add(1);
		sets.add(set1);
		sets.add(set2);
		sets.add(set3);

		Set<Integer> expected = new HashSet<Integer>();
		expected.add(0);
		expected.add(1);
		expected.add(4);
		expected.add(5);
		// 1 occurs in both set1 and set3 but appears once in the result because it is a set.
		assertEquals(expected, SetUtils.union(sets));
	}

	public void test40() {
		Set<Set<Integer>> sets = new HashSet<Set<Integer>>();
		Set<Integer> set1 = new HashSet<Integer>();
		Set<Integer> set2 = new HashSet<Integer>();
		Set<Integer> set3 = new HashSet<Integer>();
		set1.add(0);
		set1.add(1);
		set2.add(2);
		set3.add(4);
		set3.add(5);
		set3.add(1);
		sets.add(set1);
		sets.add(set2);
		sets.add(set3);

		Set<Integer> expected = new HashSet<Integer>();
		expected.add(0);
		expected.add(1);
		expected.add(2);
		expected.add(4);
		expected.add(5);
		assertEquals(expected, SetUtils.union(sets));
	}

	// helper
	private ProcessTermWithRestrictedNames compile(ProcessExpressionInterface input) throws SyntaxErrorException,
			ScannerException {
		return compilation.Compiler.compile(this.input);
	}
	
}
