/*
 * A Reporter that writes to standard output. For each visitor, log pushes every type's data into
 * the presenter's table model and prints it back cell by cell. In validation mode it prints only
 * each type's invalid data; otherwise it prints all data. Counters of distinct types, types with
 * invalid data and skipped classes add up across calls, and logTime prints them.
 */
package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.gui.DataTableModel;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.visitor.CompositeTreeVisitor;
import com.galtetia.tools.visitor.DefaultTreeVisitor;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

public class ConsoleReporter implements Reporter {

	private final boolean validation;
	private int treated = 0;
	private int notValidated = 0;
	private int skipped = 0;

/**
 * CR: Passer options et les interpreter !?
 */
public ConsoleReporter (String[] options) { // options = null => processing
	// Any non-null array, even an empty one, selects validation; the options are not otherwise
	// read.
	validation = options != null;
}
public void log(CompositeTreeVisitor compositeVisitor) {
	JavaTreeBuilderVisitor[] visitors = compositeVisitor.getVisitors();
	// Distinct type names across all visitors of one call, so a type reported by several visitors
	// adds one to treated and at most one to notValidated.
	HashSet seenTypes = new HashSet(7);
	for (int x = 0; x < visitors.length; x++) {
		DefaultTreeVisitor visitor = (DefaultTreeVisitor) visitors[x];
		int columnCount;
		Presenter presenter = visitor.getPresenter();
		System.out.println();
		System.out.println(visitor.getName());
		System.out.println();
		System.out.print("Type ");
		DataTableModel model = presenter.getModel();
		columnCount = model.getColumnCount();
		// Print in the console...
		for (int i = 0; i < columnCount; i++) {
			System.out.print(model.getColumnName(i));
			System.out.print(" ");
		}
		System.out.println();
		Enumeration types = visitor.getTypes().elements();
		while (types.hasMoreElements())
			try {
				String type = (String) types.nextElement();
				Object data = validation ? visitor.getInvalidData(type) : visitor.getData(type);
				// A null result, meaning nothing invalid in validation mode, still counts the type
				// as treated.
				if (data == null)
					seenTypes.add(type);
				else {
					if (validation && !seenTypes.contains(type))
						notValidated++;
					seenTypes.add(type);
					model.setDataVector((Vector) data);
					int rowCount = model.getRowCount();
					for (int row = 0; row < rowCount; row++) {
						System.out.print(new StringBuffer(type).append(" ").toString());
						for (int i = 0; i < columnCount; i++) {
							System.out.print(model.getValueAt(row, i));
							System.out.print(" ");
						}
						System.out.println();
					}
				}
			} catch (Throwable t) {
				// A failure on one type goes to ErrorManager, and the loop moves on to the next
				// type.
				ErrorManager.handleException(t);
			}
	}
	treated += seenTypes.size();
}
public void logError(ParseException ex, ClassWrapper _class) {
	System.out.println(
		new StringBuffer("Error occurred processing: ")
			.append(_class.getFullClassName())
			.toString());
	ex.printStackTrace(System.out);
}
public void logProcessing(ClassWrapper _class) {
	System.out.println(
		new StringBuffer("Processing of: ")
			.append(_class.getFullClassName())
			.toString());
	System.out.println("");
}
public void logSkipping(ClassWrapper _class) {
	skipped++;
}
public void logTime(long time) {
	System.out.println(new StringBuffer("Time taken: ").append(time).toString());
	if (validation) {
		System.out.println(new StringBuffer("Types controled: ").append(treated).toString());
		System.out.println(new StringBuffer("Types not validated: ").append(notValidated).toString());
		// The validated count is derived: for example, 10 treated with 3 not validated prints 7.
		System.out.println(new StringBuffer("Types validated: ").append(treated - notValidated).toString());
	} else
		System.out.println(new StringBuffer("Types measured: ").append(treated).toString());
	System.out.println(new StringBuffer("Types skipped: ").append(skipped).toString());
}
}
