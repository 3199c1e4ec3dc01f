/*
 * Singleton token printing Container.invocationBracketClose; the private constructor leaves
 * theInstance as the only way to obtain it.
 */
package tokens;

import basis.Container;

public class InvocationBracketClose implements Token {	
	private static InvocationBracketClose instance = new InvocationBracketClose();

	private InvocationBracketClose() {}
	
	public static InvocationBracketClose theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.invocationBracketClose);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
