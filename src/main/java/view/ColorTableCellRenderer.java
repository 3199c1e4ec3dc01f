/*
 * Paints the background of an unselected cell green when its row index is in the given set, and
 * otherwise resets it to the table's background.
 */
package view;

import java.awt.Color;
import java.awt.Component;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the rows of the states that satisfy the checked formula.
 */
public class ColorTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private Set<Integer> validStates;

	public ColorTableCellRenderer(Set<Integer> validStates) {
		this.validStates = validStates;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component result = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		// Selected cells keep the superclass selection colour. The else branch is needed because
		// the default renderer reuses one component for all cells, so green would otherwise carry
		// over.
		if (!isSelected) {
			// A null set colours no row.
			if (validStates != null && validStates.contains(row)) {
				result.setBackground(Color.GREEN);
			} else {
				result.setBackground(table.getBackground());
			}
		}
		return result;
	}
}
