/*
 * Token marking the end of input; unlike the punctuation tokens, it is created per instance.
 */
package tokens;

import basis.Container;

public class EndSymbol implements Token {
	

	public void accept(TokenVisitor visitor) {
		visitor.handle(this);
		
	}
	
	public String toString() {
		return Container.endOfInput;
	}

}
