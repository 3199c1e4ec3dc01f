/*
 * Checked exception for syntax errors, optionally carrying the unparsed tokens in its message.
 */
package parser.exception;

import java.util.List;

import tokens.Token;

public class SyntaxErrorException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public SyntaxErrorException(String message) {
		super(message);
	}
	

	public SyntaxErrorException(String message, List<Token> restList) {
		// The last token of restList is left out of the appended text.
		super(message+restList.subList(0,restList.size()-1).toString());
	}

}
