/*
 * Builds right-click menus for editing the nodes of a CTL formula tree. The constructor fills four
 * maps from menu text to formula once: fixed constants and operators, one Possibility per label
 * used in the state space, one Necessity per label, and the atomic propositions of its dynamics.
 * getContextMenu turns these maps into ChangeToFormulaMenuItem entries and adds Remove and Add
 * items depending on the node's kind. Every item registers the caller adaptee as its action
 * listener, so all clicks end up there.
 */
package view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import basis.Container;

import dalmeNia.ctlFormulas.CTLFormula;
import dalmeNia.ctlFormulas.atoms.Atom;
import dalmeNia.ctlFormulas.atoms.AtomicProposition;
import dalmeNia.ctlFormulas.atoms.CTLFalse;
import dalmeNia.ctlFormulas.atoms.CTLTrue;
import dalmeNia.ctlFormulas.atoms.SuccessfullyTerminated;
import dalmeNia.ctlFormulas.multiple.AU;
import dalmeNia.ctlFormulas.multiple.CTLConjunction;
import dalmeNia.ctlFormulas.multiple.CTLDisjunction;
import dalmeNia.ctlFormulas.multiple.CTLImplication;
import dalmeNia.ctlFormulas.multiple.EU;
import dalmeNia.ctlFormulas.multiple.Multiple;
import dalmeNia.ctlFormulas.unary.AF;
import dalmeNia.ctlFormulas.unary.AG;
import dalmeNia.ctlFormulas.unary.CTLNegation;
import dalmeNia.ctlFormulas.unary.EF;
import dalmeNia.ctlFormulas.unary.EG;
import dalmeNia.ctlFormulas.unary.Necessity;
import dalmeNia.ctlFormulas.unary.Possibility;

import stateSpace.Label;
import stateSpace.StateTransitionSystem;

/**
 * Paints the popups menu for adding and removing an operands into the currently shown ctlFormula
 */
public class PopupMenuPainter {

	/**
	 * Receives the action events of every menu item this painter creates.
	 */
	private ViewProcessWorkbenchAdaptee theCaller;
	/**
	 * Read only while the maps are built, to collect labels and atomic propositions.
	 */
	private StateTransitionSystem theStateSpace;
	
	/**
	 * possible {@link ChangeToFormulaMenuItem}s
	 */
	private Map<String,CTLFormula> textMappingLevel1;
	/**
	 * possible {@link Possibility}s on specific {@link Label}s
	 */
	private Map<String,CTLFormula> textMappingLevel2Possibilities;
	/**
	 * possible {@link Necessity}s on specific {@link Label}s
	 */
	private Map<String,CTLFormula> textMappingLevel2Necessities;
	/**
	 * possible {@link AtomicProposition}s only
	 */
	private Map<String,CTLFormula> textMappingLevel1AtomicPropositions;
	
	public PopupMenuPainter(ViewProcessWorkbenchAdaptee theCaller,
			StateTransitionSystem theStateSpace) {
		this.theCaller = theCaller;
		this.theStateSpace = theStateSpace;
		// The maps are built only here, so labels or propositions that appear in the state space
		// later do not show up in menus from this painter.
		createTextMappingLevel1();
		createTextMappingLevel2Possibilities();
		createTextMappingLevel2Necessities();
		createTextMappingLevel1AtomicPropositions();
		
	}
	
