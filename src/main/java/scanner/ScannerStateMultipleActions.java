package scanner;

import java.util.List;

import scanner.exception.ScannerException;

import tokens.IdentifierCall;
import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * State for a Action potential token.
 * 
 */
public class ScannerStateMultipleActions extends ScannerStateMultiple {

    public ScannerStateMultipleActions(Scanner context) {
        super(context);
    }

    @Override
    void addToken(List<Token> result) throws ScannerException {
        if (context.isRegisteredIdentifierName(collectedChars)) {
        	result.add(new IdentifierCall(TokenMaintenance.theInstance().createIdentifierDefinition(collectedChars, "")));
        } else {
        	result.add(TokenMaintenance.theInstance().createAction(collectedChars));
        }
    }

    /**
     * After an Action token or identifier call, further action-related tokens may follow.
     * 
     * @param initialCharacter
     *            the character that terminated the token
     */
    @Override
    ScannerStateInitial createNextInitialState(char initialCharacter) {
	return new ScannerStateInitialActions(context);
    }
}
