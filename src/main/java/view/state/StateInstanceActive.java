/*
 * Abstract view state tied to an instance runner; subclasses use the stored runner and decide how
 * a run/stop command behaves.
 */
package view.state;

import view.InstanceRunner;
import view.ViewProcessWorkbenchAdapter;

public abstract class StateInstanceActive extends ViewState {
	
	InstanceRunner instanceRunner;
	Thread threadToRunIn; 
	
	public StateInstanceActive (ViewProcessWorkbenchAdapter view, InstanceRunner instanceRunner){
		super(view);
		this.instanceRunner = instanceRunner;
	}
	
	/**
	 * Each concrete state supplies its own run/stop reaction.
	 */
	public abstract void handleRunStopCommand();
	
}
