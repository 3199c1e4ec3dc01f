package processes.visitors;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.IdentifierCall;
import processes.NonEmptySum;
import processes.Null;
import processes.PrefixedTerm;
import processes.ProcessTermVisitor;
import processes.SuccessfulTermination;

/**
 * A visitor for handling only identifier calls contained in a process term. 
 * Has the same behavior as a ProcessTermVisitor, only the actual handle method 
 * of an identifier call has to be implemented by a concrete class. 
 */

public abstract class IdentifierCallVisitor implements ProcessTermVisitor
{
	public abstract void handle(IdentifierCall ic);

	public void handle(Concurrency c) 
	{
		c.getFirst().acceptProcessTermVisitor(this);
		c.getSecond().acceptProcessTermVisitor(this);		
	}

	public void handle(BracketedTerm bt) 
	{
		bt.getContents().acceptProcessTermVisitor(this);
	}

	public void handle(Null n) 
	{
	}

	public void handle(PrefixedTerm pt) 
	{
		pt.getPrefixee().acceptProcessTermVisitor(this);
	}

	public void handle(SuccessfulTermination st) 
	{
	}

	public void handle(NonEmptySum nes) 
	{
		nes.getFirst().acceptProcessTermVisitor(this);
		nes.getNext().acceptProcessTermVisitor(this);
	}

}
