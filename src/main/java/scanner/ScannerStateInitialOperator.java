/*
 * Picks the states that follow an operator token. A character that is not a single token starts an
 * action.
 */
package scanner;

import basis.Container;

/**
 * State following an operator token; an Action token may follow.
 */
public class ScannerStateInitialOperator extends ScannerStateInitial {

	public ScannerStateInitialOperator(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateMultiple createNextMultipleState() {
		return new ScannerStateMultipleActions(context);
	}

	@Override
	ScannerStateSingle createNextSingleState(char c) {
		// Brackets and whitespace stay operator-side, while other single-token characters become
		// action separators.
		if (c == Container.bracketOpen || Character.isWhitespace(c)) {
			return new ScannerStateSingleOperator(context);
		}
		return new ScannerStateSingleActions(context);
	}
}
