package scanner;

/**
 * After the separator of an operator token, the next state is always
 * {@link ScannerStateInitialOperator}.
 */
public class ScannerStateSingleOperator extends ScannerStateSingle {

	public ScannerStateSingleOperator(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateInitial createNextInitialState(char initialCharacter) {
		return new ScannerStateInitialOperator(context);
	}
}
