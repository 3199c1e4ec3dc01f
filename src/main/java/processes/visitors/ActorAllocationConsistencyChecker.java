package processes.visitors;

import basis.Container;

import parser.exception.SyntaxErrorException;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.IdentifierCall;
import processes.IdentifierDefinition;
import processes.NonEmptySum;
import processes.Null;
import processes.PrefixedTerm;
import processes.ProcessTermVisitor;
import processes.SuccessfulTermination;

/**
 * Checks if the alternative contained in the identifier definition to which it is assigned
 * is consistent with the actor allocation with respect to identifier calls, in that every
 * identifier call must have the same actor as the definition it calls. 
 *
 */
public class ActorAllocationConsistencyChecker implements ProcessTermVisitor 
{
	/**
	 * Stays null while every visited call matches. Each mismatch overwrites the previous one, so
	 * only the last inconsistent call is reported.
	 */
	private SyntaxErrorException inconsistency = null;
	private IdentifierDefinition definitionUnderCheck;
	
	public ActorAllocationConsistencyChecker(IdentifierDefinition checkedIdDef)
	{
		this.definitionUnderCheck = checkedIdDef;
	}
	
	public SyntaxErrorException getException()
	{
		return inconsistency;
	}
	
	/**
	 * If the actor is not equal to that of the called identifiers definition, 
	 * an exception information is set. 
	 */
	public void handle(IdentifierCall ic) {
		// Only the call's actor is compared with the actor of the definition it names. The called
		// definition's body is not visited, so recursive calls do not loop.
		if (!ic.getDefinition().getActor().equals(this.definitionUnderCheck.getActor()))
		{
			inconsistency = new SyntaxErrorException(Container.error52a + ic); 
		}
	}

	public void handle(Concurrency c) 
	{
		c.getFirst().acceptProcessTermVisitor(this);
		c.getSecond().acceptProcessTermVisitor(this);		
	}

	public void handle(BracketedTerm bt) 
	{
		bt.getContents().acceptProcessTermVisitor(this);
	}

	/**
	 * A leaf with no calls, so there is nothing to check.
	 */
	public void handle(Null n) 
	{
		
	}

	public void handle(PrefixedTerm pt) 
	{
		pt.getPrefixee().acceptProcessTermVisitor(this);		
	}

	/**
	 * A leaf with no calls, so there is nothing to check.
	 */
	public void handle(SuccessfulTermination st) 
	{

	}

	public void handle(NonEmptySum nes) 
	{
		nes.getFirst().acceptProcessTermVisitor(this);
		nes.getNext().acceptProcessTermVisitor(this);
	}

}
