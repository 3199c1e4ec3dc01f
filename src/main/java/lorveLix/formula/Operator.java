/*
 * Stateless operator base; instances of one subclass are equal and hash alike.
 */
package lorveLix.formula;

public abstract class Operator {
	
	@Override
	public boolean equals(Object o) {
		return this.getClass().equals(o.getClass());
	}

	@Override
	public int hashCode() {
		return this.getClass().hashCode();
	}
	

}
