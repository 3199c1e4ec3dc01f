/*
 * View state that disables model input, the atomic proposition area and the load, options, edit
 * and syntax-check menus, while enabling the strong and weak compare items.
 */
package view.state;

import view.ViewProcessWorkbenchAdapter;

public class StateDalmeNia extends ViewState {
	
	
	public StateDalmeNia(ViewProcessWorkbenchAdapter view) {
		super(view);
	}
	

	public void doEnterState(){
		myView.setModelInputEnabled(false);
		myView.getJMenuLoadModel().setEnabled(false);
		myView.getJMenuItemLoadInstance().setEnabled(false);
		myView.getJMenuOptions().setEnabled(false);
		myView.getJMenuEdit().setEnabled(false);
		myView.getJMenuCheckSyntax().setEnabled(false);
		
		myView.getJMenuItemCompareStrong().setEnabled(true);
		myView.getJMenuItemCompareWeak().setEnabled(true);
		myView.getJTextAreaAtomicPropositions().setEnabled(false);
		// The atomic proposition text is emptied as well as disabled on entry.
		myView.getJTextAreaAtomicPropositions().setText("");
		
		// The view reinitialises its state transition system and CTL formula entry after all
		// controls are switched.
		myView.initializeStateTransitionSystem();
		myView.initializeCTLFormulaEntry();
	}
}
