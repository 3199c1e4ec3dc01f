package scanner;

import basis.Container;

/**
 * This mode is applied whenever the separator of a Capability was parsed.
 * 
 * 
 */
public class ScannerStateSingleCapability extends ScannerStateSingle {

    public ScannerStateSingleCapability(Scanner context) {
	super(context);
    }

    @Override
    ScannerStateInitial createNextInitialState(char initialCharacter) {
	// A closing invocation or plain bracket ends the capability list and leads to the intermediate
	// state. Otherwise capability scanning continues.
	if (initialCharacter == Container.invocationBracketClose || initialCharacter == Container.bracketClose) {
	    return new ScannerStateInitialIntermediate(context);
	}
	// all other possible following tokens are Capability tokens, and hence:
	return new ScannerStateInitialCapability(context);
    }
}
