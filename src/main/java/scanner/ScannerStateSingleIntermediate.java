package scanner;

/**
 * Intermediate state following the name in which whitespace may be ignored and
 * the next character to be parsed will denote what token follows as well.
 * The created InitialState here is always {@link ScannerStateInitialIntermediate}
 * since whitespace may appear, so their consequent tokens have not begun.
 * 
 */
public class ScannerStateSingleIntermediate extends ScannerStateSingle {

	public ScannerStateSingleIntermediate(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateInitial createNextInitialState(char initialCharacter) {
		return new ScannerStateInitialIntermediate(context);
	}
}
