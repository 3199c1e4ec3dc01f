/*
 * Singleton token printing Container.nil; theInstance returns the one shared object.
 */
package tokens;

import basis.Container;

public class Null implements Token {	
	private static Null instance = new Null();

	private Null() {}
	
	public static Null theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.nil);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
