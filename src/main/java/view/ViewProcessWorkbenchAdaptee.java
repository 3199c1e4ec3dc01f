package view;

import basis.Container;
import basis.InternalException;
import basis.NameListUtility;
import basis.SetUtils;

import io.ModelPersistenceManager;
import io.PersistenceException;
import io.PersistenceManager;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import dalmeNia.ModelCheckerFacade;
import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.atoms.AtomicPropositionsParser;
import dalmeNia.ctlFormulas.atoms.CTLFalse;

import options.OptionSet;

import org.fife.ui.autocomplete.AutoCompletion;
import org.fife.ui.autocomplete.BasicCompletion;
import org.fife.ui.autocomplete.DefaultCompletionProvider;

import parser.exception.SyntaxErrorException;

import processes.IdentifierDefinition;
import processes.ProcessTermWithRestrictedNames;
import processes.visitors.TraversalPerformedFlagResetter;

import runTime.ProcessInstance;
import runTime.RandomSelectionStrategy;
import runTime.SelectionAbortException;
import runTime.SelectionStrategy;
import runTime.UserSelectionStrategy;
import runTime.exception.TransitionNotPossibleException;

import scanner.exception.ScannerException;

import stateSpace.InifiniteStateTransitionSystem;
import stateSpace.StateTransitionInterface;
import stateSpace.StateTransitionSystem;
import stateSpace.TransitionSystemUtils;
import stateSpace.exception.InfiniteStateSpaceException;

import lorlaLia.Identifier;
import lorlaLia.ProcessExpression;
import lorlaLia.ProcessExpressionInterface;
import lorlaLia.ProcessExpressionProxy;

import tokens.Name;
import tokens.RestrNameListPrefix;
import tokens.factory.NameCache;

import view.state.StateInitialInstance;
import view.state.StateInstanceActive;
import view.state.StateInstanceDebugging;
import view.state.StateDalmeNia;
import view.state.StateModelLoaded;
import view.state.StateModelLoadedSyntaxOK;
import view.state.ViewState;

public class ViewProcessWorkbenchAdaptee implements Observer, ActionListener {
    /**
     * Reference to the View which creates this adaptee.
     */
    private ViewProcessWorkbenchAdapter theAdapter;
    /**
     * The current instance in the view, null if no instance has been started.
     */
    private ProcessInstance currentInstance;
    /**
     * The state transition system currently in view.
     */
    private StateSpaceTableModel stateSpaceModel;
    /**
     * Model for displaying a formula tree.
     */
    private DefaultTreeModel treeModel;
    /**
     * Auto completion facility for the process expression input.
     */
    private AutoCompletion autoCompleterProcessExpression;
    /**
     * Auto completion facility for new identifier input.
     */
    private AutoCompletion autoCompleterIdentifierExpression;
    /**
     * Knowledge base for auto completion.
     */
    private DefaultCompletionProvider completionKnowledgeModelElements;
    /**
     * Undo facility for process expression input area.
     */
    private UndoManager undoManagerProcessExpression = new UndoManager();
    /**
     * Undo facility for new identifier expression input area.
     */
    private UndoManager undoManagerIdentifierDefinition = new UndoManager();
    /**
     * Manager responsible for persistent storage facilities.
     */
    private PersistenceManager persistentModelManager;
    /**
     * Runner executing the current instance.
     */
    private InstanceRunner currentInstanceRunner;

    /**
     * Constructor.
     * This method establishes the connection to the
     * adapted view and sets up auto completion, undo facilities,
     * persistence and the instance runner.
     * @param theAdapter The adapted view of this adaptee.
     */
    public ViewProcessWorkbenchAdaptee(ViewProcessWorkbenchAdapter theAdapter) {
        // Establish connection to adapted view:
        this.theAdapter = theAdapter;

        // Initialize process expression auto-completion input:
        completionKnowledgeModelElements = new DefaultCompletionProvider();
        // Both completers share one provider, so a single updateCompletionKnowledge call serves
        // both input areas.
        autoCompleterProcessExpression =
                new AutoCompletion(
                completionKnowledgeModelElements);
        autoCompleterProcessExpression.install(
                this.theAdapter.getJTextAreaProcessExpression());
        // Initialize identifier expression auto-completion input:
        autoCompleterIdentifierExpression =
                new AutoCompletion(
                completionKnowledgeModelElements);
        autoCompleterIdentifierExpression.install(
                this.theAdapter.getJTextAreaNewIdentifierExpression());
        // Initialize undo facility:
        undoManagerProcessExpression = new UndoManager();
        undoManagerIdentifierDefinition = new UndoManager();
        // Inform undo manager on changes on editing field
        this.theAdapter.getJTextAreaProcessExpression().getDocument().
                addUndoableEditListener(undoManagerProcessExpression);
        this.theAdapter.getJTextAreaNewIdentifierExpression().getDocument().
                addUndoableEditListener(undoManagerIdentifierDefinition);
        // Initialize persistance facility:
        persistentModelManager = new ModelPersistenceManager();
        // Initialize instance runner:
        currentInstanceRunner = new InstanceRunner(this);
    }

    ViewProcessWorkbenchAdapter getTheAdapter() {
        return theAdapter;
    }

    ProcessInstance getCurrentInstance() {
        return currentInstance;
    }

    File getSelectedModelFile() {
        return theAdapter.selectedModelFile;
    }

