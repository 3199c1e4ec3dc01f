/*
 * JUnit 3 tests for the process-term model. Each test writes a process expression, and sometimes
 * named identifier definitions, into a shared ProcessExpression, scans and parses it with the
 * private parse helper, and checks one property of the resulting term. The properties checked are
 * name replacement via replace, the ordered free-name list from getFreeNames, the actual
 * parameters the parser gives identifier calls, the identifier definitions reachable from a term,
 * and summand counts. Further tests cover NameListUtility.computeSubList and the two congruence
 * rules DeleteRestrictedNames and DeleteConcurrentSuccessfulTermination. setUp gives each test a
 * fresh expression, fresh lists and a refreshed TokenMaintenance singleton, so no state carries
 * over between tests. Expected name lists are compared as Lists, so their order is part of what
 * each test checks.
 */
package test;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import parser.ProcessParser;
import parser.exception.SyntaxErrorException;

import processes.IdentifierCall;
import processes.IdentifierDefinition;
import processes.NonEmptySum;
import processes.PrefixedTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.Sum;
import processes.congruence.CongruenceRule;
import processes.congruence.DeleteConcurrentSuccessfulTermination;
import processes.congruence.DeleteRestrictedNames;
import processes.exception.NameClashException;

import runTime.exception.TransitionNotPossibleException;

import scanner.Scanner;
import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Channel;
import tokens.Name;
import tokens.factory.TokenMaintenance;

/**
 * Extends junit.framework.TestCase, so every public method whose name starts with test runs as a
 * separate case, each preceded by setUp.
 */
public class PropertiesTests extends TestCase {
    
    /**
     * Holds the expression text and identifier definitions that parse reads. Identifiers added
     * with addIdentifier stay attached when setExpression is called again, so a test can parse a
     * second expression that still calls the same identifiers.
     */
    private ProcessExpressionInterface input;
    /**
     * Holds a parsed term. In most tests it is the result under test rather than an expectation,
     * and in the replacement tests replace changes it in place before it is compared.
     */
    private ProcessTermWithRestrictedNames expectedOutput;
    /**
     * New names for replace, index-aligned with names: the name at position i of by takes the
     * place of the name at position i of names, as test0 shows by turning a? into b?.
     */
    private List<Name> by;
    /**
     * Has two roles: the names that replace substitutes away, and in the free-name tests the
     * expected result of getFreeNames, listed in order of first occurrence.
     */
    private List<Name> names;
    /**
     * Expected actual parameters of an identifier call, built from Channel objects and compared by
     * List equality. Tests clear and refill it before checking an inner call inside a definition.
     */
    private List<Name> expectedActualParameters;
    /**
     * The congruence rule under test, set only by test70 onward.
     */
    private CongruenceRule rule;
    /**
     * Failure message used when an expected exception was not thrown.
     */
    private static final String generalText1 = "Exception not thrown";
    
    @Override
    public void setUp() {
        // A fresh expression each test, so identifiers added by an earlier test are never visible
        // to a later one.
        input = new ProcessExpression();
        // Runs before any name is created in the test, because every test builds its expected
        // names through this same singleton.
        TokenMaintenance.theInstance().refresh();
        by = new ArrayList<Name>();
        names = new ArrayList<Name>();
        expectedActualParameters = new ArrayList<Name>();
    }
    
    /**
     * Renames the free a in a? to b and expects the same term as parsing b? directly.
     */
    public void test0 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {
        input.setExpression("a?");
        by.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        // The term must be parsed first, because replace rewrites the parsed term in place rather
        // than the text.
        expectedOutput = this.parse(input);
        expectedOutput.replace(by,names, false);
        input.setExpression("b?");
        // Parsing b? afresh gives the term that the renamed one has to equal.
        assertEquals(expectedOutput, this.parse(input));
    }
    
    /**
     * Replacement reaches the actual parameter of an identifier call: A<a> with a renamed to b
     * must equal A<b>. A's body holds a restricted x and the formal y, neither of which is the
     * name being replaced.
     */
    public void test1 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {
        input.setExpression("A<a>");
        input.addIdentifier(new Identifier("A(y)", "-(x) x.y"));
        expectedOutput = this.parse(input);
        by.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        expectedOutput.replace(by,names,false);
        // A is still defined here, because identifiers survive setExpression.
        input.setExpression("A<b>");
        assertEquals(expectedOutput, this.parse(input));
    }
    
