/*
 * Singleton token printing Container.invocationDecoration; theInstance returns the one shared
 * object for visitors to handle.
 */
package tokens;

import basis.Container;

public class InvocationDecoration implements Token {	
	private static InvocationDecoration instance = new InvocationDecoration();

	private InvocationDecoration() {}
	
	public static InvocationDecoration theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.invocationDecoration);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
