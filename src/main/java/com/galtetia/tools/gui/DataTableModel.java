/*
 * Feeds a read-only Swing table in which the presenter answers the row count, cell values,
 * messages and errors from the raw row vector, so rows need not be arrays of column values; the
 * column names come from the presenter when the model is built.
 */
package com.galtetia.tools.gui;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class DataTableModel extends DefaultTableModel {
	private final Presenter presenter;

	public DataTableModel(Presenter presenter) {
		this.presenter = presenter;
		setColumnIdentifiers(presenter.getColumnNames());
	}

	public Throwable getErrorMessage(int row) {
		return presenter.getErrorMessage(row, dataVector);
	}

	public String getMessage(int row) {
		return presenter.getMessage(row, dataVector);
	}

	public int getRowCount() {
		if (presenter == null) {
			return 0;
		}
		return presenter.getRowCount(dataVector);
	}

	public Object getValueAt(int row, int col) {
		return presenter.getValue(row, col, dataVector);
	}
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	public void newRowsAdded(TableModelEvent e) {
	  fireTableChanged(e);
	}
	public void setDataVector(Vector newData) {

		if (newData == null) {
			throw new IllegalArgumentException("setDataVector() - Null parameter");
		}

		dataVector = newData;

		// Announces the new rows as one insert that covers every row, for example rows 0 to 2 for
		// three rows; an empty vector gives the range 0 to -1.
		newRowsAdded(new TableModelEvent(this, 0, getRowCount() - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
	}
}
