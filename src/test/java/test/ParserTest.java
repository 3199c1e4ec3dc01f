/*
 * JUnit 3 tests that put a process expression string, and sometimes identifier definitions, into a
 * ProcessExpression, compile it with Compiler.compile, and then print the term, compare two
 * compiled terms, inspect the compiled IdentifierCall, or expect compilation to fail. setUp gives
 * every test a fresh ProcessExpression and refreshes the TokenMaintenance singleton before any
 * compile runs. Negative tests use a try, fail, catch pattern. fail throws a JUnit assertion
 * error, which is an Error, so the catch clauses for Exception or SyntaxErrorException never
 * swallow it. A test therefore passes only when compile actually throws.
 */
package test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import basis.Container;

import compilation.Compiler;

import parser.exception.SyntaxErrorException;

import processes.IdentifierCall;
import processes.ProcessTermWithRestrictedNames;

import runTime.exception.TransitionNotPossibleException;

import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Action;
import tokens.Channel;
import tokens.ModelAction;
import tokens.Name;
import tokens.factory.TokenMaintenance;

public class ParserTest extends TestCase {
    /**
     * Message reported by fail, both directly and through failure(), when an expression that
     * should be rejected compiles.
     */
    private static final String generalText1 = "Exception not thrown";

    /**
     * Shared between each test and the parse helper; test111 replaces it mid-test to compile from
     * a second, independent expression.
     */
    private ProcessExpressionInterface input;
    /**
     * Set to true to silence print; the marker printed in test150 bypasses this flag.
     */
    private boolean suppressOutput = false;

    @Override
    public void setUp() {
        input = new ProcessExpression();
        // TokenMaintenance is a process-wide singleton that test113 and test114 also call
        // directly, so it is refreshed before every test.
        TokenMaintenance.theInstance().refresh();
    }

    /**
     * Print-only tests like this one pass whenever compile throws neither exception; the printed
     * term itself is not checked.
     */
    public void test0() throws SyntaxErrorException, ScannerException {
        input.setExpression("a");
        print(Compiler.compile(input).toString());
    }

    public void test1() throws SyntaxErrorException, ScannerException {
        input.setExpression("a?.0");
        print(Compiler.compile(input).toString());
    }

