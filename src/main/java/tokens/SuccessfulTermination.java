/*
 * Singleton token printing Container.successfulTermination; the private constructor leaves
 * theInstance as the only way to obtain it.
 */
package tokens;

import basis.Container;

public class SuccessfulTermination implements Token {	
	private static SuccessfulTermination instance = new SuccessfulTermination();

	private SuccessfulTermination() {}
	
	public static SuccessfulTermination theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.successfulTermination);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
