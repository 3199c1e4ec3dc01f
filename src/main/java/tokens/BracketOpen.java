/*
 * Singleton token printing Container.bracketOpen; the private constructor leaves theInstance as
 * the only way to obtain it.
 */
package tokens;

import basis.Container;

public class BracketOpen implements Token {	
	private static BracketOpen instance = new BracketOpen();

	private BracketOpen() {}
	
	public static BracketOpen theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.bracketOpen);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
