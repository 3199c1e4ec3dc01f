/*
 * Singleton token printing Container.parallel; theInstance returns the one shared object.
 */
package tokens;

import basis.Container;

public class Parallel implements Token {	
	private static Parallel instance = new Parallel();

	private Parallel() {}
	
	public static Parallel theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.parallel);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
