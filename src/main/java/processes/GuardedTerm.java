/*
 * Process terms that dispatch themselves to a GuardedTermVisitor and return its result.
 */
package processes;

public interface GuardedTerm extends ProcessTerm {

	public ProcessTerm accept(GuardedTermVisitor gv);

}
