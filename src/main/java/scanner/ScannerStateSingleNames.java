package scanner;

import basis.Container;

/**
 * After the separator of a name-related SingleToken, actually the token may also be a Capability token. Therefore, the next
 * scanner state is either {@link ScannerStateInitialNames} for name-related SingleTokens or
 * {@link ScannerStateInitialCapability} for capability tokens. This class observes the class's input and deduces the next
 * initial state from it.
 * 
 */
public class ScannerStateSingleNames extends ScannerStateSingle {

	public ScannerStateSingleNames(Scanner context) {
		super(context);
	}

	@Override
	ScannerStateInitial createNextInitialState(char initialCharacter) {
		// Closing brackets are checked first, so they always lead to the intermediate state.
		if (initialCharacter == Container.invocationBracketClose || initialCharacter == Container.bracketClose) {
			return new ScannerStateInitialIntermediate(context);
		}
		// Container.ad switches to capability scanning. Every other character keeps name scanning.
		if (initialCharacter == Container.ad) {
			return new ScannerStateInitialCapability(context);
		}
		// all other possible following tokens are Names tokens, and hence:
		return new ScannerStateInitialNames(context);
	}
}
