/*
 * Counts, for each type visited in a parsed source tree, its methods by access level (public,
 * protected, package default, private) into a per-type Data record, treating constructors like
 * methods and initializer blocks as private. The visit methods raise counters on the current
 * record. When the fourth option enables it, getData first adds inherited methods found by
 * reflection on the loaded class. Three presenters and three validators read the same four
 * counters over a vector of records, summing them in different groupings, and each validator
 * writes its failure message into the first record.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.ConstructorDeclaration;
import com.galtetia.tools.parser.Initializer;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class MethodCounter extends DefaultTreeVisitor
{
	/**
	 * Set once from the options; when true, getData folds inherited methods into the counts before
	 * returning them.
	 */
	private final boolean parentsCounted;

	public MethodCounter(String[] options, String[] validatorLimits)
	{
		super(options, validatorLimits);
		// Needs at least four options. The fourth, when exactly "true", makes inherited
		// methods count as well.
		parentsCounted = options[3].equals("true");
	}
	
	/**
	 * Gives the base visitor this class's Data subtype, so the casts of current and of vector
	 * elements to Data elsewhere in this class hold.
	 */
	protected DefaultTreeVisitor.Data createData()
	{
		return new Data();
	}
	
	protected Presenter[] createPresenters()
	{
		 // Presenter order matches getPresenterNames: by access level, non-private against
		 // private, and a single total. Each getValue ignores rowIndex and sums one column over
		 // every record in datas, so an empty vector yields zero.
		 DataPresenter[] result =
				{
					new DataPresenter(new String[] { "Public", "Protected", "Default", "Private" })
					{	
						protected Object getValue(int rowIndex, int columnIndex, Vector datas) 	
						{ 
					        int total = 0;
					        Data data;
					
							for (Enumeration e = datas.elements(); e.hasMoreElements();)
							{
								data = (Data)e.nextElement();
	
								// The column index follows the header order, and an index above 3
								// adds nothing.
								switch (columnIndex)
								{
									case 0: total += data.publicMeth; break;
									case 1: total += data.protectedMeth; break;
									case 2: total += data.defaultMeth; break;
									case 3: total += data.privateMeth; break;
								}
							}
									
							return IntegerFactory.getInteger(total);
						}
					},

					new DataPresenter(new String[] { "Public, Protected or Default", "Private" })
					{	
						protected Object getValue(int rowIndex, int columnIndex, Vector datas) 	
						{ 
					        int total = 0;
					        Data data;
					
							for (Enumeration e = datas.elements(); e.hasMoreElements();)
							{
								data = (Data)e.nextElement();
	
								switch (columnIndex)
								{
									// Column 0 merges three counts: a record with 2 public, 1
									// protected, 3 default and 4 private shows 6 here and 4 in
									// column 1.
									case 0: total += data.publicMeth + data.protectedMeth +	data.defaultMeth; break;
									case 1: total += data.privateMeth; break;
								}
							}
									
							return IntegerFactory.getInteger(total);
						}
					},
					
					new DataPresenter(new String[] { "Methods" })
					{	
						protected Object getValue(int rowIndex, int columnIndex, Vector datas) 	
						{ 
					        int total = 0;
					        Data data;
					
							for (Enumeration e = datas.elements(); e.hasMoreElements();)
							{
								data = (Data)e.nextElement();
								total += data.publicMeth + data.protectedMeth + data.defaultMeth + data.privateMeth;
							}
								
							return IntegerFactory.getInteger(total);
						}
					}				
				};
		
		return result;
	}
	
	/**
	 * The index matches the order of getValidatorNames; any other index returns null.
	 */
	protected Validator createValidator(int methodIndex, String[] params)
	{
		switch (methodIndex)
		{
			case 0: return new Validator0(params);
			case 1: return new Validator1(params);
			case 2: return new Validator2(params);
		}
		
		return null;
	}
	
	public Vector getData(String className)
	{
		if (parentsCounted)
			return getDataWithUpdate(className);
		else
			return super.getData(className);
	}
	
	private Vector getDataWithUpdate(String className)
	{
		// The firstData flag makes the update run once, since a second pass would add the
		// inherited methods again to the same counters.
		if (firstData)
		{
			firstData = false;
			
			// The current record is updated first, then every record already held in datas, which
			// may be null.
			updateData((Data)current);
	
			if (datas != null)
			{
				for (Enumeration e = datas.elements(); e.hasMoreElements();)
				{
					updateData((Data)e.nextElement());
				}
			}
		}

		return super.getData(className);
	}
	
	/**
	 * Reads the default count of the current record only, not of the other records in datas.
	 */
	public int getDefaultMethods()
	{
		return ((Data)current).defaultMeth;
	}
	
	public String getName()
	{
		return ("Number of Local Methods - NLM");
	}
	
	public static String[] getPresenterNames()
	{
		return new String[]{ "Methods by type", "Protected and Default methods counted together", "All methods counted together" };
	}
	
	public static String[] getValidatorNames()
	{
		return new String[]{ "Detailed validation", "Non private as one", "In once" };
	}

	//----------------------------
	// Update
	//----------------------------
	
	protected void updateData(DefaultTreeVisitor.Data data)
	{
		try
		{
			// The fully qualified name is built from the visitor's package name and the record's
			// type name.
			Class clazz = ClassManager.getInstance().forName (packageName + '.' + data.typeName);
			// getMethods gives the public methods the class declares or inherits, while
			// getDeclaredMethods gives only those the class itself declares.
			Method[] methods = clazz.getMethods();
			Set localMethods = new HashSet(Arrays.asList(clazz.getDeclaredMethods()));
			Data localData = (Data)data;
			int modifier;
			
			for (int i = 0; i< methods.length; i++)
			{
				// Methods the class declares itself were already counted from the source by the
				// visit methods, so only the others are added here.
				if (!localMethods.contains(methods[i]))
				{
					modifier = methods[i].getModifiers();
					
					// The first matching modifier wins. A method of none of the three kinds counts
					// as default only when the direct superclass is in the same package as the
					// class.
					if (Modifier.isPublic(modifier))
						localData.publicMeth++;
					else if (Modifier.isProtected(modifier))
						localData.protectedMeth++;
					else if (!Modifier.isPrivate(modifier) && (clazz.getSuperclass()).getPackage().equals(clazz.getPackage()))
						localData.defaultMeth++;
				}
			}
		}
		catch(ClassNotFoundException e)
		{
			// Either failure leaves the counters as the visit left them and marks the record with
			// the error.
			data.setError(e);
			ErrorManager.handleException(e);
		}
		catch(NoClassDefFoundError e)
		{
			// The error stored on the record carries the full class name instead of the one that
			// was thrown.
			data.setError(new NoClassDefFoundError(packageName + '.' + data.typeName));
			ErrorManager.handleException(e);
		}
	}
	
	//----------------------------
	// Visiting
	//----------------------------
	
	public int visit(ConstructorDeclaration constructorDeclaration, int param)
	{
		// Constructors are counted by the same modifier rules as methods.
		return visit((MethodDeclaration)constructorDeclaration, param);
	}
	
	/**
	 * Each initializer block counts as one private method.
	 */
	public int visit(Initializer initializer, int param)
	{
		((Data)current).privateMeth++;

		return param;
	}

	public int visit(MethodDeclaration methodDeclaration, int param)
	{
		// Modifiers are scanned in order and the scan stops at the first access modifier, so
		// "final public" skips final and counts one public. A method with no access modifier falls
		// through to the default count.
		for (Enumeration e = methodDeclaration.getModifiers(); e.hasMoreElements(); )
		{
			switch(((Integer)e.nextElement()).intValue())
			{
				case JavaTreeBuilderConstants.PRIVATE: ((Data)current).privateMeth++; return param;
				case JavaTreeBuilderConstants.PROTECTED: ((Data)current).protectedMeth++; return param;
				case JavaTreeBuilderConstants.PUBLIC: ((Data)current).publicMeth++; return param;
			}
		}
		
		((Data)current).defaultMeth++;

		return param;
	}
	
	//------------------------------------
	// Validators
	//------------------------------------
	
	protected class Validator0 extends Validator
	{
		private final int numberOfAllowedPublicMethods;
		private final int numberOfAllowedProtectedMethods;
		private final int numberOfAllowedDefaultMethods;
		private final int numberOfAllowedPrivateMethods;
		
		protected Validator0(String[] params)
		{
			// Limits are parsed in the order public, protected, default, private. A value that is
			// not a number throws NumberFormatException, and a negative value turns that check
			// off.
			numberOfAllowedPublicMethods = Integer.parseInt(params[0]);
			numberOfAllowedProtectedMethods = Integer.parseInt(params[1]);
			numberOfAllowedDefaultMethods = Integer.parseInt(params[2]);
			numberOfAllowedPrivateMethods = Integer.parseInt(params[3]);
		}

		public Vector validate(Vector datas)
		{
			int publicTotal = 0, protectedTotal = 0, defaultTotal = 0, privateTotal = 0;
			Data data;
			
			for (Enumeration e = datas.elements(); e.hasMoreElements();)
			{
				data = (Data)e.nextElement();
				
				publicTotal += data.publicMeth;
				protectedTotal += data.protectedMeth;
				defaultTotal += data.defaultMeth;
				privateTotal += data.privateMeth;
			}	
		
			// Checks run in this order and only the first exceeded limit is reported: with limits
			// of 5 and totals of 7 public and 9 private, only the public message is set. An empty
			// vector totals zero, so firstElement is reached only when there is a record.
			if ((numberOfAllowedPublicMethods >= 0) && (publicTotal > numberOfAllowedPublicMethods))
			{
				((Data)datas.firstElement()).message = "The number of public methods (" + publicTotal + ") is greater than " + numberOfAllowedPublicMethods;
				return datas;
			}
			else if ((numberOfAllowedProtectedMethods >= 0) && (protectedTotal > numberOfAllowedProtectedMethods))
			{
				((Data)datas.firstElement()).message = "The number of protected methods (" + protectedTotal + ") is greater than " + numberOfAllowedProtectedMethods;
				return datas;
			}	
			else if ((numberOfAllowedDefaultMethods >= 0) && (defaultTotal > numberOfAllowedDefaultMethods))
			{
				((Data)datas.firstElement()).message = "The number of <default> methods (" + defaultTotal + ") is greater than " + numberOfAllowedDefaultMethods;
				return datas;
			}
			else if ((numberOfAllowedPrivateMethods >= 0) && (privateTotal > numberOfAllowedPrivateMethods))
			{
				((Data)datas.firstElement()).message = "The number of private methods (" + privateTotal + ") is greater than " + numberOfAllowedPrivateMethods;
				return datas;
			}				
			
			return null;
		}
	}
	
	protected class Validator1 extends Validator
	{
		private final int numberOfAllowedNotPrivateMethods;
		private final int numberOfAllowedPrivateMethods;
		
		protected Validator1(String[] params)
		{
			// The first parameter limits non-private methods and the second private ones, and a
			// negative value turns a check off.
			numberOfAllowedNotPrivateMethods = Integer.parseInt(params[0]);
			numberOfAllowedPrivateMethods = Integer.parseInt(params[1]);
		}

		public Vector validate(Vector datas)
		{
			int notPrivateMethodsTotal = 0, privateMethodsTotal = 0;
			Data data;
			
			for (Enumeration e = datas.elements(); e.hasMoreElements();)
			{
				data = (Data)e.nextElement();
				
				notPrivateMethodsTotal += data.publicMeth + data.protectedMeth + data.defaultMeth;
				privateMethodsTotal += data.privateMeth;
			}	
		
			if ((numberOfAllowedNotPrivateMethods >= 0) && (notPrivateMethodsTotal > numberOfAllowedNotPrivateMethods))
			{
				((Data)datas.firstElement()).message = "The number of non private methods (" + notPrivateMethodsTotal + ") is greater than " + numberOfAllowedNotPrivateMethods;
				return datas;
			}
			else if ((numberOfAllowedPrivateMethods >= 0) && (privateMethodsTotal > numberOfAllowedPrivateMethods))
			{
				((Data)datas.firstElement()).message = "The number of private methods (" + privateMethodsTotal + ") is greater than " + numberOfAllowedPrivateMethods;
				return datas;
			}				
			
			return null;
		}
	}

	protected class Validator2 extends Validator
	{
		private final int numberOfAllowedMethods;
		
		protected Validator2(String[] params)
		{
			numberOfAllowedMethods = Integer.parseInt(params[0]);
		}

		public Vector validate(Vector datas)
		{
			int methodsTotal = 0;
			Data data;
			
			for (Enumeration e = datas.elements(); e.hasMoreElements();)
			{
				data = (Data)e.nextElement();
				methodsTotal += data.publicMeth + data.protectedMeth + data.defaultMeth + data.privateMeth;
			}	
		
			// When the total of all four counts exceeds the limit, the message goes on the first
			// record and the vector is returned; otherwise null.
			if (methodsTotal > numberOfAllowedMethods)
			{
				((Data)datas.firstElement()).message = "The number of methods (" + methodsTotal + ") is greater than " + numberOfAllowedMethods;
				return datas;
			}
			
			return null;
		}
	}
	
	//------------------------------------
	// Data
	//------------------------------------

	public class Data extends DefaultTreeVisitor.Data
	{	
		/**
		 * Counters start at zero for each record and are raised by the visit methods and by
		 * updateData.
		 */
		public int publicMeth = 0;
		public int protectedMeth = 0;
		public int defaultMeth = 0;
		public int privateMeth = 0;
		
		public String toString()
		{
			// Appends the four counts to the base description.
			return super.toString()
					+ " public: " + publicMeth
					+ " protected: " + protectedMeth
					+ " default: " + defaultMeth
					+ " private: " + privateMeth;
		}
	}
}
