/*
 * Same XML file persistence as ModelPersistenceManager, but XStream may only build classes under
 * the options package. There are never dependent objects to report.
 */
package io;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;

public class OptionsPersistenceManager implements PersistenceManager {

    private XStream xstream = new XStream();

    public OptionsPersistenceManager() {
        this.xstream.allowTypesByWildcard ( new String[] { "options.**" } );
    }

    @Override
    public Persistable load( File file ) throws PersistenceException {
        try {
            // A file whose root object is not Persistable fails this cast with an unchecked
            // ClassCastException, not a PersistenceException.
            return ( Persistable ) xstream.fromXML ( FileUtility.readFile ( file ) );
        }
        catch ( IOException e ) {
            throw new PersistenceException ( e.getMessage() );
        }
    }

    @Override
    public void save( File at, Persistable p ) throws PersistenceException {
        try {
            FileUtility.createFile ( at, xstream.toXML ( p ) );
        }
        catch ( IOException e ) {
            throw new PersistenceException ( e.getMessage() );
        }
    }

    @Override
    public boolean hasDependentPersistentObjects( Persistable p ) throws PersistenceException {
         return false;
     }
}
