/*
 * Represents an occurrence of the silent action, named from Container.tau, with an empty parameter
 * list, creation time, owning process instance and invoker; toString adds the internal channel
 * only when one is set.
 */
package runTime;

import basis.Container;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import runTime.humans.Individual;

import scanner.exception.ScannerException;

import tokens.Action;
import tokens.ModelAction;
import tokens.Name;
import tokens.factory.TokenMaintenance;

/**
 * An instance of a silent action, optionally noting the internal communication
 * channel it happened on.
 */
public class SilentActionInstance implements ActionInstance
{
	private ProcessInstance myProcessInstance;
	private Action pseudoAction;
	private List<Name> pseudoList;
	private Date createdAt;
	private Name internalCommunicationChannel;
	private Individual invoker;
	
	public SilentActionInstance(Name internalCommunicationChannel, Individual invoker, ProcessInstance processInstance)
	{
		// Delegates first, so the pseudo action and creation time are set before the process
		// instance.
		this(internalCommunicationChannel, invoker);
		this.myProcessInstance = processInstance;
	}
	
	public SilentActionInstance(Name internalCommunicationChannel, Individual invoker)
	{
		try 
		{
			// Each instance builds its own ModelAction from a tau name created through
			// TokenMaintenance.
			pseudoAction = new ModelAction(TokenMaintenance.theInstance().createName(Container.tau + ""), true);
		} 
		catch (ScannerException e)
		{
		}

		pseudoList = new ArrayList<Name>();
		createdAt = new Date(System.currentTimeMillis());
		this.internalCommunicationChannel = internalCommunicationChannel;
		this.invoker = invoker;
	}

	public ProcessInstance getProcessInstance() {
		return myProcessInstance;
	}

	public String toString()
	{
		// A null channel yields the bare action name; otherwise the channel name follows
		// Container.intCom in parentheses.
		if (this.internalCommunicationChannel == null)
		{
			return pseudoAction.getName().getName();
		}
		else
		{
			return pseudoAction.getName().getName() + " " +  '(' + Container.intCom + internalCommunicationChannel.getName() + ')';
		}		
	}

	public Action getType()
	{
		return this.pseudoAction;
	}

	public List<Name> getActualParameters()
	{
		return pseudoList;
	}

	/**
	 * Leaves the empty parameter list unchanged, as a silent action carries no names to replace.
	 */
	public void replace(List<Name> by, List<Name> names) 
	{
	}

	public Date getCreationTime()
	{
		return createdAt;
	}

	public Individual getAssignedIndividual()
	{
		return invoker;
	}

	public ActionInstance createFromPrototype()
	{
		// The copy shares channel, invoker and process instance but gets a fresh pseudo action,
		// empty list and creation time.
		return new SilentActionInstance(this.internalCommunicationChannel, this.invoker, this.myProcessInstance);
	}
}
