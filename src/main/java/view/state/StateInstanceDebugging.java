/*
 * Instance state for stepping through an instance: stepping, initialising, view-reset and run
 * controls are enabled, while tabs 0 and 2 and model input are off.
 */
package view.state;

import basis.Container;

import view.InstanceRunner;
import view.ViewProcessWorkbenchAdapter;

public class StateInstanceDebugging extends StateInstanceActive  {

	public StateInstanceDebugging (ViewProcessWorkbenchAdapter view, InstanceRunner instanceRunner){
		super(view, instanceRunner);
	}
	
	public void doEnterState(){
		myView.getJTabbedPane().setEnabledAt(0, false);
		myView.getJTabbedPane().setEnabledAt(2, false);
		myView.getJMenuProcessExpression().setEnabled(true);
		myView.getJMenuItemLoadInstance().setEnabled(true);
		myView.getJButtonInitInstance().setEnabled(true);
		myView.getJButtonTransition().setEnabled(true);
		myView.getJButtonInitializeInstanceView().setEnabled(true);
		myView.getJButtonRun_Stop().setEnabled(true);
		
		myView.setModelInputEnabled(false);
		myView.getJButtonRun_Stop().setText(Container.run);
	}
	
	/**
	 * The view switches to the running state before the runner starts, so the controls are locked
	 * and the button reads stop while it works; both states hold the same runner.
	 */
	public void handleRunStopCommand(){
		myView.getDelegatee().enterState(new StateInstanceRunning(myView, instanceRunner));
		instanceRunner.start();
	}
}
