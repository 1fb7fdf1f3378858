/*
 * Measures inheritance depth for each visited type by loading its class and walking its superclass
 * chain, counting one per class level and, separately, each interface reached along the way.
 * Counting is deferred until the first getData call, which fills every per-type Data record. The
 * two presenters and two validators then sum those records, either by category or combined.
 * Interfaces are deduplicated through a set shared by all types in one run, so an interface is
 * credited only to the first type that reaches it, and reInit clears that set between runs.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class ParentCounter extends DefaultTreeVisitor {
	public class Data extends DefaultTreeVisitor.Data {
		public int parents = 0;
		public int interfaces = 0;
		public String toString() {
			return super.toString() + " parents: " + parents + " interfaces: " + interfaces;
		}
	}
	protected class Validator0 extends Validator {
		private final int numberOfAllowedClasses;
		private final int numberOfAllowedInterfaces;
		/**
		 * Expects at least two numeric arguments, the class limit and then the interface limit; a
		 * non-numeric value throws NumberFormatException.
		 */
		protected Validator0(String[] arguments) {
			numberOfAllowedClasses = Integer.parseInt(arguments[0]);
			numberOfAllowedInterfaces = Integer.parseInt(arguments[1]);
		}
		/**
		 * Returns null when the summed counts are within the limits, and otherwise the results
		 * vector with a message on its first record. A negative limit turns that check off, and
		 * when both limits are exceeded only the class message is set. Example: limits 3 and 2
		 * with records (2,1) and (1,2) give 3 classes, which is within its limit, and 3
		 * interfaces, so the interface message is set.
		 */
		public Vector validate(Vector results) {
			int classes = 0;
			int interfaces = 0;
			Enumeration e = results.elements();
			while (e.hasMoreElements()) {
				Data type = (Data) e.nextElement();
				classes += type.parents;
				interfaces += type.interfaces;
			}
			if (numberOfAllowedClasses >= 0 && classes > numberOfAllowedClasses) {
				Data data = (Data)results.firstElement();
				data.message =
					"The number of parent classes (" + classes + ") is greater than " + numberOfAllowedClasses;
				return results;
			} else if (numberOfAllowedInterfaces >= 0 && interfaces > numberOfAllowedInterfaces) {
				Data data = (Data)results.firstElement();
				data.message =
					"The number of parent interfaces ("
						+ interfaces
						+ ") is greater than "
						+ numberOfAllowedInterfaces;
				return results;
			}
			return null;
		}
	}
	protected class Validator1 extends Validator {
		private final int numberOfAllowedParents;
		protected Validator1(String[] arguments) {
			numberOfAllowedParents = Integer.parseInt(arguments[0]);
		}
		/**
		 * Checks classes and interfaces summed together against one limit, returning null when
		 * within it and otherwise the results with a message on the first record.
		 */
		public Vector validate(Vector results) {
			int parents = 0;
			Enumeration e = results.elements();
			while (e.hasMoreElements()) {
				Data type = (Data) e.nextElement();
				parents += type.parents + type.interfaces;
			}
			if (parents > numberOfAllowedParents) {
				Data data = (Data)results.firstElement();
				data.message =
					"The number of parents (" + parents + ") is greater than " + numberOfAllowedParents;
				return results;
			}
			return null;
		}
	}
	/**
	 * Holds every interface already counted in this run and is shared across all types until
	 * reInit clears it.
	 */
	private Set classes = new HashSet();
/**
 * Counts super-interfaces depth-first before the interface itself, so interface A extending B,
 * reached fresh, adds 2; reaching A again from a later type adds 0 because the set add fails.
 */
