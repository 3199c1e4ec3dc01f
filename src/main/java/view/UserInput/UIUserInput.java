/*
 * Shows a non-modal dialog in which the user fills in the actual parameters of an action before it
 * is reported to its process instance. The constructor works on a copy of the given action
 * instance and chooses who is asked for input. It then builds a table whose model binds the copy's
 * declared parameters to its actual parameters. The confirm button ends the editing, wraps the
 * copy's parameters into an ObservableActionInstance for the process instance and closes the
 * dialog.
 */
package view.UserInput;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import basis.Container;

import runTime.ActionInstance;
import runTime.ObservableActionInstance;
import runTime.exception.InvocationException;
import runTime.humans.Individual;
import runTime.humans.MetaUser;

import tokens.factory.TokenMaintenance;

public class UIUserInput extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
		
	private JButton jButtonOK = null;
	
	private JScrollPane jScrollPaneParameterBinding = null;
	
	private JTable jTableParameterBinding = null;
	
	private ActionInstance actionInstance;

	private Individual inputtingIndividual;
	
	private Font font;

	/**
	 * The order matters: the font must exist before initialize builds the table, and the copy must
	 * exist before the title and table read from it.
	 */
	public UIUserInput(ActionInstance actionInstance) {
		super();
		font = new Font("Times New Roman", Font.PLAIN, 16);
		copyActionInstance(actionInstance);
		// Invocation actions are entered by the individual assigned to the copy; all others by the
		// MetaUser singleton. The chosen individual's inputRequestText becomes part of the title.
		if (this.actionInstance.getType().isInvocation()) {
			inputtingIndividual = this.actionInstance.getAssignedIndividual();
		} else {
			inputtingIndividual = MetaUser.getTheInstance();
		}
		initialize();
	}
	
	/**
	 * Returns the copy made in the constructor, not the instance that was passed in, so table
	 * edits show up only here.
	 */
	public ActionInstance getActionInstance() {
		return actionInstance;
	}
	
	private void copyActionInstance(ActionInstance original) {
		actionInstance = original
				.createFromPrototype();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(400, 200);
		this.setTitle(Container.action
				+ actionInstance.getType()
						.getName().getName()
				+ Container.colonAndSpace + " "
				+ inputtingIndividual.inputRequestText());
		this.setContentPane(getJContentPane());
		this.setLocationRelativeTo(null);
		// Because the dialog is non-modal, the constructor returns as soon as it is shown. The
		// result reaches the process instance through actionOk, not the caller.
		this.setModal(false);
		this.setVisible(true);
	}

	private void actionOk() {
		// Commits an edit still open in a cell, so the value just typed is in the actual
		// parameters before they are read below.
		if (jTableParameterBinding.getCellEditor() != null) {
			jTableParameterBinding.getCellEditor().stopCellEditing();
		}
		// The receiver token comes from TokenMaintenance for the action's type. If building the
		// observable action fails, the InvocationException itself goes to the same process
		// instance, and the dialog closes either way.
		try {
			actionInstance.getProcessInstance().update(new ObservableActionInstance(TokenMaintenance.theInstance() 
					.createReceiverFor(actionInstance.getType()), actionInstance.getActualParameters(),
					actionInstance.getProcessInstance()));			
		} catch (InvocationException e1) {
			actionInstance.getProcessInstance().update(e1);
		}
		dispose();
	}
	
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPaneParameterBinding(), BorderLayout.CENTER);
			jContentPane.add(getJButtonOK(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes jScrollPaneParameterBinding	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPaneParameterBinding() {
		if (jScrollPaneParameterBinding == null) {
			jScrollPaneParameterBinding = new JScrollPane();
			jScrollPaneParameterBinding.setViewportView(getJTableParameterBinding());
		}
		return jScrollPaneParameterBinding;
	}
	
	/**
	 * This method initializes jTableParameterBinding	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTableParameterBinding() {
		if (jTableParameterBinding == null) {
			jTableParameterBinding = new JTable();
			jTableParameterBinding.setFont(font);
			// The model is built from the copy's parameter declarations and its actual-parameter
			// list, so confirmed edits end up in the copy.
			jTableParameterBinding.setModel(new ParameterBindingTableModel(
					actionInstance.getType().getParameters(), actionInstance
							.getActualParameters()));
		}
		return jTableParameterBinding;
	}

	/**
	 * This method initializes jButtonOK	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("Confirm and Close");
			jButtonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionOk();
				}
			});
		}
		return jButtonOK;
	}
	
	
}
