package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.gui.DataTableModel;
import com.galtetia.tools.gui.Presenter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Writes each type's tables as tab-separated rows into one file per file id under directory.
 * Several types may feed the same file id, and the header goes out only once per file.
 */
public class StoreManager implements Runnable {
	private final Hashtable types;
	private final String directory;
	private final HashMap files = new HashMap(7);

	public StoreManager(String directory, Hashtable types) {
		this.types = types;
		this.directory = directory;
	}

	private void close() {
		Iterator iter = files.values().iterator();
		while (iter.hasNext()) {
			try {
				((Writer) iter.next()).close();
			} catch (IOException e) {
				ErrorManager.handleException(e);
			}
		}
	}

	private BufferedWriter createWriter(String id) throws IOException {
		return new BufferedWriter(new FileWriter(new File(directory, id + ".txt")));
	}

	public void run() {
		try {
			Iterator keys = types.keySet().iterator();
			while (keys.hasNext()) {
				String type = (String) keys.next();
				Hashtable table = (Hashtable) types.get(type);
				Iterator fileIds = table.keySet().iterator();
				while (fileIds.hasNext()) {
					String fileId = (String) fileIds.next();
					Object[] data = (Object[]) table.get(fileId);
					write(type, fileId, data);
				}
			}
		} catch (Exception e) {
			ErrorManager.handleException(e);
		}
		// Runs after a failure as well, so every writer opened so far is flushed and closed.
		// Files not reached yet are not written.
		close();
	}

	private void write(String type, String fileId, Object[] data) throws IOException {
		boolean newFile = false;
		// Writers are keyed by file id, not type, so a second type with the same id appends below
		// the first header.
		BufferedWriter writer = (BufferedWriter) files.get(fileId);
		if (writer == null) {
			writer = createWriter(fileId);
			files.put(fileId, writer);
			newFile = true;
		}
		DataTableModel model = new DataTableModel((Presenter) data[0]);
		// data[0] must be a Presenter and data[1] a Vector. A model of its own takes each table's
		// rows, so the presenter's model, which a window may be showing, keeps its rows.
		model.setDataVector((Vector) data[1]);
		int rows = model.getRowCount();
		int cols = model.getColumnCount();
		if (newFile) {
			writer.write("Type");
			for (int i = 0; i < cols; i++) {
				writer.write('\t');
				writer.write(model.getColumnName(i));
			}
			writer.write('\t');
			writer.write("Message");
			writer.write('\t');
			writer.write("Error");
			writer.newLine();
		}
		for (int i = 0; i < rows; i++) {
			writer.write(type);
			for (int j = 0; j < cols; j++) {
				writer.write('\t');
				// Every cell must be non-null, since toString is called on it.
				writer.write(model.getValueAt(i, j).toString());
			}
			// Message and error fields are always written, empty when absent, so every row has
			// the header's fields.
			String message = model.getMessage(i);
			writer.write('\t');
			if (message != null) {
				writer.write(message);
			}
			Throwable error = model.getErrorMessage(i);
			writer.write('\t');
			if (error != null) {
				// Many exceptions carry no message; their class name stands in for it.
				writer.write(error.getMessage() != null ? error.getMessage() : error.toString());
			}
			writer.newLine();
		}
	}
}
