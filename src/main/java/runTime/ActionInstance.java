package runTime;

import java.util.Date;
import java.util.List;

import runTime.humans.Individual;

import tokens.Action;
import tokens.Name;

public interface ActionInstance 
{
	/**
	 * The process instance of which is the owner.
	 * @return the process instance.
	 */
	ProcessInstance getProcessInstance();
	Individual getAssignedIndividual();
	/**
	 * 
	 * @return the action type.
	 */
	Action getType();
	Date getCreationTime();
	/**
	 * Gets the actual list of parameters. Note, that this list might change during the lifetime of
	 * the action instance, as the list is not unmodifiable.
	 * @return the actual parameters.
	 */
	List<Name> getActualParameters();
	ActionInstance createFromPrototype();
	void replace(List<Name> by, List<Name> names);
}
