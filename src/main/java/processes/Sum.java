/*
 * A process term that can report its count of summands.
 */
package processes;

public interface Sum extends ProcessTerm {
	
	public Integer numberOfSummands();

}
