/*
 * Handles the popup "change" action as a formula visitor. It replaces the node selected in the
 * adapter's jTreeCTLFormula with a node holding the visited formula, and adds CTLTrue placeholder
 * children for its operands. The old node's subtree is discarded. determineCurrentRootAndParent
 * must run first, because it stores the selected node, its parent and its position in fields that
 * addIncompleteFormula then reads. A selected root is handled by replacing the model's root
 * instead.
 */
package view;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.CTLFormulaStructureVisitor;
import dalmeNia.ctlFormulas.FormulaIncompleteException;
import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.multiple.Binary;
import dalmeNia.ctlFormulas.multiple.Multiple;
import dalmeNia.ctlFormulas.unary.Unary;

public class PopupMenuChangeEventHandler implements
CTLFormulaStructureVisitor {

	private MutableTreeNode toRemove;
	private DefaultMutableTreeNode parent;
	/**
	 * Position of the selected node under its parent, or -1 when the selected node is the root.
	 */
	private Integer index;
	private Atom defaultLeaf = CTLTrue.theInstance();
	private ViewProcessWorkbenchAdapter theAdapter;
	private DefaultTreeModel treeModel;
	
	/**
	 * @param theAdapter
	 * @param treeModel
	 */
	public PopupMenuChangeEventHandler(ViewProcessWorkbenchAdapter theAdapter, DefaultTreeModel treeModel) {
		this.theAdapter = theAdapter;
		this.treeModel = treeModel;
	}
	
	@Override
	public void handle(Atom ctlFormula) {
		// An atom takes no operands, so only the node itself is placed.
		addIncompleteFormula(ctlFormula,0);
	}
	
	@Override
	public void handle(Unary ctlFormula) throws FormulaIncompleteException {
		addIncompleteFormula(ctlFormula,1);
	}
	
	@Override
	public void handle(Binary ctlFormula) {
		addIncompleteFormula(ctlFormula,2);
	}
	
	@Override
	public void handle(Multiple ctlFormula) {
		// A Multiple starts with two placeholder operands, like a Binary; more can be appended
		// with the add action.
		addIncompleteFormula(ctlFormula,2);
	}
	
	/**
	 * The operand count decides how many CTLTrue children are created under the new node, for
	 * example 2 for a Binary.
	 */
	private void addIncompleteFormula(CTLFormula ctlFormula, Integer numberOfOperands) {
		determineCurrentRootAndParent();
		// replace the selected node by the visited ctlFormula
		if(index==-1){
			// CAUTION: this is the root
			treeModel.setRoot(new DefaultMutableTreeNode(ctlFormula));
			// add the missing operands with a default leaf
			for(int i=0; i<numberOfOperands; i++){
				// Inserting through the model rather than on the node itself makes the model
				// report each new child to the tree view.
				treeModel.insertNodeInto(new DefaultMutableTreeNode(defaultLeaf), (MutableTreeNode)treeModel.getRoot(), i);
			}
			return;
		}
		// replace the old current node
		treeModel.removeNodeFromParent(toRemove);
		// insert the new node
		MutableTreeNode newMainNode = new DefaultMutableTreeNode(ctlFormula);
		// Removal frees the old slot, so inserting at the same index restores the position. For
		// example, with children [A,B,C] and B selected at index 1, removal gives [A,C] and the
		// insert gives [A,new,C].
		treeModel.insertNodeInto(newMainNode, parent, index);			
		// add the missing operands with a default leaf
		for(int i=0; i<numberOfOperands; i++){
			treeModel.insertNodeInto(new DefaultMutableTreeNode(defaultLeaf), newMainNode, i);
		}
	}

	private void determineCurrentRootAndParent(){
		TreePath currentPath = theAdapter.jTreeCTLFormula.getSelectionPath();
		toRemove = (MutableTreeNode)currentPath.getLastPathComponent();
		parent = (DefaultMutableTreeNode) (toRemove).getParent();
		// A node without a parent is the root, which has no index to reuse.
		if(toRemove.getParent() == null){
			index = -1;
		}else{
			index = treeModel.getIndexOfChild(parent,toRemove);
		}
	}
	
}
