package view;

import basis.Container;

import concurrency.RunnableAdapter;
import concurrency.Semaphor;

import runTime.SelectionAbortException;
import runTime.exception.TransitionNotPossibleException;

import view.state.StateInstanceActive;
import view.state.StateInstanceDebugging;

/**
 * runs one instance until it stops 
 */
public class InstanceRunner extends RunnableAdapter{
	/** used to avoid that interruption happens twice*/
	private Semaphor lockForInterruptRequests;
	/**
	 * inhibits that events are malformed inserted
	 *  during the gap between the termination of the 
	 *  InstanceRunner and insertion of the missing StateInstanceDebugging 
	 */
	private boolean uIInsertProhibited;
	
	private ViewProcessWorkbenchAdaptee adaptee;
	
	public InstanceRunner(ViewProcessWorkbenchAdaptee adaptee) {
		this.adaptee = adaptee;
		this.lockForInterruptRequests = new Semaphor(1);
		this.uIInsertProhibited = false;
	}
	
	public Semaphor getLockForInterruptRequests(){
		return this.lockForInterruptRequests;
	}

	public boolean uIInsertProhibited(){
		return uIInsertProhibited;
	}
	/* (non-Javadoc)
	 * @see concurrency.RunnableAdapter#run()
	 */
	@Override
	public void run(){
		
		while(!isInterrupted()){
			// After termination, continue re-tests the loop condition instead of performing
			// another transition.
			if(adaptee.getCurrentInstance().getCurrentState().successfullyTerminated()){
				this.interrupt();
				continue;
			}
			
			// handle flags
			try{
				// The 100 ms timeout paces the loop to about ten transitions per second at most.
				// An interrupt here goes straight to super.interrupt, without the lock and without
				// setting uIInsertProhibited.
				synchronized(this){wait(100L);}// reduces CPU usage
			}catch(InterruptedException e){
				super.interrupt();
				continue;
			}
			singleTransition();
		}
		// We have to build a new StateInstanceDebugging where the current state is held as normal state not as currentState.
		clearInterrupt();
		// The flag is reset before the new debugging state is entered.
		uIInsertProhibited = false;
		adaptee.enterState(new StateInstanceDebugging( adaptee.getTheAdapter(), this ));
	}
	
	/**
	 * @return the truth value of (getWhereIRunIn() != null && getWhereIRunIn().isAlive())
	 */
	public boolean isAlive(){
		if( getWhereIRunIn() != null && getWhereIRunIn().isAlive() ){
			return true;
		}else{
			return false;
		}
	}
	
	public void singleTransition(){
		try {
			adaptee.singleTransition();
		
		} catch (TransitionNotPossibleException tnpe) {
			// only report it, the reason may be a waiting for unknowns-result from another processes view
			adaptee.setInstanceMessage(tnpe.getMessage());
		
		} catch (SelectionAbortException uie) {
			adaptee.setInstanceMessage(uie.getMessage()+Container.colonAndSpace+Container.error59);
			((StateInstanceActive)adaptee.getTheAdapter().viewState).handleRunStopCommand();
		}
	}
	
	/** sets the inhibitor just after clearInterrupt and before updateTrace after state 
	 * Active is entered
	 * @see RunnableAdapter#interrupt()
	 */
	@Override
	public void interrupt(){
		try {
			// One permit lets only one interrupt request run at a time. A request interrupted
			// while waiting is dropped.
			lockForInterruptRequests.down();
		} catch (InterruptedException e) {
			return;
		}
		
		super.interrupt();
		uIInsertProhibited = true;
		lockForInterruptRequests.up();
	}
}
