package scanner;

import java.util.List;

import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * Parent of all initial states which are not the error state,
 * that is, classes creating any other than (ScannerErrorState) begin with this one.
 */
public abstract class ScannerStateInitial extends ScannerState {

	public ScannerStateInitial(Scanner context) {
		super(context);
	}

	/**
	 * If c is a single Token char, control is transferred to the single state created for c.
	 * 
	 * If c is not a single Token char, control is transferred to the multiple state that collects it. In both cases c is
	 * left in the scanner's expression for the next state to process.
	 */
	@Override
	void scanOneCharacter(char c, List<Token> result) {
		// The two conditions are complementary, so exactly one transfer happens. Neither branch
		// calls skip, so every initial state hands the same character to a single or multiple
		// state.
		if (isSingleSymbol(c)) {
			context.setState(createNextSingleState(c));
		}
		if (!isSingleSymbol(c)) {
			context.setState(createNextMultipleState());
		}
	}

	/**
	 * determines SingleState to be added by the conversation of this class (as a factory method)
	 * 
	 * @param c
	 *            currently parsed character
	 * 
	 * @return new State for a single char token
	 */
	abstract ScannerStateSingle createNextSingleState(char c);

	/**
	 * determines ScannerStateMultiple to be added by the conversation of this class (as a factory method)
	 * 
	 * @return new State for a multiple char token
	 */
	abstract ScannerStateMultiple createNextMultipleState();

	/**
	 * @return whether c is an operator symbol
	 */
	protected boolean isOperatorSymbol(char c) {
		// This is a helper for subclasses that need to tell operator characters apart.
		return TokenMaintenance.theInstance().isOperatorToken(c);
	}

	/**
	 * If this character is the beginning of a single token, then we create an immediate single token.
	 * 
	 * @param c
	 * 
	 * @return whether c is a single char token
	 */
	private boolean isSingleSymbol(char c) {
		// The classification comes from TokenMaintenance, so adding or removing single-token
		// characters changes every state's branching.
		return TokenMaintenance.theInstance().isSingleToken(c);
	}
}