    public void test2() throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x).0");
        print(Compiler.compile(input).toString());
    }

    public void test3() throws SyntaxErrorException, ScannerException {
        input.setExpression("a?().0");
        print(Compiler.compile(input).toString());
    }

    public void test4() throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(vb, jk).0");
        print(Compiler.compile(input).toString());
    }

    public void test4a() throws SyntaxErrorException, ScannerException {
        input.setExpression("a<vb, jk>.0");
        print(Compiler.compile(input).toString());
    }

    public void test5() throws SyntaxErrorException, ScannerException {
        input.setExpression("a?");
        print(Compiler.compile(input).toString());
    }

    public void test6() throws SyntaxErrorException, ScannerException {
        // A dangling input action as the left operand of a sum.
        input.setExpression("a?+b");
        print(Compiler.compile(input).toString());
    }

    public void test7() throws SyntaxErrorException, ScannerException {
        input.setExpression("x!<x>");
        print(Compiler.compile(input).toString());
    }

    public void test8() throws SyntaxErrorException, ScannerException {
        input.setExpression("0");
        print(Compiler.compile(input).toString());
    }

    public void test9() throws SyntaxErrorException, ScannerException {
        input.setExpression("x?()");
        print(Compiler.compile(input).toString());
    }

    public void test9a() throws SyntaxErrorException, ScannerException {
        input.setExpression("x.a + b.y");
        print(Compiler.compile(input).toString());
    }

    public void test10() throws SyntaxErrorException, ScannerException {
        input.setExpression("x? + a? + j!<> + j!");
        print(Compiler.compile(input).toString());
    }

    public void test11() throws SyntaxErrorException, ScannerException {
        input.setExpression("x?(z1,z2).x?(y).y!<z> + a?(j) + j!<> + 0");
        print(Compiler.compile(input).toString());
    }

    public void test12() throws SyntaxErrorException, ScannerException {
        // Mixes prefix, choice and parallel in one expression, so the printed term shows how the
        // parser groups the three operators.
        input.setExpression("a.b.c + d.e.f|g + h.i");
        print(Compiler.compile(input).toString());
    }

    public void test40() throws SyntaxErrorException, ScannerException {
        // Arguments are evaluated left to right, so "-()a" is compiled before parse overwrites the
        // same input with "a". The test expects an empty restriction list to give a term equal to
        // the unrestricted one.
        assertEquals(parse("-()a"), parse("a"));
    }

    public void test41() throws SyntaxErrorException, ScannerException {
        input.setExpression("-(alle)all?(b).alle");
        print(Compiler.compile(input).toString());
    }

    public void test42() throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b,n)a?(b).n");
        print(Compiler.compile(input).toString());
    }

    public void test43b() throws ScannerException {
        // A name restricted twice must raise SyntaxErrorException, while a single restricted name
        // must not. A ScannerException is not caught and would error the test.
        try {
            parse("-(a,a) 0");
            fail(generalText1);
        } catch (SyntaxErrorException e) {}
        try {
            parse("-(a) 0");
        } catch (SyntaxErrorException e) {
            fail("Exception should not occur");
        }
    }

    public void test43x() throws ScannerException {
        try {
            // A parenthesised name list without the leading minus is not a restriction and must be
            // rejected.
            parse("(a)");
            fail("Must throw an exception");
        } catch (SyntaxErrorException e) {}
    }

    public void test43a() throws SyntaxErrorException, ScannerException {
        parse("-(a) 0");
    }

    public void test43() throws SyntaxErrorException, ScannerException {
        // A trailing comma in the restriction list and a line break before the body must both be
        // accepted and give the same term as the plain form.
        assertEquals(parse("-(a,b,)0"), 
                     parse("-(a,b) \n 0"));
    }

    public void test44() throws ScannerException {
        try {
            // The first parse throws before assertEquals runs, so the following fail is reached
            // only if the duplicate restriction is accepted.
            assertEquals(parse("-(a,a) 0"), 
                         parse("-(a) 0"));
            fail(generalText1);
        } catch (SyntaxErrorException e) {}
    }

    public void test80() throws SyntaxErrorException, ScannerException {
        input.setExpression("a.b | c.d");
        print(Compiler.compile(input).toString());
    }

    public void test81() throws SyntaxErrorException, ScannerException {
        input.setExpression("a+b | c+d");
        print(Compiler.compile(input).toString());
    }

    public void test82() throws SyntaxErrorException, ScannerException {
        input.setExpression("a | c+d");
        print(Compiler.compile(input).toString());
    }

    public void test83() throws SyntaxErrorException, ScannerException {
        input.setExpression("a + k| d | p + p");
        print(Compiler.compile(input).toString());
    }
    
    
    /**
     * A parameterless identifier A defined as the action a and used after the prefix b.
     */
    public void test100() throws SyntaxErrorException, ScannerException {
        input.setExpression("b.A");
        input.addIdentifier(new Identifier("A",
                                  "a")
        );
        print(Compiler.compile(input).toString());
    }

    public void test101() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<c>");
        // Formal parameter a is called with c, and the body calls A again with d.
        input.addIdentifier(new Identifier("A(a)",
                                  "a.A<d>")
        );
        print(Compiler.compile(input).toString());
    }

    public void test102() throws SyntaxErrorException, ScannerException {
        // A and B call each other and pass their formals in different orders, with repeats.
        input.setExpression("a.A<c,c,c> + b.B<b,b,b>");
        input.addIdentifier(new Identifier("A(a,d,e)",
                                  "a.B<d,e,d>")
        );
        input.addIdentifier(new Identifier("B(b,x,y)",
                                  "b.A<x,y,y>")
        );
        print(Compiler.compile(input).toString());
    }

    public void test103() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<a,b>");
        input.addIdentifier(new Identifier("A(a,b)",
                                  "a?.b.A<a,b>")
        );
        print(Compiler.compile(input).toString());
    }

    // the call A<a,b> must still have two actual parameters after compilation
    public void test103a() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<a,b>");
        input.addIdentifier(new Identifier("A(a,b)",
                                  "b.A<a,b>")
        );
        ProcessTermWithRestrictedNames result = Compiler.compile(input);
        // The cast assumes compile keeps the top-level call as the term instead of unfolding it.
        // The test then checks that both actual parameters survive.
        assertTrue(((IdentifierCall)(result.getTerm())).getActualParameters().size() == 2);
        assertTrue(((IdentifierCall)(result.getTerm())).getActualParameters().size() == 2);
    }

    public void test104() throws SyntaxErrorException, ScannerException {
        // Each call passes the same actual name for both of its formals.
        input.setExpression("A<x,x> | B<y,y>");
        input.addIdentifier(new Identifier("A(a,b)",
                                  "a.b.A<a,b>")
        );
        input.addIdentifier(new Identifier("B(b,a)",
                                  "b.a.B<b,a>")
        );
        print(Compiler.compile(input).toString());
    }

    
    public void test105() throws SyntaxErrorException, ScannerException {
        input.setExpression("b.B<a,b> | a?.A<a,b>");
        input.addIdentifier(new Identifier("A(a,b)",
                                  "a?.b.B<a,b>")
        );
        input.addIdentifier(new Identifier("B(a,b)",
                                  "a?.A<a,b>")
        );
        print(Compiler.compile(input).toString());
    }
    
    public void test106() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x>");
        // The body calls B, which gets no definition here. Like the other print-only tests, this
        // passes as long as compile does not throw.
        input.addIdentifier(new Identifier("A(b)",
                                  "-(a) a?.b.B<a,b>")
        );
        print(Compiler.compile(input).toString());
    }
    
    public void test107() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<a,b>");
        input.addIdentifier(new Identifier("A(a,b)",
                                  "-() a?.b")
        );
        print(Compiler.compile(input).toString());
    }
    
    public void test108() throws SyntaxErrorException, ScannerException {
        // A has no parameter list, and its body restricts three names, two of which occur in it.
        input.setExpression("A");
        input.addIdentifier(new Identifier("A",
                                  "-(a,b,c) a?.b")
        );
        print(Compiler.compile(input).toString());
    }
    
    public void test109() {
        // Two actuals against one formal must fail. Any Exception counts as detection, but the
        // AssertionFailedError from fail is not caught.
        input.setExpression("A<x,y>");
        input.addIdentifier(new Identifier("A(a)",
                                  "-(a,b,c) a?.b")
        );
        try {
            print(Compiler.compile(input).toString());
            fail("Too many parameters not detected");
        } catch (Exception e) {}
    }

    // compiling the same call and definition from two separate
    // expressions must give equal results
    public void test111() throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A",
                                  "-(a) a.b")
        );
        ProcessTermWithRestrictedNames result = Compiler.compile(input);

        // A fresh ProcessExpression holding the same call and definition. The token singleton is
        // not refreshed between the two compiles, so equality is checked within the same token
        // state.
        input = new ProcessExpression();
        input.setExpression("A");
        input.addIdentifier(new Identifier("A",
                                  "-(a) a.b")
        );
        assertEquals(result, Compiler.compile(input));
    }

    public void test110() {
        // A declares no parameter list, is called with one actual, and its body restricts a three
        // times. Any exception thrown by compile satisfies the test.
        input.setExpression("A<x>");
        input.addIdentifier(new Identifier("A",
                                  "-(a,a,a) a?")
        );
        try {
            print(Compiler.compile(input).toString());
            fail("Too many parameters not detected");
        } catch (Exception e) {}
    }
    
    public void test113() throws SyntaxErrorException, ScannerException {
        input.setExpression("A<a,x>");
        input.addIdentifier(new Identifier("A(a,x)",
                                  "a.A<x,x>")
        );
        ProcessTermWithRestrictedNames result = Compiler.compile(input);
        List<Name> names = new ArrayList<>();
        // The formals are expected in declaration order, [a, x]. The list comparison relies on
        // Name.equals matching names created through the same singleton.
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        assertEquals(names, 
                     ((IdentifierCall)(result.getTerm())).getDefinition().getFormalParameters());
    }
    
    public void test114() throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        // A is declared without a parameter list, yet the test expects its formals to be [a, x].
        // These are the body's names in first-occurrence order, with the repeated x listed once.
        input.addIdentifier(new Identifier("A",
                                  "a.x.x")
        );
        ProcessTermWithRestrictedNames result = Compiler.compile(input);
        List<Name> names = new ArrayList<>();
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        assertEquals(names, 
                     ((IdentifierCall)(result.getTerm())).getDefinition().getFormalParameters());
    }

    
    public void test126() throws SyntaxErrorException, ScannerException {
        // Parenthesised parallel composition as the continuation of a prefix.
        input.setExpression("a.(b|c)");
        print(Compiler.compile(input).toString());
    }

    public void test126a() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException {
        input.setExpression("A");
        input.addIdentifier(new Identifier(
        		"A",
        		"-(b,c) (a?.b)")
        );
        print(Compiler.compile(input).toString());
    }

    public void test126b() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException {
        input.setExpression("-(a) (b.a)");
        print(Compiler.compile(input).toString());
    }
    
    public void test126c() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException {
        // Redundant nested parentheses around a continuation must still compile.
        input.setExpression("a.((b))");
        print(Compiler.compile(input).toString());
    }
    
    public void test126d() throws SyntaxErrorException, ScannerException, TransitionNotPossibleException {
        input.setExpression("-(a)((b))");
        print(Compiler.compile(input).toString());
    }
    
    public void test127() throws SyntaxErrorException, ScannerException {
        // Output actions on the same channel a with different numbers of parameters.
        input.setExpression("a!<x>.a!<c,d>");
        print(Compiler.compile(input).toString());
    }
    
    public void test129() {
        // Angle-bracket parameters are used for output and identifier calls, so here they must be
        // rejected on an input action.
        input.setExpression("a?<x>.0");
        try {
            print(Compiler.compile(input).toString());
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test130() throws SyntaxErrorException, ScannerException {
        // This test and the next three use name lists with empty entries and no leading minus;
        // each must be rejected.
        input.setExpression("(,n).0");
        try {
            print(Compiler.compile(input).toString());
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test131() throws SyntaxErrorException, ScannerException {
        input.setExpression("(,).0");
        try {
            print(Compiler.compile(input).toString());
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test132() throws SyntaxErrorException, ScannerException {
        input.setExpression("(a,,hallo).0");
        try {
            print(Compiler.compile(input).toString());
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }
    public void test133() throws SyntaxErrorException, ScannerException {
        input.setExpression("(,a).0");
        try {
            print(Compiler.compile(input).toString());
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test134() {
        input.setExpression("a?<x>.0");
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    
    // Testing actions optionally carrying a goal
    
    public void test150() {
    	// Printed directly, bypassing print, so the marker appears even when output is suppressed.
    	System.out.println("BEGIN GOAL TESTS");
        // A goal attached to an input parameter must be rejected.
        input.setExpression("a?(x@goal)");
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test151() {
        // A name with two goals must be rejected.
        input.setExpression("a!<x@goal@goal2>");
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test152() throws SyntaxErrorException, ScannerException {
        input.setExpression("a!<x@goal,name>");
        // One goal on one output parameter next to a plain name is accepted. The test passes
        // whenever compile does not throw, so the assertTrue adds nothing.
        Compiler.compile(input).toString();
        assertTrue(true);
    }

    public void test153() {
        // A bare @ with no name must be rejected, and so must a trailing @ with no goal in the
        // next test.
        input.setExpression("a!<@>");
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }

    public void test154() {
        input.setExpression("a!<n@>");
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }
    
    // definitions with wrong names as actual parameters
    public void test170() throws SyntaxErrorException, ScannerException {
        // A has no parameter list but is called with c, and its body calls A with d. The test
        // expects compile to fail.
        input.setExpression("A<c>.a");
        input.addIdentifier(new Identifier("A",
                                  "a.A<d>")
        );
        try {
            Compiler.compile(input).toString();
            failure();
        } catch (Exception e) {
            print(e.getMessage());
        }
    }
    
    public void test171() throws 
        TransitionNotPossibleException, SyntaxErrorException, ScannerException {
        input.setExpression("C<z,x,y>");
        // K and C call each other. The definitions are added K first here and C first in test172,
        // and in both orders the rendered term must not contain the Container.defIsNull marker.
        input.addIdentifier(new Identifier("K(a,x,y)",
                                  "a.C<a,x,y>")
        );
        input.addIdentifier(new Identifier("C(z,x,y)",
                                  "z.K<z,x,y>")
        );
        ProcessTermWithRestrictedNames state = Compiler.compile(input);
        assertFalse(state.toString().contains(Container.defIsNull));
    }
    
    public void test172() throws 
        TransitionNotPossibleException, SyntaxErrorException, ScannerException {
        input.setExpression("C<z,x,y>");
        input.addIdentifier(new Identifier("C(z,x,y)",
                                  "z.K<z,x,y>")
        );
        input.addIdentifier(new Identifier("K(a,x,y)",
                                  "a.C<a,x,y>")
        );
        ProcessTermWithRestrictedNames state = Compiler.compile(input);
        assertFalse(state.toString().contains(Container.defIsNull));
    }

    
    /* ------------------------------------------------------------
     * helper methods
     * ------------------------------------------------------------ */
    
    public void testEqualSets() {
        // Despite sitting under the helper heading, this is a test method. The actions use
        // distinct Channel objects with equal names, so it passes only if ModelAction.equals
        // treats same-named channels as equal.
        Action a1 = new ModelAction(new Channel("a"), false);
        Action a2 = new ModelAction(new Channel("a"), false);
        Action a3 = new ModelAction(new Channel("b"), false);
        Action a4 = new ModelAction(new Channel("b"), false);
        Set<Action> s1 = new HashSet<>();
        Set<Action> s2 = new HashSet<>();
        s1.add(a1);
        s1.add(a3);
        s2.add(a2);
        s2.add(a4);
        assertTrue(equalSets(s1, s2));
    }
    
    /**
     * The parameter shadows the field, so this.input is required. Identifiers added earlier in the
     * test stay attached to the reused expression.
     */
    private ProcessTermWithRestrictedNames parse(String input) throws SyntaxErrorException, ScannerException {
        this.input.setExpression(input);
        return Compiler.compile(this.input);
    }
    
    private void print(String s) {
        if (suppressOutput) return;
        System.out.println(s);
    }
    
    private boolean equalSets(Set<Action> set1, Set<Action> set2) {
        // Two sets are equal when each is a subset of the other under equals. Two empty sets give
        // true, and {a} against {} gives false.
        if (subset(set1, set2) && subset(set2, set1))
            return true;
        else
            return false;
    }
    
    /**
     * Returns false at the first element of set1 that has no equals-match in set2. An empty set1
     * returns true.
     */
    private boolean subset(Set<Action> set1, Set<Action> set2) {
        Iterator<Action> iterator = set1.iterator();
        while (iterator.hasNext()) {
            Action object = iterator.next();
            if (!containsCopy(set2, object)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Uses a linear scan with equals instead of Set.contains, so the result does not depend on
     * hashCode agreeing with equals.
     */
    private boolean containsCopy(Set<Action> set1, Action o) {
        Iterator<Action> iterator = set1.iterator();
        while (iterator.hasNext()) {
            Action object = iterator.next();
            if (object.equals(o)) {
                return true;
            }
        }
        return false;
    }
    
    private void failure() {
        fail(generalText1);
    }
}
