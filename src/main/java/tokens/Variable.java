/*
 * Name token for a variable; dispatches to the visitor's Variable handler.
 */
package tokens;

public class Variable extends Name {

	public Variable(String name) {
		super(name);
	}

	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
	}
}