    /**
     * Update method initialized by the currently observed process instance
     * or by the frame itself, depending on the update cause. If an exception
     * is given its message is sent to the instance tabulator. If no exception
     * is given the update request was initiated from the observed process
     * instance which in turn shall cause the display of the current instance
     * trace.
     * @param obs Involved instance of the Observable pattern.
     * @param o null object causes current instance trace display.
     */
    @Override
    public void update(Observable obs, Object o){
        // Notifications must carry either null (the instance changed state) or an Exception. Any
        // other argument fails the cast.
        if (o == null){
            updateTrace();
        }
        else{
            setInstanceMessage(((Exception)o).getMessage());
        }
    }
    /**
     * Clears all message fields.
     */
    void initializeMessages(){
        theAdapter.jTextFieldMessageModel.setText("");
        theAdapter.jTextFieldMessageInstance.setText("");
        theAdapter.jTextFieldMessageDalmeNia.setText("");
    }

    void initializeStateTransitionSystem() throws SyntaxErrorException,
            ScannerException, InternalException, InfiniteStateSpaceException{
        try{
            // Compile given expression and create state transition system:
            // The creation of the state transition system itself
            // is directly done at creation time of the table model
            stateSpaceModel = new StateSpaceTableModel(compilation.Compiler.compile(
                    (ProcessExpressionInterface)theAdapter.currentModelObject).
                    getStateSpace());
        }
        catch (InfiniteStateSpaceException e){
            // We have to indicate that no finite state model could be created
            // To this end we associate the table model with an empty
            // infinite transition system, leading to a table model with
            // zero rows:
            stateSpaceModel = new StateSpaceTableModel(
                    new InifiniteStateTransitionSystem());
            // The caller prints an appropriate message
            throw e;
        }
        finally{
            // Finally display the table and adjust its column widths:
            setModelObjectForDisplay(theAdapter.jTableStateSpace,
                    stateSpaceModel);
        }
        // This width 0 overrides the 82 set by setModelObjectForDisplay. It is reached only on
        // success, because the infinite-state path rethrows after the finally block.
        theAdapter.jTableStateSpace.getColumnModel().getColumn(0).
                    setPreferredWidth(0);
        // Clear former area message:
        setDalmeNiaMessage("");
        // Clear previous propositions if necessary
        theAdapter.jTextFieldPermanentPropositions.setText("");
        theAdapter.jTextFieldSelectedState.setText("");
    }

