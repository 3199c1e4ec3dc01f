/*
 * Visitor with one handle overload per guarded term kind, each producing a ProcessTerm;
 * GuardedTerm.accept routes terms here.
 */
package processes;

public interface GuardedTermVisitor {
	
	public ProcessTerm handle(Null nullTerm);
	
	public ProcessTerm handle(SuccessfulTermination successfulTermination);
	
	public ProcessTerm handle(PrefixedTerm prefixedTerm);
	
	public ProcessTerm handle(IdentifierCall identifierCall);
	
	public ProcessTerm handle(BracketedTerm bracketedTerm);

}
