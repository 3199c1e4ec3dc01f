package test;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite for all tests.
 * 
 * If you create a new test case class, you have to store its name in this class.
 *
 */
public class AllTests {
	/**
	 * Builds up a test suite for all components.
	 * Returns a test suite for component testing.
	 * 
	 * @return the test suite for component testing
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("All tests");
		
		suite.addTestSuite(ParserTest.class);
		suite.addTestSuite(ParserErrorsTest.class);
		suite.addTestSuite(SyntaxCheckTest.class);
		suite.addTestSuite(ActorAllocationTest.class);
		
		suite.addTestSuite(ScannerTest.class);
		
		suite.addTestSuite(PropertiesTests.class);
		suite.addTestSuite(TransitionTests.class);
		suite.addTestSuite(StateSpaceTests.class);
		suite.addTestSuite(HelpFunctionsTests.class);
		suite.addTestSuite(EquivalenceCheckingTests.class);
		suite.addTestSuite(DalmeNiaTests.class);
		suite.addTestSuite(CapabilitiesTest.class);
		suite.addTestSuite(WorkbenchWindowTest.class);
		suite.addTestSuite(ServiceCallTests.class);
		
		return suite;
	}
}
