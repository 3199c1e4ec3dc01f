/*
 * Singleton token printing Container.invocationBracketOpen; the private constructor leaves
 * theInstance as the only way to obtain it.
 */
package tokens;

import basis.Container;

public class InvocationBracketOpen implements Token {	
	private static InvocationBracketOpen instance = new InvocationBracketOpen();

	private InvocationBracketOpen() {}
	
	public static InvocationBracketOpen theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.invocationBracketOpen);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
