package test;

import junit.framework.TestCase;

import compilation.Compiler;

import lorlaLia.ProcessExpression;

import parser.exception.SyntaxErrorException;

import tokens.factory.TokenMaintenance;

/**
 * Checking the syntax of a model: what the parser accepts, and that a refusal
 * says what was expected and what was found.
 */
public class SyntaxCheckTest extends TestCase {

	private ProcessExpression input = new ProcessExpression();

	@Override
	public void setUp() {
		// Refreshed before every test, so each test compiles against a freshly refreshed token
		// factory.
		TokenMaintenance.theInstance().refresh();
	}

	public void testGoodModelCompiles() throws Exception {
		input.setExpression("a!<x>.b?(y).0");
		assertTrue(Compiler.compile(input).toString().contains("a!<x>.b?(y).0"));
	}

	public void testRefusalsSayExpectedAndFound() throws Exception {
		assertRefused("a?<x>.0", "( expected Found <");
		assertRefused("a.(b.0", ") expected Found end of input");
		assertRefused("a!<n@>", "Capability expected Found >");
		// A receive that names the same formal twice is refused when the model is compiled.
		assertRefused("a?(x,x).0", "Redundant formal parameter: x");
	}

	private void assertRefused(String model, String message) throws Exception {
		input.setExpression(model);
		try {
			Compiler.compile(input);
			fail("Not refused: " + model);
		} catch (SyntaxErrorException e) {
			// The match is a substring match, so text around the expected words does not matter;
			// any other exception type escapes and fails the test.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}
}
