/*
 * Writes Persistable objects as XStream XML files, but load always returns null, so nothing saved
 * here is read back through this class.
 */
package io;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;

public class OrganisationPersistenceManager implements PersistenceManager {

    private XStream xstream = null;

    public OrganisationPersistenceManager() {
        this.xstream = new XStream();
        // Each wildcard admits one package and all its subpackages.
        this.xstream.allowTypesByWildcard ( new String[] { "organisation.**", "processes.actors.**", "runTime.humans.**" } );
    }

    @Override
    public Persistable load( File file ) throws PersistenceException {
        return null;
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
