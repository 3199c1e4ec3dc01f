package scanner;

import basis.Container;

/**
 * After the separator of a name-related SingleToken, actually the token may also be a action name token. Therefore, the next
 * scanner state is either {@link ScannerStateInitialNames} for name-related SingleTokens or
 * {@link ScannerStateInitialActions} for action name tokens.
 */
public class ScannerStateSingleActions extends ScannerStateSingle {

    public ScannerStateSingleActions(Scanner context) {
	super(context);
    }

    @Override
    ScannerStateInitial createNextInitialState(char initialCharacter) {
	// An invocation or plain opening bracket switches to name scanning. Any other character
	// returns to action scanning.
	if (initialCharacter == Container.invocationBracketOpen || initialCharacter == Container.bracketOpen) {
	    return new ScannerStateInitialNames(context);
	}
	// all other possible following tokens are Action tokens, and hence:
	return new ScannerStateInitialActions(context);
    }
}
