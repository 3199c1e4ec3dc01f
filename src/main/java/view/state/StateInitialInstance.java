/*
 * View state that enables tabs 0 and 1, instance loading and initialisation, keeps transitions,
 * run/stop, comparing, model loading and syntax checking disabled, and copies the process
 * expression into the instance tab.
 */
package view.state;

import basis.Container;

import view.ViewProcessWorkbenchAdapter;

public class StateInitialInstance extends ViewState {
	
	public StateInitialInstance(ViewProcessWorkbenchAdapter view) {
		super(view);
	}
	
	public void doEnterState(){
		myView.getJTabbedPane().setEnabledAt(0, true);
		myView.getJTabbedPane().setEnabledAt(1, true);
		myView.getJMenuItemLoadInstance().setEnabled(true);
		myView.getJButtonInitInstance().setEnabled(true);
		myView.getJButtonTransition().setEnabled(false);
		myView.getJButtonRun_Stop().setEnabled(false);
		
		myView.transferProcessExpressionToInstanceTab();
		myView.setModelInputEnabled(false);
		myView.getJMenuItemCompareStrong().setEnabled(false);
		myView.getJMenuItemCompareWeak().setEnabled(false);
		
		myView.getJMenuLoadModel().setEnabled(false);
		myView.getJMenuCheckSyntax().setEnabled(false);
		// The button label is reset to run, since StateInstanceRunning sets it to stop.
		myView.getJButtonRun_Stop().setText(Container.run);
	}
}
