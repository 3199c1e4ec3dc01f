package applicationController;

import java.awt.EventQueue;

import javax.swing.UIManager;

import basis.Container;

import runTime.mediation.DirectoryAgentInterface;

import view.ViewProcessWorkbenchAdapter;

/**
 * The system controller.
 */
public class Controller {
	
	/**
	 * In equal names matching mode.
	 */
	private DirectoryAgentInterface daiEqualNamesCalls;
	
	/**
	 * In design by contract matching mode.
	 */
	private DirectoryAgentInterface daiCapabilityCalls;
	
	/**
	 * In test mode.
	 */
	private boolean testMode = false;
	
	/* Controller follows the singleton-pattern */
	private static Controller theInstance = new Controller();
	private Controller() { super(); }
	public static Controller theInstance() { 
		return theInstance; 
	}
   	
	/**
	 * Enter equal names matching mode.
	 */
	public void setDirectoryAgentEqualNames(DirectoryAgentInterface da) { 
		daiEqualNamesCalls = da;
	}
	
	/**
	 * Ask for equality on names. 
	 */
	public DirectoryAgentInterface getDirectoryAgentEqualNames() { 
		return daiEqualNamesCalls;
	}
	
	/**
	 * Enter capability matching on design per contract basis.
	 */
	public void setDirectoryAgentCapability(DirectoryAgentInterface da) { 
			daiCapabilityCalls = da;
	}

	/**
	 * Get interface on capability matching base on design per contract.
	 */
	public DirectoryAgentInterface getDirectoryAgentCapability() { 
		return daiCapabilityCalls;
	}

	/**
	 * Enter test mode.
	 */
	public void enableTestMode() {
		testMode = true;
	}
	
	public void disableTestMode() {
		testMode = false;
	}
	
	/**
	 * In test mode?
	 */
	public boolean inTestMode() {
		return testMode;
	}
	
	/**
	 * Launch the application.
	 */
	public void launchApplication() {
		// Set Look and Feel
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println(Container.error99);
		}
		
		// Launch Application thread
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new ViewProcessWorkbenchAdapter();
			}
		});
	}
}
