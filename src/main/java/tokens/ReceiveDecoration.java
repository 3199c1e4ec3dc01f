/*
 * Singleton token printing Container.receiveDecoration; the private constructor leaves theInstance
 * as the only way to obtain it.
 */
package tokens;

import basis.Container;

public class ReceiveDecoration implements Token {	
	private static ReceiveDecoration instance = new ReceiveDecoration();

	private ReceiveDecoration() {}
	
	public static ReceiveDecoration theInstance() {
		return instance;
	}
	
	public String toString() {
		return String.valueOf(Container.receiveDecoration);
	}
	
	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
