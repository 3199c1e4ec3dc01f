package scanner;

import java.util.List;

import scanner.exception.ScannerException;

import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * Parent class for all states reading multiple char Tokens.
 * 
 */
public abstract class ScannerStateMultiple extends ScannerState {

	String collectedChars = "";

	public ScannerStateMultiple(Scanner context) {
		super(context);
	}

	abstract void addToken(List<Token> result) throws ScannerException;

	/**
	 * If c terminates a multiple char token, then we add the collected token to result and leave c for the next
	 * initial state to process.
	 * 
	 * If c doesn't terminate a multiple char token, it is only added to the collected chars and we skip it off the
	 * scanner's controlled String.
	 */
	@Override
	void scanOneCharacter(char c, List<Token> result) {
		if (collectionEnd(c)) {
			try {
				addToken(result);
			} catch (ScannerException se) {
				context.setState(new ScannerErrorState(context, se.getMessage()));
				return;
			}
			context.setState(createNextInitialState(c));
			return;
		}
		collectedChars = collectedChars + c;
		context.skip();
	}

	/**
	 * Creates the {@link ScannerStateInitial}-descendant that takes over after the collected token was added.
	 * 
	 * @param initialCharacter
	 *            the character that terminated the collected token
	 * 
	 * @return new initial state
	 */
	abstract ScannerStateInitial createNextInitialState(char initialCharacter);

	boolean collectionEnd(Character c) {
		return TokenMaintenance.theInstance().isSingleToken(c);
	}
}
