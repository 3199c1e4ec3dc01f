package scanner;

/**
 * Intermediate state following the name in which whitespace may be ignored and
 * the next character to be parsed will denote what token follows as well.
 */
public class ScannerStateInitialIntermediate extends ScannerStateInitial {

	public ScannerStateInitialIntermediate(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateMultiple createNextMultipleState() {
		return new ScannerStateMultipleActions(context);
	}

	@Override
	ScannerStateSingle createNextSingleState(char c) {
		if (isOperatorSymbol(c)) {
			return new ScannerStateSingleOperator(context);
		}
		return new ScannerStateSingleIntermediate(context);
	}
}
