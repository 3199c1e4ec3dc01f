/*
 * Singleton token printing Container.restrNameListPrefix; the private constructor leaves
 * theInstance as the only way to obtain it.
 */
package tokens;

import basis.Container;

public class RestrNameListPrefix implements Token {	
	private static RestrNameListPrefix instance = new RestrNameListPrefix();

	private RestrNameListPrefix() {}
	
	public static RestrNameListPrefix theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.restrNameListPrefix);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
