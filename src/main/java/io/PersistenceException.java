package io;

/**
 * Eine solche Exception wird geworfen, wenn Fehler beim Laden oder
 * Speichern entstehen
 */
public class PersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistenceException( String message ) {
        super ( message );
    }
}
