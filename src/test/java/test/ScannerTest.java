package test;

import basis.Container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import scanner.Scanner;
import scanner.ScannerResult;
import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.Ad;
import tokens.BracketClose;
import tokens.BracketOpen;
import tokens.Capability;
import tokens.Channel;
import tokens.Comma;
import tokens.IdentifierCall;
import tokens.IdentifierDefinition;
import tokens.InvocationBracketClose;
import tokens.InvocationBracketOpen;
import tokens.ModelAction;
import tokens.Name;
import tokens.Null;
import tokens.Parallel;
import tokens.Plus;
import tokens.PrefixSeparator;
import tokens.RestrNameListPrefix;
import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * Token-level tests for Scanner. Each test puts text into a ProcessExpression, optionally adds
 * identifier definitions, and compares the scanned tokens with a hand-built list. Trailing ?
 * yields a ModelAction built with false; trailing ! or no mark yields one built with true.
 */
public class ScannerTest extends TestCase {

	// the scanner
	private Scanner scanner;

	// the input expression
	private ProcessExpressionInterface input;

	// the expectation for the returned main expression
	private List<Token> expectedMainExpression;

	// the expectation for the identifier definitions
	private Set<IdentifierDefinition> expectedIdentifierDefinitions;

	/**
	 * The combined expectation built from the main-expression list and the definition set. Tests
	 * that check definitions compare against this.
	 */
	private ScannerResult expectedOutput;
	
	// an empty list of names
	private final List<Name> emptyNameList = new ArrayList<Name>();

	/**
	 * JUnit runs this before every test, so each test gets fresh expectations and a fresh scanner.
	 */
	@Override
	public void setUp() {
		this.scanner = new Scanner();
		this.input = new ProcessExpression();
		this.expectedMainExpression = new ArrayList<Token>();
		this.expectedIdentifierDefinitions = new HashSet<IdentifierDefinition>();
		// The same list and set objects go into expectedOutput, and the tests fill them only
		// afterwards, so comparisons against expectedOutput rely on it reflecting those later
		// additions rather than a snapshot of the empty collections.
		this.expectedOutput = new ScannerResult(this.expectedMainExpression,
				this.expectedIdentifierDefinitions);

		// cleanup the token maintenance
		TokenMaintenance.theInstance().refresh();
	}

