/*
 * Counts the nested types of each type while a parsed syntax tree is walked, sorting them as top
 * level (declared static), member (not static), local (inside a method) or anonymous (an
 * allocation with a class body). The nested class and interface visits store the static flag in
 * isStatic, and visitType reads it, counts on the current Data and clears it. When the fourth
 * option is "true", the first getData call loads each counted type by reflection and adds the
 * nested classes declared in its superclasses. Three presenters and three validators sum the four
 * counts over a Vector of Data: each count apart, in two groups, or all together.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.AllocationExpression;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.parser.NestedClassDeclaration;
import com.galtetia.tools.parser.NestedInterfaceDeclaration;
import com.galtetia.tools.parser.SimpleNode;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

public class InnerClassCounter extends DefaultTreeVisitor {

	// counts of top level, member, local and anonymous inner classes
	public class Data extends DefaultTreeVisitor.Data {
		/**
		 * Static nested types, plus static nested classes of superclasses when parents are
		 * counted.
		 */
		public int topLevelClass = 0;
		/**
		 * Non-static nested types outside method bodies, plus non-static nested classes of
		 * superclasses when parents are counted.
		 */
		public int memberClass = 0;
		/**
		 * Types whose node reports that it lies inside a method, whether static or not.
		 */
		public int localClass = 0;
		/**
		 * Counted from allocation expressions of kind CLASS.
		 */
		public int anonymousClass = 0;
		
		public Data() {
		}
		
		public String toString() {
			return super.toString() + " top level: " + this.topLevelClass + " member: " + this.memberClass + " local: " + this.localClass + " anonymous: " + this.anonymousClass;
		}
	}
	
	/**
	 * True only when options[3] equals "true"; getData then adds superclass nested classes once
	 * before it delegates.
	 */
	private final boolean parentsCounted;
	
	/**
	 * Set by the nested class or interface visit before visitType handles that declaration, and
	 * cleared by visitType once it has counted a type.
	 */
	private boolean isStatic = false;
	
	public InnerClassCounter(String[] options, String[] validatorLimits) {
		super(options, validatorLimits);
		// Reads the fourth option as a flag. The array needs at least four
		// entries, and that entry must not be null.
		this.parentsCounted = options[3].equals("true");
	}
	
	protected DefaultTreeVisitor.Data createData() {
		return new InnerClassCounter.Data();
	}
	
	protected Presenter[] createPresenters() {
		// Each presenter ignores the row and sums over every Data in the vector. For example, two
		// Data with member counts 2 and 3 show 5 in the Member column.
		return new DefaultTreeVisitor.DataPresenter[] {
			new DefaultTreeVisitor.DataPresenter(new String[] {
						"Top level", "Member", "Local", "Anonymous"
						}) {
				protected Object getValue(int row, int column, Vector datas) {
					int sum = 0;
					Enumeration en = datas.elements();
					while (en.hasMoreElements()) {
						// The column must be 0 to 3, because only these cases advance the
						// enumeration.
						switch (column) {
							case 0 : sum += ((InnerClassCounter.Data) en.nextElement()).topLevelClass; break;
							case 1 : sum += ((InnerClassCounter.Data) en.nextElement()).memberClass; break;
							case 2 : sum += ((InnerClassCounter.Data) en.nextElement()).localClass; break;
							case 3 : sum += ((InnerClassCounter.Data) en.nextElement()).anonymousClass; break;
						}
					}
					return IntegerFactory.getInteger(sum);
				}
			},
			new DefaultTreeVisitor.DataPresenter(new String[] {
						"Top level or member", "Local or anonymous"
				}) {
				protected Object getValue(int row, int column, Vector datas) {
					int sum = 0;
					Enumeration en = datas.elements();
					while (en.hasMoreElements()) {
						// The column must be 0 or 1, because only these cases advance the
						// enumeration; for example, local 1 and anonymous 2 add 3 to column 1.
						switch (column) {
							case 0 : {
								InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
								sum += data.topLevelClass + data.memberClass;
								break;
							}
							case 1 : {
								InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
								sum += data.localClass + data.anonymousClass;
								break;
							}
						}
					}
					return IntegerFactory.getInteger(sum);
				}
			},
			new DefaultTreeVisitor.DataPresenter(new String[] {
						"Inner"
				}) {
				protected Object getValue(int row, int column, Vector datas) {
					int sum = 0;
					Enumeration en = datas.elements();
					while (en.hasMoreElements()) {
						InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
						sum += data.topLevelClass + data.memberClass + data.localClass + data.anonymousClass;
					}
					return IntegerFactory.getInteger(sum);
				}
			}
		};
	}

	protected Validator createValidator(int index, String[] parameter) {
		// The index follows the order of getValidatorNames; any other index gives null.
		switch (index) {
			case 0 : return new SeparateTypesValidator(parameter);
			case 1 : return new GroupedValidator(parameter);
			case 2 : return new TotalValidator(parameter);
			default: return null;
		}
	}


	public Vector getData(String name) {
		if (parentsCounted) {
			return getDataWithUpdate(name);
		}
		else {
			return super.getData(name);
		}
	}

	private Vector getDataWithUpdate(String name) {
		// firstData is inherited and cleared here, so superclass classes are added at most once
		// until it is set again; current is updated first, then each element of datas.
		if (firstData) {
			firstData = false;
			updateData((InnerClassCounter.Data) super.current);
			Vector vector = super.datas;
			// With no datas vector, only current gets the superclass counts.
			if (vector != null) {
				Enumeration en = vector.elements();
				while (en.hasMoreElements()) {
					updateData((InnerClassCounter.Data) en.nextElement());
				}
			}
		}
		return super.getData(name);
	}

	public String getName() {
		return "Number of Inner Classes - NOIC";
	}

	public static String[] getPresenterNames() {
		return new String[] {
				   "Inner classes by type",
				   "Top level/member and local/anonymous",
				   "All inner classes counted together"
		};
	}
	
	public static String[] getValidatorNames() {
		return new String[] {
				   "Validation by inner class type",
				   "Top level/member and local/anonymous",
				   "All inner classes in once"
		};
	}
	
	/* sets back to the defaults */
	public void reInit() {
		super.reInit();
		// Cleared so that a flag left from an earlier walk cannot make the first nested type count
		// as top level.
		isStatic = false;
	}
	

	
	protected class SeparateTypesValidator extends Validator {
		
		/**
		 * Limits come from parameter[0] to parameter[3] in this order; a negative limit turns that
		 * check off.
		 */
		private final int numberOfAllowedTopLevelClasses;
		private final int numberOfAllowedMemberClasses;
		private final int numberOfAllowedLocalClasses;
		private final int numberOfAllowedAnonymousClasses;
		
		protected SeparateTypesValidator(String[] parameter) {
			// A parameter that is not an integer makes parseInt throw NumberFormatException, so
			// the validator is not built.
			this.numberOfAllowedTopLevelClasses = Integer.parseInt(parameter[0]);
			this.numberOfAllowedMemberClasses = Integer.parseInt(parameter[1]);
			this.numberOfAllowedLocalClasses = Integer.parseInt(parameter[2]);
			this.numberOfAllowedAnonymousClasses = Integer.parseInt(parameter[3]);
		}
		
		public Vector validate(Vector datas) {
			int topLevelCount = 0;
			int memberCount = 0;
			int localCount = 0;
			int anonymousCount = 0;
			
			Enumeration en = datas.elements();
			while (en.hasMoreElements()) {
				InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
				topLevelCount += data.topLevelClass;
				memberCount += data.memberClass;
				localCount += data.localClass;
				anonymousCount += data.anonymousClass;
			}

			// Checks run in the order top level, member, local, anonymous, and only the first
			// limit exceeded is reported, on the first element's message. An empty vector sums to
			// zero, so it never reaches firstElement. For example, limit 1 with counts 1 and 1
			// gives "(2) is greater than 1".
			if (this.numberOfAllowedTopLevelClasses >= 0 && topLevelCount > this.numberOfAllowedTopLevelClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of top level classes (" + topLevelCount + ") is greater than " + this.numberOfAllowedTopLevelClasses;
				return datas;
			}
			if (this.numberOfAllowedMemberClasses >= 0 && memberCount > this.numberOfAllowedMemberClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of member classes (" + memberCount + ") is greater than " + this.numberOfAllowedMemberClasses;
				return datas;
			}
			if (this.numberOfAllowedLocalClasses >= 0 && localCount > this.numberOfAllowedLocalClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of local classes (" + localCount + ") is greater than " + this.numberOfAllowedLocalClasses;
				return datas;
			}
			if (this.numberOfAllowedAnonymousClasses >= 0 && anonymousCount > this.numberOfAllowedAnonymousClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of anonymous classes (" + anonymousCount + ") is greater than " + this.numberOfAllowedAnonymousClasses;
				return datas;
			}
			return null;
		}
	}
	
	protected class GroupedValidator extends Validator {
		
		private final int numberOfAllowedTopLevelOrMemberClasses;
		private final int numberOfAllowedLocalOrAnonymousClasses;
		
		protected GroupedValidator(String[] parameter) {
			this.numberOfAllowedTopLevelOrMemberClasses = Integer.parseInt(parameter[0]);
			this.numberOfAllowedLocalOrAnonymousClasses = Integer.parseInt(parameter[1]);
		}
		
		public Vector validate(Vector datas) {
			int topLevelOrMemberCount = 0;
			int localOrAnonymousCount = 0;
			
			Enumeration en = datas.elements();
			while (en.hasMoreElements()) {
				InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
				topLevelOrMemberCount += data.topLevelClass + data.memberClass;
				localOrAnonymousCount += data.localClass + data.anonymousClass;
			}
			
			// Top level and member counts are checked first; for example, limit 3 with sums 2+2
			// reports 4 and skips the local check.
			if (this.numberOfAllowedTopLevelOrMemberClasses >= 0 && topLevelOrMemberCount > this.numberOfAllowedTopLevelOrMemberClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of top level and member classes (" + topLevelOrMemberCount + ") is greater than " + this.numberOfAllowedTopLevelOrMemberClasses;
				return datas;
			}
			if (this.numberOfAllowedLocalOrAnonymousClasses >= 0 && localOrAnonymousCount > this.numberOfAllowedLocalOrAnonymousClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of local and anonymous classes (" + localOrAnonymousCount + ") is greater than " + this.numberOfAllowedLocalOrAnonymousClasses;
				return datas;
			}
			return null;
		}
	}

	protected class TotalValidator extends Validator {

		private final int numberOfAllowedInnerClasses; 

		protected TotalValidator(String[] parameter) {
			this.numberOfAllowedInnerClasses = Integer.parseInt(parameter[0]);
		}
		
		public Vector validate(Vector datas) {
			int count = 0;
			
			Enumeration en = datas.elements();
			while (en.hasMoreElements()) {
				InnerClassCounter.Data data = (InnerClassCounter.Data) en.nextElement();
				// For example, counts 1, 2, 0 and 3 add 6 for this Data.
				count += data.topLevelClass + data.memberClass + data.localClass + data.anonymousClass;
			}
			
			// A negative limit turns the check off.
			if (this.numberOfAllowedInnerClasses >= 0 && count > this.numberOfAllowedInnerClasses) {
				((InnerClassCounter.Data) datas.firstElement()).message = "The number of inner classes (" + count + ") is greater than " + this.numberOfAllowedInnerClasses;
				return datas;
			}
			return null;
		}		
	}

	
	/** adds the inner classes declared in all superclasses of the type as top level or member classes */
	protected void updateData(DefaultTreeVisitor.Data data) {
		try {
			// The name is the package name, a dot and the type name; a ClassNotFoundException is
			// handled by the outer catch.
			Class clazz = ClassManager.getInstance().forName(super.packageName + '.' + data.typeName);
			// Starts at the direct superclass, so the type's own nested classes are left to the
			// tree walk; the loop stops after the root class, whose superclass is null.
			for (clazz = clazz.getSuperclass(); clazz != null; clazz = clazz.getSuperclass()) {
				try {
					// If this call throws, the inner catch keeps the counts already added and the
					// loop goes on.
					Class[] classes = clazz.getDeclaredClasses();
					InnerClassCounter.Data iData = (InnerClassCounter.Data) data;
					for (int i = 0; i < classes.length; i++) {
						// Sorted the same way as in visitType; for example, a superclass with one
						// static and two non-static nested classes adds 1 to top level and 2 to
						// member.
						if (Modifier.isStatic(classes[i].getModifiers())) {
							iData.topLevelClass++;
						}
						else {
							iData.memberClass++;
						}
					}
				}
				catch (Throwable t) {	
					ErrorManager.handleException(t);
					// continue with the next superclass
				}
			}
		}
		catch (ClassNotFoundException e) {
			// Only a missing class marks the Data with an error; other failures are only reported.
			data.setError(e);
			ErrorManager.handleException(e);
		}
		catch (Throwable t) {
			ErrorManager.handleException(t);
		}
	}

	public int visit(AllocationExpression node, int data) {
		// kind CLASS: allocation with an anonymous class body
		if (node.getKind() == JavaTreeBuilderConstants.CLASS) {
			((InnerClassCounter.Data) super.current).anonymousClass++;
		}
		return super.visit(node, data);
	}

	/**
	 * remembers whether the following nested class is static
	 */
	public int visit(NestedClassDeclaration node, int data) {
		// Read before the declaration is visited further, so that visitType sees the flag of this
		// declaration.
		this.isStatic = node.isStatic();
		return super.visit(node, data);
	}

	/**
	 * remembers whether the following nested interface is static
	 */
	public int visit(NestedInterfaceDeclaration node, int data) {
		this.isStatic = node.isStatic();
		return super.visit(node, data);
	}

	/**
	 * counts a type inside the current type as local, top level or member class
	 */
	protected int visitType(SimpleNode node, int data) {
		// While the current Data has no type name, no count is made and isStatic keeps its value.
		if (super.current.typeName != null) {
			// Being in a method wins over the flag, so a type in a method counts as local even
			// when isStatic is true.
			if (node.isInMethod()) {
				((InnerClassCounter.Data) super.current).localClass++;
			}
			else if (this.isStatic) {
				((InnerClassCounter.Data) super.current).topLevelClass++;
			}
			else {
				((InnerClassCounter.Data) super.current).memberClass++;
			}
			// Reset so that a later type reached without a nested declaration visit does not count
			// as static.
			this.isStatic = false;
		}
		
		return super.visitType(node, data);
	}
}
