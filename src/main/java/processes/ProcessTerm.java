package processes;

import java.util.List;
import java.util.Set;

import processes.exception.NameClashException;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import tokens.Name;

/**
 * interface for all process terms
 */
public interface ProcessTerm {
		
	public void replace(List<Name> by, List<Name> names);
	
    public TransitionResult trySilentTransition(TransitionContext globalContext, 
												ProcessInstance processInstance) 
												throws TransitionNotPossibleException;
    
    /**
     * @param toPerform 	the <code>ActionInstance</code>
     * @throws TransitionNotPossibleException
     * @throws ServiceNotFoundException 
     */
    public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) 
    throws TransitionNotPossibleException, ServiceNotFoundException;
 
    public Set<ObservableActionInstance> possibleTransitions(List<Name> restrictedNames,
    													   	 ProcessInstance processInstance) 
    													   	 throws NameClashException;
    
    public boolean successfullyTerminated();

    public ProcessTerm getCopy();
    
    /**
     * searches for free names
     * 
     * @return the list of free names of this process term
     */
	public List<Name> getFreeNames();

	public Set<IdentifierDefinition> getUsedIdentifierDefinitions();
    
	/**
	 * reduces the process term when successful termination is reached.
	 * this method takes care of choices and parallel compositions of 
	 * successfully terminated components
	 */
	public ProcessTerm reduceAtPartialSuccessfulTermination();
	
	/**
	 * @return <code>true</code>, if this process term is valid as Definee of an identifier <code>false</code> else
	 */
	public boolean isValidIdentifierDefinee();
	
	/**
	 * gets the list of concurrently running components
	 * 
	 * @return the list of concurrently running components - 
	 * components according to a parallel composition are labelled concurrent
	 */
	public List<ProcessTerm> getConcurrentlyRunningComponents();
	
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv);
}
