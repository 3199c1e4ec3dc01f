/*
 * Feeds malformed process expressions, and sometimes malformed identifier definitions, through
 * ProcessExpression into Compiler.compile, and requires that each one is rejected. Every test sets
 * the expression, optionally registers Identifier definitions, and calls compile inside a try
 * block. If compile returns, failure() fails the test. Any caught Exception counts as the expected
 * rejection, and its message is printed only when output is not suppressed. setUp runs before
 * every test, so no test sees another's input or added identifiers.
 */
package test;

import basis.Container;

import compilation.Compiler;

import junit.framework.TestCase;

import parser.exception.SyntaxErrorException;

import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.factory.TokenMaintenance;

public class ParserErrorsTest extends TestCase {

	/**
	 * Message passed to fail when compile returns instead of throwing.
	 */
	private static final String generalText1 = "Exception not thrown";

	/**
	 * Replaced in setUp before every test, so identifiers added by one test never reach another.
	 */
	private ProcessExpressionInterface input;

	/**
	 * While true, print and the banner in test129 write nothing. Set it to false to see the
	 * compiler's messages on standard output.
	 */
	private boolean suppressOutput = true;

	@Override
	public void setUp() {
		this.input = new ProcessExpression();
		// Called before each test, so each compile runs after the shared TokenMaintenance instance
		// has been refreshed rather than in whatever state the previous test left.
		TokenMaintenance.theInstance().refresh();
	}

