/*
 * Common interface for the tokens, letting a TokenVisitor dispatch on the concrete token type
 * through accept.
 */
package tokens;

public interface Token {
	public void accept(TokenVisitor visitor);
	
}
