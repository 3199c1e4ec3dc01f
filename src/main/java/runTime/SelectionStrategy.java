package runTime;

import java.util.Set;

/**
 * The result is an ActionInstance, not necessarily one of the given observable instances. It is
 * null when nothing can be chosen.
 */
public interface SelectionStrategy 
{
	/**
	 * Selects one possible transition from a set of possible transitions. A concrete
	 * implementation will decide how this selection is performed. A selection strategy
	 * may return null to indicate no possible transitions.
	 * @param possibleTransitions the transitions to choose from.
	 * @return selected transition.
	 */
	ActionInstance selectFrom(Set<ObservableActionInstance> possibleTransitions) throws SelectionAbortException;
}
