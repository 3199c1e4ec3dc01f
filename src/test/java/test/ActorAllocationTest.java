package test;

import junit.framework.TestCase;

import parser.exception.SyntaxErrorException;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.GuardedTerm;
import processes.IdentifierDefinition;
import processes.NonEmptySum;
import processes.PrefixedTerm;
import processes.ProcessTermWithRestrictedNames;
import processes.Sum;
import processes.actors.HumanActor;

import scanner.exception.ScannerException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;

import tokens.factory.TokenMaintenance;

/**
 * This class tests whether the actors of prefixes are allocated correctly.
 *
 */
public class ActorAllocationTest extends TestCase{
	private static final String 
		generalText1 = "Exception not thrown";
	private ProcessExpressionInterface 
		input;
	
	@Override
	public void setUp(){
		// A new ProcessExpression for each test keeps identifiers added in one test out of the
		// others.
		input = new ProcessExpression();
		// TokenMaintenance is reached through theInstance(), so it is shared by all tests. It is
		// refreshed before each test so one compile does not start on tokens left by the previous
		// one.
		TokenMaintenance.theInstance().refresh();
	}
	
	/**
	 * tests the actor allocation for a single prefix in an identifier without actor to the system actor
	 * @throws SyntaxErrorException 
	 * @throws ScannerException 
	 */
	public void test0() throws SyntaxErrorException, ScannerException{
		input.setExpression("b.A");
		// This Identifier has no actor argument, so the prefix a in its body is expected to fall
		// to the System singleton.
		input.addIdentifier(new Identifier("A", "a"));
		
		ProcessTermWithRestrictedNames result =
			compilation.Compiler.compile(input);
		
		// The definitions are reached through the compiled term. The body is a single summand, so
		// getFirst yields the prefix a.
		for (IdentifierDefinition A : result.getTerm().getUsedIdentifierDefinitions())
			assertEquals(
				((NonEmptySum) A.getDefinee().getTerm()).getFirst().getPrefix().getActor(),
				processes.actors.System.getTheInstance()
			);
	}
	
	/**
	 * tests the actor allocation for a single prefix in an identifier to the actor "actor1"
	 * @throws SyntaxErrorException 
	 * @throws ScannerException 
	 */
	public void test1() throws SyntaxErrorException, ScannerException{
		input.setExpression("b.A");
		// The third constructor argument names the actor that the body's prefixes should receive.
		input.addIdentifier(new Identifier("A", "a", "actor1"));
		
		ProcessTermWithRestrictedNames result =
			compilation.Compiler.compile(input);
		
		for (IdentifierDefinition A : result.getTerm().getUsedIdentifierDefinitions())
			assertEquals(
				((NonEmptySum) A.getDefinee().getTerm()).getFirst().getPrefix().getActor(),
				new HumanActor("actor1")
			);
	}
	
	/**
	 * tests the actor allocation for the identifier definitions
	 * A = a.A + v<b>
	 * B = r.k
	 * @throws SyntaxErrorException 
	 * @throws ScannerException 
	 */
	public void test2() throws SyntaxErrorException, ScannerException{
		input.setExpression("b.A | B");
		input.addIdentifier(new Identifier("A", "a.A + v<b>", "actor1"));
		input.addIdentifier(new Identifier("B", "r.k", "actor2"));
		
		ProcessTermWithRestrictedNames result = compilation.Compiler.compile(input);
		
		for (IdentifierDefinition idDef : result.getTerm().getUsedIdentifierDefinitions()){
			if (idDef.getName().equals("A")){										// Test identifier "A"
				// getNext skips a.A and tests the second summand v<b>. This shows the actor is
				// applied beyond the first summand.
				Sum s = ((NonEmptySum) idDef.getDefinee().getTerm()).getNext();
				assertEquals(
					((NonEmptySum) s).getFirst().getPrefix().getActor(), 
					new HumanActor("actor1")
				);
			}
			if (idDef.getName().equals("B")){										// Test identifier "B"
				// The prefixee of r is the prefixed term k. Checking k shows that a prefix nested
				// below the first one still gets actor2.
				PrefixedTerm k = (PrefixedTerm) ((NonEmptySum) idDef.getDefinee().getTerm()).getFirst().getPrefixee();
				assertEquals(k.getPrefix().getActor(), new HumanActor("actor2"));
			}
		}
	}
	
	/**
	 * tests the actor allocation for the expression: 
	 * A with A = a.(b | c)
	 * Both summands under the concurrency are attached to the actor of the identifier definition.
	 * @throws SyntaxErrorException 
	 * @throws ScannerException 
	 */
	public void test3() throws SyntaxErrorException, ScannerException{
		input.setExpression("A");
		input.addIdentifier(new Identifier("A", "a.(b | c)", "actor1"));
		
		ProcessTermWithRestrictedNames result = compilation.Compiler.compile(input);
		
		for (IdentifierDefinition A : result.getTerm().getUsedIdentifierDefinitions()){
			BracketedTerm bt = (BracketedTerm) ((NonEmptySum) A.getDefinee().getTerm()).getFirst().getPrefixee();
			// a.(b | c) is prefix a followed by a bracketed concurrency. Both sides are expected
			// to inherit actor1.
			Concurrency c = (Concurrency) bt.getContents();
			assertEquals(
				((NonEmptySum) c.getFirst()).getFirst().getPrefix().getActor(), 
				new HumanActor("actor1")
			);
			assertEquals(
				((NonEmptySum) c.getSecond()).getFirst().getPrefix().getActor(), 
				new HumanActor("actor1")
			);
		}
	}
	
