package scanner;

import java.util.List;

import tokens.Token;

/**
 * Is entered for any textual mistake in the ProcessExpression and ignores all further characters.
 * 
 * This class uses the state design pattern where there are individual subclasses for states that can be in the place of this one.
 * This constellation makes it easier to deduce the parse result from a given character.
 * The scanning is done character by character.
 * 
 */
public class ScannerErrorState extends ScannerState {

    private String errorText;

    public ScannerErrorState(Scanner context, String errorText) {
        super(context);
        this.errorText = errorText;
    }

    @Override
    void scanOneCharacter(char c, List<Token> resultList) {
        context.skip();
    }

    @Override
    boolean isErrorState() {
        return true;
    }

    @Override
    public String toString() {
    	return errorText;
    }
}
