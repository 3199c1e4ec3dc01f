/*
 * State that opens all three tabs and keeps model input and model loading enabled, while instance
 * loading, initialisation, transitions and the options and edit menus are disabled.
 */
package view.state;

import view.ViewProcessWorkbenchAdapter;

public class StateModelLoadedSyntaxOK extends ViewState {
	
	public StateModelLoadedSyntaxOK (ViewProcessWorkbenchAdapter view){
		super(view);
	}
		

	public void doEnterState(){
		myView.getJTabbedPane().setEnabledAt(0, true);
		myView.getJTabbedPane().setEnabledAt(1, true);
		myView.getJTabbedPane().setEnabledAt(2, true);
		myView.getJMenuItemLoadInstance().setEnabled(false);
		myView.getJButtonInitInstance().setEnabled(false);
		myView.getJButtonTransition().setEnabled(false);
		
		myView.setModelInputEnabled(true);
		myView.getJMenuLoadModel().setEnabled(true);
		myView.getJMenuOptions().setEnabled(false);
		myView.getJMenuEdit().setEnabled(false);
	}
	


}