	/** 
	 * Here, there is a definition of A having a Restriction and a Concurrency 
	 * under it. The two summands under the concurrency use the restricted name b
	 * and shall be attached to the system actor.
	 * 
	 * @throws SyntaxErrorException
	 * @throws ScannerException 
	 */
	public void test4() throws SyntaxErrorException, ScannerException{
		input.setExpression("A");
		// This has the same shape as test3, but b is bound by -(b). Prefixes on the restricted
		// name are expected on System even though the identifier names actor1.
		input.addIdentifier(new Identifier("A", "-(b) a.(b? | b!)", "actor1"));
		
		ProcessTermWithRestrictedNames result = compilation.Compiler.compile(input);
		
		for (IdentifierDefinition A : result.getTerm().getUsedIdentifierDefinitions()){
			BracketedTerm bt = (BracketedTerm) ((NonEmptySum) A.getDefinee().getTerm()).getFirst().getPrefixee();
			Concurrency c = (Concurrency) bt.getContents();
			assertEquals(
				((NonEmptySum) c.getFirst()).getFirst().getPrefix().getActor(), 
				processes.actors.System.getTheInstance()
			);
			assertEquals(
				((NonEmptySum) c.getSecond()).getFirst().getPrefix().getActor(), 
				processes.actors.System.getTheInstance()
			);
		}	
	}
	
	/**
	 * tests the actor allocation for the expression: model=a.b
	 * @throws SyntaxErrorException 
	 * @throws ScannerException 
	 */
	public void test5() throws SyntaxErrorException, ScannerException{
		// There are no identifiers here, so both prefixes a and b are expected on System.
		input.setExpression("a.b");
		
		ProcessTermWithRestrictedNames result =
			compilation.Compiler.compile(input);
		
		assertEquals(
			((NonEmptySum) result.getTerm()).getFirst().getPrefix().getActor(),
			processes.actors.System.getTheInstance()
		);
		
		GuardedTerm gt = ((NonEmptySum) result.getTerm()).getFirst().getPrefixee();
		assertEquals(
				((PrefixedTerm) gt).getPrefix().getActor(),
				processes.actors.System.getTheInstance()
			);
	}
	
	/**
	 * tests the actor allocation for the expression: model=-(a) a?(x) + x | a!<v>
	 * @throws ScannerException 
	 */
	public void test6() throws SyntaxErrorException, ScannerException{
		input.setExpression("-(a) a?(x) + x | a!<v>");
		
		ProcessTermWithRestrictedNames result = compilation.Compiler.compile(input);
		
		// getTerm is cast straight to Concurrency, so -(a) is not part of the returned term. a?(x)
		// + x is the first side and a!<v> the second.
		Concurrency c = (Concurrency) result.getTerm();
		NonEmptySum 
			s1 = (NonEmptySum) c.getFirst(),
			s2 = (NonEmptySum) c.getSecond();
		
		assertEquals(
			s1.getFirst().getPrefix().getActor(),
			processes.actors.System.getTheInstance()
		);
		
		// The second summand of the first side has the prefix x.
		assertEquals(
				((NonEmptySum) s1.getNext()).getFirst().getPrefix().getActor(),
				processes.actors.System.getTheInstance()
			);
		
		assertEquals(
				s2.getFirst().getPrefix().getActor(),
				processes.actors.System.getTheInstance()
			);
	}
	
	/*
	 * these identifier definitions are expected to deliver a syntax error
	 * @throws ScannerException 
	 */
	public void test20() throws ScannerException{
		input.setExpression("A");
		// A's body refers to B, which is defined with a different actor. This combination is
		// expected to make compile throw SyntaxErrorException.
		input.addIdentifier(new Identifier("A", "a.B", "actor1"));
		input.addIdentifier(new Identifier("B", "r.k", "actor2"));
		
		try{
			compilation.Compiler.compile(input);
			// fail throws an AssertionFailedError, which the SyntaxErrorException catch does not
			// take. The test therefore passes only when compile throws.
			failure();
		} catch(SyntaxErrorException sce){}
	}
	/* these identifier definitions are expected to deliver a syntax error
	 * @throws ScannerException 
	 */
	public void test21() throws ScannerException{
		input.setExpression("A | B | C");
		// Here the identifiers call each other in a cycle, A to B to C to A, with actor1 and
		// actor2 mixed. This is expected to throw SyntaxErrorException as well.
		input.addIdentifier(new Identifier("A", "a.B", "actor1"));
		input.addIdentifier(new Identifier("B", "a.C", "actor2"));
		input.addIdentifier(new Identifier("C", "a.A", "actor2"));
		
		try{
			compilation.Compiler.compile(input);
			failure();
		} catch(SyntaxErrorException sce){}
	}
	private void failure(){
		fail(generalText1);
	}
}
