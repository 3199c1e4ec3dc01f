package lorlaLia;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import basis.Container;

/**
 * Read-only table model with one column: row i shows element i of the list.
 */
public class ActionInstanceTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<String> actions;

	public ActionInstanceTableModel(List<String> actions) {
		this.actions = actions;
	}

	@Override
	public int getRowCount() {
		return actions.size();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return Container.action;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return actions.get(rowIndex);
	}
}
