/*
 * Name subclass that overrides accept to pass itself to the visitor as a Channel.
 */
package tokens;

public class Channel extends Name {

	public Channel(String name) {
		super(name);
	}


	public void accept(TokenVisitor visitor) {
	    visitor.handle(this);
	}

}
