/*
 * Chooses the next transition by first reducing the offered instances to one per action type. Only
 * when two or more types remain does it ask the user through an AlternativeChooser, and an
 * interrupted, failed or empty choice becomes a SelectionAbortException.
 */
package runTime;

import basis.Container;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import view.alternativeChooser.AlternativeChooser;

/**
 * Creates an AlternativeChooser to choose from observable actions, if there are
 * several actions with different types to choose from. Otherwise the first
 * available action instance is selected automatically.  
 */
public class UserSelectionStrategy implements SelectionStrategy 
{
	public ActionInstance selectFrom(Set<ObservableActionInstance> possibleTransitions)
		throws SelectionAbortException 
	{
		ObservableActionInstance selectedActionInstance = null;

		List<ObservableActionInstance> optionsDeterministically = 
			this.optionsDeterministically(possibleTransitions);
		
		// Example: instances a1, a2 and b1 reduce to one a instance plus b1, size 2, so the popup
		// opens; a1 and a2 alone reduce to size 1, and whichever instance the set's iterator
		// yields first is returned.
		if (optionsDeterministically.size() > 1)
		{
			return this.selectActionViaPopup(optionsDeterministically);
		}
		else
		{
			for (Iterator<ObservableActionInstance> iterator = possibleTransitions.iterator(); iterator.hasNext();)
			{
				return iterator.next();
			}
		}
		
		// Reached only when the set is empty, so null is returned.
		return selectedActionInstance;
	}

	private ActionInstance selectActionViaPopup(
			List<ObservableActionInstance> options) 
		throws SelectionAbortException 
	{
		AlternativeChooser chooser = new AlternativeChooser(null, options);
		try {
				// invokeAndWait throws an Error when called on the event dispatch thread; in that
				// case the chooser is run directly through doRun.
				SwingUtilities.invokeAndWait(chooser);
			} 
		catch (Error error)
			{
				chooser.doRun();
			}
		catch (InterruptedException | InvocationTargetException e) 
			{
				throw new SelectionAbortException(Container.error60 + Container.error59);
			}
		ActionInstance result = chooser.getSelectedAction();
		if (result == null)
		{
			throw new SelectionAbortException(Container.error58);
		}
		return result;
	}

	private List<ObservableActionInstance> optionsDeterministically(
			Set<ObservableActionInstance> options) 
	{
		List<ObservableActionInstance> result = new ArrayList<ObservableActionInstance>();
		// Keeps the first instance met of each type, in the set's iteration order.
		for (ObservableActionInstance current: options)
		{
			if (!this.containsAnInstanceWithSameType(result, current))
			{
			    result.add(current);
			}
		}
		return result;
	}
	
	private boolean containsAnInstanceWithSameType(List<ObservableActionInstance> list, ObservableActionInstance instance)
	{
		for (Iterator<ObservableActionInstance> iterator = list.iterator(); iterator.hasNext(); ) 
		{
			ObservableActionInstance current = iterator.next();
			if (current.getType().equals(instance.getType()))
			{
				return true;
			}
		}
		return false;
	}

}
