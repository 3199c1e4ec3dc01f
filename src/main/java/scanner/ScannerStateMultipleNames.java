package scanner;

import basis.Container;

import java.util.List;

import scanner.exception.ScannerException;

import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * State for a Name potential token.
 * 
 */
public class ScannerStateMultipleNames extends ScannerStateMultiple {

    public ScannerStateMultipleNames(Scanner context) {
	super(context);
    }

    @Override
    void addToken(List<Token> result) throws ScannerException {
        // A name that equals a registered identifier name is rejected with error2 followed by its
        // text.
        if (context.isRegisteredIdentifierName(collectedChars)) {
            throw new ScannerException(Container.error2 + collectedChars);
        }
	result.add(TokenMaintenance.theInstance().createName(collectedChars));
	return;
    }

    /**
     * After a Name token, only name-related tokens or a separator may follow.
     * 
     * @param initialCharacter
     *            the character that terminated the token
     */
    @Override
    ScannerStateInitial createNextInitialState(char initialCharacter) {
	// The terminating character does not affect the choice, so a names state always follows.
	return new ScannerStateInitialNames(context);
    }
}
