/*
 * Editable two-column table model over two parallel lists: row i pairs formal name i with actual
 * name i. Edits in column 1 are parsed into a Name and written into the actual list in place.
 */
package view.UserInput;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import basis.Container;

import scanner.exception.ScannerException;
import tokens.Name;
import tokens.factory.TokenMaintenance;

/**
 * Binds the formal parameters of an action (column 0) to the actual
 * values typed by the user (column 1).
 */
public class ParameterBindingTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<Name> formal;

	private List<Name> actual;

	public ParameterBindingTableModel(List<Name> formal, List<Name> actual) {
		this.formal = formal;
		this.actual = actual;
	}

	@Override
	public int getRowCount() {
		// The row count comes from the formal list, so the actual list needs at least as many
		// entries.
		return formal.size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? Container.name : "Value";
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == 1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return columnIndex == 0 ? formal.get(rowIndex) : actual.get(rowIndex);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		try {
			// Only column 1 is editable, so every edit lands in the actual list; text that
			// TokenMaintenance cannot turn into a name raises ScannerException and the old value
			// stays.
			actual.set(rowIndex, TokenMaintenance.theInstance().createName(
					value.toString()));
		} catch (ScannerException e) {
			// keep the old value
		}
	}
}