	public void test129() {
		// Only this test prints the banner, and it is also gated by suppressOutput.
		if (!this.suppressOutput) {
			System.out
					.println("================= Fehlermeldungsausgabe beginnt");
		}

		// An empty expression must not compile.
		this.input.setExpression("");
		// The catch takes only Exception. fail throws AssertionFailedError, an Error, so a failure
		// raised inside this block still fails the test. Any Exception, including a runtime one,
		// is accepted as the rejection.
		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test130() throws SyntaxErrorException, ScannerException {
		// A dot with nothing after it.
		this.input.setExpression("0.");
		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test131() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("....");
		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test132() throws SyntaxErrorException, ScannerException {
		// Two nil terms side by side with no operator between them.
		this.input.setExpression(Container.nil + " " + Container.nil);
		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test133() throws SyntaxErrorException, ScannerException {
		this.input.setExpression(Container.nil + "." + Container.nil);
		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}

	}

	public void test134() {
		// A nil term followed by a dot and a further prefix.
		this.input.setExpression(Container.nil + ".a?(i)");

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}

	}

	public void test135() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("|.");

		try {
			// The result is converted but not printed. Only the catch output matters here.
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test136() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("a.b.");

		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test137() throws SyntaxErrorException, ScannerException {
		// The trailing dot follows a choice rather than a plain prefix.
		this.input.setExpression("a|b.");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test138() throws SyntaxErrorException, ScannerException {
		// Two names juxtaposed without an operator.
		this.input.setExpression("a a");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test139() throws SyntaxErrorException, ScannerException {
		// A parenthesized sub-term followed by another dot and prefix.
		this.input.setExpression("a.(b).c");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test140() throws SyntaxErrorException, ScannerException {
		// The inner parenthesis opened twice is closed only once.
		this.input.setExpression("a.((b)");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test142() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("a.(b+k");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test141() throws SyntaxErrorException, ScannerException {
		// An unclosed parenthesis, this time around a choice.
		this.input.setExpression("a.(b.c | h");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test143() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("a(c.x");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test144() throws SyntaxErrorException, ScannerException {
		// A parenthesis is opened but closed with an angle bracket.
		this.input.setExpression("a!<>.kl?(h>");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test145() throws SyntaxErrorException, ScannerException {
		// The second branch uses a( without the ? marker the first branch has.
		this.input.setExpression("a?(j)|a(j)");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test147() throws SyntaxErrorException, ScannerException {
		// A double dot after a sum.
		this.input.setExpression("a + b + ..");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}

	}

	public void test148() throws SyntaxErrorException, ScannerException {
		this.input.setExpression("b +..");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}

	}

	public void test149() throws SyntaxErrorException, ScannerException {
		// Two choice bars with no term between them.
		this.input.setExpression("b + c | | a");
		try {
			Compiler.compile(this.input).toString();
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}

	}

	public void test150() {

		// A is declared with three parameters but invoked here with two arguments, v and w.
		this.input.setExpression("b.B<a,b> | a?.A<v,w>");
		this.input.addIdentifier(new Identifier("A(a,b,c)", "a?.b.B<a,b>"));
		this.input.addIdentifier(new Identifier("B(a,b)", "a?.A<a,b>"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getMessage());
		}
	}

	public void test151() {
		// The argument list for A opens with < but closes with ).
		this.input.setExpression("b.B<a,b> | a?.A<a,b)");
		this.input.addIdentifier(new Identifier("A", "a?.b.B<a,b>"));
		this.input.addIdentifier(new Identifier("B", "a?.A<a,b>"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			// The exception class is printed as well, to show which stage rejected the input.
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test151a() {
		// A is declared without a parameter list, yet it is called with round-bracket arguments.
		this.input.setExpression("A(a)");
		this.input.addIdentifier(new Identifier("A", "a?.b.B<a,b>"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test152() {
		// B receives two arguments and A three, although neither definition declares parameters.
		this.input.setExpression("B<a,b>.A<a,b,c>");
		this.input.addIdentifier(new Identifier("A", "a?.b.B<a,b>"));
		this.input.addIdentifier(new Identifier("B", "a?.A<a,b>"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test153() {
		// Two identifier references juxtaposed without an operator.
		this.input.setExpression("A B");
		this.input.addIdentifier(new Identifier("A", "a?.b.B<a,b>"));
		this.input.addIdentifier(new Identifier("B", "a?.A<a,b>"));

		try {

			this.print(Compiler.compile(this.input).toString());
			this.failure();

		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test154() {
		// Identifier names are passed where arguments are expected.
		this.input.setExpression("A<B,B>");
		this.input.addIdentifier(new Identifier("A", "a?.b.B<a,b>"));
		this.input.addIdentifier(new Identifier("B", "a?.A<a,b>"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test155() {
		this.input.setExpression("B<a,b>");
		// The definition body itself is malformed: the terms b? and c stand side by side without
		// an operator.
		this.input.addIdentifier(new Identifier("B", "a?.b? c"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test156() {
		// A parameterless definition receives one argument.
		this.input.setExpression("A<y>");
		this.input.addIdentifier(new Identifier("A", "a?"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test157() {
		// A declares one parameter, but the expression uses it without arguments.
		this.input.setExpression("A");
		this.input.addIdentifier(new Identifier("A(a)", "a?.b"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test158() {
		// A declares no parameters but gets two arguments. test159 repeats this with three.
		this.input.setExpression("A<a,b>");
		this.input.addIdentifier(new Identifier("A", "a?.b"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test159() {
		this.input.setExpression("A<a,b,c>");
		this.input.addIdentifier(new Identifier("A", "a?.b"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test160() {
		// Too few arguments: A(a,b) gets one. test161 gives it three.
		this.input.setExpression("A<a>");
		this.input.addIdentifier(new Identifier("A(a,b)", "a?.b.c"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test161() {
		this.input.setExpression("A<a,b,c>");
		this.input.addIdentifier(new Identifier("A(a,b)", "a?.b.c"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test162() {
		this.input.setExpression("A");
		// A declares parameter h, but the reference supplies no argument list.
		this.input.addIdentifier(new Identifier("A(h)", "j.h"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	public void test163() {
		this.input.setExpression("A<>");
		// An empty argument list for a one-parameter definition whose body starts with -(h).
		this.input.addIdentifier(new Identifier("A(h)", "-(h) j.h"));

		try {
			this.print(Compiler.compile(this.input).toString());
			this.failure();
		} catch (final Exception e) {
			this.print(e.getClass().toString());
			this.print(e.getMessage());
		}
	}

	private void print(final String s) {
		// All printing goes through this gate, so setting suppressOutput to false is enough to see
		// every message.
		if (this.suppressOutput) {
			return;
		}

		System.out.println(s);
	}

	private void failure() {
		// Static message shared by every test.
		this.fail(ParserErrorsTest.generalText1);
	}

}
