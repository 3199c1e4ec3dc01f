/*
 * Stands for a call of a defined identifier with actual parameter names, and runs by expanding
 * into a fresh copy of the identifier's defining term. possibleTransitions and getTheSourceTerm
 * both copy the definee and replace its formal parameters by actualParameters. transition then
 * delegates to the copy built by getTheSourceTerm, and a call never moves silently. Two parameter
 * lists are kept: the names the user wrote, used by toString and equals, and actualParameters,
 * which either aliases that list or is rebuilt against all formal parameters by
 * fillActualParametersDuringIteration. The traversal flag stops getUsedIdentifierDefinitions from
 * walking into the same call object twice until it is reset.
 */
package processes;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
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
 * represents an call of an identifier, most important in this case is the
 * list of actual parameters 
  */
public class IdentifierCall implements GuardedTerm {
    
    /**
     * Shared with every copy of this call; its definee is copied before any parameter replacement,
     * so expanding a call does not rewrite the stored definee.
     */
    private IdentifierDefinition definition;
    private List<Name> userProvidedActualParameters;
    /**
     * Null until setUserProvidedActualParameters, getCopy or fillActualParametersDuringIteration
     * assigns it; replace skips it while null.
     */
    private List<Name> actualParameters;
    private boolean traversalPerformed;
    
    /**
     * constructor
     * 
     * @param definition
     */
    public IdentifierCall(IdentifierDefinition definition) {
    	super();
        this.definition = definition;
        userProvidedActualParameters = new ArrayList<Name>();
    }

    /**
     * @return the actual parameters
     */
    public List<Name> getActualParameters() {
        return actualParameters;
    }
    
    /**
     * @param userProvidedActualParameters
     */
    public void setUserProvidedActualParameters(List<Name> userProvidedActualParameters) {
        this.userProvidedActualParameters = userProvidedActualParameters;
        // Both fields now refer to the same list object, and stay one list until
        // fillActualParametersDuringIteration or replace assigns a new one.
        this.actualParameters = this.userProvidedActualParameters;
    }
    
    /**
     * @return the userProvidedActualParameters
     */
    public List<Name> getUserProvidedActualParameters() {
        return userProvidedActualParameters;
    }

    @Override
    public Set<ObservableActionInstance> possibleTransitions(List<Name> restrictedNames,
    														ProcessInstance processInstance) 
    throws NameClashException {
    	
        ProcessTermWithRestrictedNames definingTerm = definition.getDefinee().getCopy();
        // This expansion passes true to replace and getTheSourceTerm passes false. A
        // NameClashException reaches the caller here, while getTheSourceTerm turns it into a
        // TransitionNotPossibleException.
        definingTerm.replace(actualParameters, definition.getFormalParameters(), true);
        
        return definingTerm.possibleTransitions(restrictedNames, processInstance);
    }
    
    @Override
    public TransitionResult trySilentTransition(TransitionContext context, 
    											ProcessInstance processInstance) 
    											throws TransitionNotPossibleException {
    	throw new TransitionNotPossibleException(Container.error23 + getDefinition().getName());
    }
    
