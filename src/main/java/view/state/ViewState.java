/*
 * Base for view states that share the workbench adapter given at construction.
 */
package view.state;

import view.ViewProcessWorkbenchAdapter;

public abstract class ViewState {
	
	protected ViewProcessWorkbenchAdapter myView;
	
	public ViewState(ViewProcessWorkbenchAdapter view){
		myView=view;
	}
	
	public void enterState(){
		// Messages are reset before the subclass hook runs, so each state starts with fresh
		// messages.
		myView.initializeMessages();
		doEnterState();
	}
	
	public abstract void doEnterState();
	
}
