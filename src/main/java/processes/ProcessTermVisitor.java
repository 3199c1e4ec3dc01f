/*
 * Callback contract with one handle overload for each kind of process term; Java picks the
 * overload by the argument's static type.
 */
package processes;

public interface ProcessTermVisitor {
	
	public void handle(Concurrency c);
	
	public void handle(BracketedTerm bt);
	
	public void handle(IdentifierCall idc);
	
	public void handle(Null n);
	
	public void handle(PrefixedTerm pt);
	
	public void handle(SuccessfulTermination st);
	
	public void handle(NonEmptySum s);

}