	/**
	 * test that nil-operator is scanned correctly.
	 * @throws ScannerException 
	 */
	public void test0() throws ScannerException {

		// input: a?.nil (one 1-bit action prefix)
		this.input.setExpression(new StringBuilder("a?.").append(Container.nil)
				.toString());

		// expected model actions
		ModelAction a = new ModelAction(new Channel("a"), false);

		// The ? mark gives a ModelAction built with false.
		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(Null.theInstance());

		// Only the main expression is compared here. Identifier definitions are checked only in
		// the tests that compare the whole ScannerResult.
		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	public void test07() throws ScannerException {

		// input: a.(b.c) (simple example with 1-bit action prefix)
		this.input.setExpression("a.(b.c)");
		
		// An unmarked name is scanned like one marked with '!', so the ModelAction is built with
		// true.
		ModelAction a = new ModelAction(new Channel("a"), true);
		ModelAction b = new ModelAction(new Channel("b"), true);
		ModelAction c = new ModelAction(new Channel("c"), true);

		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(b);
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(c);
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	/**
	 * The space after the separator must not change the token list produced for test07.
	 */
	public void test07a() throws ScannerException {

		// input: a. (b.c) (simple example with 1-bit action prefix)
		this.input.setExpression("a. (b.c)");
		
		ModelAction a = new ModelAction(new Channel("a"), true);
		ModelAction b = new ModelAction(new Channel("b"), true);
		ModelAction c = new ModelAction(new Channel("c"), true);

		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(b);
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(c);
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	/**
	 * test that nil-operator is scanned correctly.
	 * @throws ScannerException 
	 */
	public void test02() throws ScannerException {

		// input: nil
		this.input.setExpression(new StringBuilder(String.valueOf(Container.nil))
				.toString());

		// expected model actions
		this.expectedMainExpression.add(Null.theInstance());

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	
	/**
	 * test that nil-operator is scanned correctly.
	 * @throws ScannerException 
	 */
	public void test02a() throws ScannerException {

		// input: nil nil (two nil-operators)
		this.input.setExpression(new StringBuilder(String.valueOf(Container.nil))
				.append(" ").append(Container.nil).toString());

		// expected model actions
		this.expectedMainExpression.add(Null.theInstance());
		// Two nil keywords separated by a space give two Null tokens with no operator between
		// them. The scanner does not check that the sequence is well formed.
		this.expectedMainExpression.add(Null.theInstance());

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	
	/**
	 * test that numbers as single names are scanned correctly.
	 * @throws ScannerException 
	 */
	public void test03() throws ScannerException {

		// input: 1
		this.input.setExpression("1");

		// expected model actions
		ModelAction a = new ModelAction(new Channel("1"), true);

		// A name made only of digits is still scanned as an unmarked action, built with true.
		this.expectedMainExpression.add(a);

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());
	}
	
	
	/**
	 * check, that nil in a process expression is scanned correctly.
	 * @throws ScannerException 
	 */
	public void test01() throws ScannerException {

		// a? + nil
		this.input
				.setExpression(new StringBuilder("a? + ").append(Container.nil)
						.toString());

		// create process expression for 1*1-bit chain of actions
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(Null.theInstance());

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());

	}

	/**
	 * check, that process expression with action prefixes are scanned correctly
	 * @throws ScannerException 
	 */
	public void test05() throws ScannerException {

		// a?.nil 
		// | a?.b?.nil
		// + c?.nil 
		// .h?
		this.input.setExpression(new StringBuilder("a?.")
				.append(Container.nil).append(" | a?.b?.").append(Container.nil)
				.append(" + c?.").append(Container.nil).append(".h?").toString());

		// create process expression for 1*1-bit chain of actions
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(Null.theInstance());
		// '|' maps to Parallel and '+' maps to Plus.
		this.expectedMainExpression.add(Parallel.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(Null.theInstance());
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("c"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(Null.theInstance());
		// Nil followed by ".h?" still produces a separator after Null. Token order mirrors the
		// text, and no structure is checked.
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("h"), false));

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());

	}
	

	/**
	 * simple check, that process expression with action prefixes are scanned
	 * correctly. Variant: names with more than one character
	 * @throws ScannerException 
	 */
	public void test1() throws ScannerException {

		// ax?.bx?
		this.input.setExpression("ax?.bx?");

		// create process expression for 1*1-bit chain of actions
		this.expectedMainExpression
				.add(new ModelAction(new Channel("ax"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression
				.add(new ModelAction(new Channel("bx"), false));

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());

	}

	/**
	 * simple check, that process expression with action prefixes are scanned
	 * correctly. Variant: longer chain of actions
	 * @throws ScannerException 
	 */
	public void test2() throws ScannerException {

		// a?.b?|c?+h?
		this.input.setExpression("a?.b?|c?+h?");

		// create process expression for 1*1-bit chain of actions
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));
		// Operators need no surrounding spaces to be recognised.
		this.expectedMainExpression.add(Parallel.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("c"), false));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("h"), false));

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		assertEquals(this.expectedMainExpression, result.getMainExpression());

	}

	/**
	 * A scanner shall not 'crash' if the scanned expression is empty
	 * @throws ScannerException 
	 */
	public void test3() throws ScannerException {
		// simple check, that no Stack-underflow occurs

		// empty expression
		this.input.setExpression("");

		// check against empty expected ProcessExpression
		assertEquals(this.expectedMainExpression, this.scanner
				.scanProcessExpression(this.input).getMainExpression());

	}

	/**
	 * scanner shall not throw an exception if spaces occur
	 * @throws ScannerException 
	 */
	public void test4() throws ScannerException {
		// simple check, that no exception is thrown

		// some expression with spaces
		this.input.setExpression("a? c?.s?");

		// expect expression without spaces
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		// Whitespace between two actions is dropped, and no operator token is inserted in its
		// place.
		this.expectedMainExpression.add(new ModelAction(new Channel("c"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("s"), false));
		
		// compare resulting main expression with expected one
		assertEquals(this.expectedMainExpression, this.scanner
				.scanProcessExpression(this.input).getMainExpression());

	}
	
	public void test5() throws ScannerException {
		// simple check that a 1-bit action can be scanned
		
		// the input
		this.input.setExpression("a!.s!");
		
		// an action
		ModelAction a = new ModelAction(new Channel("a"), true);
		ModelAction s = new ModelAction(new Channel("s"), true);
		
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();

		//  expected result
		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(s);
		
		assertEquals(this.expectedMainExpression, this.scanner.scanProcessExpression(this.input).getMainExpression());
	}
	
	public void test6() throws ScannerException {
		// simple check that a chain of model-actions is scanned
		
		// the input
		this.input.setExpression("a?.a?");
		
		// an action
		ModelAction a1 = new ModelAction(new Channel("a"), false);
		ModelAction a2 = new ModelAction(new Channel("a"), false);
		
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();

		//  expected result
		this.expectedMainExpression.add(a1);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(a2);
		
		// scan expression
		List<Token> actualOutput = this.scanner.scanProcessExpression(this.input).getMainExpression();
		
		// assert result
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test7() throws ScannerException {
		// simple check that a chain of model-actions shares the same name
		
		// the input
		this.input.setExpression("a?.a!");
		
		// an action
		ModelAction a1 = new ModelAction(new Channel("a"), false);
		ModelAction a2 = new ModelAction(new Channel("a"), true);
		
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();

		//  expected result
		this.expectedMainExpression.add(a1);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(a2);
		
		// scan expression
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assert result
		assertEquals(this.expectedMainExpression, actualOutput);
		// Identity, not equality: both actions on channel a must carry the very same name object,
		// whichever mark they have, and assertEquals above cannot tell that apart.
		assertSame(((ModelAction)actualOutput.get(0)).getName(),
				((ModelAction)actualOutput.get(2)).getName());
	}
	
	public void test8() throws ScannerException {
		// simple check that a chain of model-actions shares the same name
		
		// the input
		this.input.setExpression("a?.a");
		
		// an action
		ModelAction a1 = new ModelAction(new Channel("a"), false);
		ModelAction a2 = new ModelAction(new Channel("a"), true);
		
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();

		//  expected result
		this.expectedMainExpression.add(a1);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(a2);
		
		// scan expression
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assert result
		assertEquals(this.expectedMainExpression, actualOutput);
		// A bare a and a? must share one name object as well, so an unmarked name is looked up the
		// same way as a marked one.
		assertSame(((ModelAction)actualOutput.get(0)).getName(),
				((ModelAction)actualOutput.get(2)).getName());
	}
	
	
	public void test9() throws ScannerException {
		// simple check that a bracketed name followed by a chain of model-actions is scanned
		
		// the input
		this.input.setExpression("(a).a!.s!");
				
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();
		
		// an action
		ModelAction a = new ModelAction(new Channel("a"), true);
		ModelAction s = new ModelAction(new Channel("s"), true);
		
		// the brackets
		BracketOpen bo = BracketOpen.theInstance();
		BracketClose bc = BracketClose.theInstance();

		//  expected result
		this.expectedMainExpression.add(bo);
		// A name that directly follows an opening bracket at the very start stays a bare Channel,
		// while the name after a separator becomes a ModelAction.
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(bc);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(s);
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assert result
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test90() throws ScannerException {
		// simple check that a bracketed name followed by a chain of model-actions is scanned
		
		// the input
		this.input.setExpression("( (a) a!.s!");
				
		// expected result: ( (a) a!.s!
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// The inner "(a)" also yields a bare Channel. The unmatched outer bracket is passed
		// through without complaint.
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("s"), true));
		
		// scan result
		assertEquals(this.expectedMainExpression,
				this.scanner.scanProcessExpression(this.input).getMainExpression());
	}
	

	
	public void test91() throws ScannerException {
		// simple check that a bracketed name list followed by a chain of model-actions is scanned
		
		// the input
		this.input.setExpression("(a,b).a!.s!");
				
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();
		
		// an action
		ModelAction a = new ModelAction(new Channel("a"), true);
		ModelAction s = new ModelAction(new Channel("s"), true);
		
		// the brackets
		BracketOpen bo = BracketOpen.theInstance();
		BracketClose bc = BracketClose.theInstance();
		Comma comma = Comma.theInstance();

		//  expected result
		this.expectedMainExpression.add(bo);
		this.expectedMainExpression.add(new Channel("a"));
		// A comma inside round brackets becomes the Comma token between two bare channels.
		this.expectedMainExpression.add(comma);
		this.expectedMainExpression.add(new Channel("b"));
		this.expectedMainExpression.add(bc);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(a);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(s);
		
		assertEquals(this.expectedMainExpression, this.scanner.scanProcessExpression(this.input).getMainExpression());
	}
	
	public void test92() throws ScannerException {
		// simple check that a bracketed name list followed by a chain of model-actions is scanned
		
		// the input
		this.input.setExpression("(a,b).a!.aa!.bb");
				
		// the separator
		PrefixSeparator j = PrefixSeparator.theInstance();
		
		
		// the brackets
		BracketOpen bo = BracketOpen.theInstance();
		BracketClose bc = BracketClose.theInstance();
		Comma comma = Comma.theInstance();

		//  expected result
		this.expectedMainExpression.add(bo);
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(comma);
		this.expectedMainExpression.add(new Channel("b"));
		this.expectedMainExpression.add(bc);
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(j);
		// Multi-character names are kept whole. The unmarked bb is built with true.
		this.expectedMainExpression.add(new ModelAction(new Channel("aa"), true));
		this.expectedMainExpression.add(j);
		this.expectedMainExpression.add(new ModelAction(new Channel("bb"), true));
		
		assertEquals(this.expectedMainExpression, this.scanner.scanProcessExpression(this.input).getMainExpression());
	}
	
	public void test94() throws ScannerException {
		// simple check that an unclosed bracket is scanned
		
		// the input
		this.input.setExpression("a!.(s s!");
		
		//  expected result
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// The opening bracket is never closed and no exception is expected, so the scanner does
		// not balance brackets. "s s!" gives two actions with no operator token between them.
		this.expectedMainExpression.add(new ModelAction(new Channel("s"), true));
		this.expectedMainExpression.add(new ModelAction(new Channel("s"), true));
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		assertEquals(this.expectedMainExpression, result.getMainExpression());
		
	}
	
	public void test80() throws ScannerException {
		// simple call of a process
		
		// the input
		this.input.setExpression("a?(b,c).a<us,v>");
		
		//  expected result
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("b"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("c"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		// Angle brackets give InvocationBracketOpen and InvocationBracketClose, while the round
		// brackets after a? give ordinary BracketOpen and BracketClose around channels.
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("us"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("v"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test81() throws ScannerException {
		
		// input: a?(b,c)
		this.input.setExpression("a?(b,c)");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("b"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("c"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	
	
	public void test700() throws ScannerException {
		
		// input: a!<x,y@goal>
		this.input.setExpression("a!<x,y@goal>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		// '@' gives the Ad token. The text after it, up to the closing '>', becomes a single
		// Capability token.
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test700a() throws ScannerException {
		
		// input: a!<x,y@ true / goal>
		this.input.setExpression("a!<x,y@ true / goal>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		// The space right after '@' is dropped, while inner spaces and '/' are kept. Example: "@
		// true / goal>" gives Capability "true / goal".
		this.expectedMainExpression.add(new Capability("true / goal"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test700b() throws ScannerException {
		
		// input: a!<x,y@ a=b, b=c| d=e>
		this.input.setExpression("a!<x,y@ a=b, b=c| d=e>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		// Commas, '=' and '|' after '@' are kept as capability text and never become Comma or
		// Parallel tokens.
		this.expectedMainExpression.add(new Capability("a=b, b=c| d=e"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	
	public void test700c() throws ScannerException {
		
		// input: a!<x,y@ !goal>
		this.input.setExpression("a!<x,y@ !goal>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		// A leading '!' after '@' is kept in the capability text and is not read as an action
		// mark.
		this.expectedMainExpression.add(new Capability("!goal"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	

	public void test700d() throws ScannerException {
		
		// input: abs!<5,z @ x<0>
		this.input.setExpression("abs!<5,z @ x<0>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("abs"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		// A digit-only argument is kept as a Channel, just like a letter name.
		this.expectedMainExpression.add(new Channel("5"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("z"));
		this.expectedMainExpression.add(Ad.theInstance());
		// The '<' inside the capability does not open another invocation. The capability runs on
		// to the final '>', so "x<0>" closes as Capability "x<0" followed by one
		// InvocationBracketClose.
		this.expectedMainExpression.add(new Capability("x<0"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test701() throws ScannerException {
		
		// input: a!<x,y@@goal>
		this.input.setExpression("a!<x,y@@goal>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		// "@@" gives two Ad tokens in a row with no empty Capability between them.
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	public void test702() throws ScannerException {
		
		// input: a!<x,y@goal1@goal2>
		this.input.setExpression("a!<x,y@goal1@goal2>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal1"));
		// A second '@' ends the first capability and starts a new one, so the result alternates Ad
		// and Capability.
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal2"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}


	public void test703() throws ScannerException {
		
		// input: a!<x,y@goal1@goal2,name>
		this.input.setExpression("a!<x,y@goal1@goal2,name>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal1"));
		this.expectedMainExpression.add(Ad.theInstance());
		// Once an '@' has been read, a comma no longer separates arguments: ",name" stays part of
		// the second capability text.
		this.expectedMainExpression.add(new Capability("goal2,name"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	

	public void test704() throws ScannerException {
		
		// input: a!<x@goal1 goal2>
		this.input.setExpression("a!<x@goal1 goal2>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Ad.theInstance());
		// A space inside the capability is kept, so "goal1 goal2" is one Capability and not two
		// tokens.
		this.expectedMainExpression.add(new Capability("goal1 goal2"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	
	public void test705() throws ScannerException {
		
		// input: a!<@goal1>
		this.input.setExpression("a!<@goal1>");
		
		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		// An invocation may start with '@' directly, with no arguments in front of it.
		this.expectedMainExpression.add(Ad.theInstance());
		this.expectedMainExpression.add(new Capability("goal1"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	
	public void test706() throws ScannerException {
		
		// input: substring<hallo, 1,3, h@ to = to>
		this.input.setExpression("substring<hallo, 1,3, h@ to = to>");

		// expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("substring"), true));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("hallo"));
		this.expectedMainExpression.add(Comma.theInstance());
		// Spaces after the commas are not part of the argument names, so "hallo, 1,3, h" gives
		// channels hallo, 1, 3 and h.
		this.expectedMainExpression.add(new Channel("1"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("3"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("h"));
		this.expectedMainExpression.add(Ad.theInstance());
		// The space after '@' is dropped, but the spaces around '=' stay in the capability text.
		this.expectedMainExpression.add(new Capability("to = to"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());


		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// assertions
		assertEquals(this.expectedMainExpression, actualOutput);
	}
	
	
	public void test82() throws ScannerException {
		
		// input: a.(b|c)
		this.input.setExpression("a.(b|c)");
		
		// the expectations
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), true));
		// '|' inside brackets gives Parallel just as it does at top level.
		this.expectedMainExpression.add(Parallel.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("c"), true));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		// scan the expression
		ScannerResult result = this.scanner.scanProcessExpression(this.input);
		List<Token> actualOutput = result.getMainExpression();
		
		// compare with expectation
		assertEquals(this.expectedMainExpression, actualOutput);
	}

	

	/**
	 * In a process definition it is allowed to refer to an process identifier
	 * that is defined later.
	 * @throws ScannerException 
	 */
	public void test10() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A+b?
		// DEFINITION A: a?.B
		// DEFINITION B: x?
		this.input.setExpression("a?.A+b?");

		Identifier id1 = new Identifier("A","a?.B");
		this.input.addIdentifier(id1);

		Identifier id2 = new Identifier("B","x?");
		this.input.addIdentifier(id2);
		
		// expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		
		IdentifierDefinition idToken1 = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idToken2 = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedIdentifierDefinitions.add(idToken2);

		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("a"), false));
		defEq1.add(PrefixSeparator.theInstance());
		defEq1.add(new IdentifierCall(idToken2));
		idToken1.setDefiningExpression(defEq1);

		List<Token> defEq2 = new ArrayList<Token>();
		defEq2.add(new ModelAction(new Channel("x"), false));
		idToken2.setDefiningExpression(defEq2);


		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));

		// The whole result is compared, definitions included. The call to B inside A's body must
		// refer to B's definition even though B is added after A.
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	/**
	 * In a process definition it is possible to refer to the process identifier
	 * itself again. Such recursions are called tail recursions and are resolved by
	 * instantiating a prefix of actions and not by considering the process
	 * identifier as an action.
	 * 
	 * @throws ScannerException
	 */
	public void test11() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A+b?
		// DEFINITION A: a?.A
		this.input.setExpression("a?.A+b?");

		// add definition of identifier
		Identifier id1 = new Identifier("A","a?.A");
		this.input.addIdentifier(id1);
		
		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		
		IdentifierDefinition idToken1 = new IdentifierDefinition("A",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idToken1);

		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("a"), false));
		defEq1.add(PrefixSeparator.theInstance());
		// The definition refers to itself, so the expected structure is cyclic. The call token is
		// created before the defining expression is set.
		defEq1.add(new IdentifierCall(idToken1));
		idToken1.setDefiningExpression(defEq1);

		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));

		ScannerResult result = this.scanner.scanProcessExpression(this.input);

		result.equals(this.expectedOutput);
		
		assertEquals(this.expectedOutput, result);

		

	}

	/**
	 * In a process definition it is possible to interleave to parallel process identifier
	 * successively.
	 * 
	 * @throws ScannerException
	 */
	public void test12() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A
		// DEFINITION A: x?.B
		// DEFINITION B: y?.A
		this.input.setExpression("a?.A");

		// add definition of identifier
		Identifier idA = new Identifier("A","x?.B");
		this.input.addIdentifier(idA);
		
		Identifier idB = new Identifier("B","y?.A");
		this.input.addIdentifier(idB);
		
		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		
		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idTokenB = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		this.expectedIdentifierDefinitions.add(idTokenB);

		List<Token> defEqA = new ArrayList<Token>();
		defEqA.add(new ModelAction(new Channel("x"), false));
		defEqA.add(PrefixSeparator.theInstance());
		defEqA.add(new IdentifierCall(idTokenB));
		idTokenA.setDefiningExpression(defEqA);
		
		List<Token> defEqB = new ArrayList<Token>();
		defEqB.add(new ModelAction(new Channel("y"), false));
		defEqB.add(PrefixSeparator.theInstance());
		// A and B call each other. The expectation is built by first creating both definitions and
		// only then setting their bodies.
		defEqB.add(new IdentifierCall(idTokenA));
		idTokenB.setDefiningExpression(defEqB);
		
		this.expectedMainExpression.add(new IdentifierCall(idTokenA));
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	
	/**
	 * In a process definition it is possible to interleave to parallel process identifier
	 * successively on the main expression itself.
	 * 
	 * @throws ScannerException
	 */
	public void test13() throws ScannerException {

		// input:
		// UEXPRESSION: A
		// DEFINITION A: x?|B
		// DEFINITION B: y?.A
		this.input.setExpression("A");

		// add definition of identifier
		Identifier idA = new Identifier("A","x?|B");
		this.input.addIdentifier(idA);
		
		Identifier idB = new Identifier("B","y?.A");
		this.input.addIdentifier(idB);
		
		// define the expected output
		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idTokenB = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		this.expectedIdentifierDefinitions.add(idTokenB);

		List<Token> defEqA = new ArrayList<Token>();
		defEqA.add(new ModelAction(new Channel("x"), false));
		// A definition body may contain Parallel, and the main expression then consists of nothing
		// but the call.
		defEqA.add(Parallel.theInstance());
		defEqA.add(new IdentifierCall(idTokenB));
		idTokenA.setDefiningExpression(defEqA);
		
		List<Token> defEqB = new ArrayList<Token>();
		defEqB.add(new ModelAction(new Channel("y"), false));
		defEqB.add(PrefixSeparator.theInstance());
		defEqB.add(new IdentifierCall(idTokenA));
		idTokenB.setDefiningExpression(defEqB);
		
		this.expectedMainExpression.add(new IdentifierCall(idTokenA));
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	/**
	 * This test checks if the scanning and remodeling of invokations based on
	 * identifiers ( I = P<n> ) are possible.
	 * 
	 * @throws ScannerException
	 */
	public void test14() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A
		// DEFINITION A: x?.y?
		// DEFINITION B: z?
		this.input.setExpression("a?.A");

		// add definition of identifier
		Identifier idA = new Identifier("A","x?.y?");
		this.input.addIdentifier(idA);
		
		Identifier idB = new Identifier("B","z?");
		this.input.addIdentifier(idB);

		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		

		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		// B is never referenced, yet it is expected among the definitions. Every identifier added
		// to the input shows up in the result, used or not.
		IdentifierDefinition idTokenB = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		this.expectedIdentifierDefinitions.add(idTokenB);
		

		 List<Token> defEqA = new ArrayList<Token>();
		 
		 defEqA.add(new ModelAction(new Channel("x"), false));
		 defEqA.add(PrefixSeparator.theInstance());
		 defEqA.add(new ModelAction(new Channel("y"), false));
		 
		 idTokenA.setDefiningExpression(defEqA);

		 List<Token> defEqB = new ArrayList<Token>();
		 defEqB.add(new ModelAction(new Channel("z"), false));
		 idTokenB.setDefiningExpression(defEqB);
		 
		 
		 this.expectedMainExpression.add(new IdentifierCall(idTokenA));

		// compare
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	
	/**
	 * This test checks if the scanning and remodeling of invocations based on
	 * identifiers ( I = P<n> ) is possible.
	 * 
	 * @throws ScannerException
	 */
	public void test15() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A
		// DEFINITION A: x?.B
		// DEFINITION B: y?
		this.input.setExpression("a?.A");

		// add definition of identifier
		Identifier idA = new Identifier("A","x?.B");
		this.input.addIdentifier(idA);
		
		Identifier idB = new Identifier("B","y?");
		this.input.addIdentifier(idB);

		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		

		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idTokenB = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		this.expectedIdentifierDefinitions.add(idTokenB);
		

		 List<Token> defEqA = new ArrayList<Token>();
		 
		 defEqA.add(new ModelAction(new Channel("x"), false));
		 defEqA.add(PrefixSeparator.theInstance());
		 defEqA.add(new IdentifierCall(idTokenB));
		 
		 idTokenA.setDefiningExpression(defEqA);

		 List<Token> defEqB = new ArrayList<Token>();
		 defEqB.add(new ModelAction(new Channel("y"), false));
		 idTokenB.setDefiningExpression(defEqB);
		 
		 
		 this.expectedMainExpression.add(new IdentifierCall(idTokenA));

		// compare
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}
	
	/**
	 * This test checks if the scanning and remodeling of invokations based on
	 * identifiers ( I = P<n> ) is possible.
	 * 
	 * @throws ScannerException
	 */
	public void test16() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A
		// DEFINITION A: x?.B
		// DEFINITION B: a!.x!
		this.input.setExpression("a?.A");

		// add definition of identifier
		Identifier idA = new Identifier("A","x?.B");
		this.input.addIdentifier(idA);
		
		Identifier idB = new Identifier("B","a!.x!");
		this.input.addIdentifier(idB);

		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		

		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idTokenB = new IdentifierDefinition("B",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		this.expectedIdentifierDefinitions.add(idTokenB);
		

		 List<Token> defEqA = new ArrayList<Token>();
		 
		 defEqA.add(new ModelAction(new Channel("x"), false));
		 defEqA.add(PrefixSeparator.theInstance());
		 defEqA.add(new IdentifierCall(idTokenB));
		 
		 idTokenA.setDefiningExpression(defEqA);

		 List<Token> defEqB = new ArrayList<Token>();
		 // Marks inside a definition body map the same way as in the main expression: '!' builds a
		 // ModelAction with true.
		 defEqB.add(new ModelAction(new Channel("a"), true));
		 defEqB.add(PrefixSeparator.theInstance());
		 defEqB.add(new ModelAction(new Channel("x"), true));
		 idTokenB.setDefiningExpression(defEqB);
		 
		 
		 this.expectedMainExpression.add(new IdentifierCall(idTokenA));

		// compare
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}
	
	/**
	 * This test checks that two definitions of the same process identifier
	 * cause a ScannerException.
	 * 
	 * @throws ScannerException
	 */
	public void test16a() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A<x>
		// DEFINITION A: x?.A<x,x>
		// DEFINITION A: a!.x!
		this.input.setExpression("a?.A<x>");

		// add definition of identifier
		Identifier idA1 = new Identifier("A","x?.A<x,x>");
		this.input.addIdentifier(idA1);
		
		Identifier idA2 = new Identifier("A","a!.x!");
		this.input.addIdentifier(idA2);

		// define the expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		

		IdentifierDefinition idTokenA1 = new IdentifierDefinition("A",this.emptyNameList);
		IdentifierDefinition idTokenA2 = new IdentifierDefinition("A",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA1);
		this.expectedIdentifierDefinitions.add(idTokenA2);
		

		 List<Token> defEqA1 = new ArrayList<Token>();
		 
		 defEqA1.add(new ModelAction(new Channel("x"), false));
		 defEqA1.add(PrefixSeparator.theInstance());
		 defEqA1.add(new IdentifierCall(idTokenA2));
		 defEqA1.add(InvocationBracketOpen.theInstance());
		 defEqA1.add(new Channel("x"));
		 defEqA1.add(Comma.theInstance());
		 defEqA1.add(new Channel("x"));
		 defEqA1.add(InvocationBracketClose.theInstance());
		 
		 idTokenA1.setDefiningExpression(defEqA1);

		 List<Token> defEqA2 = new ArrayList<Token>();
		 defEqA2.add(new ModelAction(new Channel("a"), true));
		 defEqA2.add(PrefixSeparator.theInstance());
		 defEqA2.add(new ModelAction(new Channel("x"), true));
		 idTokenA2.setDefiningExpression(defEqA2);
		 
		 
		 this.expectedMainExpression.add(new IdentifierCall(idTokenA1));
		 this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		 this.expectedMainExpression.add(new Channel("x"));
		 this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		 
		 // Two Identifier entries both named A must make scanning fail with ScannerException.
		 // Reaching fail means the duplicate was accepted. Only the exception is checked here; the
		 // expectation built above is never compared.
		 try {
			 this.scanner.scanProcessExpression(this.input);
			 fail("ScannerException not thrown");
		 } catch (ScannerException se) {
			 // expected case
		 }

	}
	
	
	
	/**
	 * A scanner detecting a definition of a process identifier shall be possible to
	 * add this information to the result correctly.
	 * 
	 * @throws ScannerException
	 */
	public void test17() throws ScannerException {

		// input:
		// UEXPRESSION: a?.A<x> + b?
		// DEFINITION A: a?.A<a>
		this.input.setExpression("a?.A<x> + b?");

		Identifier id1 = new Identifier("A","a?.A<a>");

		this.input.addIdentifier(id1);

		// expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());

		// A is defined without formal parameters but is invoked with one argument. The scanner is
		// expected to accept this mismatch without an exception.
		IdentifierDefinition idToken1 = new IdentifierDefinition("A",this.emptyNameList);

		this.expectedIdentifierDefinitions.add(idToken1);

		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("a"), false));
		defEq1.add(PrefixSeparator.theInstance());
		defEq1.add(new IdentifierCall(idToken1));
		defEq1.add(InvocationBracketOpen.theInstance());
		defEq1.add(new Channel("a"));
		defEq1.add(InvocationBracketClose.theInstance());
		
		idToken1.setDefiningExpression(defEq1);

		// The actual arguments are not folded into the call token. IdentifierCall is followed by
		// separate invocation bracket and Channel tokens, and the definition itself keeps an empty
		// formal parameter list.
		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		this.expectedMainExpression.add(InvocationBracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(InvocationBracketClose.theInstance());
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));

		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	/**
	 * A scanner detecting a definition of a process identifier shall be possible to
	 * add this information to the result correctly.
	 * 
	 * @throws ScannerException
	 */
	public void test19() throws ScannerException {

		// input:
		// UEXPRESSION: a?.IDENT1+b?
		// DEFINITION IDENT1: a?.IDENT2
		// DEFINITION IDENT2: x?
		this.input.setExpression("a?.IDENT1+b?");

		Identifier id1 = new Identifier("IDENT1","a?.IDENT2");
		this.input.addIdentifier(id1);

		Identifier id2 = new Identifier("IDENT2","x?");
		this.input.addIdentifier(id2);

		// expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());

		IdentifierDefinition idToken1 = new IdentifierDefinition("IDENT1",this.emptyNameList);
		IdentifierDefinition idToken2 = new IdentifierDefinition("IDENT2",this.emptyNameList);

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedIdentifierDefinitions.add(idToken2);

		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("a"), false));
		defEq1.add(PrefixSeparator.theInstance());
		// Multi-character identifier names are matched whole.
		defEq1.add(new IdentifierCall(idToken2));
		idToken1.setDefiningExpression(defEq1);

		List<Token> defEq2 = new ArrayList<Token>();
		defEq2.add(new ModelAction(new Channel("x"), false));
		idToken2.setDefiningExpression(defEq2);

		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));

		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	/**
	 * Definition of an identifier may contain the process identifier as a prefix of
	 * the process identifier defined.
	 * 
	 * @throws ScannerException
	 */
	public void test18() throws ScannerException {

		// input:
		// UEXPRESSION: a?.IDENT+b?
		// DEFINITION IDENT: a?.IDENTI
		// DEFINITION IDENTI: x?
		this.input.setExpression("a?.IDENT+b?");

		Identifier id1 = new Identifier("IDENT","a?.IDENTI");
		this.input.addIdentifier(id1);

		Identifier id2 = new Identifier("IDENTI","x?");
		this.input.addIdentifier(id2);

		// expected output
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), false));
		this.expectedMainExpression.add(PrefixSeparator.theInstance());

		IdentifierDefinition idToken1 = new IdentifierDefinition("IDENT",this.emptyNameList);
		IdentifierDefinition idToken2 = new IdentifierDefinition("IDENTI",this.emptyNameList);

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedIdentifierDefinitions.add(idToken2);

		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("a"), false));
		defEq1.add(PrefixSeparator.theInstance());
		// IDENT is a prefix of IDENTI. The body "a?.IDENTI" must resolve to the IDENTI definition,
		// not to IDENT followed by a leftover I, so the longest defined identifier has to win.
		defEq1.add(new IdentifierCall(idToken2));
		idToken1.setDefiningExpression(defEq1);

		List<Token> defEq2 = new ArrayList<Token>();
		defEq2.add(new ModelAction(new Channel("x"), false));
		idToken2.setDefiningExpression(defEq2);

		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		this.expectedMainExpression.add(Plus.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"), false));

		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}

	/**
	 * This test checks if the scanning and remodeling of a tuple of expressions is
	 * successful.
	 * 
	 * Output: process expression = (x,y)
	 */
	public void test20() throws ScannerException {
		
		// input
		this.input.setExpression("(x,y)");

		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("x"));
		this.expectedMainExpression.add(Comma.theInstance());
		this.expectedMainExpression.add(new Channel("y"));
		// A top-level bracketed tuple yields bare channels separated by Comma.
		this.expectedMainExpression.add(BracketClose.theInstance());

		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));

	}
	
	/**
	 * 
	 * This test checks if the scanning and definition of a tuple of expressions is in general possible
	 * without any restriction. Identifiers with formal parameters shall be able to dedicated variables.
	 * 
	 * Input
	 * ' UEXPRESSION: A
	 * ' DEFINITION: A(x): x
	 */
	public void test210() throws ScannerException {
		
		// input: A( definition A(x): x )
		this.input.setExpression("A");
		
		// The definition name "A(x)" is split into identifier A and formal parameter list [x]. The
		// main expression refers to it by the bare name A, without brackets.
		Identifier id1 = new Identifier("A(x)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	
	
	/**
	 * 
	 * This test checks if the scanning and definition of a tuple of expressions is in general possible
	 * without any restriction. Identifiers with formal parameters shall be able to dedicated variables.
	 * 
	 * Mentioned: Definition of a process identifier shall possible to address local variables.
	 * 
	 * Input
	 * UEXPRESSION: A
	 * DEFINITION: A(x,y): x
	 */
	public void test211() throws ScannerException {
		
		// input: A( definition A(x,y): x )
		this.input.setExpression("A");
		
		Identifier id1 = new Identifier("A(x,y)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		// Formal parameters keep their written order, x before y. A parameter the body never uses
		// is still listed.
		oblig.add(new Channel("y"));
		
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x,y): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	

	
	/**
	 * 
	 * This test checks if the scanning and definition of a tuple of expressions is in general possible
	 * without any restriction. Identifiers with formal parameters shall be able to dedicated variables.
	 * 
	 * Providing no formal parameters is possible, too.
	 * 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(): x
	 */
	public void test212() throws ScannerException {
		
		// input: A( definition A: x )
		this.input.setExpression("A");
		
		// Empty brackets "A()" give an empty formal parameter list, equal to the one produced when
		// there are no brackets at all.
		Identifier id1 = new Identifier("A()","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A'': x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}

	
	/**
	 * Text following the formal parameter list of an identifier is ignored.
	 * 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(x)bla: x
	 */
	public void test213() throws ScannerException {
		
		// input: A( definition A(x)bla: x )
		this.input.setExpression("A");
		
		// Text after the closing bracket of the parameter list is dropped: "A(x)bla" defines A
		// with parameters [x].
		Identifier id1 = new Identifier("A(x)bla","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * This test shall proof that 'xas' can be used as a 
	 * name of a formal parameter, too.
	 * 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(xas): x
	 */
	public void test214() throws ScannerException {
		
		// input: A( definition A(xas): x )
		this.input.setExpression("A");
		
		// The parameter name is read whole: "xas" stays one name and is not cut at the x it starts
		// with.
		Identifier id1 = new Identifier("A(xas)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("xas"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(xas): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(x): x
	 */
	public void test215() throws ScannerException {
		
		// input: A( definition A(x): x )
		this.input.setExpression("A");
		
		Identifier id1 = new Identifier("A(x)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(x,c): x
	 */
	public void test216() throws ScannerException {
		
		// input: A( definition A(x,c): x )
		this.input.setExpression("A");
		
		Identifier id1 = new Identifier("A(x,c)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		oblig.add(new Channel("c"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x,c): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1)); 
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * test if scanning of malformatted input causes a ScannerException 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A((x): x
	 */
	public void test229(){
		
		// input: A( definition A((x): x )
		this.input.setExpression("A");
		
		// "A((x)" has a doubled opening bracket in the parameter list, which must be rejected.
		Identifier id1 = new Identifier("A((x)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		try {
			// If scanning returns normally, the test fails either at assertEquals or at fail. Only
			// a ScannerException thrown while scanning counts as passing.
			assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
			fail("Exception should occur");
		} catch (ScannerException se) {
			// nothing to do, this is the expected behavior
		}
	
	}
	
	/**
	 * test if scanning of malformatted input causes a ScannerException 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(x,,): x
	 */
	public void test230(){
		
		// input: A( definition A(x,,): x )
		this.input.setExpression("A");
		
		// "A(x,,)" has an empty parameter between commas, which must be rejected.
		Identifier id1 = new Identifier("A(x,,)","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		try {
			assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
			fail("Exception should occur");
		} catch (ScannerException se) {
			// nothing to do, this is the expected behavior
		}
	
	}
	
	
	/**
	 * test if scanning of malformatted input causes a ScannerException 
	 * Input:
	 * UEXPRESSION: A
	 * DEFINITION: A(x(): x
	 */
	public void test231(){
		
		// input: A( definition A(x(): x )
		this.input.setExpression("A");
		
		// "A(x()" opens a second bracket inside the parameter list, which must be rejected.
		Identifier id1 = new Identifier("A(x()","x");
		this.input.addIdentifier(id1);
		
		// expectation: MainExpression: A
		List<Name> oblig = new ArrayList<Name>();
		oblig.add(new Channel("x"));
		
		IdentifierDefinition idToken1 = new IdentifierDefinition("A", oblig);
	
		// expectation: Identifier A''(x): x
		List<Token> defEq1 = new ArrayList<Token>();
		defEq1.add(new ModelAction(new Channel("x"), true));
		idToken1.setDefiningExpression(defEq1);
		

		this.expectedIdentifierDefinitions.add(idToken1);
		this.expectedMainExpression.add(new IdentifierCall(idToken1));
		try {
			assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
			fail("Exception should occur");
		} catch (ScannerException se) {
			// nothing to do, this is the expected behavior
		}
	
	}
	
	
	/**
	 * For diagnosis, the scanner shall provide a correlation of names already scanned
	 * and a number added. However a name 'a' shall be, once introduced,
	 * added a number and not added a second one.
	 * @throws ScannerException 
	 */
	public void test23b() throws ScannerException {
		// when scanning system-description, this generated names
		// will be involved, however there is not special operation
		// on this names. The token maintenance also tests this.
		
		// create name
		TokenMaintenance.theInstance().createName("a");
		
		// the expectation is to add a number
		assertEquals(new Channel("a#1"), TokenMaintenance.theInstance().
				createUnknown(TokenMaintenance.theInstance().createName("a")));
	}
	
	/**
	 * For diagnosis, the scanner shall provide a correlation of names already scanned
	 * and a number added. However a name 'a' shall be, once introduced,
	 * added a number and not added a second one.
	 * 
	 * Note, that there may be already a name 'a#4' defined and so this
	 * one shall not be used.
	 * @throws ScannerException 
	 */
	public void test23a() throws ScannerException {
		// when scanning system-description, this generated names
		// will be involved, however there is not special operation
		// on this names. The token maintenance also tests this.
		
		// create name
		TokenMaintenance.theInstance().createName("a#3");
		// With a#3 and a#4 already taken, a fresh variant of a#3 has to skip to a#5, so the suffix
		// counter moves past every number in use instead of bumping the last one. These names live
		// in the TokenMaintenance singleton, which setUp refreshes so they do not leak into other
		// tests.
		TokenMaintenance.theInstance().createName("a#4");
		
		// the expectation is to add a number
		assertEquals(new Channel("a#5"), TokenMaintenance.theInstance().
				createUnknown(TokenMaintenance.theInstance().createName("a#3")));
	}
	
	/**
	 * As summary of old tests shall the name generation be
	 * tested for 'clean' and once used names.
	 */
	public void test25(){
		// when a 'new' name is used in a prefix structure,
		// the naming shall be checked.
		
		// input
		this.input.setExpression("-(a) (A)");
		
		// The body "0" is expected to scan to the Null token, whereas "1" in test03 stays a
		// channel name.
		Identifier idA = new Identifier("A","0");
		this.input.addIdentifier(idA);
		
		// general
		IdentifierDefinition idTokenA = new IdentifierDefinition("A",this.emptyNameList);
		
		this.expectedIdentifierDefinitions.add(idTokenA);
		
		// the definition of A
		List<Token> defEqA = new ArrayList<Token>();
		// A's body is the Null token alone.
		defEqA.add(Null.theInstance());
		idTokenA.setDefiningExpression(defEqA);
		
		// the 'main' expression
		this.expectedMainExpression.add(RestrNameListPrefix.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new IdentifierCall(idTokenA));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		// compare
		 try {
			 // "(A)" must become a call to the defined A rather than a Channel named A. A
			 // ScannerException is turned into a failure with an explanatory message instead of
			 // being passed up.
			 assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
		 } catch(ScannerException se) {
			 fail("There must not be a scanner exception (occurs because A is interpreted as name)");
		 }
	}
	
	/**
	 * This test checks against that for names a, restrictions for names are
	 * still valid even if names a are used. The name a shall not be
	 * renamed to a#1.
	 * @throws ScannerException 
	 */
	public void test26() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression("-(a) (a)");
		
		// the expectation
		this.expectedMainExpression.add(RestrNameListPrefix.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// After the restriction list, the second bracket holds an action, so a is a ModelAction
		// here. It keeps the plain name a and is not renamed to a variant like a#1.
		this.expectedMainExpression.add(new ModelAction(new Channel("a"),true));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		// compare expectation with result
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * This test just handles the two sub-expressions ') (' with special care.
	 * Such sub-expression occurs because of an expression of kind '(a) (b)' has been
	 * parsed: the two sub-expressions '(' and ') (' are collected separately
	 * @throws ScannerException 
	 */
	public void test27() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression(") (");
		
		// the expectation
		this.expectedMainExpression.add(BracketClose.theInstance());
		// A lone closing bracket followed by an opening one is scanned as two bracket tokens
		// without an exception.
		this.expectedMainExpression.add(BracketOpen.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * <p>This test just handles the single sub-expression '(a)'. The ScannerException
	 * may only be thrown if
	 * <ol><li>There are additional brackets like </li>
	 * <li>'--a' in contrast to '-a'</li>
	 * </ol>
	 * </p>
	 * @throws ScannerException 
	 */
	public void test27v() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression("(a)");
		
		// the expectation
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	
	/**
	 * <p>This test just handles the single sub-expression '.(a)'. The ScannerException
	 * may only be thrown if
	 * <ol><li>There are additional brackets like '.(</li>
	 * <li>'--a' in contrast to '-a'</li>
	 * </ol>
	 * </p>
	 * @throws ScannerException 
	 */
	public void test27w() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression(".(a)");
		
		// the expectation
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// When '(' follows a prefix separator, the name inside becomes a ModelAction, unlike the
		// bare Channel produced by "(a)" in test27v.
		this.expectedMainExpression.add(new ModelAction(new Channel("a"), true));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * <p>This test just handles the single sub-expression 'x?(a).'. The ScannerException
	 * may only be thrown if
	 * <ol><li>There are additional brackets like '.(</li>
	 * <li>'--a' in contrast to '-a'</li>
	 * </ol>
	 * </p>
	 * @throws ScannerException 
	 */
	public void test27z() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression("x?(a).");
		
		// the expectation
		this.expectedMainExpression.add(new ModelAction(new Channel("x"), false));
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// After x? the bracket holds a parameter list, so a stays a Channel. The trailing
		// separator with nothing after it is still accepted.
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(PrefixSeparator.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * <p>This test shall check an extended issue of the previous test 27. The expression
	 * is however bracketed in additional '(' .. ')' bracket: both, the start and the ending are
	 * additional brackets.
	 * </p>
	 * @throws ScannerException 
	 */
	public void test27a() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression("-(a)((a|b)|c)");
		
		// the expectation
		this.expectedMainExpression.add(RestrNameListPrefix.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		// Nested opening brackets are kept one for one, and the name after them becomes an action.
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("a"),true));
		this.expectedMainExpression.add(Parallel.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("b"),true));
		this.expectedMainExpression.add(BracketClose.theInstance());
		this.expectedMainExpression.add(Parallel.theInstance());
		this.expectedMainExpression.add(new ModelAction(new Channel("c"),true));
		this.expectedMainExpression.add(BracketClose.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}
	
	/**
	 * This test just handles the two sub-expressions '(' with special care.
	 * Such sub-expression occurs because of an expression of kind '(a) (b)' has been
	 * parsed: the two sub-expressions '(' and ') (' are collected separately
	 * @throws ScannerException 
	 */
	public void test28() throws ScannerException {
		// used names shall not be renamed
		
		// the to-scan expression
		this.input.setExpression("-(a) (");
		
		// the expectation
		this.expectedMainExpression.add(RestrNameListPrefix.theInstance());
		this.expectedMainExpression.add(BracketOpen.theInstance());
		this.expectedMainExpression.add(new Channel("a"));
		this.expectedMainExpression.add(BracketClose.theInstance());
		// A trailing opening bracket with nothing after it is accepted.
		this.expectedMainExpression.add(BracketOpen.theInstance());
		
		assertEquals(this.expectedOutput, this.scanner.scanProcessExpression(this.input));
	}

	/**
	 * a scanner used again registers the identifiers afresh
	 */
	public void test29() throws ScannerException {
		this.input.setExpression("A");
		// The body "a.A" calls A from within its own definition.
		this.input.addIdentifier(new Identifier("A", "a.A"));
		ScannerResult first = this.scanner.scanProcessExpression(this.input);
		// Scanning the same input twice must give equal results, so a scanner instance carries no
		// state from one run into the next that changes the outcome.
		assertEquals(first, this.scanner.scanProcessExpression(this.input));
		this.input.removeIdentifiers();
		// After the identifiers are removed from the input, a new scan with the same scanner must
		// report no definitions. Definitions from the previous run are not kept.
		assertTrue(this.scanner.scanProcessExpression(this.input).getIdentifierDefinitions().isEmpty());
	}
	
	
	/**
	 * changes to a list shall not affect the original list
	 */
	public void test999(){
		// changes to a list shall not affect the original list
		
		// original list
		List<Name> restrictedNames = new ArrayList<Name>();
		restrictedNames.add(new Channel("a"));
		restrictedNames.add(new Channel("b"));
		restrictedNames.add(new Channel("c"));
		
		// copy of the original list
		List<Name> copiesOfRestrictedNames = new ArrayList<Name>();
		// Collections.copy needs the target to be at least as long as the source, otherwise it
		// throws IndexOutOfBoundsException. The three nulls give it that size and are then
		// overwritten.
		copiesOfRestrictedNames.add(null);
		copiesOfRestrictedNames.add(null);
		copiesOfRestrictedNames.add(null);
		
		// copy the content
		Collections.copy(copiesOfRestrictedNames, restrictedNames);
		
		// compare content
		assertEquals(restrictedNames, copiesOfRestrictedNames);
	}
	
	/**
	 * changes to a list shall not affect the original list
	 */
	public void test999a(){
		// changes to a list shall not affect the original list
		
		// original list
		List<Name> restrictedNames = new ArrayList<Name>();
		restrictedNames.add(new Channel("a"));
		restrictedNames.add(new Channel("b"));
		restrictedNames.add(new Channel("c"));
		
		// copy of the original list
		List<Name> copiesOfRestrictedNames = new ArrayList<Name>();
		
		// copy the content
		for(Name current : restrictedNames){
			// Only the references are copied, so both lists hold the same Channel objects.
			// assertEquals compares them element by element.
			copiesOfRestrictedNames.add(current);
		}
		
		// compare content
		assertEquals(restrictedNames, copiesOfRestrictedNames);
	}
}
