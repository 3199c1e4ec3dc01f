/*
 * Supplies follow-on states for action scanning, picking the single state per character.
 */
package scanner;

/**
 * State for a potential Action token.
 */
public class ScannerStateInitialActions extends ScannerStateInitial {

	public ScannerStateInitialActions(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateMultiple createNextMultipleState() {
		return new ScannerStateMultipleActions(context);
	}

	@Override
	ScannerStateSingle createNextSingleState(char c) {
		// Operator symbols get the operator state; every other character gets the actions state.
		if (isOperatorSymbol(c)) {
			return new ScannerStateSingleOperator(context);
		}
		return new ScannerStateSingleActions(context);
	}
}
