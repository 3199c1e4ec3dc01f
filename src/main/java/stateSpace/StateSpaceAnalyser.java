package stateSpace;

import java.util.HashSet;
import java.util.Set;

import processes.BracketedTerm;
import processes.Concurrency;
import processes.IdentifierCall;
import processes.NonEmptySum;
import processes.Null;
import processes.PrefixedTerm;
import processes.ProcessTermVisitor;
import processes.ProcessTermWithRestrictedNames;
import processes.SuccessfulTermination;
import processes.helper.ExternalTransitionPerformerRetrieveAll;
import processes.helper.SilentTransitionPerformerRetrieveAll;
import processes.helper.TransitionContext;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.SilentActionInstance;
import runTime.TransitionResult;
import runTime.exception.TransitionNotPossibleException;
import runTime.mediation.ServiceNotFoundException;

/**
 * Analyse whether an exclusive action (label), parameterized by globalContext, is possible for a state, 
 * described by a processTerm.
 * 
 *
 */

public class StateSpaceAnalyser implements ProcessTermVisitor {

	// ambient context
	private TransitionContext globalContext;
	
	// performed action
	private ActionInstance actionToAnalyse;
	
	// target states of respecive actions
	private Set<ProcessTermWithRestrictedNames> targetStates;
	
	/**
	 * Constructor.
	 * 
	 * @param globalContext the ambient context
	 * @param actionToAnalyse the action instance to perform, thereby determine its targets
	 */
	public StateSpaceAnalyser (TransitionContext globalContext, ActionInstance actionToAnalyse) {
		this.globalContext = globalContext;
		this.actionToAnalyse = actionToAnalyse;
		
		// The set accumulates over every visit made by this analyser; sums and brackets reuse it,
		// so their targets form one union.
		this.targetStates = new HashSet<ProcessTermWithRestrictedNames> ();
	}

	/**
	 * After running, returns targetstates of the action instanece, if any exist.
	 * 
	 * @return the set of target states, if any action instance is allowed to be performed by the 
	 * possible actions of the process associated with the visited process term, otherwise empty
	 */
	public Set<ProcessTermWithRestrictedNames> getTargetStates () {
		return targetStates;
	}
	
	@Override
	public void handle (Concurrency c) {
		// to avoid trouble, pass all names found by StateSpaceAnalyser as freeNames, as otherwise the
		// handle (sub-)method for IdentifierCall maps worng identifier calls before they can reach 
		// the "correct" sub-process
		TransitionContext adaptedContext = new TransitionContext (false, globalContext.getFreeNames(), globalContext.getRestrictedNames());
		
		// first thread
		StateSpaceAnalyser ssa1 = new StateSpaceAnalyser (globalContext, actionToAnalyse);
		c.getFirst ().acceptProcessTermVisitor (ssa1);
		// second thread
		StateSpaceAnalyser ssa2 = new StateSpaceAnalyser (globalContext, actionToAnalyse);
		c.getSecond ().acceptProcessTermVisitor (ssa2);
		
		// handle potential action instances of the two threads individually (no interleaving)
		for (ProcessTermWithRestrictedNames current1 : ssa1.getTargetStates ()) {
			// Only the moved thread's result supplies the restricted names; the second thread is
			// reused as it stood in c.
			this.targetStates.add (new ProcessTermWithRestrictedNames (current1.getRestrictedNames(), new Concurrency (current1.getTerm (), c.getSecond ())));
		}
		
		for (ProcessTermWithRestrictedNames current2 : ssa2.getTargetStates ()) {
			this.targetStates.add (new ProcessTermWithRestrictedNames (current2.getRestrictedNames(), new Concurrency (c.getFirst (), current2.getTerm ())));
		}
		
		
		// add possible handshakes only if the action instance to analyse is silent
		if (actionToAnalyse instanceof SilentActionInstance) {
			// TransitionNotPossibleException means no handshake exists; the thread targets already
			// added are kept.
			try {
				// newStates contains targets of all possible handshakes
				Set<TransitionResult> newStates = new SilentTransitionPerformerRetrieveAll (c).performHandshake (adaptedContext, null);
				
				for (TransitionResult current : newStates) {
					this.targetStates.add (current.getNextState ());
				}
									
			} catch (TransitionNotPossibleException e) {
				// not possible: no target states are added
			}
		}
	}

	@Override
	public void handle (IdentifierCall ic) {
		// only non-silent action instances are processed here
		if (!(actionToAnalyse instanceof ObservableActionInstance)) {
			
			return;
		}
		
		// process only external actions
		try {
			// The call is resolved through its source term, and every result of the external
			// performer becomes a target.
			Set<TransitionResult> newStates = new ExternalTransitionPerformerRetrieveAll (ic.getTheSourceTerm ()).perform (actionToAnalyse, globalContext);
		
			for (TransitionResult current : newStates) {
				this.targetStates.add (current.getNextState ());
			}
			
		} catch (TransitionNotPossibleException | ServiceNotFoundException e) {	
			// not possible: no target states are added
		} 
	}


	@Override
	public void handle (PrefixedTerm pt) {
		
		// prefixed terms are guarded, so only non-silent action instances are processed here
		
		if (!(actionToAnalyse instanceof ObservableActionInstance)) {
			return;
		}
		
		// The transition is run on the result of getCopy, not on pt itself.
		PrefixedTerm copyOfPt = (PrefixedTerm) pt.getCopy ();
		
		try {
			// Free names come from the prefixed term, while the external flag and restricted names
			// are taken from the ambient context.
			TransitionResult targetResult = copyOfPt.transition (actionToAnalyse, new TransitionContext (globalContext.isExternalTransition(), pt.getFreeNames (), globalContext.getRestrictedNames()));
			this.targetStates.add (targetResult.getNextState ());
		
		} catch (TransitionNotPossibleException e) {	// not possible: no target states are added
			return;
		} catch (ServiceNotFoundException s) {	// not possible: no target states are added
			return;
		}
	}


	@Override
	public void handle (BracketedTerm bt) {
		// descend into the bracket contents
		bt.getContents ().acceptProcessTermVisitor (this);
	}


	@Override
	public void handle (NonEmptySum nes) {
		//build union of positive enabled actions
		
		// first element of the sum
		nes.getFirst ().acceptProcessTermVisitor (this);
		
		// subsequent elements of the sum
		nes.getNext ().acceptProcessTermVisitor (this);
	}


	@Override
	public void handle(Null n) {
		// empty visitor method for base term
	}

	@Override
	public void handle(SuccessfulTermination st) {
		// empty visitor method for base term
	}
}
