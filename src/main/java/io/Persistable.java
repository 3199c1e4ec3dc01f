package io;

/**
 * Allgemeines Interface, das dazu dient, Objekte gemeinsam speichern zu können.
 */
public interface Persistable {
    // Nur Marker-Interface
}
