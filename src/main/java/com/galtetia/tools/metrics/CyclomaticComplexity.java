/*
 * Counts branches in each method of a parsed syntax tree for a cyclomatic complexity metric. Each
 * method, constructor or initializer node opens a new MethodData record. Each if, while, for or
 * switch-label node then raises the matching counter on that record, so counts land on whichever
 * method was opened last. getData closes the open record and passes a per-type or merged method
 * list to the presenters and the validators. Presenters show per-method rows or column totals, and
 * validators compare summed counts with a threshold and attach a message, each in a variant with
 * and one without switch labels.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.ConstructorDeclaration;
import com.galtetia.tools.parser.ForStatement;
import com.galtetia.tools.parser.IfStatement;
import com.galtetia.tools.parser.Initializer;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.parser.SwitchLabel;
import com.galtetia.tools.parser.WhileStatement;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.util.Enumeration;
import java.util.Vector;

public class CyclomaticComplexity extends DefaultTreeVisitor
{
	/**
	 * Index i names the presenter at position i of createPresenters, so both arrays must keep the
	 * same order.
	 */
	public static String[] getPresenterNames()
	{
		return new String[]{
			"Method by method, switch/case statements counted",
			"Method by method, switch/case statements not counted",
			"All methods counted together with switch/case statements",
			"All methods counted together without switch/case statements",
		};
	}

	/**
	 * Index i names the validator that createValidator builds for position i, so the two lists
	 * must keep the same order.
	 */
	public static String[] getValidatorNames()
	{
		return new String[]{
			"Method by method with switch/case statements",
			"Method by method without switch/case statements",
			"All methods in once with switch/case statements",
			"All methods in once without switch/case statements",
		};
	}

	/**
	 * Standard Constructor.
	 */
	public CyclomaticComplexity(String[] presenterArguments, String[] validatorArguments)
	{
		super(presenterArguments, validatorArguments);
	}

	protected DefaultTreeVisitor.Data createData()
	{
		return new Data();
	}

	protected Presenter[] createPresenters()
	{
		// The first two presenters show one row per method. The last two show a single row of
		// column totals over every method, using DataPresenter's default row count of 1.
		return new DataPresenter[] {
			new DataPresenter(new String[]{"Method", "If", "While", "For", "Case"}) {
				// Column 0 returns the method name directly; columns 1 to 4 pick one counter and
				// box it, so column 2 of a method with two while loops yields 2.
				protected Object getValue(int row, int column, Vector data) {
					int ret = 0;
					switch (column) {
						case 0:

							return ((Data.MethodData)data.elementAt(row)).methodName;
						case 1:
							ret = ((Data.MethodData)data.elementAt(row)).ifStatements;
							break;
						case 2:
							ret = ((Data.MethodData)data.elementAt(row)).whileStatements;
							break;
						case 3:
							ret = ((Data.MethodData)data.elementAt(row)).forStatements;
							break;
						case 4:
							ret = ((Data.MethodData)data.elementAt(row)).caseStatements;
							break;
					}
					return IntegerFactory.getInteger(ret);
				}

				// Overrides the single-row default so every method gets its own row.
				protected int getRowCount(Vector data) {
					return data.size();
				}
			},
			new DataPresenter(new String[]{"Method", "If", "While", "For"}) {
				protected Object getValue(int row, int column, Vector data) {
					int ret = 0;
					switch (column) {
						case 0:

							return ((Data.MethodData)data.elementAt(row)).methodName;
						case 1:
							ret = ((Data.MethodData)data.elementAt(row)).ifStatements;
							break;
						case 2:
							ret = ((Data.MethodData)data.elementAt(row)).whileStatements;
							break;
						case 3:
							ret = ((Data.MethodData)data.elementAt(row)).forStatements;
							break;
						case 4:
							ret = ((Data.MethodData)data.elementAt(row)).caseStatements;
							break;
					}
					return IntegerFactory.getInteger(ret);
				}

				protected int getRowCount(Vector data) {
					return data.size();
				}
			},
			new DataPresenter(new String[]{"If", "While", "For", "Case"}) {
				// The row index is ignored: each column adds one counter over every method, so
				// if-counts of 2 and 3 in two methods give 5 in column 0. Each loop pass advances
				// the enumeration once, inside the matching case.
				protected Object getValue(int row, int column, Vector data) {
					int ret = 0;
					for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
						switch (column) {
							case 0:
								ret += ((Data.MethodData)e.nextElement()).ifStatements;
								break;
							case 1:
								ret += ((Data.MethodData)e.nextElement()).whileStatements;
								break;
							case 2:
								ret += ((Data.MethodData)e.nextElement()).forStatements;
								break;
							case 3:
								ret += ((Data.MethodData)e.nextElement()).caseStatements;
								break;
						}
					}
					return IntegerFactory.getInteger(ret);
				}
			},
			new DataPresenter(new String[]{"If", "While", "For"}) {
				// Same summing as the previous presenter, without the case column.
				protected Object getValue(int row, int column, Vector data) {
					int ret = 0;
					for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
						switch (column) {
							case 0:
								ret += ((Data.MethodData)e.nextElement()).ifStatements;
								break;
							case 1:
								ret += ((Data.MethodData)e.nextElement()).whileStatements;
								break;
							case 2:
								ret += ((Data.MethodData)e.nextElement()).forStatements;
								break;
							case 3:
								ret += ((Data.MethodData)e.nextElement()).caseStatements;
								break;
						}
					}
					return IntegerFactory.getInteger(ret);
				}
			},
		};
	}

	/**
	 * Positions follow getValidatorNames; any position outside 0 to 3 yields null.
	 */
	protected Validator createValidator(int pos, String[] arguments)
	{
		Validator ret = null;
		switch (pos) {
			case 0:
				ret = new Validator0(arguments);
				break;
			case 1:
				ret = new Validator1(arguments);
				break;
			case 2:
				ret = new Validator2(arguments);
				break;
			case 3:
				ret = new Validator3(arguments);
				break;
		}
		return ret;
	}

	/**
	 * Returns the data to be displayed/evaluated.
	 */
	public Vector getData(String dataId)
	{
		// With no list of collected types, only the current type's methods are returned.
		if (datas == null) return ((Data)current).getAllMethods();
		// Both branches first move the still-open current Data into datas and clear it, so a later
		// call does not add it a second time.
		if (includeSubclasses) {
			if (current != null) {
				datas.add(current);
				current = null;
			}
			return merge(datas);
		} else {
			if (current != null) {
				datas.add(current);
				current = null;
			}
			// Returns the methods of the first collected type whose typeName equals dataId, or an
			// empty vector when none matches.
			for (Enumeration e = datas.elements(); e.hasMoreElements(); ) {
				Data next = (Data)e.nextElement();
				if (next.typeName.equals(dataId)) {
					return next.getAllMethods();
				}
			}
			return new Vector(0);
		}
	}

	public String getName()
	{
		return "Cyclomatic Complexity - V(G)";
	}

	/**
	 * Flattens the method lists of every collected Data into one vector in collection order;
	 * calling getAllMethods on each also closes its open method.
	 */
	private Vector merge(Vector list)
	{
		Vector ret = new Vector(20);
		for(Enumeration e = list.elements(); e.hasMoreElements(); ) {
			Data next = (Data)e.nextElement();
			for(Enumeration e2 = next.getAllMethods().elements(); e2.hasMoreElements(); ) {
				ret.add(e2.nextElement());
			}
		}
		return ret;
	}

	/**
	 * A class to accumulate a cyclomatic complexity
	 *
	 */
	public class Data extends DefaultTreeVisitor.Data
	{
		/**
		 * The record the visit methods currently increment; it is null until the first newMethod
		 * and again after getAllMethods flushes it.
		 */
		public MethodData currentMethod = null;
		/**
		 * Closed method records in visiting order; the open one joins only through newMethod or
		 * getAllMethods.
		 */
		public Vector methods = new Vector(20);

		public class MethodData
		{
			public int ifStatements = 0;
			public int whileStatements = 0;
			public int forStatements = 0;
			public int caseStatements = 0;
			public final String methodName;

			/**
			 * Warning written by the per-method validators; the whole-table validators write the
			 * enclosing Data's message instead.
			 */
			public String message = null;

			public MethodData(String newMethodName)
			{
				methodName = newMethodName;
			}

			public String toString()
			{
				return new StringBuffer().append(methodName)
						 .append(" if: ").append(ifStatements)
						 .append(" while: ").append(whileStatements)
						 .append(" for: ").append(forStatements)
						 .append(" case: ").append(caseStatements)
						 .toString();
			}

			/**
			 * Lets presenters reach the Data-level message and error shared by all methods of one
			 * type.
			 */
			public Data getData()
			{
				return Data.this;
			}
		}

		public Data()
		{
			super();
			currentMethod = null;
		}

		/**
		 * Closes the previous record by appending it, then starts one with zeroed counters, so
		 * each record holds only counts seen after its own declaration.
		 */
		public void newMethod(String newMethodName)
		{
			if (currentMethod != null) methods.add(currentMethod);
			currentMethod = new MethodData(newMethodName);
		}

		/**
		 * Appends the open record so callers see it, then clears it; repeated calls therefore
		 * return the same list without duplicates.
		 */
		public Vector getAllMethods()
		{
			if (currentMethod != null) {
				if (methods == null) methods = new Vector(1);
				methods.addElement(currentMethod);
				currentMethod = null;
			}
			if (methods == null) methods = new Vector(0);
			return methods;
		}

		/**
		 * Writes one line per closed method, each prefixed with the parent's string form; the open
		 * method, if any, comes last without a trailing newline.
		 */
		public String toString()
		{
			StringBuffer ret = new StringBuffer();
			for(Enumeration e = methods.elements(); e.hasMoreElements(); ) {
				ret.append(new StringBuffer().append(super.toString())
								 .append(".").append(e.nextElement())
								 .toString());
				ret.append(NEWLINE);
			}
			if (currentMethod != null) {
				ret.append(new StringBuffer().append(super.toString())
						 .append(".").append(currentMethod)
						 .toString());
			}
			return ret.toString();
		}
	}

	protected class DataPresenter extends Presenter
	{
		protected DataPresenter(String[] columnNames)
		{
			super(columnNames);
		}

		/**
		 * Row -1 asks for one message for the whole table. Each method contributes its own
		 * message, or else its Data's message, and any disagreement yields null. A method's own
		 * message is accepted only when no non-null message was collected before it: two methods
		 * flagged by Validator0 give null, while methods sharing the Data message set by
		 * Validator2 give that message. For a real row, this returns the Data-level message.
		 */
		protected String getDefaultMessage(int row, Vector data) {
			if (row >= data.size()) return null;
			if (row == -1) {
				String msg = null;
				for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
					Data.MethodData md = (Data.MethodData)e.nextElement();
					if (md.message != null) {
						if (msg != null) return null;
						msg = md.message;
					} else {
						if ((msg != null) && (!msg.equals(md.getData().message))) return null;
						msg = md.getData().message;
					}
				}
				return msg;
			}
			return ((Data.MethodData)data.elementAt(row)).getData().message;
		}

		/**
		 * For row -1, returns the first non-null error among the Data objects of the listed
		 * methods; a row index gives that row's Data error.
		 */
		protected Throwable getDefaultErrorMessage(int row, Vector data) {
			if (row >= data.size()) return null;
			if (row == -1) {
				Throwable msg = null;
				for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
					Data.MethodData md = (Data.MethodData)e.nextElement();
					if (msg == null) msg = md.getData().getError();
				}
				return msg;
			}
			return ((Data.MethodData)data.elementAt(row)).getData().getError();
		}

		/**
		 * For a single row, a method's own validator message takes precedence over its type's
		 * message.
		 */
		protected String getMessage(int row, Vector data) {
			if (row >= data.size()) return null;
			if (row == -1) return getDefaultMessage(row, data);
			Data.MethodData md = (Data.MethodData)data.elementAt(row);
			if (md.message != null) return md.message;
			return getDefaultMessage(row, data);
		}

		protected Throwable getErrorMessage(int row, Vector data) {
			if (row >= data.size()) return null;
			return getDefaultErrorMessage(row, data);
		}

		/**
		 * One row suits the totals presenters; the per-method presenters override this.
		 */
		protected int getRowCount(Vector data)
		{
			return 1;
		}
	}

	protected class Validator0 extends Validator
	{
		private final int numberOfAllowedSwitches;
		protected Validator0(String[] arguments)
		{
			// The threshold comes from the first argument; a missing or non-numeric argument makes
			// construction throw.
			numberOfAllowedSwitches = Integer.parseInt(arguments[0]);
		}

		/**
		 * Returns only the methods over the threshold, or null when none exceeds it.
		 */
		public Vector validate(Vector data)
		{
			Vector result = new Vector(data.size());
			for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
				Data.MethodData nextData = (Data.MethodData)e.nextElement();
				// Compute actual count,
				int actual = nextData.ifStatements + nextData.whileStatements +
						nextData.forStatements + nextData.caseStatements;
				// For example, 3 ifs, 1 while, 0 for and 2 case labels give 6; with threshold 5
				// the method gets "The number of possible execution paths (6) is greater than 5".
				if (actual > numberOfAllowedSwitches) {
					nextData.message = new StringBuffer()
							.append("The number of possible execution paths (")
							.append(actual).append(") is greater than ")
							.append(numberOfAllowedSwitches).toString();
					result.add(nextData);
				}
			}
			return ((result.size() > 0) ? result : null);
		}
	}

	protected class Validator1 extends Validator
	{
		private final int numberOfAllowedSwitches;

		protected Validator1(String[] arguments)
		{
			numberOfAllowedSwitches = Integer.parseInt(arguments[0]);
		}

		/**
		 * Same per-method check as Validator0, but case labels are not counted.
		 */
		public Vector validate(Vector data)
		{
			Vector result = new Vector(data.size());
			for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
				Data.MethodData nextData = (Data.MethodData)e.nextElement();
				// Compute actual count,
				int actual = nextData.ifStatements + nextData.whileStatements +
						nextData.forStatements;
				if (actual > numberOfAllowedSwitches) {
					nextData.message = new StringBuffer()
							.append("The number of possible execution paths (")
							.append(actual).append(") is greater than ")
							.append(numberOfAllowedSwitches).toString();
					result.add(nextData);
				}
			}
			return ((result.size() > 0) ? result : null);
		}
	}

	protected class Validator2 extends Validator
	{
		private final int numberOfAllowedSwitches;

		protected Validator2(String[] arguments)
		{
			numberOfAllowedSwitches = Integer.parseInt(arguments[0]);
		}

		/**
		 * Sums the counts of all methods together. When the total exceeds the threshold, the
		 * message goes on the Data of the first method and the whole list is returned, so every
		 * row counts as failing; otherwise null.
		 */
		public Vector validate(Vector data)
		{
			int actual = 0;
			for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
				Data.MethodData nextData = (Data.MethodData)e.nextElement();
				// Compute actual count,
				actual += nextData.ifStatements + nextData.whileStatements +
						nextData.forStatements + nextData.caseStatements;
			}
			if (actual > numberOfAllowedSwitches) {
				((Data.MethodData)data.firstElement()).getData().message = new StringBuffer()
						.append("The number of possible execution paths (")
						.append(actual).append(") is greater than ")
						.append(numberOfAllowedSwitches).toString();
				return data;
			}
			return null;
		}
	}

	protected class Validator3 extends Validator
	{
		private final int numberOfAllowedSwitches;

		protected Validator3(String[] arguments)
		{
			numberOfAllowedSwitches = Integer.parseInt(arguments[0]);
		}

		/**
		 * Same whole-list check as Validator2, without case labels.
		 */
		public Vector validate(Vector data)
		{
			int actual = 0;
			for(Enumeration e = data.elements(); e.hasMoreElements(); ) {
				Data.MethodData nextData = (Data.MethodData)e.nextElement();
				// Compute actual count,
				actual += nextData.ifStatements + nextData.whileStatements +
						nextData.forStatements;
			}
			if (actual > numberOfAllowedSwitches) {
				((Data.MethodData)data.firstElement()).getData().message = new StringBuffer()
						.append("The number of possible execution paths (")
						.append(actual).append(") is greater than ")
						.append(numberOfAllowedSwitches).toString();
				return data;
			}
			return null;
		}
	}

	/**
	 * Constructors are handled as methods by casting and delegating, so each one opens its own
	 * record.
	 */
	public int visit(ConstructorDeclaration node, int data)
	{
		return visit((MethodDeclaration)node, data);
	}

	/**
	 * Requires an open record: if no method, constructor or initializer has been visited yet,
	 * currentMethod is null and this throws NullPointerException. The same holds for the other
	 * counter visits.
	 */
	public int visit(ForStatement node, int data)
	{
		((Data)current).currentMethod.forStatements++;
		return data;
	}

	public int visit(IfStatement node, int data)
	{
		((Data)current).currentMethod.ifStatements++;
		return data;
	}

	/**
	 * Initializers are cast and counted as methods, so their branches do not fall into a
	 * neighbouring method's record.
	 */
	public int visit(Initializer node, int data)
	{
		return visit((MethodDeclaration)node, data);
	}

	/**
	 * Names the record with node.getFullName(); opening it closes the previous record, so later
	 * branch nodes count toward this method.
	 */
	public int visit(MethodDeclaration node, int data)
	{
		((Data)current).newMethod(node.getFullName());
		return data;
	}

	/**
	 * Each switch label counts once, so a switch with three labels adds 3.
	 */
	public int visit(SwitchLabel node, int data)
	{
		((Data)current).currentMethod.caseStatements++;
		return data;
	}

	public int visit(WhileStatement node, int data)
	{
		((Data)current).currentMethod.whileStatements++;
		return data;
	}
}
