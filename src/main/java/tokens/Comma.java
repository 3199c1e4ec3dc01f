/*
 * Singleton token printing Container.comma; each call to theInstance returns the same object.
 */
package tokens;

import basis.Container;

public class Comma implements Token {	
	private static Comma instance = new Comma();

	private Comma() {}
	
	public static Comma theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.comma);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
