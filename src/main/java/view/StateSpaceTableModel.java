/*
 * Read-only two-column table model over a transition system's state list, which it reads again on
 * every call.
 */
package view;

import javax.swing.table.AbstractTableModel;

import basis.Container;

import stateSpace.StateTransitionInterface;

/**
 * Table model listing the states of a transition system:
 * row i shows state i, column 0 its identification, column 1 its text.
 */
public class StateSpaceTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private StateTransitionInterface transitionSystem;

	public StateSpaceTableModel(StateTransitionInterface transitionSystem) {
		this.transitionSystem = transitionSystem;
	}

	public StateTransitionInterface getTransitionSystem() {
		return transitionSystem;
	}

	@Override
	public int getRowCount() {
		// Row count and values both go through getStates on each call, so the rows follow the
		// list's current content.
		return transitionSystem.getStates().size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? Container.stateId : Container.state;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Column 0 is declared Integer so JTable renders and sorts it as a number, matching the
		// boxed row index that getValueAt returns.
		return column == 0 ? Integer.class : String.class;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			// The identification is the row index itself, not a value stored in the state.
			return rowIndex;
		}
		return transitionSystem.getStates().get(rowIndex).toString();
	}
}
