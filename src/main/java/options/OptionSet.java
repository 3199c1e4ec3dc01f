/*
 * Holds five user preference flags as one shared instance. The first call to theInstance() loads
 * the instance from the options file or, if loading fails, uses defaults that are all false. Each
 * toggle flips its flag through a setter that stores the new value and then saves the whole set
 * back to the same file.
 */
package options;

import basis.Container;

import io.OptionsPersistenceManager;
import io.Persistable;
import io.PersistenceException;

import java.io.File;

public class OptionSet implements Persistable
{
    /**
     * Stays null until the first theInstance() call, then holds the object that every later caller
     * shares.
     */
    private static OptionSet theInstance = null;
    
    private boolean sOAStyle = false;
    private boolean silentFirst = false;
    private boolean userChoiceAtUnregulatedAlternative = false;
    private boolean hideRestrictedNamesDuringInstanceRun = false;
    private boolean largeText = false;
    /**
     * A static manager is used for both loading and saving, always with Container.optionsFileName.
     */
    private static OptionsPersistenceManager opm = new OptionsPersistenceManager();

    /**
     * The constructor is private, so code outside this class cannot create further instances.
     */
    private OptionSet()
    {

    }

    public static OptionSet theInstance()
    {
        // The file is read only once; later calls return the cached object even if the file
        // changes afterwards.
        if (theInstance == null)
        {
            try
            {
                theInstance = (OptionSet) opm.load(new File(Container.optionsFileName));
            } catch (PersistenceException e)
            {
                // On a load failure all flags stay false, and nothing is written until a setter
                // runs.
                theInstance = new OptionSet();
            }
        }
        return theInstance;
    }

    public boolean getSilentFirst()
    {
        return silentFirst;
    }

    /**
     * Each toggle goes through a setter, so every flip is saved at once.
     */
    public void toggleSilentFirst() throws PersistenceException
    {
        if (silentFirst)
        {
            setSilentFirst(false);
        } else
        {
            setSilentFirst(true);
        }
    }

    public boolean getSOAStyle()
    {
        return sOAStyle;
    }
    
    public void toggleSOAStyle() throws PersistenceException
    {
        if (sOAStyle)
        {
            setSOAStyle(false);
        } else
        {
            setSOAStyle(true);
        }
    }
    
    public boolean getUserChoiceAtUnregulatedAlternative()
    {
        return userChoiceAtUnregulatedAlternative;
    }
        
    public void toggleUserChoiceAtUnregulatedAlternative() throws PersistenceException
    {
        if (userChoiceAtUnregulatedAlternative)
        {
            setUserChoiceAtUnregulatedAlternative(false);
        } else
        {
            setUserChoiceAtUnregulatedAlternative(true);
        }
    }

    public boolean getHideRestrictedNamesDuringInstanceRun()
    {
        return hideRestrictedNamesDuringInstanceRun;
    }
    
    public void toggleHideRestrictedNamesDuringInstanceRun() throws PersistenceException
    {
        if (hideRestrictedNamesDuringInstanceRun)
        {
            setHideRestrictedNamesDuringInstanceRun(false);
        } else
        {
            setHideRestrictedNamesDuringInstanceRun(true);
        }
    }

    public boolean getLargeText()
    {
        return largeText;
    }
    
    public void toggleLargeText() throws PersistenceException
    {
        if (largeText)
        {
            setLargeText(false);
        } else
        {
            setLargeText(true);
        }
    }
    
    /**
     * The whole object is written, so all five flags are saved together.
     */
    private void save() throws PersistenceException
    {
        opm.save(new File(Container.optionsFileName), this);
    }
    
    private void setSilentFirst(boolean silentFirst) throws PersistenceException
    {
        // The field changes before save(); if save throws, the new value stays in memory while the
        // file keeps the old one.
        this.silentFirst = silentFirst;
        save();
    }
    
    private void setSOAStyle(boolean style) throws PersistenceException 
    {
        this.sOAStyle = style;
        save();
    }
    
    public void setUserChoiceAtUnregulatedAlternative(boolean userChoiceAtUnregulatedAlternative) throws PersistenceException
    {
        this.userChoiceAtUnregulatedAlternative = userChoiceAtUnregulatedAlternative;
        save();
    }
    
    public void setHideRestrictedNamesDuringInstanceRun(boolean hideRestrictedNamesDuringInstanceRun) throws PersistenceException
    {
        this.hideRestrictedNamesDuringInstanceRun = hideRestrictedNamesDuringInstanceRun;
        save();
    }
    
    public void setLargeText(boolean largeText) throws PersistenceException
    {
        this.largeText = largeText;
        save();
    }
}
