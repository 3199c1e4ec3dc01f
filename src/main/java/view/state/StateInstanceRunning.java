package view.state;

import view.InstanceRunner;
import view.ViewProcessWorkbenchAdapter;

public class StateInstanceRunning extends StateInstanceActive {
	
	
	public StateInstanceRunning (ViewProcessWorkbenchAdapter view, InstanceRunner instanceRunner){
		super(view, instanceRunner);
	}
	
	public void doEnterState(){
		myView.getJTabbedPane().setEnabledAt(0, false);
		myView.getJTabbedPane().setEnabledAt(2, false);
		myView.getJMenu1().setEnabled(false);
		myView.getJMenu3().setEnabled(false);
		myView.getJMenu2().setEnabled(false);
		myView.getJButtonInitInstance().setEnabled(false);
		myView.getJButtonTransition().setEnabled(false);
		myView.getJButtonInitializeInstanceView().setEnabled(false);
		myView.getJButtonRun_Stop().setText("Stop");
	}
	
	public void handleRunStopCommand(){
		instanceRunner.interrupt();
	}
}
