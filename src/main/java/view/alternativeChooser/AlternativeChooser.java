/*
 * Lets the user pick one of several observable actions in a modal dialog, or picks it without
 * asking when there is only one. The constructor turns each action into its string form to fill a
 * table model. doRun builds the window and preselects the first row, then either shows the dialog
 * or selects straight away. Double-clicking a row or pressing Space through the menu item calls
 * select. select maps the selected row back to the action list, stores that action for
 * getSelectedAction and disposes the dialog.
 */
package view.alternativeChooser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import basis.Container;

import runTime.ObservableActionInstance;

import lorlaLia.ActionInstanceTableModel;

public class AlternativeChooser extends JDialog implements Runnable {

	private static final long serialVersionUID = 1L;
	
	private Font font;
	
	private JFrame parent;

	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JMenu jMenu = null;

	private JMenuItem jMenuItem = null;

	private JScrollPane jScrollPaneOptions = null;

	private JTable jTableOptions = null;

	private JLabel jLabelInfo = null;

	private ActionInstanceTableModel actions;
	
	/**
	 * Row i of the table shows element i of this list, so select can use a row index directly as
	 * an index here.
	 */
	private List<ObservableActionInstance> actionsAsDisplayed;

	/**
	 * Remains null until select finds a chosen row, for example when the user closes the window
	 * without choosing.
	 */
	private ObservableActionInstance selectedItem;

	private JTextField jTextFieldMessage = null;
	
	/**
	 * @param parent the parent frame
	 */
	public AlternativeChooser(JFrame parent, List<ObservableActionInstance> actionInstances) {
		super(parent);
		this.parent = parent;
		font = new Font("Times New Roman", Font.PLAIN, 16);
		actionsAsDisplayed = actionInstances;
		// Each table row is the toString of the action at the same position.
		actions = new ActionInstanceTableModel(toString(actionsAsDisplayed));
	}

	public void run() {
		doRun();
	}
	
	public void doRun() {
		initialize();
		setLocationRelativeTo(parent);
		// With two or more alternatives, the modal setVisible blocks here until select disposes
		// the dialog or the user closes it. With exactly one, the row preselected in initialize is
		// taken at once and no window appears.
		if (actionsAsDisplayed.size() > 1) {
			setVisible(true);
		} else {
			select();
		}
	}

	public ObservableActionInstance getSelectedAction() {
		return selectedItem;
	}

	/**
	 * Both the double-click handler and the Space menu item end here. A negative row means nothing
	 * is selected, so the dialog stays open and shows a hint.
	 */
	private void select() {
		int row = jTableOptions.getSelectedRow();
		if (row >= 0) {
			dispose();
			selectedItem = actionsAsDisplayed.get(row);
		} else {
			jTextFieldMessage.setText(Container.selectRow);
		}			
	}
	
	private List<String> toString(List<ObservableActionInstance> actions) {
		List<String> result = new ArrayList<String>();
		for (ObservableActionInstance current : actions) {
			result.add(current.toString());
		}
		return result;
	}
	
	private void initialize() {
		this.setSize(400, 200);
		this.setModal(true);
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("Several observable actions are possible");
		this.setContentPane(getJContentPane());
		// Preselecting row 0 is what lets the single-alternative path in doRun pick without user
		// input. It also gives Space a row to act on by default.
		jTableOptions.setRowSelectionInterval(0, 0);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabelInfo = new JLabel();
			jLabelInfo.setFont(font);
			jLabelInfo.setText("Decide alternative by double-clicking");
			jLabelInfo.setLocation(new Point(5, 0));
			jLabelInfo.setSize(new Dimension(300, 30));
			jContentPane = new JPanel();
			// With a null layout every component is placed by its bounds: the label at y 0 to 30,
			// the table at 30 to 130 and the message field at 130 to 150, all inside the 400 by
			// 200 window.
			jContentPane.setLayout(null);
			jContentPane.add(getJScrollPaneOptions(), null);
			jContentPane.add(jLabelInfo, null);
			jContentPane.add(getJTextFieldMessage(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPaneOptions
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneOptions() {
		if (jScrollPaneOptions == null) {
			jScrollPaneOptions = new JScrollPane();
			jScrollPaneOptions.setBounds(new Rectangle(5, 30, 385, 100));
			jScrollPaneOptions.setViewportView(getJTableOptions());
		}
		return jScrollPaneOptions;
	}

	/**
	 * This method initializes jTableOptions
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTableOptions() {
		if (jTableOptions == null) {
			jTableOptions = new JTable();
			jTableOptions.setRowSelectionAllowed(true);
			jTableOptions.setFont(font);
			jTableOptions
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTableOptions.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Only double clicks confirm a choice; a single click merely moves the
					// selection.
					if (e.getClickCount() == 2) {
						select();
					}
				}
			});
			jTableOptions.setModel(actions);
		}
		return jTableOptions;
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.setName("Action");
			jJMenuBar.add(getJMenu());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenu() {
		if (jMenu == null) {
			jMenu = new JMenu();
			jMenu.setText("Action");
			jMenu.add(getJMenuItem());
		}
		return jMenu;
	}

	/**
	 * This method initializes jMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItem() {
		if (jMenuItem == null) {
			jMenuItem = new JMenuItem();
			jMenuItem.setText("Choose");
			// Pressing Space with no modifiers triggers this item even though the menu stays
			// closed.
			jMenuItem
					.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
			jMenuItem
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							select();
						}
					});
		}
		return jMenuItem;
	}

	/**
	 * This method initializes jTextFieldMessage
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldMessage() {
		if (jTextFieldMessage == null) {
			jTextFieldMessage = new JTextField();
			jTextFieldMessage.setBounds(new Rectangle(5, 130, 385, 20));
			// Read-only; select only writes the hint shown when no row is selected.
			jTextFieldMessage.setEditable(false);
		}
		return jTextFieldMessage;
	}

}