    /**
     * Renames the free y under the restriction -(x). y is not restricted, so the rename goes
     * through and the result matches -(x) x.z.
     */
    public void test2 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {
        input.setExpression("-(x) x.y");
        expectedOutput = this.parse(input);
        by.add(TokenMaintenance.theInstance().createName("z"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        expectedOutput.replace(by,names,false);
        input.setExpression("-(x) x.z");
        assertEquals(expectedOutput, this.parse(input));
    }
    
    /**
     * Renaming the restricted x to t has to throw NameClashException. The empty catch block is the
     * passing path.
     */
    public void test12 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException {
        input.setExpression("-(x) x.y");
        expectedOutput = this.parse(input);
        by.add(TokenMaintenance.theInstance().createName("t"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        try {
        expectedOutput.replace(by,names,false);
        // Reached only if replace returns normally, which makes the test fail.
        fail(generalText1);
        }
        catch (NameClashException e) {
        }
    }
    
    /**
     * The formal parameter of A is spelled a, like the actual argument. Renaming a to x must
     * change only the call's argument, giving A<x>, and must leave the definition's formal alone.
     */
    public void test12_1 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {
        input.setExpression("A<a>");
        input.addIdentifier(new Identifier("A(a)", "a.b"));
        expectedOutput = this.parse(input);
        by.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        expectedOutput.replace(by,names,false);
        input.setExpression("A<x>");
        assertEquals(expectedOutput, this.parse(input));
    }
    
    /**
     * With two arguments only the matching one changes: b becomes x while a stays, giving A<a,x>.
     */
    public void test12_2 () throws SyntaxErrorException, ScannerException, TransitionNotPossibleException, NameClashException {
        input.setExpression("A<a,b>");
        input.addIdentifier(new Identifier("A(a,b)", "a.b"));
        expectedOutput = this.parse(input);
        by.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        expectedOutput.replace(by,names,false);
        input.setExpression("A<a,x>");
        assertEquals(expectedOutput, this.parse(input));
    }
    
    /**
     * Free names of a call: formals a and b are replaced by actuals x and y, and c, which is free
     * in A's body, is added. The order x, y, c follows the body a.b.c.
     */
    public void test13 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,y>");
        input.addIdentifier(new Identifier("A(a,b)", "a.b.c"));
        expectedOutput = this.parse(input);
        // Order matters here, because getFreeNames is compared as a List.
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The list follows where names appear in the body, not the order of the parameters. In a.b.c,
     * a maps to x and c maps to z, so the result is x, b, z, with the free b between them.
     */
    public void test13a () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,z>");
        input.addIdentifier(new Identifier("A(a,c)", "a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("z"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * x is bound by the input prefix get?(x), so only the channel get is free, including at the
     * later use of x.
     */
    public void test14 () throws SyntaxErrorException, ScannerException {
        input.setExpression("get?(x).x");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("get"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Each of the two inputs on get binds x. get is listed once, because repeated names are not
     * added again.
     */
    public void test15 () throws SyntaxErrorException, ScannerException {
        input.setExpression("get?(x).get?(x).x");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("get"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A lone name parses to a term whose only free name is that name.
     */
    public void test20 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The two input parameters x and y are bound, so only the channel a is free.
     */
    public void test20a () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x,y)");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Output arguments are free and follow the channel in argument order: a, b, c.
     */
    public void test20b () throws SyntaxErrorException, ScannerException {
        input.setExpression("a!<b,c>");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * a occurs as the channel and again as an argument, yet it is listed once, at its first
     * position.
     */
    public void test20c () throws SyntaxErrorException, ScannerException {
        input.setExpression("a!<b,a>");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * An input with an empty parameter list still has its channel a free.
     */
    public void test20d () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?()");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The form a<> still yields the single free name a.
     */
    public void test20e () throws SyntaxErrorException, ScannerException {
        input.setExpression("a<>");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The nil term has no free names, and names is left empty, so the expected list is empty.
     */
    public void test21 () throws SyntaxErrorException, ScannerException {
        input.setExpression(Container.nil + "");
        expectedOutput = this.parse(input);
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A prefix sequence lists its names left to right.
     */
    public void test22 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.b");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The repeated a at the end is not listed a second time.
     */
    public void test23 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.b.a");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Across the summands of a sum, names keep the order of first occurrence, and the shared a
     * appears once.
     */
    public void test24 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.b + a.c");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Factoring the sum under the prefix a gives the same list as test24.
     */
    public void test24a () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.(b + c)");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * nil as the continuation of b contributes nothing, so b and c remain.
     */
    public void test24b () throws SyntaxErrorException, ScannerException {
        input.setExpression("b." + Container.nil + " + c");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The only name is restricted, so nothing is free.
     */
    public void test19 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a) a");
        expectedOutput = this.parse(input);
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Restricting a name that never occurs leaves b free.
     */
    public void test18 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a) b");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Every occurrence of a restricted name is dropped, repeated or not, leaving only x and y.
     */
    public void test18a () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b,c) x.b.a.a.y");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A call to a parameterless identifier contributes the free names of that identifier's body.
     */
    public void test25 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The single formal a is replaced by the actual v, and the body's own b and c follow it.
     */
    public void test26 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<v>");
        input.addIdentifier(new Identifier("A(a)","a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("v"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * All three formals are replaced, so only the arguments x, y, z remain.
     */
    public void test27 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,y,z>");
        input.addIdentifier(new Identifier("A(a,b,c)","a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        names.add(TokenMaintenance.theInstance().createName("z"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A self-recursive definition: the free-name search has to stop at the repeated call to A and
     * yield just a.
     */
    public void test27a () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.A"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A restriction inside a body removes a and b from that body's contribution, leaving c.
     */
    public void test28 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","-(a,b) a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The restricted a is dropped and the formals b, c become x, y.
     */
    public void test29 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,y>");
        input.addIdentifier(new Identifier("A(b,c)","-(a) a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    public void test30 () throws SyntaxErrorException, ScannerException {
        // A restricts a only within its own body. B's a stays free and comes last, because it is
        // first met after B's b and c were already listed through A.
        input.setExpression("A | B");
        input.addIdentifier(new Identifier("A","-(a) a.b.c"));
        input.addIdentifier(new Identifier("B","a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Mutual recursion A→B→A ends with a, b and does not loop.
     */
    public void test30z () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","b.A"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A calls B, which calls A again. Tracing: b→x, c→y and d→z in A's body; B<z,g,h,i> then maps
     * v→z; g, h and i are free in A's body. The result is x, y, z, g, h, i.
     */
    public void test30a () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,y,z>");
        input.addIdentifier(new Identifier("A(b,c,d)","-(a) a.b.c.B<d,g,h,i>"));
        input.addIdentifier(new Identifier("B(v,g,h,i)","v.A<g,h,i>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        names.add(TokenMaintenance.theInstance().createName("z"));
        names.add(TokenMaintenance.theInstance().createName("g"));
        names.add(TokenMaintenance.theInstance().createName("h"));
        names.add(TokenMaintenance.theInstance().createName("i"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Starting from B: v→d, and g, h, i are passed in. The call A<g,h,i> adds nothing new, because
     * A's body names are restricted, formals, or the g, h, i already listed.
     */
    public void test30b () throws SyntaxErrorException, ScannerException {
        input.setExpression("B<d,g,h,i>");
        input.addIdentifier(new Identifier("A(b,c,d)","-(a) a.b.c.B<d,g,h,i>"));
        input.addIdentifier(new Identifier("B(v,g,h,i)","v.A<g,h,i>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("d"));
        names.add(TokenMaintenance.theInstance().createName("g"));
        names.add(TokenMaintenance.theInstance().createName("h"));
        names.add(TokenMaintenance.theInstance().createName("i"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * d in B's body is free, since B's formals are v, g and h. Trace: v→d, then g, h; A<g,h,d>
     * maps b→g, c→h and d→d, adding nothing, so the result is d, g, h.
     */
    public void test30c () throws SyntaxErrorException, ScannerException {
        input.setExpression("B<d,g,h>");
        input.addIdentifier(new Identifier("A(b,c,d)","-(a) a.b.c.B<d,g,h>"));
        input.addIdentifier(new Identifier("B(v,g,h)","v.A<g,h,d>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("d"));
        names.add(TokenMaintenance.theInstance().createName("g"));
        names.add(TokenMaintenance.theInstance().createName("h"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A body of nil contributes no names, so only a remains.
     */
    public void test30d () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B",""+Container.nil));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A self-recursive B reached through A adds b after a.
     */
    public void test30d1 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","b.B"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A passes its free b to B, whose formal is also spelled b, giving a then b.
     */
    public void test30d2 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B<b>"));
        input.addIdentifier(new Identifier("B(b)","b.B<b>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A chain of four identifiers ends in nil. Each link adds its prefix name: a, b, c.
     */
    public void test30e () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","b.C"));
        input.addIdentifier(new Identifier("C","c.D"));
        input.addIdentifier(new Identifier("D",""+Container.nil));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The restriction parses the same without a space before the body.
     */
    public void test31 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a)a");
        expectedOutput = this.parse(input);
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The restricted a inside the parenthesized sum is dropped, and b and c remain.
     */
    public void test32 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a)b.(a+c)");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The expected list lacks a, so -(a) covers both parallel components. x is bound on the left
     * by b?(x) but free in a<x> on the right. A<v,w> maps v and w to themselves. The result is b,
     * y, x, v, w.
     */
    public void test33 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a) b?(x).x.y | a<x>.y.A<v,w>");
        input.addIdentifier(new Identifier("A(v,w)","v.w"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("v"));
        names.add(TokenMaintenance.theInstance().createName("w"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A<v> maps a to v, then B adds c, and B's call A<d> adds d. The second top-level B adds
     * nothing new.
     */
    public void test34 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<v> | B");
        input.addIdentifier(new Identifier("A(a)","a.B"));
        input.addIdentifier(new Identifier("B","c.A<d>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("v"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        names.add(TokenMaintenance.theInstance().createName("d"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * a is met free in A's body before B's restriction is reached, and b comes from B.
     */
    public void test35 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","-(a) b.A"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Starting at B, whose body lies under -(a), the a in A's body reached through B is not
     * reported, so the expected list holds only b. Compare test35, where the same a is met first
     * outside any restriction.
     */
    public void test36 () throws SyntaxErrorException, ScannerException {
        input.setExpression("B");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","-(a) b.A"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The restricted x passed as the argument of A<x> stays bound inside A's body, so only b is
     * free.
     */
    public void test37 () throws SyntaxErrorException, ScannerException {
        input.setExpression("B");
        input.addIdentifier(new Identifier("A(a)","a.B"));
        input.addIdentifier(new Identifier("B","-(x) b.A<x>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The unused restricted b changes nothing, and only y is free.
     */
    public void test37a () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) a.y");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("y"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A's body restricts b. The formal a becomes x, and c remains.
     */
    public void test38 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x>");
        input.addIdentifier(new Identifier("A(a)","-(b) a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The actual b fills the formal c and stays free, even though A's body restricts a name also
     * spelled b. The expected list is x, b.
     */
    public void test39 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,b>");
        input.addIdentifier(new Identifier("A(a,c)","-(b) a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * x is bound by the input a?(x) and passed to A, so it is not free. The body's free c is.
     */
    public void test40 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x).A<x>");
        input.addIdentifier(new Identifier("A(a)","-(b) a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Both input-bound names are passed on, and the recursive A<c,d> contributes c and d.
     */
    public void test41 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x,y).A<x,y>");
        input.addIdentifier(new Identifier("A(a,b)","a.b.A<c,d>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        names.add(TokenMaintenance.theInstance().createName("d"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The top-level A<x,y> lies outside the input's scope, so x and y now appear after a, c, d.
     */
    public void test42 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x,y).A<x,y> | A<x,y>");
        input.addIdentifier(new Identifier("A(a,b)","a.b.A<c,d>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        names.add(TokenMaintenance.theInstance().createName("d"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Left component: x and y are bound, A's body adds B<c,d>, and B adds c. Right component:
     * B<a,b> leads to A<a,b>, which adds b. The result is a, c, d, b.
     */
    public void test43 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a?(x,y).A<x,y> | B<a,b>");
        input.addIdentifier(new Identifier("A(a,b)","a.b.B<c,d>"));
        input.addIdentifier(new Identifier("B(x,y)","c.A<x,y>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        names.add(TokenMaintenance.theInstance().createName("d"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * B's body mentions x and y as its own free names. They coincide with A's arguments already
     * listed, so the result is x, y, c.
     */
    public void test44 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x,y>");
        input.addIdentifier(new Identifier("A(a,b)","a.b.B"));
        input.addIdentifier(new Identifier("B","c.A<x,y>"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("y"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Same as test25, written with a space before the parenthesis.
     */
    public void test45 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A");
        input.addIdentifier(new Identifier ("A","a.b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A sum inside the body keeps first-occurrence order a, b, c.
     */
    public void test46 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A");
        input.addIdentifier(new Identifier ("A","a+ b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The first A lies only under the output bn!<a>, so its c is free. The second A lies under
     * bn?(c), which binds c. c appears once, from the first component, and the restricted bn never
     * appears.
     */
    public void test47 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("-(bn) v!<x>.(bn!<a>.A | bn?(c).A)");
        input.addIdentifier(new Identifier ("A","a + b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("v"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        names.add(TokenMaintenance.theInstance().createName("c"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * Both A's now lie under an input binding c, x?(c) and bn?(c), so c is absent. x remains free
     * from v!<x>.
     */
    public void test47a () throws SyntaxErrorException, ScannerException {
        input.setExpression ("-(bn) v!<x>.(bn!<a>.x?(c).A | bn?(c).A)");
        input.addIdentifier(new Identifier ("A","a + b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("v"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * c in A's body is bound by the a?(c) around the call. b occurs in both summands but is listed
     * once.
     */
    public void test48 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("a?(c).A");
        input.addIdentifier(new Identifier ("A","b+b.c"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * c is both restricted and rebound by the input, so only a is free.
     */
    public void test49 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("-(c) a?(c).c");
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The free x in A's body and the actual argument x are the same name, so it is listed once.
     */
    public void test49a () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A<x>");
        input.addIdentifier(new Identifier("A(y)","x.y"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("x"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * The order comes from traversal: a from the prefix, then A's body x.y with y→b, giving a, x,
     * b.
     */
    public void test501 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("a.A<b>");
        input.addIdentifier(new Identifier("A(y)","x.y"));
        expectedOutput = this.parse(input);
        names.add(TokenMaintenance.theInstance().createName("a"));
        names.add(TokenMaintenance.theInstance().createName("x"));
        names.add(TokenMaintenance.theInstance().createName("b"));
        assertEquals(expectedOutput.getFreeNames(), names);
    }
    
    /**
     * A parameterless identifier whose body has the free names x and y: the parsed call to A
     * carries them as actual parameters x, y.
     */
    public void test100 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A", "x.y"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("y"));
        // The cast holds because a bare call parses to an IdentifierCall at the top level. Any
        // other term type ends the test with ClassCastException.
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {}
        }
    }
    
    /**
     * Self-recursive A: both the outer call and the inner A inside the definition carry x, y.
     */
    public void test101 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A", "x.y.A"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("y"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {
                // Walks into A's body x.y.A. The definition term is a NonEmptySum, its first
                // summand prefixes x, the continuation is the prefixed y.A, and that term's
                // continuation is the call.
                assertEquals(expectedActualParameters, ((IdentifierCall)((PrefixedTerm)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getPrefixee()).getActualParameters());
            }
        }
    }
    
    /**
     * The expected lists match a parameter order taken from first occurrence in the body x.y.A<a>:
     * the free x, the declared y, then the free a. The outer A<x> fills y with x, giving x, x, a.
     * The inner A<a> fills y with a, giving x, a, a.
     */
    public void test102 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x>");
        input.addIdentifier(new Identifier("A(y)", "x.y.A<a>"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("a"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {
                expectedActualParameters.clear();
                expectedActualParameters.add(new Channel("x"));
                expectedActualParameters.add(new Channel("a"));
                expectedActualParameters.add(new Channel("a"));
                assertEquals(expectedActualParameters, ((IdentifierCall)((PrefixedTerm)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getPrefixee()).getActualParameters());
            }
        }
    }
    
    /**
     * Here the body y.x.A<a> puts the declared y first. The outer A<x> becomes x, x, a and the
     * inner A<a> becomes a, x, a.
     */
    public void test103 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x>");
        input.addIdentifier(new Identifier("A(y)","y.x.A<a>"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("a"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {
                expectedActualParameters.clear();
                expectedActualParameters.add(new Channel("a"));
                expectedActualParameters.add(new Channel("x"));
                expectedActualParameters.add(new Channel("a"));
                assertEquals(expectedActualParameters, ((IdentifierCall)((PrefixedTerm)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getPrefixee()).getActualParameters());
            }
        }
    }
    
    /**
     * Free names of B reached from A extend A's call: y→x, then x, then B's m and n, giving x, x,
     * m, n. The call to B inside A carries only m, n.
     */
    public void test104 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x>");
        input.addIdentifier(new Identifier("A(y)","y.x.B"));
        input.addIdentifier(new Identifier("B","m + n"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("x"));
        expectedActualParameters.add(new Channel("m"));
        expectedActualParameters.add(new Channel("n"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {
                expectedActualParameters.clear();
                expectedActualParameters.add(new Channel("m"));
                expectedActualParameters.add(new Channel("n"));
                assertEquals(expectedActualParameters, ((IdentifierCall)((PrefixedTerm)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getPrefixee()).getActualParameters());
            }
        }
    }
    
    /**
     * Arguments are reordered by first use in the body y.x: y holds b and x holds a, so the call
     * carries b, a.
     */
    public void test105 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<a,b>");
        input.addIdentifier(new Identifier("A(x,y)","y.x"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("b"));
        expectedActualParameters.add(new Channel("a"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {}
        }
    }
    
    /**
     * Mapping: a5→x1, a3→x2, a2→x3, a1→x4, a4→x5. The body uses a1, a2, a3, a4, a5 in that order,
     * so the call carries x4, x3, x2, x5, x1. The restricted a is not added.
     */
    public void test106 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x1,x2,x3,x4,x5>");
        input.addIdentifier(new Identifier("A(a5,a3,a2,a1,a4)","-(a) a1.(a2 | a3 + a4.a5)"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x4"));
        expectedActualParameters.add(new Channel("x3"));
        expectedActualParameters.add(new Channel("x2"));
        expectedActualParameters.add(new Channel("x5"));
        expectedActualParameters.add(new Channel("x1"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {}
        }
    }
    
    /**
     * a2→x1 and a1→x2. The body order a1, a2 gives x2, x1.
     */
    public void test107 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A<x1,x2>");
        input.addIdentifier(new Identifier("A(a2,a1)","a1.a2"));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("x2"));
        expectedActualParameters.add(new Channel("x1"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {}
        }
    }
    
    /**
     * Each call carries the free names reachable from its definition. The call to A and the call
     * to B inside it both get a; the call to C inside B gets none, because C's body is nil.
     */
    public void test108 () throws SyntaxErrorException, ScannerException {
        input.setExpression("A");
        input.addIdentifier(new Identifier("A","a.B"));
        input.addIdentifier(new Identifier("B","a.C"));
        input.addIdentifier(new Identifier("C", ""+Container.nil));
        expectedOutput = this.parse(input);
        expectedActualParameters.add(new Channel("a"));
        assertEquals(expectedActualParameters, ((IdentifierCall) expectedOutput.getTerm()).getActualParameters());
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A")) {
                expectedActualParameters.clear();
                expectedActualParameters.add(new Channel("a"));
                // a.B is a single prefix, so the call is the prefixee directly, one cast shallower
                // than in test101.
                assertEquals(expectedActualParameters, ((IdentifierCall)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getActualParameters());
            }
            if (current.getName().equals("B")) {
                expectedActualParameters.clear();
                assertEquals(expectedActualParameters, ((IdentifierCall)((NonEmptySum) current.getDefinee().getTerm()).getFirst().getPrefixee()).getActualParameters());
            }
        }
    }
    
    /**
     * computeSubList with indices 1 and 2 excludes the end index, giving just b.
     */
    public void test50 () throws ScannerException {
        List<Name> original = new ArrayList<Name>();
        List<Name> expectedResult = new ArrayList<Name>();
        original.add(TokenMaintenance.theInstance().createName("a"));
        original.add(TokenMaintenance.theInstance().createName("b"));
        original.add(TokenMaintenance.theInstance().createName("c"));
        expectedResult.add(TokenMaintenance.theInstance().createName("b"));
        
        assertEquals(NameListUtility.computeSubList(original, 1, 2), expectedResult);
        // Adds to a separately obtained result. The size check then requires that original is
        // unaffected, so the result may not be a view onto it.
        NameListUtility.computeSubList(original, 1, 2).add(TokenMaintenance.theInstance().createName("d"));
        assertEquals(3, original.size());
    }
    
    /**
     * The full range 0 to 3 returns all three names in order.
     */
    public void test52 () throws ScannerException {
        List<Name> original = new ArrayList<Name>();
        List<Name> expectedResult = new ArrayList<Name>();
        original.add(TokenMaintenance.theInstance().createName("a"));
        original.add(TokenMaintenance.theInstance().createName("b"));
        original.add(TokenMaintenance.theInstance().createName("c"));
        expectedResult.add(TokenMaintenance.theInstance().createName("a"));
        expectedResult.add(TokenMaintenance.theInstance().createName("b"));
        expectedResult.add(TokenMaintenance.theInstance().createName("c"));
        
        assertEquals(NameListUtility.computeSubList(original, 0, 3), expectedResult);
    }
    
    /**
     * The empty range 0 to 0 gives an empty list, and adding to such a result must not grow the
     * one-element original.
     */
    public void test51 () throws ScannerException {
        List<Name> original = new ArrayList<Name>();
        List<Name> expectedResult = new ArrayList<Name>();
        original.add(TokenMaintenance.theInstance().createName("a"));
        
        assertEquals(NameListUtility.computeSubList(original, 0, 0), expectedResult);
        NameListUtility.computeSubList(original, 0, 0).add(TokenMaintenance.theInstance().createName("d"));
        assertEquals(1, original.size());
    }
    
    /**
     * DeleteRestrictedNames drops restricted names that do not occur. With none left, the
     * restriction disappears and the result equals plain x.y.
     */
    public void test70 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a) x.y");
        rule = new DeleteRestrictedNames();
        // apply returns the rewritten term, and that is what gets compared against a fresh parse.
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("x.y");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * The unused b is dropped and the used a is kept.
     */
    public void test71 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) a.y");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a) a.y");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * Both restricted names occur, so the term is unchanged.
     */
    public void test72 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) a.b");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a,b) a.b");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * Occurrence is counted through identifier bodies: A's body uses a and b, so both stay.
     */
    public void test73 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) A");
        input.addIdentifier(new Identifier("A", "a.b"));
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a,b) A");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * The only restricted name is unused, so the restriction vanishes and c remains.
     */
    public void test73a () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a) c");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("c");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * a and b in A's body are formals filled by x and y, so the outer restriction of a and b is
     * unused and is removed entirely.
     */
    public void test74 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) A<x,y>");
        input.addIdentifier(new Identifier("A(a,b)", "a.b"));
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("A<x,y>");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * a is kept because it is passed as the fourth argument of A. b appears only as a formal
     * inside A and B, so it is dropped.
     */
    public void test75 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) A<x,y,v,a>");
        input.addIdentifier(new Identifier("A(a,b,c,d)", "a.A<a,b,c,d> + b.B<c,d,a,b>"));
        input.addIdentifier(new Identifier("B(c,d,a,b)", "c.B<c,d,a,b> + d.B<c,d,a,b>"));
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a) A<x,y,v,a>");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * The input x?(a) rebinds a, so the restricted a has no occurrence of its own and both
     * restricted names go.
     */
    public void test76 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,b) x?(a).a.c");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("x?(a).a.c");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * v is sent as output data and a prefixes the continuation, so both count as used and nothing
     * changes.
     */
    public void test77 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a,v) x!<v>.a.c");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a,v) x!<v>.a.c");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * x and v occur in the two components and stay, while y is dropped. The a bound by x?(a) is
     * not restricted and plays no part.
     */
    public void test78 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(x,v,y) x?(a) | x!<v>");
        rule = new DeleteRestrictedNames();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(x,v) x?(a) | x!<v>");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * DeleteConcurrentSuccessfulTermination removes the Container.successfulTermination component
     * from a parallel composition, leaving a.
     */
    public void test791 () throws SyntaxErrorException, ScannerException {
        input.setExpression(Container.successfulTermination + " | a");
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("a");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * When every component is the termination constant, one copy remains rather than an empty
     * composition.
     */
    public void test792 () throws SyntaxErrorException, ScannerException {
        input.setExpression(Container.successfulTermination + " | " + Container.successfulTermination);
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression(Container.successfulTermination+"");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * With three components the middle termination is removed, and a|b remains.
     */
    public void test793 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a | " + Container.successfulTermination + " | b");
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("a|b");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * The rule also applies beneath a prefix, reducing the two copies under a to one.
     */
    public void test794 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.(" + Container.successfulTermination + " | " + Container.successfulTermination + ")");
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("a.("+Container.successfulTermination+")");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * Under a restriction the rule reduces the two copies to one and leaves -(a) as it is.
     */
    public void test795 () throws SyntaxErrorException, ScannerException {
        input.setExpression("-(a)" + Container.successfulTermination + " | " + Container.successfulTermination);
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("-(a)"+ Container.successfulTermination);
        assertEquals(this.parse(input), expectedOutput);
    }
    
    /**
     * The rule reaches into one summand of a sum, turning d|termination into d while a.b is
     * untouched.
     */
    public void test796 () throws SyntaxErrorException, ScannerException {
        input.setExpression("a.b + c.(d|" + Container.successfulTermination + ")");
        rule = new DeleteConcurrentSuccessfulTermination();
        expectedOutput = rule.apply(this.parse(input));
        input.setExpression("a.b + c.(d)");
        assertEquals(this.parse(input), expectedOutput);
    }
    
    
    /**
     * Reachable definitions are collected transitively along A→B→C→D, so all four are found.
     */
    public void test80 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A");
        input.addIdentifier(new Identifier ("A", "a.B"));
        input.addIdentifier(new Identifier ("B", "b.C"));
        input.addIdentifier(new Identifier ("C", "c.D"));
        input.addIdentifier(new Identifier ("D", "0"));
        expectedOutput = this.parse(input);
        Set<IdentifierDefinition>result = expectedOutput.getTerm().getUsedIdentifierDefinitions();
        Set<String> idNames = new HashSet<String>();
        idNames.add("A");
        idNames.add("B");
        idNames.add("C");
        idNames.add("D");
        for (IdentifierDefinition current : result) {
            assertTrue(idNames.contains(current.getName()));
        }
        // Together with the loop, which puts every found name in the four-name set, a size of four
        // means none of them is missing.
        assertTrue (result.size() == 4);
    }
    
    /**
     * C and D are defined, but no call reaches them from A, so only the two definitions in the A-B
     * cycle count.
     */
    public void test81 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A");
        input.addIdentifier(new Identifier ("A","a.B"));
        input.addIdentifier(new Identifier ("B","b.A"));
        input.addIdentifier(new Identifier ("C","c.D"));
        input.addIdentifier(new Identifier ("D","0"));
        expectedOutput = this.parse(input);
        Set<IdentifierDefinition>result = expectedOutput.getTerm().getUsedIdentifierDefinitions();
        Set<String> idNames = new HashSet<String>();
        idNames.add("A");
        idNames.add("B");
        for (IdentifierDefinition current : result) {
            assertTrue(idNames.contains(current.getName()));
        }
        assertTrue (result.size() == 2);
    }
    
    /**
     * Two recursive calls to A yield a single set entry.
     */
    public void test82 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A");
        input.addIdentifier(new Identifier ("A", "a.A + b.A"));
        expectedOutput = this.parse(input);
        Set<IdentifierDefinition>result = expectedOutput.getTerm().getUsedIdentifierDefinitions();
        Set<String> idNames = new HashSet<String>();
        idNames.add("A");
        for (IdentifierDefinition current : result) {
            assertTrue(idNames.contains(current.getName()));
        }
        assertTrue (result.size() == 1);
    }
    
    /**
     * Calls under a parallel composition are followed. The cycle A→B→C→A gives three definitions,
     * and the unreferenced D is left out.
     */
    public void test83 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("x.(A | B)");
        input.addIdentifier(new Identifier ("A", "a.B"));
        input.addIdentifier(new Identifier ("B", "b.C"));
        input.addIdentifier(new Identifier ("C", "c.A"));
        input.addIdentifier(new Identifier("D", "0"));
        expectedOutput = this.parse(input);
        Set<IdentifierDefinition>result = expectedOutput.getTerm().getUsedIdentifierDefinitions();
        Set<String> idNames = new HashSet<String>();
        idNames.add("A");
        idNames.add("B");
        idNames.add("C");
        for (IdentifierDefinition current : result) {
            assertTrue(idNames.contains(current.getName()));
        }
        assertTrue (result.size() == 3);
    }
    
    /**
     * A term without calls yields an empty set. The loop body never runs, so only the size check
     * decides the test.
     */
    public void test84 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("a.b + v");
        expectedOutput = this.parse(input);
        Set<IdentifierDefinition>result = expectedOutput.getTerm().getUsedIdentifierDefinitions();
        Set<String> idNames = new HashSet<String>();
        for (IdentifierDefinition current : result) {
            assertTrue(idNames.contains(current.getName()));
        }
        assertTrue (result.size() == 0);
    }
    
    /**
     * a.b + v parses to a Sum with two summands. numberOfSummands returns an Integer, which
     * assertEquals compares by equals against new Integer(2).
     */
    public void test86 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("a.b + v");
        expectedOutput = this.parse(input);
        Sum sum = (Sum)expectedOutput.getTerm();
        assertEquals(sum.numberOfSummands(), new Integer(2));
    }
    
    /**
     * nil parses as a Sum with zero summands, so the cast to Sum still succeeds.
     */
    public void test86a () throws SyntaxErrorException, ScannerException {
        input.setExpression (Container.nil + "");
        expectedOutput = this.parse(input);
        Sum sum = (Sum)expectedOutput.getTerm();
        assertEquals(sum.numberOfSummands(), new Integer(0));
    }
    
    /**
     * After parsing, each definition in the cycle A→B→C has three formal parameters, though A and
     * B declare one and C declares none. D, whose body is nil, has none. Only definitions reached
     * from x.(A<a> | D) are checked, and a definition that is not reached is simply not asserted
     * on.
     */
    public void test90 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("x.(A<a> | D)");
        input.addIdentifier(new Identifier ("A(a)","a.B<b>"));
        input.addIdentifier(new Identifier ("B(b)","b.C"));
        input.addIdentifier(new Identifier ("C", "c.A<a>"));
        input.addIdentifier(new Identifier ("D", Container.nil + ""));
        expectedOutput = this.parse(input);
        for (IdentifierDefinition current : expectedOutput.getTerm().getUsedIdentifierDefinitions()) {
            if (current.getName().equals("A"))
                    assertTrue(current.getFormalParameters().size() == 3);
            if (current.getName().equals("B"))
                assertTrue(current.getFormalParameters().size() == 3);
            if (current.getName().equals("C"))
                assertTrue(current.getFormalParameters().size() == 3);
            if (current.getName().equals("D"))
                assertTrue(current.getFormalParameters().size() == 0);
        }
    }
    
    /**
     * The call to B in A's body a.B<b> carries three actual parameters, the same count as B's
     * formals in test90's identical cycle. D is defined but never reached.
     */
    public void test91 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A<a>");
        input.addIdentifier(new Identifier ("A(a)","a.B<b>"));
        input.addIdentifier(new Identifier ("B(b)","b.C"));
        input.addIdentifier(new Identifier ("C", "c.A<a>"));
        input.addIdentifier(new Identifier ("D", "0"));
        expectedOutput = this.parse(input);
        IdentifierCall outerCall = (IdentifierCall)expectedOutput.getTerm();
        // getDefinition links the call to its parsed definition, whose definee term is A's body.
        NonEmptySum sum = (NonEmptySum)outerCall.getDefinition().getDefinee().getTerm();
        assertTrue(((IdentifierCall)(sum.getFirst().getPrefixee())).getActualParameters().size() == 3);
    }
    
    /**
     * The recursive call A<b> carries four actual parameters. A's body names a, b, c and y: a is
     * declared and the others are free, so four is one parameter per name.
     */
    public void test92 () throws SyntaxErrorException, ScannerException {
        input.setExpression ("A<a>");
        input.addIdentifier(new Identifier ("A(a)","a.A<b> + b + c.A<y>"));
        expectedOutput = this.parse(input);
        IdentifierCall outerCall = (IdentifierCall)expectedOutput.getTerm();
        NonEmptySum sum = (NonEmptySum)outerCall.getDefinition().getDefinee().getTerm();
        assertTrue(((IdentifierCall)(sum.getFirst().getPrefixee())).getActualParameters().size() == 4);
    }
    
    /**
     * Scans the expression and identifier definitions held in the input field into tokens and
     * parses them into a term. Scanner and syntax errors propagate to the calling test and fail
     * it.
     */
    private ProcessTermWithRestrictedNames parse (ProcessExpressionInterface input) throws SyntaxErrorException, ScannerException {
        return new ProcessParser().parseProcess(new Scanner().scanProcessExpression(this.input));
    }
}
