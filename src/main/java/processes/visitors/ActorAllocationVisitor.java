/*
 * Walks a process term tree and assigns an actor to each prefix it reaches, descending through
 * sums, concurrency and brackets but stopping at identifier calls, null and successful
 * termination.
 */
package processes.visitors;

import java.util.List;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.IdentifierCall;
import processes.NonEmptySum;
import processes.Null;
import processes.PrefixedTerm;
import processes.ProcessTermVisitor;
import processes.SuccessfulTermination;
import processes.actors.Actor;

import tokens.Name;

public class ActorAllocationVisitor implements ProcessTermVisitor 
{
	private Actor actor;
	/**
	 * Membership is tested with contains, so it depends on how Name defines equality.
	 */
	private List<Name> restrictedNames;
	
	public ActorAllocationVisitor(Actor actor, List<Name> restrictedNames)
	{
		this.actor = actor;
		this.restrictedNames = restrictedNames;
	}
	
	/**
	 * Prefixes on restricted names are allocated to the system actor,
	 * all others to the actor of this visitor.
	 */
	public void handle(PrefixedTerm pt) {
		if (!restrictedNames.contains(pt.getPrefix().getName()))
		{
			pt.getPrefix().setActor(this.actor);
		}
		else
		{
			pt.getPrefix().setActor(processes.actors.System.getTheInstance());
		}
		// Recursing after the assignment means every prefix in a chain such as a.b.c gets an
		// actor, not just the first.
		pt.getPrefixee().acceptProcessTermVisitor(this);
	}

	/**
	 * Calls are not expanded, so prefixes inside the called process are left unassigned by this
	 * visitor.
	 */
	public void handle(IdentifierCall ic) {
	}

	/**
	 * Both summands are visited, since either branch may hold prefixes.
	 */
	public void handle(NonEmptySum nes) {
		nes.getFirst().acceptProcessTermVisitor(this);
		nes.getNext().acceptProcessTermVisitor(this);
	}

	public void handle(Null n) {
	}

	public void handle(SuccessfulTermination st) {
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

}