    @Override
    public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) 
    throws TransitionNotPossibleException, ServiceNotFoundException {
        return getTheSourceTerm().transition(toPerform, globalContext);
    }
    
    /**
     * Builds the term that a transition of this call runs: a copy of the definee whose formal
     * parameters are replaced by actualParameters.
     */
    public ProcessTermWithRestrictedNames getTheSourceTerm() 
    throws TransitionNotPossibleException {
    	
        ProcessTermWithRestrictedNames definingTerm = definition.getDefinee().getCopy();
        try {
            definingTerm.replace(actualParameters, definition.getFormalParameters(), false);                            
        }
        catch(NameClashException e) {
        	throw new TransitionNotPossibleException(e.getMessage());
        }        
        return definingTerm;
    }
    
    @Override
    public IdentifierCall getCopy() {
        // The copy shares the definition and refers to the same list objects as this call. The
        // second setter overrides the aliasing made by the first, so the copy keeps this call's
        // actualParameters, null included.
        IdentifierCall result = new IdentifierCall(definition);
        result.setUserProvidedActualParameters(userProvidedActualParameters);
        result.setActualParameters(actualParameters);
        return result;
    }

    @Override
    public String toString() {
        String result = definition.getName() + 
        	NameListUtility.printNameList(true, userProvidedActualParameters);        
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
    	// Equality looks only at the identifier's name and the names the user wrote;
    	// actualParameters and the traversal flag are ignored.
    	if (obj instanceof IdentifierCall) {
    		if (((IdentifierCall) obj).definition.getName().equals(definition.getName())) {
                if (((IdentifierCall) obj).userProvidedActualParameters.equals(userProvidedActualParameters)) {
                    return true;
                }            
            }    		
    	}	
    	return false;
    }
   
    public IdentifierDefinition getDefinition() {
        return definition;
    }
    
    @Override
    public ProcessTerm accept(GuardedTermVisitor gtv) {
    	return gtv.handle(this);
    }    
    
    @Override
	public void replace(List<Name> by, List<Name> names) {
        // The substitution is applied to both lists so that they stay in step.
        userProvidedActualParameters = 
        	NameListUtility.replace(userProvidedActualParameters, by, names);
        if (actualParameters != null) {
            actualParameters = NameListUtility.replace(actualParameters, by, names);
        }            
    }
    
    @Override
    public boolean successfullyTerminated() {
        return (definition.getDefinee().successfullyTerminated());
    }

    @Override
    public List<Name> getFreeNames() {
    	
    	List<Name> result = new ArrayList<Name>();
    	// Keeps the first occurrence of each actual name in order, e.g. actual parameters [a, b,
    	// a] give [a, b].
    	for (Name currentActual: actualParameters) {
    		if (!result.contains(currentActual)) {
    			result.add(currentActual);
    		}
    	}
    	return result;
    }
    
    public boolean getTraversalPerformedFlag() {
    	return traversalPerformed;
    }
    
    public void resetTraversalPerformedFlag() {
    	traversalPerformed = false;
    }
    
    public void setTraversalPerformedFlag() {
    	traversalPerformed = true;
    }
    
    @Override
    public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {

    	// A call object reached again in the same walk contributes an empty set, which ends the
    	// walk for recursive definitions. resetTraversalPerformedFlag must be called before a new
    	// walk, or this call keeps reporting nothing.
    	if (traversalPerformed) {
    		return new HashSet<IdentifierDefinition>();
    	}
    	else {
    	    // Set before descending, so when the definee's term leads back to this same object the
    	    // walk stops there.
    	    traversalPerformed = true;
    	    
            Set<IdentifierDefinition> myUsed = 
            		definition.getDefinee().getTerm().getUsedIdentifierDefinitions();
            	// The set returned from the definee's term is extended in place with this
            	// definition and handed on.
            	myUsed.add(definition);
            return myUsed;    			
    	}
    }
    
    @Override
    public ProcessTerm reduceAtPartialSuccessfulTermination() {
        return this;
    }

    @Override
	public boolean isValidIdentifierDefinee() {
		// A bare call is reported as not valid as the defining term of an identifier.
		return false;
	}    
    
    @Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		return ProcessTermAdapter.getAsListWithLengthOne(this);
	}
    
    @Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);
	}
    
    /**
     * Rebuilds actualParameters in the order of all formal parameters: each obligatory formal
     * takes the user-provided name at its position among the obligatory formals, and any other
     * formal is passed as its own name. For formals [x, y, z], obligatory [x, z] and user names
     * [a, b], the result is [a, y, b]. The user list needs an entry for each obligatory formal, or
     * get throws IndexOutOfBoundsException.
     */
    public void fillActualParametersDuringIteration() {
    	
    	actualParameters = new ArrayList<Name>();
    	
    	for (Name currentFormal: definition.getFormalParameters()) {
    		if (definition.getObligatoryFormalParameters().contains(currentFormal)) {
    			actualParameters.add(userProvidedActualParameters.get(
    							definition.getObligatoryFormalParameters().indexOf(currentFormal)));
    		} 
    		else {
    			actualParameters.add(currentFormal);
    		}
    	}
    }
    
    private void setActualParameters(List<Name> actualParameters) {
        this.actualParameters = actualParameters;
    }
}
