/*
 * Represents one occurrence of an observable action with its parameter names, creation time,
 * owning process instance and performer, and renders it as text. The public constructors pick the
 * performer through the action's actor, while createFromPrototype uses the private constructor to
 * keep the prototype's performer. replace reassigns the parameter list to the result of
 * NameListUtility.replace.
 */
package runTime;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import options.OptionSet;

import runTime.exception.InvocationException;
import runTime.humans.Individual;

import tokens.Action;
import tokens.Name;

/**
 * An instance of an observable action, carrying its action type, actual parameters
 * and the individual performing it.
 */
public class ObservableActionInstance implements ActionInstance 
{
	private ProcessInstance myProcessInstance;
	private Action type;
	private List<Name> actualParameters;
	private Date createdAt;
	private Individual performer;

	public ObservableActionInstance(Action type, List<Name> actualParameters, ProcessInstance processInstance) throws InvocationException
	{
		this(type, actualParameters);
		this.myProcessInstance = processInstance;
	}
	
	public ObservableActionInstance(Action type, List<Name> actualParameters) throws InvocationException
	{		
		this.type = type;
		this.actualParameters = actualParameters;
		this.createdAt = new Date(System.currentTimeMillis());
		// An InvocationException from chooseIndividual propagates out of every constructor, since
		// all of them chain to this one.
		this.performer = type.getActor().chooseIndividual();
	}

	/**
	 * chooseIndividual still runs in the chained call, so this can throw even though that choice
	 * is then overwritten by performer.
	 */
	private ObservableActionInstance(Action type, List<Name> actualParameters, ProcessInstance processInstance, Individual performer) throws InvocationException 
	{
		this(type, actualParameters, processInstance);
		this.performer = performer;
	}

	public ProcessInstance getProcessInstance() {
		return myProcessInstance;
	}

	public Action getType() {
		return type;
	}

	public List<Name> getActualParameters() {
		return actualParameters;
	}

	public String toString()
	{
		return what()
		 	   + type.getName().getName()
			   + this.parameterInfo();
	}

	private String parameterInfo() 
	{
		// Non-user invocations with at least one parameter print only the sublist that
		// computeSubList gives for indices 0 to size - 1, after an Output label; all other cases
		// print the whole list.
		if (type.isInvocation())
		{
			if ((actualParameters.size() > 0) && !this.getAssignedIndividual().isUser())
			{
				List<Name> inputParameters = NameListUtility.computeSubList(this.actualParameters, 0, this.actualParameters.size() -1);
				return ". Output: " + NameListUtility.printNameList(this.type.isInvocation(), inputParameters);
			}
			else 
			{
				return NameListUtility.printNameList(this.type.isInvocation(), this.actualParameters);
			}
		}
		else 
		{
			return NameListUtility.printNameList(this.type.isInvocation(), this.actualParameters);
		}
	}

	private String what()
	{
		// CCS wording applies when the SOA style option is off or the performer is a user, and SOA
		// wording applies otherwise; in both, invocation is tested before internal use, with plain
		// input as the fallback.
		if (!OptionSet.theInstance().getSOAStyle() || this.getAssignedIndividual().isUser())
		{
			if (type.isInvocation())
			{
				return Container.outputAtCCS;
			}
			
			if (type.internalUse())
			{
				return Container.automaticInputAtCCS;
			}
			
			return Container.inputAtCCS;			
		}
		else
		{
			if (type.isInvocation())
			{
				return Container.outputAtSOA;
			}
			
			if (type.internalUse())
			{
				return Container.automaticInputAtSOA;
			}
			
			return Container.inputAtSOA;
		}

	}

	public void replace(List<Name> by, List<Name> names)
	{
		this.actualParameters = NameListUtility.replace(actualParameters, by, names);
	}

	/**
	 * Only action type and parameter list are compared; process instance, performer and creation
	 * time are ignored.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ObservableActionInstance))
		{
			return false;
		}
		
		ObservableActionInstance other = (ObservableActionInstance) o;
		if (other.type.equals(this.type) && other.actualParameters.equals(this.actualParameters))
		{
			return true;			
		}
		
		return false;
	}

	public Date getCreationTime()
	{
		return createdAt;
	}
	
	public Individual getAssignedIndividual()
	{
		return this.performer;
	}

	public ActionInstance createFromPrototype()
	{
		// A new list holds the same Name objects, so the copy does not share the list object with
		// the prototype.
		List<Name> actualParameters = new ArrayList<Name>();
		for (Name name : this.actualParameters)
		{
			actualParameters.add(name);
		}
		try {
			return new ObservableActionInstance(this.type, actualParameters, this.myProcessInstance, this.performer);
		} catch (InvocationException e) {
			return this;
		}
	}

}
