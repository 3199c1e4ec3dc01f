/*
 * Stores and restores Persistable objects as XStream XML text in files. Both load and save turn an
 * IOException into a PersistenceException that carries only its message.
 */
package io;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;

public class ModelPersistenceManager implements PersistenceManager {

    private XStream xstream = null;

    public ModelPersistenceManager() {
        this.xstream = new XStream();
        // XStream may only build classes from package lorlaLia and all its subpackages when
        // reading.
        this.xstream.allowTypesByWildcard ( new String[] { "lorlaLia.**" } );
    }

    @Override
    public Persistable load( File file ) throws PersistenceException {
        try {
            // The whole file is read as one string, and the parsed root object is cast to
            // Persistable.
            return ( Persistable ) xstream.fromXML ( FileUtility.readFile ( file ) );
        }
        catch ( IOException ioe ) {
            throw new PersistenceException ( ioe.getMessage() );
        }
    }

    @Override
    public void save( File at, Persistable p ) throws PersistenceException {
        try {
            FileUtility.createFile ( at, this.xstream.toXML ( p ) );
        }
        catch ( IOException e ) {
            throw new PersistenceException ( e.getMessage() );
        }
    }

    @Override
    public boolean hasDependentPersistentObjects( Persistable p ) throws PersistenceException {
        // Always false, so callers never see dependent objects to handle.
        return false;
    }
}
