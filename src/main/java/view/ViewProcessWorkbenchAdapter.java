/*
 * Builds the main workbench window: a menu bar plus three tabs for editing a process model,
 * running instances of it, and checking CTL formulas against its state space. Each widget is
 * created the first time its getter runs and is then cached in a package-visible field, so the
 * widget tree only exists once initialize has asked for the menu bar and the tabbed pane. Every
 * user action is passed straight to the ViewProcessWorkbenchAdaptee created in the constructor.
 * That adaptee receives this frame and reads and writes the widget fields itself. The order in
 * initialize matters: the model objects must exist before the widgets, the widgets before the
 * texts are reset, and the view state is entered last.
 */
package view;

import basis.Container;

import io.FileUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import net.miginfocom.swing.MigLayout;

import options.OptionSet;

import organisation.OrganisationStructure;

import processes.actors.Actor;

import stateSpace.exception.InfiniteStateSpaceException;

import lorlaLia.ProcessExpressionProxy;

import view.state.StateInitialModel;
import view.state.ViewState;

/**
 * Extends JFrame, so the frame is itself the top-level window. Fields have package visibility so
 * classes in package view, such as the adaptee, can reach the widgets directly without getters.
 */
public class ViewProcessWorkbenchAdapter extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Set once in the constructor and never replaced. Every listener created below calls this
	 * object when its event fires, and some getters also call it while the widgets are being
	 * built.
	 */
	private ViewProcessWorkbenchAdaptee delegatee;

	/**
	 * Point size of the bold font used by the trace pane on the instances tab.
	 */
	static final int textSize = 12;

	/**
	 * Point size of the italic font shared by the message fields on the modeling, instances and
	 * model-checking tabs.
	 */
	static final int buttonAndMessageTextSize = 16;

	static final int largeTextSize = 17;

	/**
	 * Model shown in the identifier table. initialize sets it before any widget exists, because
	 * getJTableIdentifierEquations hands this reference to the delegate during construction.
	 */
	TableModel currentModelObject;

	/**
	 * Starts as a separate ProcessExpressionProxy instance, distinct from currentModelObject, even
	 * though both are empty at start.
	 */
	TableModel lastSavedModelObject;

	/**
	 * initialize resets this to null, but getSelectedModelFile below answers from the delegate,
	 * not from this field.
	 */
	File selectedModelFile;

	/**
	 * Stays null when the working directory cannot be determined, because the constructor call
	 * that sets it is inside the try block in initialize.
	 */
	JFileChooser fileChooser;

	ViewState viewState; // Exemplar of the State design pattern

	/**
	 * Every widget field from here on starts as null and is filled by its getter on first use.
	 * Later calls to the getter return that same instance, so each widget is built once and shared
	 * by the layout and the delegate.
	 */
	JMenuBar jJMenuBar = null;

	JMenu jMenuProcessExpression = null;

	JMenuItem jMenuLoadModel = null;

	JMenuItem jMenuSaveModel = null;

	JMenuItem jMenuSaveModelAs = null;

	JMenuItem jMenuCheckSyntax = null;

	JMenuItem jMenuItemLoadInstance = null;

	JMenuItem jMenuItemCompareStrong = null;

	JMenuItem jMenuItemCompareWeak = null;

	JMenu jMenuOptions = null;

	JMenuItem jMenuRefresh = null;

	JMenuItem jMenuUndoModel = null;

	JMenuItem jMenuUndoIdentifier = null;

	JMenuItem jMenuItemEdit = null;

	JMenuItem jMenuItemDeleteidentifier = null;

	JMenuItem jMenuItemAddIdentifier = null;

	JMenu jMenuEdit = null;

	JCheckBoxMenuItem jCheckBoxMenuItemSOAStyle = null;

	JCheckBoxMenuItem jCheckBoxMenuItemSilentFirst = null;

	JCheckBoxMenuItem jCheckBoxUserChoiceAtUnregulatedAlternative = null;

	JCheckBoxMenuItem jCheckBoxHideRestrictedNamesDuringInstanceRun = null;

	JCheckBoxMenuItem jCheckBoxLargeText = null;

	JTabbedPane jTabbedPane = null;

	JPanel jContentPaneModel = null;

	JSplitPane jSplitPaneModel = null;

	JPanel jPanelModelUpperSplit = null;

	JLabel jLabelModel = null;

	JScrollPane jScrollPaneProcessExpression = null;

	JTextArea jTextAreaProcessExpression = null;

	PicardLogo picardLogo = null;

	JPanel jPanelModelLowerSplit = null;

	JLabel jLabelNewIdentifierName = null;

	JLabel jLabelIdentifiers = null;

	JScrollPane jScrollPaneIdentifiers = null;

	JTable jTableIdentifierEquations = null;

	JTextField jTextFieldNewIdentifierName = null;

	JLabel jLabelActor = null;

	JComboBox<String> jComboBoxActor = null;

	JScrollPane jScrollPaneNewIdentifierExpression = null;

	JTextArea jTextAreaNewIdentifierExpression = null;

	JButton jButtonNewIdentifier = null;

	JButton jButtonDeleteIdentifier = null;

	JButton jButtonCheckSyntax = null;

	JTextField jTextFieldMessageModel = null;

	JPanel jContentPaneInstance = null;

	JSplitPane jSplitPaneInstance = null;

	JScrollPane jScrollPaneProcessExpressionDisplay = null;

	JTextArea jTextAreaProcessExpressionDisplay = null;

	JScrollPane jScrollPaneTrace = null;

	JTextPane jTextAreaTrace = null;

	JPanel jContentPaneFunctionArea = null;

	JPanel jContentPaneFunctionAreaButtons = null;

	JButton jButtonInitInstance = null;

	JButton jButtonTransition = null;

	JButton jButtonInitializeInstanceView = null;

	JButton jButtonRun_Stop = null;

	JPanel jContentPaneFunctionAreaMessage = null;

	JTextField jTextFieldMessageInstance = null;

	JPanel jContentPaneDalmeNia = null;

	JScrollPane jScrollPaneStateSpace = null;

	JTable jTableStateSpace = null;

	JLabel jLabelCurrentState = null;

	JTextField jTextFieldSelectedState = null;

	JTextField jTextFieldPermanentPropositions = null;

	JTextPane jTextpaneAtomicPropositions = null;

	/**
	 * Unlike its neighbours, this scroll pane is created when the field is initialised.
	 * getJContentPaneDalmeNia adds it directly and only afterwards gives it its viewport content.
	 */
	JScrollPane jScrollPaneAtomicPropositions = new JScrollPane();

	JTextArea jTextAreaAtomicPropositions = null;

	JTextField jTextFieldMessageDalmeNia = null;

	JScrollPane scrollPaneDerivedFormulas = null;

	JTextArea jTextAreaDerivedFormulas = null;

	JLabel lblEnterCtlFormula = null;

	JScrollPane scrollPaneCTLFormula = null;

	JTree jTreeCTLFormula = null;

	JButton btnCheck = null;

	JButton btnInitialize = null;

	/**
	 * The delegate must exist before initialize runs. Building the widget tree calls delegatee
	 * methods, for example setModelObjectForDisplay from the identifier table getter, and those
	 * calls would fail on a null delegate.
	 */
	public ViewProcessWorkbenchAdapter() {
		delegatee = new ViewProcessWorkbenchAdaptee(this);
		initialize();
	}

	/**
	 * Initialize the MainFrame
	 */
	void initialize() {
		// Both models are assigned before the menu bar and tabs are built, so the identifier table
		// receives a real model object rather than null.
		currentModelObject = new ProcessExpressionProxy();
		lastSavedModelObject = new ProcessExpressionProxy();
		selectedModelFile = null;
		this.setSize(800, 700);
		// This call and the next trigger the lazy getters, which build the whole menu and tab
		// hierarchy. The text fields reset further down are non-null only because of these two
		// calls.
		this.setJMenuBar(this.getJJMenuBar());
		this.setContentPane(getJTabbedPane());
		this.setTitle(Container.workbenchViewHeader);
		// The frame is shown first and then centred; passing null to setLocationRelativeTo centres
		// it on the screen.
		this.setVisible(true);
		this.setLocationRelativeTo(null);
		// Replaces the default close behaviour, so the window can only be closed through the
		// unsaved-data check.
		organizeExit();

		try {
			// On an IOException the frame still opens, but fileChooser stays null and the model
			// message line shows Container.error30.
			fileChooser = new JFileChooser(FileUtility.getWorkingDirectory());
		} catch (IOException e) {
			delegatee.setModelMessage(Container.error30);
		}

		// These fields are used directly rather than through their getters. That works only
		// because setContentPane(getJTabbedPane()) has already created them.
		jTextAreaProcessExpression.setText("");
		jTextFieldNewIdentifierName.setText("");
		// Combo items are actor toString values, so the System actor is selected by its string
		// form. A non-editable JComboBox ignores an item that is not in its list and keeps its
		// current selection.
		jComboBoxActor.setSelectedItem(processes.actors.System.getTheInstance().toString());
		jTextAreaNewIdentifierExpression.setText("");
		// Runs after all widgets exist, so the delegate can change fonts on every field it
		// touches.
		delegatee.setVariableTextSizes();
		// The view state is created and entered last, after the widgets, models and texts are in
		// place. Entering it may enable or disable widgets that must already exist.
		viewState = new StateInitialModel(this); // Set the ViewState according
		// to model changes
		viewState.enterState();
	}

	public ViewProcessWorkbenchAdaptee getDelegatee() {
		return delegatee;
	}

	/**
	 * Forwards to the delegate's own record of the chosen file instead of returning the
	 * selectedModelFile field of this frame.
	 */
	public File getSelectedModelFile() {
		return delegatee.getSelectedModelFile();
	}

	public void transferProcessExpressionToInstanceTab() {
		delegatee.transferProcessExpressionToInstanceTab();
	}

	public void initializeMessages() {
		delegatee.initializeMessages();
	}

	public void setModelInputEnabled(boolean enable) {
		delegatee.setModelInputEnabled(enable);
	}

	/**
	 * Java requires the catch for InfiniteStateSpaceException to come before the general Exception
	 * catch. An infinite state space leaves the current tab selected, while any other failure
	 * switches to tab 0, the modeling tab. Both paths show the exception text through
	 * setDalmeNiaMessage.
	 */
	public void initializeStateTransitionSystem() {
		try {
			delegatee.initializeStateTransitionSystem();
		} catch (InfiniteStateSpaceException e) {
			// Container.removeAll on the table removes the table's child components. The exception
			// text then goes to the model-checking message.
			this.getJTableStateSpace().removeAll();
			delegatee.setDalmeNiaMessage(e.getMessage());
		} catch (Exception e) {
			// Changing the selected index fires the tab ChangeListener, so
			// delegatee.actionTabPressed(0) also runs, unless tab 0 was already selected.
			this.getJTabbedPane().setSelectedIndex(0);
			delegatee.setDalmeNiaMessage(e.getMessage());
		}
	}

	/**
	 * Control the exit
	 * 
	 */
	private void organizeExit() {
		// With DO_NOTHING_ON_CLOSE the window stays open on close requests, so the listener below
		// alone decides whether the program ends.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				int option = delegatee.warningOnUnsavedData();
				// JOptionPane codes are CLOSED_OPTION -1, YES_OPTION 0, NO_OPTION 1 and
				// CANCEL_OPTION 2. A return of -1, 0 or 1 therefore exits the JVM, and only 2
				// keeps the window open.
				if (option < JOptionPane.CANCEL_OPTION) // == frame not closed by button "Cancel"
					System.exit(0);
			}
		});
	}
	
	public void initializeCTLFormulaEntry() {
		delegatee.initializeCTLFormulaEntry();
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		// The menus appear left to right in the order they are added: ProcessExpression, Edit,
		// Options.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenuProcessExpression());
			jJMenuBar.add(getJMenuEdit());
			jJMenuBar.add(getJMenuOptions());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenuProcessExpression
	 * 
	 * @return javax.swing.JMenu
	 */
	public JMenu getJMenuProcessExpression() {
		// Menu entries appear top to bottom in this order. The load instance entry sits between
		// load model and save, not next to the comparison entries.
		if (jMenuProcessExpression == null) {
			jMenuProcessExpression = new JMenu();
			jMenuProcessExpression.setText("ProcessExpression");
			jMenuProcessExpression.add(getJMenuLoadModel());
			jMenuProcessExpression.add(getJMenuItemLoadInstance());
			jMenuProcessExpression.add(getJMenuSaveModel());
			jMenuProcessExpression.add(getJMenuSaveModelAs());
			jMenuProcessExpression.add(getJMenuCheckSyntax());
			jMenuProcessExpression.add(getJMenuItemCompareStrong());
			jMenuProcessExpression.add(getJMenuItemCompareWeak());
		}
		return jMenuProcessExpression;
	}

	/**
	 * This method initializes jMenuSaveModel
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuSaveModel() {
		if (jMenuSaveModel == null) {
			jMenuSaveModel = new JMenuItem();
			jMenuSaveModel.setText(Container.saveText);
			// Ctrl+S. The final false binds the accelerator to the key press rather than the key
			// release.
			jMenuSaveModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
					InputEvent.CTRL_DOWN_MASK, false));

			jMenuSaveModel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionSaveProcessExpression();
				}
			});
		}
		return jMenuSaveModel;
	}

	/**
	 * This method initializes jMenuSaveModelAs
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuSaveModelAs() {
		// Save As has no accelerator. Both save entries reach the delegate through different
		// methods: actionSaveProcessExpression for Save and actionSaveProcessExpressionAs here.
		if (jMenuSaveModelAs == null) {
			jMenuSaveModelAs = new JMenuItem();
			jMenuSaveModelAs.setText(Container.saveAsText);

			jMenuSaveModelAs.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionSaveProcessExpressionAs();
				}
			});
		}
		return jMenuSaveModelAs;
	}

	/**
	 * This method initializes jMenuLoadModel
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuLoadModel() {
		if (jMenuLoadModel == null) {
			jMenuLoadModel = new JMenuItem();
			jMenuLoadModel.setText("Load Model");
			// Ctrl+O opens a model. The Check Syntax entry below uses Ctrl+Q and calls the same
			// delegate method, actionCompile, as the Check Syntax button on the modeling tab.
			jMenuLoadModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
					InputEvent.CTRL_DOWN_MASK, false));
			jMenuLoadModel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionLoadModel();
				}
			});
		}
		return jMenuLoadModel;
	}

	/**
	 * This method initializes jMenuCheckSyntax
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuCheckSyntax() {
		if (jMenuCheckSyntax == null) {
			jMenuCheckSyntax = new JMenuItem();
			jMenuCheckSyntax.setText("Check Syntax");
			jMenuCheckSyntax.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
					InputEvent.CTRL_DOWN_MASK, false));
			jMenuCheckSyntax.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionCompile();
				}
			});
		}
		return jMenuCheckSyntax;
	}

	/**
	 * This method initializes jMenuItemLoadInstance
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuItemLoadInstance() {
		if (jMenuItemLoadInstance == null) {
			jMenuItemLoadInstance = new JMenuItem();
			jMenuItemLoadInstance.setText("Load Instance");
			jMenuItemLoadInstance.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, false));
			jMenuItemLoadInstance.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionLoadInstance();
				}
			});
		}
		return jMenuItemLoadInstance;
	}

	/**
	 * This method initializes jMenuItemCompareStrong
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuItemCompareStrong() {
		if (jMenuItemCompareStrong == null) {
			jMenuItemCompareStrong = new JMenuItem();
			jMenuItemCompareStrong.setText("Is Strongly Equivalent to ...");
			jMenuItemCompareStrong.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK, false));
			jMenuItemCompareStrong
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// The strong and weak comparison entries share one delegate method.
							// true selects the strong test here and false selects the weak one in
							// the next getter.
							delegatee.actionTestBisimilarity(true);
						}
					});
		}
		return jMenuItemCompareStrong;
	}

	/**
	 * This method initializes jMenuItemCompareWeak
	 * 
	 * @return javax.swing.JMenuItem
	 */
	public JMenuItem getJMenuItemCompareWeak() {
		if (jMenuItemCompareWeak == null) {
			jMenuItemCompareWeak = new JMenuItem();
			jMenuItemCompareWeak.setText("Is Weakly Equivalent to ...");
			// Ctrl+W triggers the weak comparison, matching Ctrl+B for the strong comparison
			// above.
			jMenuItemCompareWeak.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK, false));
			jMenuItemCompareWeak.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionTestBisimilarity(false);
				}
			});
		}
		return jMenuItemCompareWeak;
	}

	/**
	 * This method initializes jMenuEdit
	 * 
	 * @return javax.swing.JMenu
	 */
	public JMenu getJMenuEdit() {
		// Both the Delete and Add entries here duplicate the Delete and Add buttons on the
		// modeling tab, calling the same delegate methods.
		if (jMenuEdit == null) {
			jMenuEdit = new JMenu();
			jMenuEdit.setText("Edit");
			jMenuEdit.add(getJMenuItemDeleteidentifier());
			jMenuEdit.add(getJMenuItemAddIdentifier());
			jMenuEdit.add(getJMenuItemUndoModel());
			jMenuEdit.add(getJMenuItemUndoIdentifier());
			jMenuEdit.add(getJMenuItemRefresh());
		}
		return jMenuEdit;
	}

	/**
	 * 
	 * This method initialises jMenuItemDeleteidentifier
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemDeleteidentifier() {
		if (jMenuItemDeleteidentifier == null) {
			jMenuItemDeleteidentifier = new JMenuItem();
			jMenuItemDeleteidentifier.setText("Delete Identifier");

			jMenuItemDeleteidentifier.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionDeleteIdentifier();
				}
			});
		}
		return jMenuItemDeleteidentifier;
	}

	/**
	 * This method initialises jMenuItemAddIdentifier
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemAddIdentifier() {
		if (jMenuItemAddIdentifier == null) {
			jMenuItemAddIdentifier = new JMenuItem();
			jMenuItemAddIdentifier.setText("Add Identifier");
			jMenuItemAddIdentifier.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionNewIdentifier();
				}
			});
		}
		return jMenuItemAddIdentifier;
	}

	/**
	 * This method initialises jMenuRefresh
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemRefresh() {
		if (jMenuRefresh == null) {
			jMenuRefresh = new JMenuItem();
			// Although labelled Application Reset, the entry calls actionRefresh and is bound to
			// Ctrl+R.
			jMenuRefresh.setText("Application Reset");
			jMenuRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
					InputEvent.CTRL_DOWN_MASK, false));
			jMenuRefresh.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					delegatee.actionRefresh();
				}
			});
		}
		return jMenuRefresh;
	}

	/**
	 * This method initializes jMenuUndoModel
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemUndoModel() {
		if (jMenuUndoModel == null) {
			jMenuUndoModel = new JMenuItem();
			jMenuUndoModel.setText("Undo (Main Model)");
			// Ctrl+Z undoes the main model. The identifier-definition undo below uses Alt+Z
			// instead, so the two shortcuts do not collide.
			jMenuUndoModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
					InputEvent.CTRL_DOWN_MASK, false));
			jMenuUndoModel
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {

							delegatee.actionUndoLastProcessExpression();
						}
					});
		}
		return jMenuUndoModel;
	}

	/**
	 * This method initializes jMenuUndoIdentifier
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemUndoIdentifier() {
		if (jMenuUndoIdentifier == null) {
			jMenuUndoIdentifier = new JMenuItem();
			jMenuUndoIdentifier.setText("Undo (Identifier Def.)");
			jMenuUndoIdentifier.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_Z, InputEvent.ALT_DOWN_MASK, false));
			jMenuUndoIdentifier
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							delegatee.actionUndoLastIdentifierDefinition();
						}
					});
		}
		return jMenuUndoIdentifier;
	}

	/**
	 * This method initializes jMenuOptions
	 * 
	 * @return javax.swing.JMenu
	 */
	public JMenu getJMenuOptions() {
		if (jMenuOptions == null) {
			jMenuOptions = new JMenu();
			jMenuOptions.setText("Options");
			jMenuOptions.add(getJCheckBoxUserChoiceAtUnregulatedAlternative());
			jMenuOptions.add(getJCheckBoxMenuItemSilentFirst());
			jMenuOptions.add(getJCheckBoxMenuItemSOAStyle());
			jMenuOptions.add(getJCheckBoxHideRestrictedNamesDuringInstanceRun());
			jMenuOptions.add(getJCheckBoxLargeText());
		}
		return jMenuOptions;
	}

	/**
	 * This method initializes jCheckBoxMenuItemSOAStyle
	 * 
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckBoxMenuItemSOAStyle() {
		if (jCheckBoxMenuItemSOAStyle == null) {
			jCheckBoxMenuItemSOAStyle = new JCheckBoxMenuItem();
			jCheckBoxMenuItemSOAStyle.setText("SOA Style");
			// The initial tick comes from the OptionSet singleton and is set before the listener
			// is attached. That keeps this setSelected call from firing actionToggleSOAStyle
			// during construction.
			jCheckBoxMenuItemSOAStyle.setSelected(OptionSet.theInstance()
					.getSOAStyle());
			// itemStateChanged fires on every change in either direction, including later
			// programmatic setSelected calls. The delegate method therefore toggles without
			// reading the event.
			jCheckBoxMenuItemSOAStyle
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							delegatee.actionToggleSOAStyle();
						}
					});
		}
		return jCheckBoxMenuItemSOAStyle;
	}

	/**
	 * This method initializes jCheckBoxMenuItemSilentFirst
	 * 
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckBoxMenuItemSilentFirst() {
		if (jCheckBoxMenuItemSilentFirst == null) {
			jCheckBoxMenuItemSilentFirst = new JCheckBoxMenuItem();
			jCheckBoxMenuItemSilentFirst
					.setText("Always prefer silent transition");
			// As with the SOA Style box, the stored option value is applied before the listener
			// exists, so start-up does not flip the option.
			jCheckBoxMenuItemSilentFirst.setSelected(OptionSet.theInstance()
					.getSilentFirst());
			jCheckBoxMenuItemSilentFirst
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							delegatee.actionToggleSilentFirst();
						}
					});
		}
		return jCheckBoxMenuItemSilentFirst;
	}

	/**
	 * This method initializes jCheckBoxUserChoiceAtUnregulatedAlternative
	 * 
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckBoxUserChoiceAtUnregulatedAlternative() {
		if (jCheckBoxUserChoiceAtUnregulatedAlternative == null) {
			jCheckBoxUserChoiceAtUnregulatedAlternative = new JCheckBoxMenuItem();
			jCheckBoxUserChoiceAtUnregulatedAlternative
					.setText("User chooses from several observables");
			// Seeded from OptionSet before the listener is added, so only changes made afterwards,
			// whether by the user or by code, reach
			// actionToggleUserChoiceAtUnregulatedAlternative.
			jCheckBoxUserChoiceAtUnregulatedAlternative
					.setSelected(OptionSet.theInstance()
							.getUserChoiceAtUnregulatedAlternative());
			jCheckBoxUserChoiceAtUnregulatedAlternative
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							delegatee.actionToggleUserChoiceAtUnregulatedAlternative();
						}
					});
		}
		return jCheckBoxUserChoiceAtUnregulatedAlternative;
	}

	/**
	 * This method initializes jCheckBoxHideRestrictedNamesDuringInstanceRun
	 * 
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckBoxHideRestrictedNamesDuringInstanceRun() {
		if (jCheckBoxHideRestrictedNamesDuringInstanceRun == null) {
			jCheckBoxHideRestrictedNamesDuringInstanceRun = new JCheckBoxMenuItem();
			jCheckBoxHideRestrictedNamesDuringInstanceRun
					.setText("Hide restricted names in state display");
			// Same ordering rule: the initial value is copied from OptionSet first, and only later
			// changes call the delegate toggle.
			jCheckBoxHideRestrictedNamesDuringInstanceRun.setSelected(OptionSet
					.theInstance().getHideRestrictedNamesDuringInstanceRun());
			jCheckBoxHideRestrictedNamesDuringInstanceRun
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {

							delegatee.actionToggleHideRestrictedNamesDuringInstanceRun();
						}
					});
		}
		return jCheckBoxHideRestrictedNamesDuringInstanceRun;
	}

	/**
	 * This method initializes jCheckBoxLargeText
	 * 
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckBoxLargeText() {
		if (jCheckBoxLargeText == null) {
			jCheckBoxLargeText = new JCheckBoxMenuItem();
			jCheckBoxLargeText.setText("Large text");
			// The large-text flag is read from OptionSet before the listener is attached. Whether
			// the fonts actually change is left to the delegate's toggle and to
			// setVariableTextSizes.
			jCheckBoxLargeText.setSelected(OptionSet.theInstance()
					.getLargeText());
			jCheckBoxLargeText
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(
								java.awt.event.ItemEvent e) {
							delegatee.actionToggleLargeText();
						}
					});
		}
		return jCheckBoxLargeText;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	public JTabbedPane getJTabbedPane() {
		// Guard clause: returns the cached pane, so the tabs and their listener are added only
		// once.
		if (jTabbedPane != null)
			return jTabbedPane;
		jTabbedPane = new JTabbedPane();
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		// Tab indices follow the order of addTab: 0 modeling, 1 instances, 2 model checking.
		// actionTabPressed receives these numbers. Icon paths are relative to the working
		// directory, and ImageIcon does not throw when a file is missing.
		jTabbedPane.addTab(Container.modeling, new ImageIcon("images/model.jpg"),
				getJContentPaneModel(), Container.modeling);
		jTabbedPane.addTab(Container.instances,
				new ImageIcon("images/instances.gif"),
				getJContentPaneInstance(), Container.instances);
		jTabbedPane.addTab(Container.dalmeNia, new ImageIcon("images/MC.jpg"),
				getJContentPaneDalmeNia(), Container.dalmeNia);
		// The listener is attached after all three tabs exist. The automatic selection of the
		// first tab during addTab therefore reaches no listener and calls no delegate method.
		jTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) { // method invoked by tab index changes
				int tabIndex = ((JTabbedPane) e.getSource())
						.getSelectedIndex();
				delegatee.actionTabPressed(tabIndex);
			}
		});
		return jTabbedPane;
	}

	/**
	 * This method initializes jContentPaneModel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneModel() {
		if (jContentPaneModel == null) {
			// Three rows in one column. The split pane in row 0 takes all extra space (weightx and
			// weighty 1, fill BOTH). The Check Syntax button in row 1 stays centred at its padded
			// size, and the message field in row 2 stretches horizontally only.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.ipady = 211;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.insets = new Insets(0, 0, 5, 0);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 2;
			// ipadx and ipady add fixed pixels to the component's minimum size. For example, 752
			// extra pixels on the message field make the panel wider than its other content would
			// need.
			gridBagConstraints9.ipadx = 752;
			gridBagConstraints9.ipady = 2;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.insets = new Insets(6, 10, 13, 24);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(6, 100, 6, 110);
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.ipadx = 470;
			gridBagConstraints8.ipady = 1;
			gridBagConstraints8.gridx = 0;
			jContentPaneModel = new JPanel();
			jContentPaneModel.setLayout(new GridBagLayout());
			jContentPaneModel.add(getJButtonCheckSyntax(), gridBagConstraints8);
			jContentPaneModel.add(getJTextFieldModelMessage(),
					gridBagConstraints9);
			jContentPaneModel.add(getJSplitPaneModel(), gridBagConstraints10);
		}
		return jContentPaneModel;
	}

	/**
	 * This method initializes jSplitPaneModel
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPaneModel() {
		if (jSplitPaneModel == null) {
			jSplitPaneModel = new JSplitPane();
			jSplitPaneModel.setContinuousLayout(true);
			// The divider starts 150 pixels from the top, which gives the process expression
			// editor the upper part. Continuous layout redraws both halves while the divider is
			// dragged.
			jSplitPaneModel.setDividerLocation(150);
			jSplitPaneModel.setDividerSize(5);
			jSplitPaneModel.setTopComponent(getJPanelModelUpperSplit());
			jSplitPaneModel.setBottomComponent(getJPanelModelLowerSplit());
			jSplitPaneModel.setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		return jSplitPaneModel;
	}

	/**
	 * This method initializes jPanelModelUpperSplit
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelModelUpperSplit() {
		// Row 0 holds the Model label across both columns. In row 1 the expression editor grows
		// into column 0, while the logo sits at a padded fixed size in column 1.
		if (jPanelModelUpperSplit == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.insets = new Insets(4, 5, 9, 18);
			gridBagConstraints19.gridy = 1;
			gridBagConstraints19.ipadx = 79;
			gridBagConstraints19.ipady = 119;
			gridBagConstraints19.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.ipady = 113;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.weighty = 1.0;
			gridBagConstraints12.insets = new Insets(0, 0, 1, 5);
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.ipadx = 751;
			gridBagConstraints11.gridx = 0;
			jPanelModelUpperSplit = new JPanel();
			jPanelModelUpperSplit.setLayout(new GridBagLayout());
			jPanelModelUpperSplit.add(getJLabelModel(), gridBagConstraints11);
			jPanelModelUpperSplit.add(getJScrollPaneProcessExpression(),
					gridBagConstraints12);
			jPanelModelUpperSplit.add(getPicardLogo(), gridBagConstraints19);
		}
		return jPanelModelUpperSplit;
	}

	/**
	 * This method initializes jPanelModelLowerSplit
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelModelLowerSplit() {
		// Grid of five columns and three rows. Column 0 holds labels and column 4 holds the Delete
		// (row 0) and Add (row 1) buttons. Columns 1 to 3 hold the identifier table in row 0, the
		// name field, actor label and actor box in row 1, and the new expression editor in row 2.
		if (jPanelModelLowerSplit == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.insets = new Insets(8, 8, 13, 5);
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.ipadx = 27;
			gridBagConstraints22.gridx = 2;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.gridx = 3;
			gridBagConstraints21.gridy = 1;
			gridBagConstraints21.ipadx = 123;
			gridBagConstraints21.ipady = 7;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.insets = new Insets(3, 5, 7, 5);
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.gridy = 1;
			gridBagConstraints20.ipadx = 363;
			gridBagConstraints20.ipady = 7;
			gridBagConstraints20.weightx = 1.0;
			gridBagConstraints20.insets = new Insets(3, 21, 7, 7);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridwidth = 3;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.ipady = 95;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.insets = new Insets(0, 21, 0, 5);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(38, 5, 38, 18);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.ipadx = 10;
			gridBagConstraints5.ipady = 4;
			gridBagConstraints5.gridx = 4;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(7, 5, 0, 18);
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.ipadx = 15;
			gridBagConstraints4.ipady = 4;
			gridBagConstraints4.gridx = 4;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(7, 2, 14, 24);
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridwidth = 3;
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 124;
			// A negative ipady subtracts from the size the table's scroll pane asks for, here 204
			// pixels, so the table does not crowd out the rows below. Its weighty of 1 still lets
			// it grow when space is spare.
			gridBagConstraints1.ipady = -204;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(10, 21, 3, 5);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(35, 2, 35, 20);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipady = -1;
			gridBagConstraints.gridx = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.ipadx = 573;
			gridBagConstraints3.ipady = 5;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(5, 21, 5, 5);
			jPanelModelLowerSplit = new JPanel();
			jPanelModelLowerSplit.setLayout(new GridBagLayout());
			jPanelModelLowerSplit.add(getJLabelIdentifiers(),
					gridBagConstraints);
			jPanelModelLowerSplit.add(getJScrollPaneIdentifiers(),
					gridBagConstraints1);
			jPanelModelLowerSplit.add(getJLabelNewIdentifierName(),
					gridBagConstraints2);
			jPanelModelLowerSplit.add(getJButtonNewIdentifier(),
					gridBagConstraints4);
			jPanelModelLowerSplit.add(getJButtonDeleteIdentifier(),
					gridBagConstraints5);
			jPanelModelLowerSplit.add(getJScrollPaneNewIdentifierExpression(),
					gridBagConstraints6);
			jPanelModelLowerSplit.add(getJTextFieldNewIdentifierName(),
					gridBagConstraints20);
			jPanelModelLowerSplit.add(getJComboBoxActor(),
					gridBagConstraints21);
			jPanelModelLowerSplit.add(getJLabelActor(), gridBagConstraints22);
		}
		return jPanelModelLowerSplit;
	}

	/**
	 * This method initializes jLabelModel
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJLabelModel() {
		if (jLabelModel == null) {
			jLabelModel = new JLabel();
			jLabelModel.setText(" Model");
		}
		return jLabelModel;
	}

	/**
	 * This method initializes jLabelIdentifiers
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJLabelIdentifiers() {
		if (jLabelIdentifiers == null) {
			jLabelIdentifiers = new JLabel();
			jLabelIdentifiers.setText(Container.identifiers);
		}
		return jLabelIdentifiers;
	}

	/**
	 * This method initializes jLabelNewIdentifierName
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJLabelNewIdentifierName() {
		if (jLabelNewIdentifierName == null) {
			jLabelNewIdentifierName = new JLabel();
			jLabelNewIdentifierName.setText(Container.identifier);
		}
		return jLabelNewIdentifierName;
	}

	/**
	 * This method initializes jLabelActor
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJLabelActor() {
		if (jLabelActor == null) {
			jLabelActor = new JLabel();
			jLabelActor.setText(Container.actor);
		}
		return jLabelActor;
	}

	/**
	 * This method initializes picardLogo
	 * 
	 * @return PicardLogo
	 */
	private PicardLogo getPicardLogo() {
		if (picardLogo == null) {
			picardLogo = new PicardLogo();
		}
		return picardLogo;
	}

	/**
	 * This method initializes jScrollPaneNewIdentifierExpression
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneNewIdentifierExpression() {
		if (jScrollPaneNewIdentifierExpression == null) {
			jScrollPaneNewIdentifierExpression = new JScrollPane();
			jScrollPaneNewIdentifierExpression
					.setViewportView(getJTextAreaNewIdentifierExpression());
		}
		return jScrollPaneNewIdentifierExpression;
	}

	/**
	 * This method initializes jTextAreaNewIdentifierExpression
	 * 
	 * @return javax.swing.JTextArea
	 */
	JTextArea getJTextAreaNewIdentifierExpression() {
		if (jTextAreaNewIdentifierExpression == null) {
			jTextAreaNewIdentifierExpression = new JTextArea();
			// Line wrap keeps long identifier expressions visible inside the fixed width instead
			// of scrolling sideways.
			jTextAreaNewIdentifierExpression.setLineWrap(true);
		}
		return jTextAreaNewIdentifierExpression;
	}

	/**
	 * This method initializes jScrollPaneIdentifiers
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneIdentifiers() {
		if (jScrollPaneIdentifiers == null) {
			jScrollPaneIdentifiers = new JScrollPane();
			jScrollPaneIdentifiers.setViewportView(getJTableIdentifierEquations());
		}
		return jScrollPaneIdentifiers;
	}

	/**
	 * This method initializes jTableIdentifierEquations
	 * 
	 * @return javax.swing.JTable
	 */
	JTable getJTableIdentifierEquations() {
		if (jTableIdentifierEquations == null) {
			jTableIdentifierEquations = new JTable();
			// mouseClicked fires for any click on the table, even one below the last row. The
			// delegate has to read the table selection itself and cope with no row being selected.
			jTableIdentifierEquations.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					delegatee.actionSelectIdentifier();
				}
			});
			// Passes the table and currentModelObject to the delegate to show. If this getter ran
			// before initialize assigned currentModelObject, null would be passed.
			delegatee.setModelObjectForDisplay(jTableIdentifierEquations, currentModelObject);
		}
		return jTableIdentifierEquations;
	}

	/**
	 * This method initializes jTextFieldNewIdentifierName
	 * 
	 * @return javax.swing.JTextField
	 */
	JTextField getJTextFieldNewIdentifierName() {
		if (jTextFieldNewIdentifierName == null) {
			jTextFieldNewIdentifierName = new JTextField();
		}
		return jTextFieldNewIdentifierName;
	}

	/**
	 * This method initializes jComboBoxActor
	 * 
	 * @return javax.swing.JComboBox
	 */
	JComboBox<String> getJComboBoxActor() {
		if (jComboBoxActor == null) {
			// Items are the toString values of the actors from the OrganisationStructure
			// singleton, in the order it returns them. Selection and comparison therefore work on
			// strings, not Actor objects.
			List<String> actorsAsStrings = new ArrayList<>();
			for (Actor current : OrganisationStructure.getTheInstance()
					.getActors()) {
				actorsAsStrings.add(current.toString());
			}
			// The raw Vector makes this an unchecked conversion to JComboBox<String>. The box
			// starts disabled, so no actor can be picked until other code enables it.
			jComboBoxActor = new JComboBox<>(new Vector(actorsAsStrings));
			jComboBoxActor.setEnabled(false);
		}
		return jComboBoxActor;
	}

	/**
	 * This method initializes jButtonNewIdentifier
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonNewIdentifier() {
		if (jButtonNewIdentifier == null) {
			jButtonNewIdentifier = new JButton();
			jButtonNewIdentifier.setText(" Add  ");
			// The Add button calls actionNewIdentifier, the same delegate method as the Edit menu
			// entry, so both paths behave identically.
			jButtonNewIdentifier.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionNewIdentifier();
				}
			});
		}
		return jButtonNewIdentifier;
	}

	/**
	 * This method initializes jButtonCheckSyntax
	 * 
	 * @return javax.swing.JButton
	 */
	JButton getJButtonCheckSyntax() {
		if (jButtonCheckSyntax == null) {
			jButtonCheckSyntax = new JButton();
			jButtonCheckSyntax.setText("Check Syntax");
			jButtonCheckSyntax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionCompile();
				}
			});
		}
		return jButtonCheckSyntax;
	}

	/**
	 * This method initializes jButtonDeleteIdentifier
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonDeleteIdentifier() {
		if (jButtonDeleteIdentifier == null) {
			jButtonDeleteIdentifier = new JButton();
			jButtonDeleteIdentifier.setText("Delete");
			jButtonDeleteIdentifier.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionDeleteIdentifier();
				}
			});
		}
		return jButtonDeleteIdentifier;
	}

	/**
	 * This method initializes jTextFieldModelMessage
	 * 
	 * @return javax.swing.JTextField
	 */
	JTextField getJTextFieldModelMessage() {
		if (jTextFieldMessageModel == null) {
			jTextFieldMessageModel = new JTextField();
			// Not editable, so only code writes to it. The italic font at buttonAndMessageTextSize
			// sets model messages apart from the editor text.
			jTextFieldMessageModel.setFont(new Font("Times New Roman",
					Font.ITALIC, buttonAndMessageTextSize));
			jTextFieldMessageModel.setEditable(false);
		}
		return jTextFieldMessageModel;
	}

	/**
	 * This method initializes jContentPaneInstance
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneInstance() {
		if (jContentPaneInstance == null) {
			jContentPaneInstance = new JPanel();
			// The split pane takes the centre and all spare space, while the function area at the
			// south keeps its preferred height.
			jContentPaneInstance.setLayout(new BorderLayout());
			jContentPaneInstance.add(getJSplitPaneInstance(), BorderLayout.CENTER);
			jContentPaneInstance.add(getJContentPaneFunctionArea(),BorderLayout.SOUTH);
		}
		return jContentPaneInstance;
	}

	/**
	 * This method initializes jScrollPaneProcessExpression
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneProcessExpression() {
		if (jScrollPaneProcessExpression == null) {
			jScrollPaneProcessExpression = new JScrollPane();
			jScrollPaneProcessExpression
					.setViewportView(getJTextAreaProcessExpression());
		}
		return jScrollPaneProcessExpression;
	}

	/**
	 * This method initializes jTextAreaProcessExpression
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextAreaProcessExpression() {
		if (jTextAreaProcessExpression == null) {
			jTextAreaProcessExpression = new JTextArea();
			jTextAreaProcessExpression.setLineWrap(true);
		}
		return jTextAreaProcessExpression;
	}

	/**
	 * This method initializes jSplitPaneInstance
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPaneInstance() {
		if (jSplitPaneInstance == null) {
			// The upper part shows the process expression and the lower part shows the trace, with
			// the divider starting 220 pixels from the top.
			jSplitPaneInstance = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
					getJScrollPaneProcessExpressionDisplay(),
					getJScrollPaneTrace());
			jSplitPaneInstance.setDividerSize(5);
			jSplitPaneInstance.setDividerLocation(220);
			jSplitPaneInstance.setContinuousLayout(true);
		}
		return jSplitPaneInstance;
	}

	/**
	 * This method initializes jScrollPaneProcessExpressionDisplay
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneProcessExpressionDisplay() {
		if (jScrollPaneProcessExpressionDisplay == null) {
			jScrollPaneProcessExpressionDisplay = new JScrollPane();
			// These bounds are overwritten once the split pane lays out its children, so the
			// divider location decides the actual size.
			jScrollPaneProcessExpressionDisplay
					.setBounds(new Rectangle(120, 21, 640, 69));
			jScrollPaneProcessExpressionDisplay
					.setViewportView(getJTextAreaProcessExpressionDisplay());
		}
		return jScrollPaneProcessExpressionDisplay;
	}

	/**
	 * This method initializes jTextAreaProcessExpressionDisplay
	 * 
	 * @return javax.swing.JTextArea
	 */
	JTextArea getJTextAreaProcessExpressionDisplay() {
		if (jTextAreaProcessExpressionDisplay == null) {
			jTextAreaProcessExpressionDisplay = new JTextArea();
			// Disabling the area blocks user edits. The black disabled text colour keeps the
			// expression readable instead of greyed out.
			jTextAreaProcessExpressionDisplay.setEnabled(false);
			jTextAreaProcessExpressionDisplay.setLineWrap(true);
			jTextAreaProcessExpressionDisplay
					.setDisabledTextColor(java.awt.Color.BLACK);
		}
		return jTextAreaProcessExpressionDisplay;
	}

	/**
	 * This method initialise jScrollPaneTrace
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneTrace() {
		if (jScrollPaneTrace == null) {
			jScrollPaneTrace = new JScrollPane();
			jScrollPaneTrace.setBounds(new Rectangle(10, 412, 750, 119));
			jScrollPaneTrace.setViewportView(getJTextAreaTrace());
		}
		return jScrollPaneTrace;
	}

	/**
	 * This method initialise jTextAreaTrace
	 * 
	 * @return javax.swing.JTextPane
	 */
	JTextPane getJTextAreaTrace() {
		if (jTextAreaTrace == null) {
			// The trace is a JTextPane even though the field name says text area. The black
			// disabled colour only matters if other code disables it.
			jTextAreaTrace = new JTextPane();
			jTextAreaTrace.setDisabledTextColor(Color.BLACK);
			jTextAreaTrace.setFont(new Font("Times New Roman", Font.BOLD,
					textSize));
		}
		return jTextAreaTrace;
	}

	/**
	 * This method initializes jContentPaneFunctionArea
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneFunctionArea() {
		if (jContentPaneFunctionArea != null)
			return jContentPaneFunctionArea;
		// Two equal-height rows 10 pixels apart: the button row on top and the instance message
		// field below.
		GridLayout gl = new GridLayout(2, 1);
		gl.setVgap(10);
		jContentPaneFunctionArea = new JPanel(gl);
		jContentPaneFunctionArea.add(getJContentPaneFunctionAreaButtons());
		jContentPaneFunctionArea.add(getJTextFieldInstanceMessage());
		return jContentPaneFunctionArea;
	}

	/**
	 * This method initializes jContentPaneFunctionAreaButtons
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneFunctionAreaButtons() {
		if (jContentPaneFunctionAreaButtons != null)
			return jContentPaneFunctionAreaButtons;
		// Buttons flow left to right with 20-pixel gaps: create instance, perform transition,
		// run/stop, reset. add with a null constraint behaves like plain add.
		FlowLayout fl = new FlowLayout();
		fl.setHgap(20);
		jContentPaneFunctionAreaButtons = new JPanel(fl);
		jContentPaneFunctionAreaButtons.add(getJButtonInitInstance());
		jContentPaneFunctionAreaButtons.add(getJButtonTransition());
		jContentPaneFunctionAreaButtons.add(getJButtonRun_Stop(), null);
		jContentPaneFunctionAreaButtons.add(getJButtonInitializeInstanceView());
		return jContentPaneFunctionAreaButtons;
	}

	/**
	 * This method initializes jContentPaneFunctionAreaMessage
	 * 
	 * @return javax.swing.JPanel
	 */
	@SuppressWarnings("unused")
	private JPanel getJContentPaneFunctionAreaMessage() {
		if (jContentPaneFunctionAreaMessage == null) {
			FlowLayout fl = new FlowLayout();
			fl.setHgap(20);
			jContentPaneFunctionAreaMessage = new JPanel();
			jContentPaneFunctionAreaMessage.add(getJTextFieldInstanceMessage());
		}
		return jContentPaneFunctionAreaButtons;
	}

	/**
	 * This method initializes JButtonInitInstance
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonInitInstance() {
		if (jButtonInitInstance == null) {
			jButtonInitInstance = new JButton();
			jButtonInitInstance.setText("Create New Instance");
			jButtonInitInstance.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionNewInstance();
				}
			});
		}
		return jButtonInitInstance;
	}

	/**
	 * This method initializes JButtonTransition
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonTransition() {
		if (jButtonTransition == null) {
			jButtonTransition = new JButton();
			jButtonTransition.setText("Perform Transition");
			jButtonTransition.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionTransition();
				}
			});
		}
		return jButtonTransition;
	}

	/**
	 * This method initializes JButtonRun_Stop
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonRun_Stop() {
		// No text is set here. The button's only behaviour in this class is to call actionRun on
		// every press.
		if (jButtonRun_Stop == null) {
			jButtonRun_Stop = new JButton();
			jButtonRun_Stop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionRun();
				}
			});
		}
		return jButtonRun_Stop;
	}

	/**
	 * This method initializes jButtonInitializeInstanceView
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonInitializeInstanceView() {
		if (jButtonInitializeInstanceView == null) {
			jButtonInitializeInstanceView = new JButton();
			jButtonInitializeInstanceView.setText("Reset");
			jButtonInitializeInstanceView.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The Reset button calls actionResetInstanceView, which is separate from the
					// Edit menu's Application Reset and its actionRefresh.
					delegatee.actionResetInstanceView();
				}
			});
		}
		return jButtonInitializeInstanceView;
	}

	/**
	 * This method initializes jTextFieldMessageInstance
	 * 
	 * @return javax.swing.JTextField
	 */
	JTextField getJTextFieldInstanceMessage() {
		if (jTextFieldMessageInstance == null) {
			jTextFieldMessageInstance = new JTextField();
			jTextFieldMessageInstance.setFont(new Font("Times New Roman",
					Font.ITALIC, buttonAndMessageTextSize));
			// Read-only like the other message fields, and it uses the same italic font and size
			// as the modeling message field.
			jTextFieldMessageInstance.setEditable(false);
		}
		return jTextFieldMessageInstance;
	}

	/**
	 * This method initializes jContentPaneDalmeNia
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneDalmeNia() {
		if (jContentPaneDalmeNia == null) {
			// The label is created inline rather than by a getter and is disabled, so it is drawn
			// greyed as a caption.
			jLabelCurrentState = new JLabel();
			jLabelCurrentState.setEnabled(false);
			jLabelCurrentState.setText("Selected State");
			jContentPaneDalmeNia = new JPanel();
			// MigLayout with seven fixed-width columns and fourteen fixed-height rows. "cell x y w
			// h" places a component at column x, row y, spanning w columns and h rows. For
			// example, the state table at cell 0 0 3 3 covers columns 0 to 2 and rows 0 to 2.
			jContentPaneDalmeNia.setLayout(new MigLayout("", "[115px][12px][375px][10px][59.00px][187.00px][112px]", "[63px][1px][272px][23px][24px][11px][24px][11px][64px][10px][15px][9px][39px][25px]"));
			jContentPaneDalmeNia.add(getJScrollPaneStateSpace(), "cell 0 0 3 3,grow");
			// Row 13 spans all seven columns, so the model-checking message stretches across the
			// full tab width.
			jContentPaneDalmeNia.add(getJTextFieldMessageDalmeNia(), "cell 0 13 7 1,growx,aligny top");
			jContentPaneDalmeNia.add(jLabelCurrentState, "cell 0 4 3 1,alignx left,growy");
			jContentPaneDalmeNia.add(getJTextFieldSelectedState(), "cell 2 4,grow");
			jContentPaneDalmeNia.add(getJTextFieldPermanentPropositions(), "cell 2 6,grow");
			jContentPaneDalmeNia.add(getJTextpaneAtomicPropositions(), "cell 0 8,grow");
			// The scroll pane is placed in the layout first and gets its text area after that. The
			// text area comes from getJTextAreaAtomicPropositions, which installs the caret
			// listener.
			jContentPaneDalmeNia.add(jScrollPaneAtomicPropositions, "cell 2 8,grow");
			jScrollPaneAtomicPropositions.setViewportView(getJTextAreaAtomicPropositions());
			
			JLabel lblDerivedFormulas = new JLabel("Derived formulas");
			lblDerivedFormulas.setEnabled(false);
			jContentPaneDalmeNia.add(lblDerivedFormulas, "cell 0 10,alignx right,aligny bottom");
			// Calling this getter also creates jTextAreaDerivedFormulas. That field stays null
			// until this panel is built.
			jContentPaneDalmeNia.add(getScrollPaneDerivedFormulas(), "cell 2 10 1 3,grow");
			// The CTL tree occupies columns 4 to 6 and rows 2 to 10, the right-hand side of the
			// tab beside the state table and proposition fields.
			jContentPaneDalmeNia.add(getScrollPaneCTLFormula(), "cell 4 2 3 9,grow");
			
			// Created inline and stored in btnCheck. Each press asks the delegate to check the
			// formula built in the tree.
			btnCheck = new JButton("Check ");
			btnCheck.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					delegatee.actionCheckFormula();
				}
			});
			jContentPaneDalmeNia.add(btnCheck, "cell 5 12,alignx center,aligny center");
			
			lblEnterCtlFormula = new JLabel("CTL Formula for Model Checking");
			jContentPaneDalmeNia.add(lblEnterCtlFormula, "cell 4 0 3 1,growx,aligny center");
			
			JLabel lblInsertSubtreesBy = new JLabel("(Insert subtrees by right click on leafs)");
			jContentPaneDalmeNia.add(lblInsertSubtreesBy, "cell 4 0 3 1,growx,aligny bottom");
		}
		return jContentPaneDalmeNia;
	}

	/**
	 * This method initializes scrollPaneCTLFormula	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollPaneCTLFormula() {
		// Guard clause: returns the cached scroll pane, so the tree is wrapped only once.
		if (scrollPaneCTLFormula != null)
			return scrollPaneCTLFormula;
		scrollPaneCTLFormula = new JScrollPane();
		scrollPaneCTLFormula.setViewportView(getJTreeCTLFormula());
		return scrollPaneCTLFormula;
	}

	/**
	 * This method initializes jTreeCTLFormula	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTreeCTLFormula() {
		if (jTreeCTLFormula != null)
			return jTreeCTLFormula;
		jTreeCTLFormula = new JTree();
		jTreeCTLFormula.setName("CTL Formula");
		// The popup trigger arrives on mouse press on some platforms and on release on others.
		// Forwarding both events lets the delegate test isPopupTrigger either way for the
		// right-click subtree insertion.
		jTreeCTLFormula.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				delegatee.actionMouseEventOnTree(e);
			}

			public void mousePressed(MouseEvent e) {
				delegatee.actionMouseEventOnTree(e);
			}
		});
		return jTreeCTLFormula;
	}

	/**
	 * This method initializes jScrollPaneStateSpace
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneStateSpace() {
		if (jScrollPaneStateSpace == null) {
			jScrollPaneStateSpace = new JScrollPane();
			jScrollPaneStateSpace.setViewportView(getJTableStateSpace());
		}
		return jScrollPaneStateSpace;
	}

	/**
	 * This method initializes jTableStateSpace
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTableStateSpace() {
		if (jTableStateSpace == null) {
			jTableStateSpace = new JTable();
			// JTable uses these renderers only for columns whose model reports Integer or String
			// as the column class. Each renderer gets its own empty HashSet, so the two do not
			// share contents.
			jTableStateSpace.setDefaultRenderer(Integer.class,
					new ColorTableCellRenderer(new HashSet<>()));
			jTableStateSpace.setDefaultRenderer(String.class,
					new ColorTableCellRenderer(new HashSet<>()));
			// Any click on the table calls actionStateSelected, and the delegate reads which row
			// is selected.
			jTableStateSpace.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					delegatee.actionStateSelected();
				}
			});
		}
		return jTableStateSpace;
	}

	/**
	 * This method initializes jTextFieldSelectedState
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldSelectedState() {
		if (jTextFieldSelectedState == null) {
			jTextFieldSelectedState = new JTextField();
			// Read-only; code fills it with the selected state. The field below for permanent
			// propositions is read-only in the same way.
			jTextFieldSelectedState.setEditable(false);
		}
		return jTextFieldSelectedState;
	}

	
	/**
	 * This method initializes jTextFieldPermanentPropositions
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldPermanentPropositions() {
		if (jTextFieldPermanentPropositions == null) {
			jTextFieldPermanentPropositions = new JTextField();
			jTextFieldPermanentPropositions.setEditable(false);
		}
		return jTextFieldPermanentPropositions;
	}
	
	/**
	 * This method initializes jTextpaneAtomicPropositions
	 * 
	 * @return javax.swing.JTextPane
	 */
	public JTextPane getJTextpaneAtomicPropositions() {
		if (jTextpaneAtomicPropositions != null)
			return jTextpaneAtomicPropositions;
		jTextpaneAtomicPropositions = new JTextPane();
		// A non-editable text pane used as an inline caption. The escaped quotes put a literal
		// comma in quotes into the visible hint.
		jTextpaneAtomicPropositions.setEditable(false);
		jTextpaneAtomicPropositions.setText("Atomic propositions (separate with \",\")");
		return jTextpaneAtomicPropositions;
	}
	
	/**
	 * This method initializes jTextAreaAtomicPropositions
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextAreaAtomicPropositions() {
		if (jTextAreaAtomicPropositions != null)
			return jTextAreaAtomicPropositions;
		jTextAreaAtomicPropositions = new JTextArea();
		// caretUpdate fires on every caret move, including typing, clicking and programmatic
		// setText. handleCaretEvent therefore runs far more often than once per edit.
		jTextAreaAtomicPropositions.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				delegatee.handleCaretEvent();
			}
		});		
		return jTextAreaAtomicPropositions;
	}

	/**
	 * This method initialises jTextFieldMessageDalmeNia
	 * 
	 * @return javax.swing.JTextField
	 */
	JTextField getJTextFieldMessageDalmeNia() {
		if (jTextFieldMessageDalmeNia == null) {
			jTextFieldMessageDalmeNia = new JTextField();
			jTextFieldMessageDalmeNia.setFont(new Font("Times New Roman",
					Font.ITALIC, buttonAndMessageTextSize));
			jTextFieldMessageDalmeNia.setEditable(false);
		}
		return jTextFieldMessageDalmeNia;
	}
	/**
	 * This method initializes scrollPaneDerivedFormulas	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	JScrollPane getScrollPaneDerivedFormulas() {
		if (scrollPaneDerivedFormulas == null) {
			scrollPaneDerivedFormulas = new JScrollPane();
			// The text area is created inside this getter and has no getter of its own. Code must
			// call getScrollPaneDerivedFormulas before touching jTextAreaDerivedFormulas.
			jTextAreaDerivedFormulas = new JTextArea();
			scrollPaneDerivedFormulas.setViewportView(jTextAreaDerivedFormulas);
			// Not editable, so derived formulas are shown to the user but only code can change
			// them.
			jTextAreaDerivedFormulas.setEditable(false);
		}
		return scrollPaneDerivedFormulas;
	}
}
