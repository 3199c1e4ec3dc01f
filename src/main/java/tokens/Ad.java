/*
 * Singleton token whose text is Container.ad; theInstance hands out the one shared object.
 */
package tokens;

import basis.Container;

public class Ad implements Token {	
	private static Ad instance = new Ad();

	private Ad() {}
	
	public static Ad theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.ad);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
