/*
 * Instance state while the runner executes: tabs 0 and 2, the process expression, edit and options
 * menus and the stepping and initialisation controls are disabled, and the run/stop button is
 * relabelled stop.
 */
package view.state;

import basis.Container;

import view.InstanceRunner;
import view.ViewProcessWorkbenchAdapter;

public class StateInstanceRunning extends StateInstanceActive {
	
	
	public StateInstanceRunning (ViewProcessWorkbenchAdapter view, InstanceRunner instanceRunner){
		super(view, instanceRunner);
	}
	
	public void doEnterState(){
		myView.getJTabbedPane().setEnabledAt(0, false);
		myView.getJTabbedPane().setEnabledAt(2, false);
		myView.getJMenuProcessExpression().setEnabled(false);
		myView.getJMenuEdit().setEnabled(false);
		myView.getJMenuOptions().setEnabled(false);
		myView.getJButtonInitInstance().setEnabled(false);
		myView.getJButtonTransition().setEnabled(false);
		myView.getJButtonInitializeInstanceView().setEnabled(false);
		myView.getJButtonRun_Stop().setText(Container.stop);
	}
	
	/**
	 * Pressing run/stop here only interrupts the runner; this state does not itself move the view
	 * to another state.
	 */
	public void handleRunStopCommand(){
		instanceRunner.interrupt();
	}
}
