package scanner;

import java.util.List;

import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * Parent for all states reading a single char Token, that is, the described state adds a token to the collected tokens and
 * does not expect anything thereafter.
 */
public abstract class ScannerStateSingle extends ScannerState {

	public ScannerStateSingle(Scanner context) {
		super(context);
	}

	/**
	 * Always skip c immediately since it completes the current token.
	 */
	@Override
	void scanOneCharacter(char c, List<Token> result) {
		if (!Character.isWhitespace(c)) {
			result.add(TokenMaintenance.theInstance().createSingleToken(c));
		}
		context.skip();
		context.setState(createNextInitialState(c));
	}

	abstract ScannerStateInitial createNextInitialState(char c);

}