private void countInterfaces(Class interfac, Data aData) {
	if (classes.add(interfac)) {
// in this case, we do following logic:
// we add to data.interfac the interface and the interfaces for the super interfaces
		Class[] superInterfacs = interfac.getInterfaces();
		for (int i = 0; i < superInterfacs.length; i++) {
			countInterfaces(superInterfacs[i], aData);
		}
		aData.interfaces++; // add the interface aInterfac if it was not already added
	} // when interfac class was already added - skip
}
	public ParentCounter(String[] options, String[] validatorLimits) {
		super(options, validatorLimits);
	}
	/**
	 * Each pass counts one class level and the new interfaces it declares, stopping after the root
	 * class, whose superclass is null. A class directly extending Object ends with parents 2 and
	 * an interface type with 1. Counts add to whatever the record already holds.
	 */
	private void countParentsAndInterfaces(Class aClassE, Data data) {
		while (aClassE != null) {
			Class[] interfacs = aClassE.getInterfaces();
			for (int i = 0; i < interfacs.length; i++) {
				countInterfaces(interfacs[i], data);
			}
			data.parents++;
			aClassE = aClassE.getSuperclass();
		}
		if (data.parents == 0) data.parents = 1; // we count root class
	}
	protected DefaultTreeVisitor.Data createData() {
		return new Data();
	}
	protected Presenter[] createPresenters() {
		return new DataPresenter[] {
			// case 0:
			new DataPresenter(new String[] { "Classes", "Interfaces" }) {
				// Column 0 sums "Classes", column 1 sums "Interfaces".
				protected Object getValue(int row, int column, Vector datas) {
					int result = 0;
					Enumeration e = datas.elements();
					while (e.hasMoreElements()) {
						switch (column) {
							case 0:
								result += ((Data) e.nextElement()).parents;
								break;
							case 1:
								result += ((Data) e.nextElement()).interfaces;
								break;
						}
					}
					return IntegerFactory.getInteger(result);
				}
			},
			// case 1:
			new DataPresenter(new String[] { "Parents" }) {
				protected Object getValue(int row, int column, Vector datas) {
					int result = 0;
					Enumeration e = datas.elements();
					while (e.hasMoreElements()) {
						Data type = (Data) e.nextElement();
						result += type.parents + type.interfaces;
					}
					return IntegerFactory.getInteger(result);
				}
			}
		};
	}
	/**
	 * The index follows the order of getValidatorNames: 0 checks classes and interfaces
	 * separately, 1 checks them together, and any other index yields no validator.
	 */
	protected Validator createValidator(int index, String[] arguments) {
		switch (index) {
			case 0 :
				return new Validator0(arguments);
			case 1 :
				return new Validator1(arguments);
			default :
				return null;
		}
	}
	public Vector getData(String typeName) {
		return getDataWithUpdate(typeName);
	}
	private Vector getDataWithUpdate(String typeName) {
		// Only the first call computes counts. The current record is updated before the others, so
		// it is the one credited with any interfaces it shares with them.
		if (firstData) {
			firstData = false;
			updateData((Data) current);
			if (datas != null) {
				Enumeration e = datas.elements();
				while (e.hasMoreElements()) {
					updateData((Data) e.nextElement());
				}
			}
		}
		return super.getData(typeName);
	}
	public String getName() {
		return "Depth of Inheritance Tree - DIT";
	}
	public static String[] getPresenterNames() {
		return new String[] {
			"Classes and interfaces separated",
			"Classes and interfaces counted together",
		};
	}
	public static String[] getValidatorNames() {
		return new String[] { "Classes and interfaces separated", "In once" };
	}
	public void reInit() {
		super.reInit();
		// Without this, interfaces counted in a previous run would be skipped and counted as zero.
		classes.clear();
	}
	
	protected void updateData(DefaultTreeVisitor.Data data) {
		try {
			// The type name is qualified with the visited package; on ClassNotFoundException the
			// record keeps its counts, carries the error and is reported.
			countParentsAndInterfaces(ClassManager.getInstance().forName(packageName + '.' + data.typeName), (Data) data);
		} catch (ClassNotFoundException e) {
			data.setError(e);
			ErrorManager.handleException(e);
		}
	}
}
