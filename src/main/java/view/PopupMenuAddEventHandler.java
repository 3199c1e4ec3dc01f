/*
 * Handles the popup "add" action as a formula visitor, growing the formula tree only when the
 * selected node holds a Multiple formula. Atom, Unary and Binary visits do nothing, since their
 * operand counts are fixed. For a Multiple, a new tree node holding the CTLTrue constant is
 * appended as the last child of the node selected in the adapter's jTreeCTLFormula. The insert
 * goes through the shared tree model, so the displayed tree updates. A visit must only happen
 * while a node is selected.
 */
package view;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.multiple.Binary;
import dalmeNia.ctlFormulas.multiple.Multiple;
import dalmeNia.ctlFormulas.unary.Unary;

public class PopupMenuAddEventHandler implements CTLFormulaStructureVisitor {

	
	private ViewProcessWorkbenchAdapter theAdapter;
	/**
	 * The same model that backs the adapter's tree, so inserts made here are shown there.
	 */
	private DefaultTreeModel treeModel;
	/**
	 * Placeholder operand that the user is expected to change later; each added child gets its own
	 * tree node but shares this formula object.
	 */
	private CTLFormula defaultLeaf = CTLTrue.theInstance();

	/**
	 * @param theAdapter
	 * @param treeModel
	 */
	public PopupMenuAddEventHandler(ViewProcessWorkbenchAdapter theAdapter, DefaultTreeModel treeModel) {
		this.theAdapter = theAdapter;
		this.treeModel = treeModel;
	}

	/**
	 * a leaf cannot be extended
	 * @see dalmeNia.ctlFormulas.CTLFormulaStructureVisitor#handle(dalmeNia.ctlFormulas.atoms.Atom)
	 */
	@Override
	public void handle(Atom ctlFormula) {
		// do nothing
	}

	/**
	 * @see dalmeNia.ctlFormulas.CTLFormulaStructureVisitor#handle(dalmeNia.ctlFormulas.unary.Unary)
	 */
	@Override
	public void handle(Unary ctlFormula) throws FormulaIncompleteException {
		// do nothing
	}

	/**
	 * @see dalmeNia.ctlFormulas.CTLFormulaStructureVisitor#handle(dalmeNia.ctlFormulas.multiple.Binary)
	 */
	@Override
	public void handle(Binary ctlFormula) throws FormulaIncompleteException {
		// do nothing
	}

	/**
	 * @see dalmeNia.ctlFormulas.CTLFormulaStructureVisitor#handle(dalmeNia.ctlFormulas.multiple.Multiple)
	 */
	@Override
	public void handle(Multiple ctlFormula) throws FormulaIncompleteException { 
		// Assumes a selection exists; with nothing selected, getSelectionPath returns null and
		// this line fails.
		MutableTreeNode selectedNode = (MutableTreeNode)theAdapter.jTreeCTLFormula.getSelectionPath().getLastPathComponent();
		// Passing the current child count as the index appends at the end, so a selected node with
		// 3 operands gets the new leaf at index 3.
		treeModel.insertNodeInto(new DefaultMutableTreeNode(defaultLeaf), selectedNode, selectedNode.getChildCount());
	}
}
