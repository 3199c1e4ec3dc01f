/*
 * A process that performs one action and then continues with a guarded term. transition checks the
 * action against the prefix and the restricted names. It then builds the next state from a copy of
 * the continuation, normalised by this class acting as GuardedTermVisitor, with the prefix's
 * parameter names replaced by the actual ones. Invocations are handed to the current
 * ActionInvoker, while other actions with parameters in an external transition may take their
 * values from user input. possibleTransitions offers at most one action instance, built from the
 * prefix itself.
 */
package processes;

import applicationController.Controller;

import basis.Container;
import basis.NameListUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.ProcessInstance;
import runTime.TransitionResult;
import runTime.actionInvocation.ActionInvoker;
import runTime.actionInvocation.InstanceRunController;
import runTime.exception.InvocationException;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

import tokens.Action;
import tokens.Name;
import tokens.SystemAction;
import tokens.factory.TokenMaintenance;

import view.UserInput.UIUserInput;

/**
 * represents the prefix construct in process terms. furthermore handles 
 * the restrictions of names in a given transition 
  */
public class PrefixedTerm extends ProcessTermAdapter 
						  implements GuardedTerm, GuardedTermVisitor {
	
	private Action prefix;
	private GuardedTerm prefixee;
	
	/**
	 * constructor
	 * 
	 * @param prefix: the prefixing event
	 * @param prefixee: the prefixed process term
	 */
	public PrefixedTerm(Action prefix, GuardedTerm prefixee) {		
		this.prefix = prefix;
		this.prefixee = prefixee;
	}
	
	@Override
	public GuardedTerm getCopy() {
		return new PrefixedTerm(prefix.getCopy(), (GuardedTerm) prefixee.getCopy());
	}

	@Override
	public TransitionResult trySilentTransition(TransitionContext globalContext, 
												ProcessInstance processInstance) 
												throws TransitionNotPossibleException {
		throw new TransitionNotPossibleException(Container.error18 + toString());		
	}
	
	@Override
	public TransitionResult transition(ActionInstance toPerform, TransitionContext globalContext) 
	throws TransitionNotPossibleException, ServiceNotFoundException {
	    
	    // A prefix whose name is restricted cannot be performed here, whatever the action.
	    if(globalContext.getRestrictedNames().contains(prefix.getName())) {
            throw new TransitionNotPossibleException(Container.reason1 + prefix.getName());
        }
		// The action's type must equal the prefix, or the transition is refused.
		if (!prefix.equals(toPerform.getType())) {
			throw new TransitionNotPossibleException(toPerform.getType().toString() + 
													Container.reason3 + toString());	
		}
		GuardedTerm continuation = prefixee;
		// For an external action with parameters that is not for internal use, the continuation is
		// guarded by a receiver event for that action type. The rest of the term then waits for
		// that event before running.
		if(toPerform.getActualParameters().size() > 0 && 
		   globalContext.isExternalTransition() && 
		   !toPerform.getType().internalUse()) {
		    continuation = lockGuardedActions(toPerform, prefixee, globalContext);
		}
		// The visitor turns a prefixed continuation into a one-summand sum and unwraps brackets.
		// The copy keeps the later name replacement out of the stored prefixee.
		ProcessTerm term = continuation.accept(this).getCopy();
			
		ProcessTermWithRestrictedNames nextState = 
			new ProcessTermWithRestrictedNames(globalContext.getRestrictedNames(), term);
		ActionInstance changedInstance = toPerform;
		if (toPerform.getType().isInvocation()) {
			try {
				// Invocation failures become TransitionNotPossibleException, so callers deal with
				// one failure type.
				getCurrentActionInvoker().invoke(toPerform, globalContext);
			} 
			catch (InvocationException e) {
				throw new TransitionNotPossibleException(e.getMessage());
			}
        }
		else {
			if (globalContext.isExternalTransition() && toPerform.getActualParameters().size() > 0) {
			    if(!toPerform.getType().internalUse()) changedInstance = enableUserInput(toPerform);
				// The actual names, possibly changed by user input, must not coincide with names
				// restricted in the next state.
				if (nextState.clashWithMyRestrictedNames(changedInstance.getActualParameters())) {
					throw new TransitionNotPossibleException(Container.reason5_1);	
				}
			}		
		}
        // Binds the prefix's formal parameters to the actual names in the copied term; e.g. prefix
        // parameters [x] and actual [v] turn x into v in the continuation. The result reports
        // toPerform, not the instance returned by user input.
        term.replace(changedInstance.getActualParameters(), prefix.getParameters());
        return new TransitionResult(nextState, toPerform);
	}
	
	private PrefixedTerm lockGuardedActions(ActionInstance toPerform, GuardedTerm afterInvocation, 
	                                        TransitionContext globalContext)
	                                        throws TransitionNotPossibleException {
	    // The receiver is created for the performed action's type, and its name is added to the
	    // context's free names.
	    SystemAction returnEvent = 
	        TokenMaintenance.theInstance().createReceiverFor(toPerform.getType());
	    globalContext.addFreeName(returnEvent.getName());
	    return new PrefixedTerm(returnEvent, afterInvocation);	    
	}
    
    @Override
	public Set<ObservableActionInstance> possibleTransitions(List<Name> restrictedNames,
			ProcessInstance processInstance) {
		
		Set<ObservableActionInstance> result = new HashSet<ObservableActionInstance>();
					
        // An InvocationException from receive is swallowed, leaving the set empty.
        try {
		  if (!restrictedNames.contains(prefix.getName())) {
	            // Actions for internal use are offered only while the state space is being
	            // calculated.
	            if(!prefix.internalUse() || InstanceRunController.theInstance().isStateSpaceCalculation()) {
	                List<Name> actualParameters = new ArrayList<Name>();
	                actualParameters.addAll(prefix.getParameters());
    	            // An invocation is offered directly as an observable instance with the
    	            // prefix's own parameter names; any other action is built by the invoker's
    	            // receive.
    	            if(prefix.isInvocation()) {
                        result.add(new ObservableActionInstance(prefix, actualParameters, processInstance));
                    }
    	            else {
                        result.add(getCurrentActionInvoker().receive(prefix, actualParameters, processInstance));
    	            }
	            }            
	        }
		}
		catch(InvocationException e) {
		}
		return result;		
	}

    @Override
    public ProcessTerm handle(Null nil) {
        return nil;
    }

    @Override
    public ProcessTerm handle(SuccessfulTermination st) {
        return st;
    }
    
    @Override
    /**
     * a prefix a.E is mapped to the non empty sum a.E + NIL
     */
    public ProcessTerm handle(PrefixedTerm pt) {
        // A prefix a.E is wrapped as the one-summand sum a.E + NIL.
        return new NonEmptySum(pt, new Null());
    }

    @Override
    public ProcessTerm handle(IdentifierCall idCall) {
        return idCall;
    }
    
    @Override
    public ProcessTerm handle(BracketedTerm bTerm) {
    	// Guarded contents of brackets are normalised again; other contents are returned as they
    	// are.
    	if (bTerm.getContents() instanceof GuardedTerm) {
            return ((GuardedTerm) bTerm.getContents()).accept(this);	
    	}
    	else {
    		return bTerm.getContents();
    	}
    }
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		String result = prefix.toString();
		// A continuation of successful termination is not printed, so the term shows only its
		// prefix.
		if (prefixee instanceof SuccessfulTermination) {
			return result;
		}
		else {
			result += Container.point + prefixee.toString();
		}
		return result;			
	}	
	
	public boolean equals(Object obj) {
		
		if (!(obj instanceof PrefixedTerm)) {
			return false;
		}
		else {
			PrefixedTerm pt = (PrefixedTerm) obj;
			if (pt.prefix.equals(prefix)) {
				if (pt.prefixee.equals(prefixee)) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}				
	}
	
	/**
	 * @return the prefix
	 */
	public Action getPrefix() {
		return prefix;
	}

	/**
	 * @return the prefixee
	 */
	public GuardedTerm getPrefixee() {
	    return prefixee;
	}
	
	@Override
	public ProcessTerm accept(GuardedTermVisitor gtv) {
		return gtv.handle(this);
	}
	
	@Override
	public void doReplace(List<Name> by, List<Name> names) {
		
		prefix.replace(by, names);
		prefixee.replace(by, names);
	}
	
	@Override
	public boolean successfullyTerminated() {
		
		return false;
	}
	
	@Override
	public List<Name> getFreeNames() {
		
		List<Name> result = NameListUtility.union(prefix.getFreeNames(),
									 			  prefixee.getFreeNames());
		// if the prefix is not an invocation, then it defines newly named parameters 
		if (!prefix.isInvocation()) {
			// Parameters of a non-invocation prefix are bound by it and removed from the result;
			// e.g. prefix parameters [x] and names [x, y] give [y]. List.remove drops one
			// occurrence per name.
			for(Name current: prefix.getParameters()) {
				result.remove(current);
			}
		}
		return result;
	}
	
	@Override
	public Set<IdentifierDefinition> getUsedIdentifierDefinitions() {
		
		return prefixee.getUsedIdentifierDefinitions();
	}
	
	@Override
    public ProcessTerm reduceAtPartialSuccessfulTermination() {
		
		prefixee = (GuardedTerm) prefixee.reduceAtPartialSuccessfulTermination();
        return this;
	}
	
	@Override
	public boolean isValidIdentifierDefinee() {
		return true;
	}
	
	@Override
	public List<ProcessTerm> getConcurrentlyRunningComponents() {
		return ProcessTermAdapter.getAsListWithLengthOne(this);
	}	
	
	@Override
	public void acceptProcessTermVisitor(ProcessTermVisitor ptv) {
		ptv.handle(this);
	}
	
	private ActionInvoker getCurrentActionInvoker() {
		return InstanceRunController.theInstance().getActionInvoker();
	}
	
	private ActionInstance enableUserInput(ActionInstance toPerform) {
		// User input is skipped in test mode and during state-space calculation, where toPerform
		// is used as it is.
		if (!Controller.theInstance().inTestMode() && 
		    !InstanceRunController.theInstance().isStateSpaceCalculation()) {
			return (new UIUserInput(toPerform)).getActionInstance();	
		}
		else {
			return toPerform;
		}
	}
}
