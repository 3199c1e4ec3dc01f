/*
 * Collects a capability token one character at a time. Text that names a registered identifier is
 * rejected. When a terminating character arrives, control passes to the name-related initial
 * state.
 */
package scanner;

import basis.Container;

import java.util.List;

import scanner.exception.ScannerException;

import tokens.Capability;
import tokens.Token;
import tokens.factory.TokenMaintenance;

/**
 * State for a Capability potential token.
 * 
 */
public class ScannerStateMultipleCapability extends ScannerStateMultiple {

    public ScannerStateMultipleCapability(Scanner context) {
	super(context);
    }

    @Override
    void addToken(List<Token> result) throws ScannerException {
        if (context.isRegisteredIdentifierName(collectedChars)) {
            // The inherited scanOneCharacter catches this, moves to an error state and drops the
            // rest of the input.
            throw new ScannerException(Container.error2 + collectedChars);
        }
	result.add(new Capability(collectedChars));
	return;
    }

    @Override
    ScannerStateInitial createNextInitialState(char initialCharacter) {
	return new ScannerStateInitialNames(context);
    }

    /**
     * Whitespace and the characters '-', '|', ',' and '<' do not end a Capability token but are collected into it.
     */
    @Override
    boolean collectionEnd(Character singleTokenChar) {
	// As in the parent, characters that are not single tokens never end the collection.
	if (!TokenMaintenance.theInstance().isSingleToken(singleTokenChar)) {
	    return false;
	}
	if (Character.isWhitespace(singleTokenChar) || singleTokenChar.equals(Container.restrNameListPrefix) || singleTokenChar.equals(Container.parallel) || singleTokenChar.equals(Container.comma) || singleTokenChar.equals(Container.invocationBracketOpen)) {
	    return false;
	}
	// Any other single-token character ends the capability and stays unread, so
	// ScannerStateInitialNames processes it next.
	return true;
    }
}