	/**
	 * <p>
	 * Leaves get change to entries for all level 1 formulas and atomic propositions,
	 * and submenus for possibilities and necessities on the used labels.
	 * </p><p>
	 * All other formulas get an entry that removes the current node (change to <code>true</code>).
	 * </p><p>
	 * Multiple formulas additionally get an entry that adds an operand.
	 * </p> 
	 * @param ctlFormula
	 * @return the menu depending on the kind of the ctlFormula
	 */
	JPopupMenu getContextMenu(CTLFormula ctlFormula) {
		JPopupMenu theMenu = new JPopupMenu();
		
		// A leaf gets change-to entries for every constant, operator and atomic proposition, plus
		// two submenus holding one formula per used label.
		if (ctlFormula instanceof Atom) {
			addItems(theMenu, textMappingLevel1);
			addItems(theMenu, textMappingLevel1AtomicPropositions);
			JMenu menuItemPossibility = new JMenu("Possibility");
			addItems(menuItemPossibility,textMappingLevel2Possibilities);
			theMenu.add(menuItemPossibility);
			
			JMenu menuItemNecessity = new JMenu("Necessity");
			addItems(menuItemNecessity,textMappingLevel2Necessities);
			theMenu.add(menuItemNecessity);
		}
		// Any non-leaf node can be collapsed by changing it to the shared true constant.
		if(!(ctlFormula instanceof Atom)){
			FormulaMenuItem item = new ChangeToFormulaMenuItem("Remove", CTLTrue.theInstance());
			item.addActionListener(theCaller);
			theMenu.add(item);
		}
		// Multiple formulas also get an Add item, which carries true as the operand to be added.
		if(ctlFormula instanceof Multiple){
			FormulaMenuItem item = new AddFormulaMenuItem("Add", CTLTrue.theInstance());
			item.addActionListener(theCaller);
			theMenu.add(item);
		}
		
		return theMenu;
	}
	
	/**
	 * @param component
	 * @param textMapping
	 * @see PopupMenuChangeEventHandler
	 */
	private void addItems(JComponent component, Map<String, CTLFormula> textMapping){
		// Keys come out in hash order, not in the order they were put, so menu entries are not
		// grouped as listed in the create methods.
		for(String currentText : textMapping.keySet()){
			// The item carries the formula instance held in the map itself, so every menu built by
			// this painter hands out the same object for a given entry.
			FormulaMenuItem item = new ChangeToFormulaMenuItem(currentText, textMapping.get(currentText));
			item.addActionListener(theCaller);
			component.add(item);
		}
	}
	
	private void createTextMappingLevel1(){
		textMappingLevel1 = new HashMap<String,CTLFormula>();
		// Keys double as menu texts; operators come from no-argument constructors, one instance
		// per entry.
		textMappingLevel1.put(Container.truue, CTLTrue.theInstance());
		textMappingLevel1.put(Container.falze, CTLFalse.theInstance());
		textMappingLevel1.put("Successful term.", SuccessfullyTerminated.theInstance());
		textMappingLevel1.put("Negation", new CTLNegation());
		textMappingLevel1.put("Exists Globally", new EG());
		textMappingLevel1.put("Exists Finally", new EF());
		textMappingLevel1.put("For All Globally", new AG());
		textMappingLevel1.put("For All Finally", new AF());
		textMappingLevel1.put("Exists Until", new EU());
		textMappingLevel1.put("For All Until", new AU());
		textMappingLevel1.put("Implies", new CTLImplication());
		textMappingLevel1.put("Conjunction", new CTLConjunction());
		textMappingLevel1.put("Disjunction", new CTLDisjunction());
	}
	
	private void createTextMappingLevel2Possibilities(){
		textMappingLevel2Possibilities = new HashMap<String,CTLFormula>();
		// Each label is wrapped in a one-element list, and its toString is both the key and the
		// menu text, so labels that print the same keep only the last one put.
		for(Label current : theStateSpace.getAllUsedLabels()){ 
			List<Label> labels = new ArrayList<Label>();
			labels.add(current);
			textMappingLevel2Possibilities.put(current.toString(), new Possibility(labels));
		}
	}

	private void createTextMappingLevel2Necessities(){
		textMappingLevel2Necessities = new HashMap<String,CTLFormula>();
		// Built like the possibilities, with a Necessity on each single label.
		for(Label current : theStateSpace.getAllUsedLabels()){ 
			List<Label> labels = new ArrayList<Label>();
			labels.add(current);
			textMappingLevel2Necessities.put(current.toString(), new Necessity(labels));
		}	
	}
	
	private void createTextMappingLevel1AtomicPropositions() {
		textMappingLevel1AtomicPropositions = new HashMap<String,CTLFormula>();
		// Each proposition maps to itself, keyed by its printed text.
		for(AtomicProposition current : theStateSpace.getDynamics().getAllUsedAtomicPropositions()){
			textMappingLevel1AtomicPropositions.put(current.toString(), current);
		}
	}
}
