package runTime;

import java.util.Set;

/**
 * Selects the first action instance delivered by the set of action instances.
 */

public class RandomSelectionStrategy implements SelectionStrategy 
{
	public ActionInstance selectFrom(Set<ObservableActionInstance> possibleTransitions)
	{
		if (possibleTransitions.size() > 0)
		{
			return possibleTransitions.toArray(new ObservableActionInstance[0])[0];
		}
		else
		{
			return null;
		}
	}
}
