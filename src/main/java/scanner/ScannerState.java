package scanner;

import java.util.List;

import tokens.Token;

/**
 * This class uses the state design pattern where there are individual subclasses for states that can be in the place of this one.
 * This constellation makes it easier to deduce the parse result from a given character.
 * The scanning is done character by character.
 * 
 */
public abstract class ScannerState {

	/**
	 * The scanner whose setState and skip calls drive the scan.
	 */
	protected Scanner context;

	public ScannerState(Scanner context) {
		this.context = context;
	}

	/**
	 * @param c
	 *            input stream character
	 * @param result
	 *            list currently collected tokens to infer new tokens to be added and eventually call {@link Scanner#setState} to
	 *            transfer control and call {@link Scanner#skip} to move away from that character
	 */
	abstract void scanOneCharacter(char c, List<Token> result);

	/**
	 * Scanner checks this only once, after the whole text has been consumed.
	 */
	boolean isErrorState() {
		return false;
	}
}