    /**
     * The formula tree starts as a single CTLFalse node. Marking an empty set leaves no state
     * highlighted as valid.
     */
    void initializeCTLFormulaEntry(){
        treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(
                CTLFalse.theInstance()));
        theAdapter.jTreeCTLFormula.setModel(treeModel);
        mark(new HashSet<Integer>());
    }

    /**
     * Tab 0 is the model, 1 the instance and 2 the DalmeNia view. Any other index leaves the state
     * unchanged.
     */
    void actionTabPressed(int index) {
        if (index == 0) {
            enterState(new StateModelLoaded(theAdapter));
        }
        if (index == 1) {
            enterState(new StateInitialInstance(theAdapter));
        }
        if (index == 2) {
            enterState(new StateDalmeNia(theAdapter));
        }
    }

    void actionToggleSOAStyle() {
        try {
            OptionSet.theInstance().toggleSOAStyle();
        } catch (PersistenceException e1) {
            theAdapter.jTextFieldMessageModel.
                    setText(Container.error32);
        }
    }

    void actionToggleSilentFirst() {
        try {
            OptionSet.theInstance().toggleSilentFirst();
        } catch (PersistenceException e1) {
            theAdapter.jTextFieldMessageModel.
                    setText(Container.error32);
        }
    }

    void actionToggleUserChoiceAtUnregulatedAlternative() {
        try {
            OptionSet.theInstance().toggleUserChoiceAtUnregulatedAlternative();
        } catch (PersistenceException e1) {
            theAdapter.jTextFieldMessageModel.
                    setText(Container.error32);
        }
    }

    void actionToggleHideRestrictedNamesDuringInstanceRun() {
        try {
            OptionSet.theInstance().
                    toggleHideRestrictedNamesDuringInstanceRun();
        } catch (PersistenceException e1) {
            theAdapter.jTextFieldMessageModel.
                    setText(Container.error32);
        }
    }

    /**
     * Text sizes are reapplied only when the toggle was stored. Every toggle reports persistence
     * failure in the model message field, whichever tab is active.
     */
    void actionToggleLargeText() {
        try {
            OptionSet.theInstance().
                    toggleLargeText();
            setVariableTextSizes();
        } catch (PersistenceException e1) {
            theAdapter.jTextFieldMessageModel.
                    setText(Container.error32);
        }
    }

    /**
     * Columns 0, 1 and 2 hold name, expression and actor. They are copied into the input fields
     * for editing.
     */
    void actionSelectIdentifier() {
        int rowIndex = theAdapter.jTableIdentifierEquations.
                getSelectedRow();
        if (rowIndex < 0) {
            setModelMessage(Container.selectRow);
            return;
        }
        theAdapter.jTextFieldNewIdentifierName.setText(
                theAdapter.currentModelObject.getValueAt(rowIndex, 0).toString());
        theAdapter.jTextAreaNewIdentifierExpression.setText(
                theAdapter.currentModelObject.getValueAt(rowIndex, 1).toString());
        theAdapter.jComboBoxActor.setSelectedItem(
                theAdapter.currentModelObject.getValueAt(rowIndex, 2).toString());
    }

    void actionNewIdentifier() {
        ProcessExpressionInterface model = (ProcessExpressionInterface) theAdapter.currentModelObject;
        // Replace eventually user defined identifier with same name:
        model.removeIdentifier(
                theAdapter.jTextFieldNewIdentifierName.getText());
        model.addIdentifier(new Identifier(
                theAdapter.jTextFieldNewIdentifierName.getText(),
                theAdapter.jTextAreaNewIdentifierExpression.getText(),
                theAdapter.jComboBoxActor.getSelectedItem().toString()));
        // Refresh identifier table view:
        model.sortIdentifiers();
        initializeIdentifierDefinitionInput();
        // Update auto completion:
        updateCompletionKnowledge();
    }

    void actionDeleteIdentifier() {
        if (theAdapter.jTableIdentifierEquations.getSelectedRow() < 0) {
            setModelMessage(Container.selectRow);
            return;
        }
        ((ProcessExpressionInterface) theAdapter.currentModelObject).
                removeIdentifier(theAdapter.jTableIdentifierEquations.
                getSelectedRow());
        // Update auto completion:
        updateCompletionKnowledge();
    }

    void actionCompile() {
        initializeMessages();
        // We don't care about the validity of the given expression here:
        ((ProcessExpressionInterface) theAdapter.currentModelObject).
                setExpression(theAdapter.jTextAreaProcessExpression.getText());
        try {
            compilation.Compiler.compile(
                    ((ProcessExpressionProxy) theAdapter.currentModelObject).
                    getProcessExpression());
            enterState(new StateModelLoadedSyntaxOK(theAdapter));
            setModelMessage(Container.syntaxOK);
            // Display new user identifiers in auto completion:
            updateCompletionKnowledge();
        } catch (SyntaxErrorException e) {
            setModelMessage(e.getMessage());
        } catch (ScannerException e) {
            setModelMessage(e.getMessage());
        }
    }

    void actionSaveProcessExpression() {
        saveProcessExpression(theAdapter.selectedModelFile);
    }

    void actionSaveProcessExpressionAs() {
        // Delegate to 'save' action by giving null as selected file argument
        // to indicate that a file has to be selected before issuing persistent store
        // command:
        saveProcessExpression(null);
    }

    void saveProcessExpression(File file) {
        initializeMessages();
        // We don't care about the validity of the given expression here:
        ProcessExpressionProxy savable = (ProcessExpressionProxy) theAdapter.currentModelObject;
        savable.setExpression(theAdapter.jTextAreaProcessExpression.getText());
        // Check for selected file instead:
        if (file == null) {
            int option = theAdapter.fileChooser.showSaveDialog(theAdapter);
            if (option == JFileChooser.APPROVE_OPTION) {
                theAdapter.selectedModelFile = adjustSelectedFile(theAdapter.fileChooser.getSelectedFile());
                doSave(theAdapter.selectedModelFile, savable);
            }
        } else {
            doSave(file, savable);
        }
    }

    void actionLoadModel() {
        int n = warningOnUnsavedData();
        // Abort action on user cancel
        if (n == JOptionPane.CANCEL_OPTION) {
            return;
        }
        // Empty selected file reference for normal use
        try {
            // This resets the chooser's previous selection before the dialog opens.
            theAdapter.fileChooser.setSelectedFile(new File(""));
            int option = theAdapter.fileChooser.showOpenDialog(theAdapter);
            if (option == JFileChooser.APPROVE_OPTION) {
                theAdapter.currentModelObject = new ProcessExpressionProxy(
                        (ProcessExpression) persistentModelManager.load(
                        theAdapter.fileChooser.getSelectedFile()));
                // Save labels for auto completion:
                updateCompletionKnowledge();
                // Immediately update model objects to avoid
                // later overwrite dialogs:
                updateLastSavedModelObject();
                // Display identifier table:
                setModelObjectForDisplay(theAdapter.jTableIdentifierEquations,
                        theAdapter.currentModelObject);
                // Display process expression:
                theAdapter.jTextAreaProcessExpression.setText(
                        ((ProcessExpressionInterface) theAdapter.currentModelObject).
                        getExpression());
                // Save reference to opened PrM-file:
                theAdapter.selectedModelFile = theAdapter.fileChooser.getSelectedFile();
                initializeIdentifierDefinitionInput();
                enterState(new StateModelLoaded(theAdapter));
            }
        } catch (PersistenceException pe) {
            setModelMessage(pe.getMessage());
        }
    }

    void actionUndoLastProcessExpression() {
        actionUndoLastEdit(undoManagerProcessExpression);
    }

    void actionUndoLastIdentifierDefinition() {
        actionUndoLastEdit(undoManagerIdentifierDefinition);
    }

    void actionRefresh() {
        theAdapter.initialize();
        updateCompletionKnowledge();
        setModelObjectForDisplay(theAdapter.jTableIdentifierEquations,
                theAdapter.currentModelObject);
    }

    void actionNewInstance() {
        try {
            SelectionStrategy sest = null;
            // The strategy is fixed when the instance is created. Toggling the option later does
            // not affect a running instance.
            if (OptionSet.theInstance().getUserChoiceAtUnregulatedAlternative()) {
                sest = new UserSelectionStrategy();
            } else {
                sest = new RandomSelectionStrategy();
            }
            currentInstance = new ProcessInstance(
                    compilation.Compiler.compile((ProcessExpressionInterface) theAdapter.currentModelObject),sest);
            // Observe new instance:
            currentInstance.addObserver(this);
            // Only necessary to erase previous trace display
            theAdapter.jTextAreaTrace.setText("");
            updateTrace();
        } catch (Exception e) {
            setInstanceMessage(e.getMessage());
            return;
        }
        // A runner that is still alive is swapped for a fresh one. A runner that is not alive is
        // handed on to the debugging state as is.
        if (currentInstanceRunner.isAlive()) {
            // Replace a runner that is still alive by a fresh one:
            currentInstanceRunner = new InstanceRunner(this);
        }
        enterState(new StateInstanceDebugging(theAdapter, currentInstanceRunner));
    }

    void actionTransition() {
        setInstanceMessage("");
        try {
            singleTransition();
        } catch (TransitionNotPossibleException e) {
            setInstanceMessage(e.getMessage());
        }
        catch (SelectionAbortException uie){
            setInstanceMessage(uie.getMessage());
        }
    }

    void singleTransition() throws TransitionNotPossibleException,
            SelectionAbortException{
        // Carry out transition:
        currentInstance.transition();
    }

    /**
     * Run and stop are valid only in an active instance state. Any other state yields the
     * internal-error message.
     */
    void actionRun() {
        try {
            ((StateInstanceActive) theAdapter.viewState).handleRunStopCommand();
        } catch (ClassCastException cce) {
            setInstanceMessage("No active state: Internal error!");
        }
    }

    void actionLoadInstance() {
        setInstanceMessage(Container.error25);
    }

    void actionResetInstanceView() {
        // With no current instance, updateTrace ignores further notifications from the discarded
        // instance, which still has this adaptee as an observer.
        currentInstance = null;
        theAdapter.jTextAreaTrace.setText("");
        enterState(new StateInitialInstance(theAdapter));
    }

    void actionTestBisimilarity(boolean strong) {
        // Null covers both a cancelled dialog and a failed load or compile. Either case ends here
        // with error45.
        ProcessTermWithRestrictedNames secondModel = loadComparableModel();
        if (secondModel == null) {
            setDalmeNiaMessage(Container.error45);
            return;
        }
        try {
            ProcessTermWithRestrictedNames firstModel = compilation.Compiler.compile(
                    ((ProcessExpressionProxy) theAdapter.currentModelObject).getProcessExpression());

            // First we have to check if models use coinciding identifier names:
            if (modelsUseCoincidingIdentifierNames(firstModel, secondModel)) {
                setDalmeNiaMessage(Container.error44);
                return;
            }
            StateTransitionInterface stsp, stsq;
            StateTransitionInterface sts;
            stsp = firstModel.getStateSpace();
            stsq = secondModel.getStateSpace();
            // Now build the union TS:
            sts = TransitionSystemUtils.union(stsp, stsq);

            // Finally test for bisimulation:
            ModelCheckerFacade mc = new ModelCheckerFacade();
            if (strong) {
                if (mc.equivalent(firstModel, secondModel, sts)) {
                    setDalmeNiaMessage(Container.reason7);
                } else {
                    setDalmeNiaMessage(Container.reason8);
                }
            } else if (mc.weaklyEquivalent(firstModel, secondModel, sts)) {
                setDalmeNiaMessage(Container.reason9);
            } else {
                setDalmeNiaMessage(Container.reason10);
            }
        } catch (InternalException e) {
            setDalmeNiaMessage(
                    Container.error98);
        } catch (Exception e) {
            setDalmeNiaMessage(e.getMessage());
        }
    }

    /**
     * The table row index is used directly as the state index in the transition system.
     */
    void actionStateSelected() {
        initializeMessages();
        int rowIndex = theAdapter.jTableStateSpace.getSelectedRow();
        if (rowIndex < 0) {
            setDalmeNiaMessage(Container.selectRow);
            return;
        }
        theAdapter.jTextFieldSelectedState.setText(
                stateSpaceModel.getValueAt(rowIndex, 1).toString());
        theAdapter.jTextFieldPermanentPropositions.
                setText(getPermanentPropositions(rowIndex));
        // Now make truth values editable:
        theAdapter.jTextAreaAtomicPropositions.setEnabled(true);
        // Display formula truth states
        try {
            displayFormulas(rowIndex);
        } catch (FormulaIncompleteException e) {
            setDalmeNiaMessage(e.getMessage());
        }
    }

    void actionMouseEventOnTree(MouseEvent event) {
        // This feature needs a finite state space:
        if (!(stateSpaceModel.getTransitionSystem() instanceof
                StateTransitionSystem)) {
            setDalmeNiaMessage(Container.error61);
            return;
        }

        if (!event.isPopupTrigger()) {
            return;
        }
        // Tree node selection path
        new PopupMenuPainter(this,
                (StateTransitionSystem) stateSpaceModel.getTransitionSystem()).
                getContextMenu(getSelected(theAdapter.jTreeCTLFormula)).show(event.getComponent(),
                event.getX(),
                event.getY());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is cast to FormulaMenuItem, so this listener must be registered only on such
        // menu items.
        FormulaMenuItem menuItem = (FormulaMenuItem) e.getSource();
        try {
            // Wrap up user command:
            if (menuItem.addOnly()) {
                // Obtain parent from selection:
                CTLFormula ctlFormula = (CTLFormula) ((DefaultMutableTreeNode) theAdapter.
                        jTreeCTLFormula.getSelectionPath().
                        getLastPathComponent()).
                        getUserObject();
                ctlFormula.accept(
                        new PopupMenuAddEventHandler(theAdapter, treeModel));
            } else {
                // Otherwise apply the formula claimed by the menu item:
                menuItem.getClaimedNewFormula().accept(
                        new PopupMenuChangeEventHandler(theAdapter, treeModel));
            }
            // Finally make whole tree visible (new nodes might be added):
            expandAll();
        } catch (FormulaIncompleteException e1) {
            setDalmeNiaMessage(e1.getMessage());
        }

    }

    void actionCheckFormula() {
        // This feature needs a finite state space:
        if (!(stateSpaceModel.getTransitionSystem() instanceof
                StateTransitionSystem)) {
            setDalmeNiaMessage(Container.error61);
            return;
        }
        Set<Integer> validStates = null;
        try {
            // Convert the formula tree into a formula structure and check
            // it against the dynamics of the finite transition system:
            validStates = new ModelCheckerFacade().checkCTLFormula(
                    toObjectStructure(
                    (DefaultMutableTreeNode) treeModel.getRoot()),
                    ((StateTransitionSystem) stateSpaceModel.
                    getTransitionSystem()).getDynamics());
        } catch (FormulaIncompleteException e) {
            setDalmeNiaMessage(e.getMessage());
        }
        // Mark all valid states:
        mark(validStates);
        // Finally restore fresh copy of tree:
        resetTree();
    }

    /**
     * Every caret event reparses the whole text area for the selected state.
     */
    void handleCaretEvent() {
        int rowIndex = theAdapter.jTableStateSpace.getSelectedRow();
        if (rowIndex < 0) {
            setDalmeNiaMessage(Container.selectRow);
            return;
        }
        updateTruthForState(theAdapter.jTextAreaAtomicPropositions.
                getText(), rowIndex);
    }

    /**
     * Returns -1 when the model equals the last saved snapshot and no dialog is shown. Closing the
     * dialog also yields -1 (CLOSED_OPTION), so callers abort only on CANCEL_OPTION. YES runs Save
     * As before returning, and the caller continues even if that dialog is cancelled.
     */
    int warningOnUnsavedData() {
        int n = -1;
        // We don't care about the validity of the given expression here:
        ((ProcessExpressionProxy) theAdapter.currentModelObject).setExpression(
                theAdapter.jTextAreaProcessExpression.getText());
        // Let user decide on unsaved changes:
        if (!theAdapter.currentModelObject.equals(theAdapter.lastSavedModelObject)) {
            n = JOptionPane.showConfirmDialog(
                    null,
                    Container.saveBeforeLeaving,
                    "Leave Model Maintenance",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (n == JOptionPane.YES_OPTION) {
                actionSaveProcessExpressionAs();
            }
        }
        return n;
    }

    void transferProcessExpressionToInstanceTab() {
        theAdapter.jTextAreaProcessExpressionDisplay.setText(
                theAdapter.currentModelObject.
                toString());
    }

    void setModelInputEnabled(boolean b) {
        try {
            // If the model has dependent persistent objects, editing and saving stay disabled
            // whatever b is. A persistence error while checking falls through to b.
            if (persistentModelManager.hasDependentPersistentObjects(
                    ((ProcessExpressionProxy) theAdapter.currentModelObject).getProcessExpression())) {
                theAdapter.jMenuSaveModelAs.setEnabled(false);
                theAdapter.jMenuSaveModel.setEnabled(false);
                theAdapter.jTextAreaProcessExpression.setEnabled(false);
                theAdapter.jButtonNewIdentifier.setEnabled(false);
                theAdapter.jButtonDeleteIdentifier.setEnabled(false);
                return;
            }
        } catch (PersistenceException e) {
        // Ignored: the inputs are set below in any case
        }
        theAdapter.jMenuSaveModelAs.setEnabled(b);
        theAdapter.jMenuSaveModel.setEnabled(b);
        theAdapter.jTextAreaProcessExpression.setEnabled(b);
        theAdapter.jButtonNewIdentifier.setEnabled(b);
        theAdapter.jButtonDeleteIdentifier.setEnabled(b);
    }

    /**
     * The table model must have at least two columns, because column 1 is sized here. Row height
     * stays at 20 regardless of the large-text option.
     */
    void setModelObjectForDisplay(JTable container, TableModel modelObject) {
        container.setModel(modelObject);
        // We fix the widths of the first two columns:
        container.getColumnModel().getColumn(0).setPreferredWidth(82);
        container.getColumnModel().getColumn(1).setPreferredWidth(400);
        // Set the row height and lay out the table again:
        container.setRowHeight(20);
        container.doLayout();
    }

    /**
     * Sets the size of all variable textes, including the label names of the
     * swing window, to the value depending on the mode chosen in the options
     * menu.
     */
    void setVariableTextSizes() {
        setTextSize(theAdapter.getJTextAreaProcessExpression());
        setTextSize(theAdapter.getJTextFieldNewIdentifierName());
        setTextSize(theAdapter.getJComboBoxActor());
        setTextSize(theAdapter.getJTextAreaNewIdentifierExpression());
        setTextSize(theAdapter.getJTextAreaProcessExpressionDisplay());
        setTextSize(theAdapter.getJTextAreaTrace());
        setTextSize(theAdapter.getJTableIdentifierEquations());
        // The table header is a separate component and needs its own font.
        setTextSize(theAdapter.getJTableIdentifierEquations().getTableHeader());
        setTextSize(theAdapter.getJLabelModel());
        setTextSize(theAdapter.getJLabelIdentifiers());
        setTextSize(theAdapter.getJLabelNewIdentifierName());
        setTextSize(theAdapter.getJLabelActor());
        setTextSize(theAdapter.getJButtonNewIdentifier());
        setTextSize(theAdapter.getJButtonDeleteIdentifier());
        setTextSize(theAdapter.getJButtonCheckSyntax());
        setTextSize(theAdapter.lblEnterCtlFormula);
    }

    /* **************************************************************** */
    /* *****************  M e s s a g e   C o n t a i n e r   ********* */
    /* **************************************************************** */
    /**
     * Print given message string to model message container.
     * @param s The message string.
     */
    void setModelMessage(String s) {
        theAdapter.jTextFieldMessageModel.setText(s);
    }

    void setInstanceMessage(String s) {
        theAdapter.jTextFieldMessageInstance.setText(s);
    }

    void setDalmeNiaMessage(String s) {
        theAdapter.jTextFieldMessageDalmeNia.setText(s);
    }

    /**
     * Set adapted view to given state and initialize this state.
     * @param s The ViewState to switch to.
     */
    public void enterState(ViewState s) {
        // The state is assigned before its enterState runs, so that method sees itself as the
        // current view state.
        theAdapter.viewState = s;
        theAdapter.viewState.enterState();
    }

    /* **************************************************************** */
    /* *****************  P r i v a t e   M e t h o d s  ************* */
    /* **************************************************************** */
    /**
     * Appends the latest step of the current instance to the trace
     * display, unless the instance runner currently prohibits UI inserts.
     */
    private void updateTrace() {
        if (currentInstance == null){
            // Trace is to be displayed but no current instance is available
            // For instance an update is requested that concerns the
            // currently available instance for which no instance has been
            // started.
            return;
        }
        // Every return after down() must call up(). The InterruptedException path returns without
        // up() because the lock was never acquired.
        try {
            currentInstanceRunner.getLockForInterruptRequests().down();
        } catch (InterruptedException e1) {
            return;
        }
        // The prohibition check is made while holding the lock, so the runner cannot change it
        // between the check and the insert below.
        if (currentInstanceRunner.uIInsertProhibited()) {
            currentInstanceRunner.getLockForInterruptRequests().up();
            return;
        }

        try {
            // Background work is done in this
            // method. Accordingly the displayed state
            // is the topmost member of the alternating
            // sequence stored in the instance object:
            displayColored(currentInstance,
                    theAdapter.getJTextAreaTrace().getStyledDocument());
        } catch (BadLocationException e) {
            setInstanceMessage(e.getMessage());
        }
        currentInstanceRunner.getLockForInterruptRequests().up();
    }

    private void displayColored(ProcessInstance instance, StyledDocument
            doc) throws BadLocationException {
        // First we display canonical representation of action label:
        if (instance.getHistory().size() > 0) {
            // An empty history (a fresh instance) prints only the initial state, with no
            // transition header.
            doc.insertString(doc.getLength(),
                    Container.newLine + Container.newLine + Container.transitionIntro
                    + instance.getHistory().get(instance.getHistory().size() -
                    1).getAction().toString()
                    + Container.to
                    + Container.newLine
                    + Container.newLine,
                    null);
        }
        // Second we display the current state' syntax:
        displayColoredState(instance.getCurrentState(), doc);
        // Scroll to the end of the trace area:
        theAdapter.jTextAreaTrace.setCaretPosition(
                theAdapter.jTextAreaTrace.getDocument().getLength());
    }

    private void displayColoredState(
            ProcessTermWithRestrictedNames state,
            StyledDocument doc) throws BadLocationException {
        // Print all restricted names first unless hidden by option:
        if (!OptionSet.theInstance().getHideRestrictedNamesDuringInstanceRun()) {
            doc.insertString(doc.getLength(),
                    restrictedNamesAsString(state.getRestrictedNames()), null);
        }
        // Now we can print the current state's process term:
        TextColoringProcessTermVisitor ptv =
                new TextColoringProcessTermVisitor(doc);
        // The visitor records a BadLocationException instead of throwing it. It is rethrown here
        // so that updateTrace reports it like any other insert failure.
        state.getTerm().acceptProcessTermVisitor(ptv);
        if (ptv.getBle() != null) {
            throw ptv.getBle();
        }
    }

    private String restrictedNamesAsString(List<Name> restrictedNames) {
        // Returns "" when the list is empty or restricted names are hidden. Otherwise it returns
        // the prefix, the names and a space separating them from the term.
        String result = "";
        // Only print if list is not empty.
        if (restrictedNames.size() != 0) {
            if (!OptionSet.theInstance().getHideRestrictedNamesDuringInstanceRun()) {
                // First we print restriction list prefix:
                result += RestrNameListPrefix.theInstance().toString();
                result += NameListUtility.printNameList(false, restrictedNames);
                result += " ";
            }
        }
        return result;
    }

    /**
     * This recursion mutates the tree's own formula objects by setting their argument lists in
     * child order. A leaf gets an empty list.
     */
    private CTLFormula toObjectStructure(DefaultMutableTreeNode node) {
        // Set the converted children as arguments of the node's formula:
        CTLFormula nodeContent = (CTLFormula) node.getUserObject();
        List<CTLFormula> arguments = new ArrayList<CTLFormula>();
        for (int i = 0; i < node.getChildCount(); i++) {
            arguments.add(toObjectStructure(
                    (DefaultMutableTreeNode) node.getChildAt(i)));
        }
        nodeContent.setArguments(arguments);
        return nodeContent;
    }

    private void resetTree() {
        treeModel = getCopyWithIncompleteFormulas(treeModel);
        theAdapter.jTreeCTLFormula.setModel(treeModel);
        theAdapter.jTreeCTLFormula.repaint();
        expandAll();
    }

    private DefaultTreeModel getCopyWithIncompleteFormulas(
            DefaultTreeModel original) {
        return new DefaultTreeModel(getCopyWithIncompleteFormulas(
                (DefaultMutableTreeNode) original.getRoot()));
    }

    /**
     * Children are inserted at their original index, so argument order is preserved in the copy.
     */
    private DefaultMutableTreeNode getCopyWithIncompleteFormulas(
            DefaultMutableTreeNode original) {
        DefaultMutableTreeNode result = new DefaultMutableTreeNode();
        result.setUserObject(
                ((CTLFormula) original.getUserObject()).getIncompleteCopy());
        for (int i = 0; i < original.getChildCount(); i++) {
            result.insert(getCopyWithIncompleteFormulas(
                    (DefaultMutableTreeNode) original.getChildAt(i)), i);
        }
        return result;
    }

    /**
     * getRowCount() is re-read on every pass because expanding a row adds its children as new
     * rows, so nodes exposed by an earlier expansion are expanded later in the same loop.
     */
    private void expandAll() {
        for (int i = 0; i < theAdapter.jTreeCTLFormula.getRowCount(); i++) {
            theAdapter.jTreeCTLFormula.expandRow(i);
        }
    }

    /**
     * Sets size of text in given component to value specified in the options.
     * @param jc The component to set the text size of.
     */
    private void setTextSize(JComponent jc) {
        // Only the size changes; font name and style are kept.
        int textSize = ViewProcessWorkbenchAdapter.textSize;
        if (OptionSet.theInstance().getLargeText()) {
            textSize = ViewProcessWorkbenchAdapter.largeTextSize;
        }
        Font f = jc.getFont();
        jc.setFont(new Font(f.getName(),
                f.getStyle(),
                textSize));
    }

    private void actionUndoLastEdit(UndoManager undoMan) {
        initializeMessages();
        try {
            // With nothing left to undo, CannotUndoException is reported as error34.
            undoMan.undo();
        } catch (CannotUndoException cue) {
            setModelMessage(Container.error34);
        }
    }

    private boolean modelsUseCoincidingIdentifierNames(ProcessTermWithRestrictedNames m1,
            ProcessTermWithRestrictedNames m2) {
        Set<String> m1IdNames = new HashSet<String>();
        Set<String> m2IdNames = new HashSet<String>();
        // First reset all visit flags of all contained
        // process terms within both models. After that
        // we use them for traversal in each model.
        m1.getTerm().acceptProcessTermVisitor(new TraversalPerformedFlagResetter());
        m2.getTerm().acceptProcessTermVisitor(new TraversalPerformedFlagResetter());
        // Now save all distinct identifier names for each model:
        for (IdentifierDefinition idDef : m1.getTerm().
                getUsedIdentifierDefinitions()) {
            m1IdNames.add(idDef.getName());
        }
        for (IdentifierDefinition idDef : m2.getTerm().
                getUsedIdentifierDefinitions()) {
            m2IdNames.add(idDef.getName());
        }
        // Again reset visit flags in order to allow
        // for further use of process terms:
        m1.getTerm().acceptProcessTermVisitor(new TraversalPerformedFlagResetter());
        m2.getTerm().acceptProcessTermVisitor(new TraversalPerformedFlagResetter());

        return SetUtils.intersect(m1IdNames, m2IdNames);
    }

    /**
     * Returns null on a cancelled dialog or any load or compile failure. Failures also set a
     * message first.
     */
    private ProcessTermWithRestrictedNames loadComparableModel() {
        theAdapter.fileChooser.setSelectedFile(new File(""));
        int option = theAdapter.fileChooser.showOpenDialog(theAdapter);
        if (option == JFileChooser.APPROVE_OPTION) {
            try {
                return compilation.Compiler.compile(new ProcessExpressionProxy((ProcessExpression) persistentModelManager.load(theAdapter.fileChooser.getSelectedFile())));
            } catch (SyntaxErrorException e) {
                setDalmeNiaMessage(Container.error43);
                return null;
            } catch (ScannerException e) {
                setDalmeNiaMessage(Container.error43);
                return null;
            } catch (PersistenceException e) {
                setDalmeNiaMessage(e.getMessage());
                return null;
            }
        }
        return null;
    }

    // Adds all identifier names and cached names to auto completion container:
    private void updateCompletionKnowledge() {
        // Completions are rebuilt from scratch: identifier names from column 0, then every cached
        // name token.
        completionKnowledgeModelElements.clear();
        for (int i = 0; i < theAdapter.currentModelObject.getRowCount(); i++) {
            completionKnowledgeModelElements.addCompletion(
                    new BasicCompletion(completionKnowledgeModelElements,
                    theAdapter.currentModelObject.getValueAt(i, 0).toString()));
        }
        for (String current : NameCache.getTheInstance().
                getCachedTokenAsStrings()) {
            completionKnowledgeModelElements.addCompletion(
                    new BasicCompletion(completionKnowledgeModelElements, current));
        }
    }

    /**
     * The existing proposition set for the row is cleared, then replaced by the freshly parsed
     * one. An entry for the row must already exist.
     */
    private void updateTruthForState(String input, int rowIndex) {
        // Clear Propositions from previous input
        stateSpaceModel.getTransitionSystem().
                getAtomicPropositions().get(rowIndex).clear();

        // Now set new truth parameters:
        stateSpaceModel.getTransitionSystem().
                getAtomicPropositions().put(rowIndex,
                new AtomicPropositionsParser().parse(input));
    }

    /**
     * A state with outgoing transitions gets reason6. Without any, it is told apart by whether it
     * terminated successfully.
     */
    private String getPermanentPropositions(Integer rowIndex) {
        if (stateSpaceModel.getTransitionSystem().getOutgoingTransitions(
                rowIndex).size() > 0) {
            return Container.reason6;
        } else {
            // Display termination property:
            return stateSpaceModel.getTransitionSystem().
                    getStates().get(rowIndex).successfullyTerminated() ? Container.reason4 : Container.error20;
        }
    }

    private void displayFormulas(Integer rowIndex) throws
            FormulaIncompleteException {
        theAdapter.jTextAreaAtomicPropositions.setText(
                stateSpaceModel.getTransitionSystem().
                getAtomicPropositionsAsString(rowIndex));
        theAdapter.jTextAreaDerivedFormulas.setText(
                ((StateTransitionSystem) stateSpaceModel.getTransitionSystem()).
                getDynamics().getContent().getDerivedTruthAsString(rowIndex));
    }

    private void mark(Set<Integer> validStates) {
        // Now set Colour renderer to give formula validation information
        theAdapter.jTableStateSpace.setDefaultRenderer(Integer.class,
                new ColorTableCellRenderer(validStates));
        theAdapter.jTableStateSpace.setDefaultRenderer(String.class,
                new ColorTableCellRenderer(validStates));
        // Repaint to see changes:
        theAdapter.jTableStateSpace.repaint();
    }

    /**
     * The check is case-sensitive: "model" becomes "model.prm", "model.prm" is unchanged, and
     * "model.PRM" becomes "model.PRM.prm".
     */
    private File adjustSelectedFile(File toAdjust) {
        // If no appropriate file extension has been specified we add the default
        // file extension "prm":
        if (!toAdjust.getAbsolutePath().endsWith(".prm")) {
            return new File(toAdjust.getAbsolutePath() +
                    ".prm");
        } else {
            return toAdjust;
        }
    }

    /**
     * The contents are copied into the existing snapshot object, with new Identifier instances,
     * instead of assigning the current object. The snapshot therefore never aliases the model
     * being edited, and the equals() check in warningOnUnsavedData can detect later edits.
     */
    private void updateLastSavedModelObject() {
        ProcessExpressionProxy lastSaved =
                (ProcessExpressionProxy) theAdapter.lastSavedModelObject;
        ProcessExpressionProxy current =
                (ProcessExpressionProxy) theAdapter.currentModelObject;
        lastSaved.setExpression(current.getExpression());
        lastSaved.removeIdentifiers();
        for (int i = 0; i < current.getNumberOfIdentifiers(); i++) {
            lastSaved.addIdentifier(new Identifier(
                    current.getIdentifierName(i),
                    current.getIdentifierExpression(i),
                    current.getIdentifierActor(i)));
        }
    }

    private void initializeIdentifierDefinitionInput() {
        theAdapter.jTextFieldNewIdentifierName.setText("");
        theAdapter.jTextAreaNewIdentifierExpression.setText("");
        // The actor defaults to the System actor's string form.
        theAdapter.jComboBoxActor.setSelectedItem(
                processes.actors.System.getTheInstance().toString());
    }

    private CTLFormula getSelected(JTree jtree) {
        return (CTLFormula) ((DefaultMutableTreeNode) jtree.getSelectionPath().
                getLastPathComponent()).
                getUserObject();
    }

    /**
     * The snapshot is updated and the state re-entered only after a successful save. After a
     * failure, the unsaved-data check still sees the model as changed.
     */
    private void doSave(File target,
            ProcessExpressionProxy savable) {
        try {
            persistentModelManager.save(target, savable.getProcessExpression());
            updateLastSavedModelObject();
            enterState(new StateModelLoaded(theAdapter));
            setModelMessage(
                    Container.savedAsText + theAdapter.selectedModelFile.getName());
        } catch (PersistenceException pe) {
            setModelMessage(pe.getMessage());
        }
    }
}
