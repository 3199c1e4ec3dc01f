/*
 * State that shows the model file name in the title, enables model input and the load,
 * syntax-check, options and edit menus, and disables tabs 1 and 2, comparing and instance
 * controls.
 */
package view.state;

import basis.Container;

import view.ViewProcessWorkbenchAdapter;

public class StateModelLoaded extends ViewState {
	
	public StateModelLoaded(ViewProcessWorkbenchAdapter view) {
		super(view);
	}
	

	public void doEnterState(){
		// The file name is appended only when a model file is selected; with none, the title keeps
		// its previous value.
		if (myView.getSelectedModelFile() != null)
			myView.setTitle(Container.workbenchViewHeader + Container.colonAndSpace + myView.getSelectedModelFile().getName());
		myView.setModelInputEnabled(true);
		myView.getJTabbedPane().setEnabledAt(1, false);
		myView.getJTabbedPane().setEnabledAt(2, false);
		myView.getJMenuItemCompareStrong().setEnabled(false);
		myView.getJMenuItemCompareWeak().setEnabled(false);
		myView.getJMenuItemLoadInstance().setEnabled(false);
		myView.getJButtonInitInstance().setEnabled(false);
		myView.getJButtonTransition().setEnabled(false);
		
		myView.getJMenuLoadModel().setEnabled(true);
		myView.getJMenuCheckSyntax().setEnabled(true);
		myView.getJMenuOptions().setEnabled(true);
		myView.getJMenuEdit().setEnabled(true);
	}
}
