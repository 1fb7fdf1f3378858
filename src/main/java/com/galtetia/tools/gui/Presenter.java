package com.galtetia.tools.gui;

import java.util.Vector;

/**
 * The presenter class uses data provides that are not visualizable directly.
 *
 */
public abstract class Presenter {
	/**
	 * Created on first request and kept.
	 */
	private DataTableModel model = null;
	private final String[] columnNames;
/**
 * Presenter constructor.
 * @param columnNames The names of each column
 */
public Presenter(String[] columnNames) {
	this.columnNames = columnNames;
}
/**
 * Creates the model of this component.
 * @return @link DataTableModel
 */
protected DataTableModel createModel() {
	return new DataTableModel(this);
}
/**
 * Returns the column names of the table.
 * @return String[] the column names
 */
protected String[] getColumnNames() {
	// The array itself is returned, not a copy.
	return columnNames;
}
/**
 Returns the default error message of the table row.
 * @param rowIndex The index of the row to be retrieved
 * @param vector The vector from which the row has to be got
 */
protected abstract Throwable getDefaultErrorMessage(int rowIndex, Vector vector);
/**
 Returns the default message of the table row.
 * @param rowIndex The index of the row to be retrieved
 * @param vector The vector from which the row has to be got
 */
protected abstract String getDefaultMessage(int rowIndex, Vector vector);
/**
 Returns the error message of the table row.
 * @param rowIndex The index of the row to be retrieved
 * @param vector The vector from which the row has to be got
 */
protected abstract Throwable getErrorMessage(int rowIndex, Vector vector);
/**
 Returns the message of the table row.
 * @param rowIndex The index of the row to be retrieved
 * @param vector The vector from which the row has to be got
 */
protected abstract String getMessage(int rowIndex, Vector vector);
/**
 Returns the model of the table represented by this source.
 * @return DataTableModel
 */
public DataTableModel getModel() {
	// createModel runs only once per presenter, so an override takes effect only before the first
	// call.
	if (model == null) {
		model = createModel();
	}
	return model;
}
/**
 * Get the number of rows in the model.
 * @return int
 */
protected int getRowCount(Vector vector) {
	// One row per vector element. Subclasses override this when rows map differently.
	return vector.size();
}
/**
 * Returns the value of the given cell; null by default.
 * @return Object
 */
protected Object getValue(int rowIndex, int columnIndex, Vector vector) {
	// Subclasses whose tables are written by StoreManager must return non-null cells, since each
	// cell is turned into text.
	return null;
}
}
