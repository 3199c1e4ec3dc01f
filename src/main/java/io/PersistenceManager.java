package io;

import java.io.File;

/**
 * Interface für Persistence-Manager, die das
 * Persistence-Manager Pattern unterstützen.
 */
public interface PersistenceManager {

  /**
   * Lädt das serialisierte Objekt aus der angegebenen Ressource und
   * liefert das Objekt.<br>
   * Dabei wird vorausgesetzt, dass das angegebene Objekt von
   * Persistable erbt.
   * @param source
   * @return das geladene Objekt
   */
  public abstract Persistable load ( File source )
          throws PersistenceException;

  /**
   * Speichert ein Objekt (: Persistable) unter dem Ziel
   *        nach den Regeln der eigenen Serialisierungsmechanismen.
   */
  public abstract void save ( File at, Persistable p )
          throws PersistenceException;

  /**
   * Stellt fest, ob noch Objekte von p abhängen.
   * @param p
   * @return true, falls abhängige Objekte existieren
   */
  public abstract boolean hasDependentPersistentObjects ( Persistable p )
          throws PersistenceException;
}
