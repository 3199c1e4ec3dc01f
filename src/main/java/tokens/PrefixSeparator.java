/*
 * Singleton token printing Container.point; the private constructor leaves theInstance as the only
 * way to obtain it.
 */
package tokens;

import basis.Container;

public class PrefixSeparator implements Token {	
	private static PrefixSeparator instance = new PrefixSeparator();

	private PrefixSeparator() {}
	
	public static PrefixSeparator theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.point);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
