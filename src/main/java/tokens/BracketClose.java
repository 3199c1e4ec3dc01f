/*
 * Singleton token printing Container.bracketClose; the private constructor leaves theInstance as
 * the only way to obtain it.
 */
package tokens;

import basis.Container;

public class BracketClose implements Token {	
	private static BracketClose instance = new BracketClose();

	private BracketClose() {}
	
	public static BracketClose theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.bracketClose);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
