/*
 * Singleton token printing Container.plus; theInstance returns the one shared object.
 */
package tokens;

import basis.Container;

public class Plus implements Token {	
	private static Plus instance = new Plus();

	private Plus() {}
	
	public static Plus theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.plus);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
