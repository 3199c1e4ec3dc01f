/*
 * Supplies the multiple and single follow-on states for capability scanning.
 */
package scanner;

/**
 * State for a potential Capability token.
 */
public class ScannerStateInitialCapability extends ScannerStateInitial {

	public ScannerStateInitialCapability(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateMultiple createNextMultipleState() {
		return new ScannerStateMultipleCapability(context);
	}

	@Override
	ScannerStateSingle createNextSingleState(char c) {
		// The character is ignored; every character yields a new capability state.
		return new ScannerStateSingleCapability(context);
	}
}
