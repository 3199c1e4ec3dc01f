/*
 * Workbench state that sets the plain header as title, allows model input, disables tabs 1 and 2,
 * and switches off comparing, instance loading, initialisation and transitions.
 */
package view.state;

import basis.Container;

import view.ViewProcessWorkbenchAdapter;

public class StateInitialModel extends ViewState {
	
	public StateInitialModel(ViewProcessWorkbenchAdapter view) {
		super(view);
	}
	

	public void doEnterState(){
		myView.setTitle(Container.workbenchViewHeader);
		myView.setModelInputEnabled(true);
		
		myView.getJTabbedPane().setEnabledAt(1, false);
		myView.getJTabbedPane().setEnabledAt(2, false);
		myView.getJMenuItemCompareStrong().setEnabled(false);
		myView.getJMenuItemCompareWeak().setEnabled(false);
		myView.getJMenuItemLoadInstance().setEnabled(false);
		myView.getJButtonInitInstance().setEnabled(false);
		myView.getJButtonTransition().setEnabled(false);
	}
}
