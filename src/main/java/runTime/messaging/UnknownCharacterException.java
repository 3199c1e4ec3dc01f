package runTime.messaging;

/**
 * Signals that a plain text contains a character that cannot be converted.
 */
public class UnknownCharacterException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnknownCharacterException(String msg) {
        super(msg);
    }
}
