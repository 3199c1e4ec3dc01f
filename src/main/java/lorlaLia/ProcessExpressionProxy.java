/*
 * Adapts a ProcessExpression to Swing's TableModel so its identifiers appear as rows, and forwards
 * every ProcessExpressionInterface call to the wrapped object. Each call that changes the
 * identifier list delegates first and then notifies every registered listener with a whole-table
 * change event. setExpression and the getters only delegate. The table is read-only: no cell is
 * editable and setValueAt does nothing. Changes made directly on the object returned by
 * getProcessExpression skip the notifications.
 */
package lorlaLia;

import basis.Container;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ProcessExpressionProxy implements TableModel, ProcessExpressionInterface {
	/**
	 * Starts as an empty expression, so the no-argument proxy shows zero rows. The second
	 * constructor replaces it with the caller's instance, and that instance is shared by
	 * reference.
	 */
	private ProcessExpression processExpression = new ProcessExpression();
	private List<TableModelListener> listeners = new ArrayList<TableModelListener>();
	
	public ProcessExpressionProxy() {
	}	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return processExpression.toString();
	}
	public ProcessExpressionProxy(ProcessExpression processExpression) {
		this();
		this.processExpression = processExpression;
		// No listener can be registered yet at this point, so notifyListeners iterates over an
		// empty list.
		notifyListeners();
	}
	
	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return processExpression.getNumberOfIdentifiers();
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// Reporting two columns means a table asks only for indices 0 and 1. The index-2 branches
		// below serve only callers that ask for that column directly.
		return 2;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {
		switch (column) {
			case 0 : return Container.identifier;
			case 1 : return Container.definingEquation;
			case 2 : return Container.actor;
			default : return Container.noTextFound;
		}
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Column 0 gives the identifier name, column 1 its defining expression and column 2 its
		// actor. Any other column returns the not-found text instead of throwing. An out-of-range
		// row still fails in the underlying list.
		switch (columnIndex) {
			case 0 : return processExpression.getIdentifierName(rowIndex);
			case 1 : return processExpression.getIdentifierExpression(rowIndex);
			case 2 : return processExpression.getIdentifierActor(rowIndex);
			default : return Container.noTextFound;
		}
	}

	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	/**
	 * @see javax.swing.table.TableModel#addTableModelListener(javax.swing.event.TableModelListener)
	 */
	@Override
	public void addTableModelListener(TableModelListener listener) {
		listeners.add(listener);
	}

	/**
	 * @see javax.swing.table.TableModel#removeTableModelListener(javax.swing.event.TableModelListener)
	 */
	@Override
	public void removeTableModelListener(TableModelListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * A TableModelEvent built from only the source tells Swing that all rows may have changed, so
	 * the table re-reads the row count and every cell.
	 */
	private void notifyListeners() {
		for (TableModelListener current : listeners) {
			current.tableChanged(new TableModelEvent(this));
		}
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#addIdentifier(lorlaLia.Identifier)
	 */
	@Override
	public void addIdentifier(Identifier identifier) {
		processExpression.addIdentifier(identifier);
		notifyListeners();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifier(java.lang.String)
	 */
	@Override
	public void removeIdentifier(String identifierName) {
		processExpression.removeIdentifier(identifierName);
		notifyListeners();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifier(int)
	 */
	@Override
	public void removeIdentifier(int index) {
		processExpression.removeIdentifier(index);
		notifyListeners();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#removeIdentifiers()
	 */
	@Override
	public void removeIdentifiers() {
		processExpression.removeIdentifiers();
		notifyListeners();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#sortIdentifiers()
	 */
	@Override
	public void sortIdentifiers() {
		processExpression.sortIdentifiers();
		notifyListeners();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getExpression()
	 */
	@Override
	public String getExpression() {
		return processExpression.getExpression();
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#setExpression(java.lang.String)
	 */
	@Override
	public void setExpression(String expression) {
		// Unlike the identifier mutators, this sends no notification; getValueAt never shows the
		// expression text in any cell.
		processExpression.setExpression(expression);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierName(int)
	 */
	@Override
	public String getIdentifierName(int index) {
		return processExpression.getIdentifierName(index);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierExpression(int)
	 */
	@Override
	public String getIdentifierExpression(int index) {
		return processExpression.getIdentifierExpression(index);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getIdentifierActor(int)
	 */
	@Override
	public String getIdentifierActor(int index) {
		return processExpression.getIdentifierActor(index);
	}

	/**
	 * @see lorlaLia.ProcessExpressionInterface#getNumberOfIdentifiers()
	 */
	@Override
	public int getNumberOfIdentifiers() {
		return processExpression.getNumberOfIdentifiers();
	}

	/**
	 * Returns the processExpression.
	 * @return ProcessExpression
	 */
	public ProcessExpression getProcessExpression() {
		// Returns the wrapped instance itself. Changing it changes what this table shows, without
		// notifying listeners.
		return processExpression;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Two proxies are equal when their wrapped expressions are equal; their listener lists are
		// ignored.
		if (other instanceof ProcessExpressionProxy && processExpression.equals(((ProcessExpressionProxy)other).processExpression)) {
			return true;
		} else {
			return false;
		}
	}

}
