/*
 * Supplies the multiple and single follow-on states for name scanning.
 */
package scanner;

/**
 * State for a potential Name token.
 */
public class ScannerStateInitialNames extends ScannerStateInitial {

	public ScannerStateInitialNames(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateMultiple createNextMultipleState() {
		return new ScannerStateMultipleNames(context);
	}

	@Override
	ScannerStateSingle createNextSingleState(char c) {
		// The character is ignored, so every character yields a new name state.
		return new ScannerStateSingleNames(context);
	}
}
