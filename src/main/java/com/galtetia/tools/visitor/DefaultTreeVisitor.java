package com.galtetia.tools.visitor;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.ClassFilter;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.gui.RegistrationDialog;
import com.galtetia.tools.parser.AllocationExpression;
import com.galtetia.tools.parser.ArrayDimsAndInits;
import com.galtetia.tools.parser.ArrayInitializer;
import com.galtetia.tools.parser.Block;
import com.galtetia.tools.parser.BreakStatement;
import com.galtetia.tools.parser.CastExpression;
import com.galtetia.tools.parser.ClassDeclaration;
import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.ConstructorDeclaration;
import com.galtetia.tools.parser.ContinueStatement;
import com.galtetia.tools.parser.DoStatement;
import com.galtetia.tools.parser.EmptyStatement;
import com.galtetia.tools.parser.ExplicitConstructorInvocation;
import com.galtetia.tools.parser.Expression;
import com.galtetia.tools.parser.FieldDeclaration;
import com.galtetia.tools.parser.ForStatement;
import com.galtetia.tools.parser.FormalParameter;
import com.galtetia.tools.parser.IfStatement;
import com.galtetia.tools.parser.ImportDeclaration;
import com.galtetia.tools.parser.Initializer;
import com.galtetia.tools.parser.InterfaceDeclaration;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.LabeledStatement;
import com.galtetia.tools.parser.LocalVariableDeclaration;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.parser.NameList;
import com.galtetia.tools.parser.NestedClassDeclaration;
import com.galtetia.tools.parser.NestedInterfaceDeclaration;
import com.galtetia.tools.parser.PackageDeclaration;
import com.galtetia.tools.parser.ResultType;
import com.galtetia.tools.parser.ReturnStatement;
import com.galtetia.tools.parser.SimpleNode;
import com.galtetia.tools.parser.StatementExpression;
import com.galtetia.tools.parser.StatementExpressionList;
import com.galtetia.tools.parser.SwitchLabel;
import com.galtetia.tools.parser.SwitchStatement;
import com.galtetia.tools.parser.SynchronizedStatement;
import com.galtetia.tools.parser.ThrowStatement;
import com.galtetia.tools.parser.TryStatement;
import com.galtetia.tools.parser.Type;
import com.galtetia.tools.parser.UnmodifiedClassDeclaration;
import com.galtetia.tools.parser.UnmodifiedInterfaceDeclaration;
import com.galtetia.tools.parser.VariableDeclarator;
import com.galtetia.tools.parser.VariableDeclaratorId;
import com.galtetia.tools.parser.WhileStatement;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Classe abstraite représentant le comportement par défaut d'un visiteur
 * concret.
 * Elle implémente JavaTreeBuilderVisitor afin de
 * fournir une implémentation par défaut, et utilise un visiteur composite
 * pour les sous-visites.
 *
 * @see			com.galtetia.tools.parser.JavaTreeBuilderVisitor
 */
public abstract class DefaultTreeVisitor implements JavaTreeBuilderVisitor
{
	// Newline
	public static final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

	// Property to include subclasses
	protected final boolean includeSubclasses;

	// Presenter
	protected final int typeOfPresenter;

	// Validator for the input data of self
	protected final String[] validationInput;

	// Validator
	protected final int typeOfValidation;

	// Name of the package
	public String packageName = ""; //$NON-NLS-1$

	// Name of the class of the current tree
	public String className = ""; //$NON-NLS-1$

	// Flag to know if it is the first data
	protected boolean firstData = true;

	// The global filters
	protected Vector globalFilters = null;

	// If it is filtered
	protected boolean filtered = false;

	// The validator
	protected Validator validator = null;

	// The filters
	protected Vector filters = null;

	// The filter validators
	protected Validator[] filterValidators = null;

	// Presenters
	protected Presenter[] presenters = null;

	// The current error (if any)
	protected Throwable error = null;

	// The current data
	protected Data current = createData();

	// The stack of historic datas
	protected Stack histoDatas = null;

	// The previous datas
	protected Vector datas = null;

	// Group of names
	protected Hashtable names = null;

	// Usefull value for managing anonymous classes
	protected int anonymous = 1;

	// The composite tree visitor
	protected CompositeTreeVisitor compositeTreeVisitor = null;

	/**
	 * Builds with the visitor properties and the validation input.
	 */
	public DefaultTreeVisitor(String[] properties, String[] vInputData)
	{
		// Includes subclasses
		includeSubclasses = properties[0].equals("true"); //$NON-NLS-1$

		// The presenter type
		typeOfPresenter = Integer.parseInt(properties[1]);

		// The validator type
		typeOfValidation = Integer.parseInt(properties[2]);

		// Get validator input
		validationInput = vInputData;

		// Get global filters
		globalFilters = PropertiesManager.getGlobalFiltersFor(getClass().getName());

		// Get filters and specific data
		Vector[] filtersArray = PropertiesManager.getFiltersValidatorsFor(getClass().getName());
		// filtersArray holds two parallel vectors: [0] the filters and [1] the validator keys, so
		// filterValidators[i] must belong to the i-th filter; getInvalidData relies on that
		// pairing.
		if(filtersArray != null)
		{
			// The filters
			filters = filtersArray[0];

			// The validator types
			filterValidators = new Validator[filtersArray[1].size()];
			// indexC advances even when building a validator fails, so a failed entry leaves a
			// null slot instead of shifting later validators onto the wrong filter.
			int indexC = 0;

			// The filters types
			Enumeration enumeration = filtersArray[1].elements();
			while(enumeration.hasMoreElements())
			{
				// Not generating errors
				try
				{

					// Build the filter validator
					Object[] validatorData = PropertiesManager.getData((String)enumeration.nextElement());
					// validatorData[0] is the validator type as a string and [1] its input array;
					// a parse or cast failure is reported and leaves this slot null.
					filterValidators[indexC] = createValidator(
						Integer.parseInt((String)validatorData[0]),
						(String[])validatorData[1]);

				}
				catch (Exception ex)
				{ ErrorManager.handleException(ex); }

				// Next one
				indexC++;
			}
		}

		// Builds the self visitable as a composite
		compositeTreeVisitor = new CompositeTreeVisitor(new JavaTreeBuilderVisitor[]
		{
			this
		});
	}

	/**
	 * Builds a new data used to complete informations for a file
	 */
	protected abstract Data createData();

	/**
	 * Returns an array of presenters.
	 */
	protected abstract Presenter[] createPresenters();

	/**
	 * Builds a validator of the given type.
	 */
	protected abstract Validator createValidator(int type, String[] inputData);

	/**
	 * Returns the datas for the input class
	 */
	public Vector getData(String input)
	{
		// If no sub-datas
		if(datas == null)
		{
			// Until a nested type has been popped, current is the only data; it is wrapped so
			// callers always receive a Vector.
			Vector out = new Vector(1);
			out.add(current);
			return out;
		}

		// Including subclasses
		if(includeSubclasses)
		{
			// Add if current is defined
			if(current != null)
			{
				// current is moved into datas and cleared, so a second call does not add it twice.
				datas.add(current);
				current = null;
			}

			// This returns the internal list itself, not a copy.
			return datas;
		}
		else
		{
			if(current != null)
			{
				datas.add(current);
				current = null;
			}
		}

		// Without subclasses, only the first data whose typeName equals input is returned, or an
		// empty Vector when none match.
		Vector out = new Vector(1);
		Enumeration enumeration = datas.elements();
		while(enumeration.hasMoreElements())
		{
			Data aData = (Data)enumeration.nextElement();
			if(aData.typeName.equals(input))
			{
				out.add(aData);
				break;
			}
		}

		return out;
	}

	/**
	 * Returns the current error.
	 */
	public Throwable getError()
	{
		return error;
	}

	/**
	 * Returns the invalid datas for the input class
	 */
	public final Vector getInvalidData(String input)
	{
		// Registration check
		if(!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA()) //$NON-NLS-1$
			|| RegistrationDialog.BCD(PropertiesManager.getAAA()))
		{
			// Callers must handle null: it is returned whenever the registration comparison above
			// does not pass, before any filter or validator runs.
			return null;
		}

		// If any filter
		if(filters != null)
		{
			// v-> Filters
			int indexC = 0;
			Enumeration enumeration = filters.elements();
			while(enumeration.hasMoreElements())
			{
				// Retrieve the current filter
				ClassFilter filter = (ClassFilter)enumeration.nextElement();

				// If the filter works
				if(filter.filter(packageName, className))
				{
					// The first filter that matches the package and class chooses the validator,
					// and later filters are not tried; indexC keeps filters and filterValidators
					// in step.
					return filterValidators[indexC].validate(getData(input));
				}

				// Increment
				indexC++;
			}
		}

		// <-v Filters
		return getValidator().validate(getData(input));
	}

	/**
	 * Returns the visitor name
	 */
	public abstract String getName();

	/**
	 * Returns a new anonymous name
	 */
	private String getNewName(String input, String type)
	{
		// Out
		String out = null;

		// Default input
		String currentOut = input;

		// Keep only the part before the first $
		int i = currentOut.indexOf('$');
		// Numbering restarts from the outermost name: input "A$B" is reduced to "A".
		if(i != -1)
		{
			currentOut = currentOut.substring(0, i);
		}

		// v-> Names
		if(names != null)
		{
			// Properties
			int index = 1;
			// Suffixes 1, 2, 3 and so on are tried until a name is free; with "Outer$1$Local"
			// taken, input "Outer" and type "Local" give "Outer$2$Local".
			boolean goOn = true;

			// v-> Loop
			while(goOn)
			{
				// Gets out
				out = new StringBuffer().append(currentOut).append('$').append(Integer.toString(index)).append('$').
					append(type).toString();

				// Not existing
				if(names.get(out) == null)
				{
					goOn = false;
				}
				else
				{
					// Next
					index++;
				}
			}
			// <-v Loop
		}
		// <-v Names
		// v-> First name
		else
		{
			// The table is created on the first call, so index 1 is free without a lookup.
			names = new Hashtable(7);
			out = new StringBuffer().append(currentOut).append("$1$").append(type).toString(); //$NON-NLS-1$
		}

		// Names : add the new one
		names.put(out, Boolean.TRUE);

		// Every returned name is recorded, so the same input and type never produce the same name
		// twice until reInit clears names.
		return out;
	}

	/**
	 * Returns the package name
	 */
	public String getPackage()
	{
		return packageName;
	}

	/**
	 * Returns the associated presenter
	 */
	public final Presenter getPresenter()
	{
		// typeOfPresenter comes from properties[1] and indexes the array from createPresenters; an
		// out-of-range value throws.
		return getPresenters()[typeOfPresenter];
	}

	/**
	 * Returns the presenters
	 */
	public Presenter[] getPresenters()
	{
		if(presenters == null)
		{
			// Presenters are built once on first use and reused afterwards.
			presenters = createPresenters();
		}

		return presenters;
	}

	/**
	 * Returns the treated types for the current visitor
	 */
	public final Vector getTypes()
	{
		// If filtered
		if(filtered)
		{
			// A file excluded by a global filter reports no types at all.
			return new Vector(0);
		}

		// If excluding subclasses
		if(!includeSubclasses
			&& datas != null)
		{
			// current is listed first, followed by each finished nested type in the order it was
			// popped.
			Vector out = new Vector(datas.size());
			out.add(current.typeName);

			// Iterate on datas
			Enumeration enumeration = datas.elements();
			while(enumeration.hasMoreElements())
			{
				out.add(((Data)enumeration.nextElement()).typeName);
			}
			return out;
		}

		Vector out = new Vector(1);
		out.add(current.typeName);
		return out;
	}

	/**
	 * Returns the validator for self
	 */
	protected final Validator getValidator()
	{
		// The validator is built once on first use from the constructor's type and input.
		if(validator == null)
		{
			// Validator
			validator = createValidator(typeOfValidation, validationInput);
		}

		return validator;
	}

	/**
	 * Pops the current history data
	 */
	protected void popData()
	{
		// datas collects each nested type when its visit ends, so a deeper type is added before
		// the type enclosing it.
		if(datas == null)
		{
			datas = new Vector(5);
		}

		datas.add(current);
		// Every popData must follow a pushData; an unbalanced pop throws EmptyStackException from
		// Stack.
		current = (Data)histoDatas.pop();
	}

	/**
	 * Pushing the current history data
	 */
	protected void pushData()
	{
		// First time
		if(histoDatas == null)
		{
			histoDatas = new Stack();
		}

		// The enclosing type's data is saved and a fresh data becomes current for the nested type.
		histoDatas.push(current);
		current = createData();
	}

	/**
	 * Nullify the previous information
	 */
	public void reInit()
	{
		// Forget what was done before
		packageName = ""; //$NON-NLS-1$
		className = ""; //$NON-NLS-1$
		// current is cleared before createData runs, so a subclass's createData never sees the
		// previous file's data through current.
		current = null;
		current = createData();
		histoDatas = null;
		datas = null;
		names = null;
		// Anonymous class numbering restarts at 1 for each file.
		anonymous = 1;
		filtered = false;
		firstData = true;
		error = null;
	}

	/**
	 * The current file to treat
	 */
	public void setClassName(String input)
	{
		className = input;
	}

	/**
	 * The current package name to treat
	 */
	public void setPackage(String input)
	{
		packageName = input;
	}

	/**
	 * Visits the children of a sub-part and returns the incremented value.
	 */
	protected final int subChildrenVisit(SimpleNode where, int val)
	{
		// Initialize the result
		compositeTreeVisitor.initResults();

		// Accept other visitor at this point
		where.childrenAccept(compositeTreeVisitor, val);

		// The result is always val + 1, whatever the children return.
		return val + 1;
	}

	/**
	 * Visits a sub-part and returns the incremented value.
	 */
	protected final int subVisit(SimpleNode where, int val)
	{
		// Initialize the result
		compositeTreeVisitor.initResults();

		// Accept other visitor at this point
		where.jjtAccept(compositeTreeVisitor, val);

		// As in subChildrenVisit, the result is always val + 1.
		return val + 1;
	}

	/**
	 * Printing data
	 */
	public String toString()
	{
		StringBuffer out = new StringBuffer();

		// If data to print on multiple classes
		if(datas != null)
		{
			Enumeration enumeration = datas.elements();
			while(enumeration.hasMoreElements())
			{
				out.append(enumeration.nextElement());
				// Nested types are printed one per line, and current comes last.
				out.append(NEWLINE);
			}
		}

		// Gets the current data
		out.append(current);

		// Returns the data to print
		return out.toString();
	}

	/**
	 * Updates information for the current data just befor a sub-visit
	 */
	protected void updateDataBeforeVisit(Data input, SimpleNode node)
	{}

	/**
	 * Access the input AllocationExpression node.
	 */
	public int visit(AllocationExpression in, int val)
	{
		// If an anonymous inner class declaration
		if(in.getKind() == JavaTreeBuilderConstants.CLASS)
		{
			// First : change data current name
			String newName;

			// Keep only the part before the first $
			String currentOut = current.typeName;
			// The name is rebuilt from the outer part of the current type: with typeName
			// "Outer$Inner" and anonymous 3, newName is "Outer$3" and anonymous becomes 4.
			int i = currentOut.indexOf('$');
			if(i != -1)
			{
				currentOut = currentOut.substring(0, i);
			}

			newName = new StringBuffer().append(currentOut).append('$').append(Integer.toString(anonymous++)).
				toString();

			// Action for visiting a new type
			pushData();

			// Updating the type name
			current.typeName = newName;

			// Updating the current data before visit
			updateDataBeforeVisit(current, in);

			// Visits children
			subChildrenVisit(in,val);

			// Action for out of visiting a type
			popData();

			// The children were already visited by the composite, so the caller sees val + 1 for a
			// handled anonymous class.
			return val + 1;
		}

		// Any other allocation leaves val unchanged.
		return val;
	}

	/**
	 * Access the input ArrayDimsAndInits node.
	 */
	public int visit(ArrayDimsAndInits in, int val)
	{
		return val;
	}

	/**
	 * Access the input ArrayInitializer node.
	 */
	public int visit(ArrayInitializer in, int val)
	{
		return val;
	}

	/**
	 * Access the input Block node.
	 */
	public int visit(Block in, int val)
	{
		return val;
	}

	/**
	 * Access the input BreakStatement node.
	 */
	public int visit(BreakStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input CastExpression node.
	 */
	public int visit(CastExpression in, int val)
	{
		return val;
	}

	/**
	 * Access the input ClassDeclaration node.
	 */
	public int visit(ClassDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input CompilationUnit node.
	 */
	public int visit(CompilationUnit in, int val)
	{
		// Filters
		if(globalFilters != null)
		{
			Enumeration enumeration = globalFilters.elements();
			while(enumeration.hasMoreElements())
			{
				// Retrieve the current filter
				ClassFilter filter = (ClassFilter)enumeration.nextElement();

				// If the filter works
				if(filter.filter(packageName, className))
				{
					filtered = true;
					// filtered is set so that getTypes reports no types for this file; -1 is
					// returned to the caller.
					return -1;
				}
			}
		}

		return val;
	}

	/**
	 * Access the input ConstructorDeclaration node.
	 */
	public int visit(ConstructorDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input ContinueStatement node.
	 */
	public int visit(ContinueStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input DoStatement node.
	 */
	public int visit(DoStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input EmptyStatement node.
	 */
	public int visit(EmptyStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input ExplicitConstructorInvocation node.
	 */
	public int visit(ExplicitConstructorInvocation in, int val)
	{
		return val;
	}

	/**
	 * Access the input Expression node.
	 */
	public int visit(Expression in, int val)
	{
		return val;
	}

	/**
	 * Access the input FieldDeclaration node.
	 */
	public int visit(FieldDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input FormalParameter node.
	 */
	public int visit(FormalParameter in, int val)
	{
		return val;
	}

	/**
	 * Access the input ForStatement node.
	 */
	public int visit(ForStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input IfStatement node.
	 */
	public int visit(IfStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input ImportDeclaration node.
	 */
	public int visit(ImportDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input Initializer node.
	 */
	public int visit(Initializer in, int val)
	{
		return val;
	}

	/**
	 * Access the input InterfaceDeclaration node.
	 */
	public int visit(InterfaceDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input LabeledStatement node.
	 */
	public int visit(LabeledStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input LocalVariableDeclaration node.
	 */
	public int visit(LocalVariableDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input MethodDeclaration node.
	 */
	public int visit(MethodDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input NameList node.
	 */
	public int visit(NameList in, int val)
	{
		return val;
	}

	/**
	 * Access the input NestedClassDeclaration node.
	 */
	public int visit(NestedClassDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input NestedInterfaceDeclaration node.
	 */
	public int visit(NestedInterfaceDeclaration in, int val)
	{
		return val;
	}

	/**
	 * Access the input PackageDeclaration node.
	 */
	public int visit(PackageDeclaration in, int val)
	{
		// The package comes from the tree itself and replaces any value set through setPackage.
		packageName = in.getName();
		return val;
	}

	/**
	 * Access the input ResultType node.
	 */
	public int visit(ResultType in, int val)
	{
		return val;
	}

	/**
	 * Access the input ReturnStatement node.
	 */
	public int visit(ReturnStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input SimpleNode node.
	 */
	public int visit(SimpleNode in, int val)
	{
		return val;
	}

	/**
	 * Access the input StatementExpression node.
	 */
	public int visit(StatementExpression in, int val)
	{
		return val;
	}

	/**
	 * Access the input StatementExpressionList node.
	 */
	public int visit(StatementExpressionList in, int val)
	{
		return val;
	}

	/**
	 * Access the input SwitchLabel node.
	 */
	public int visit(SwitchLabel in, int val)
	{
		return val;
	}

	/**
	 * Access the input SwitchStatement node.
	 */
	public int visit(SwitchStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input SynchronizedStatement node.
	 */
	public int visit(SynchronizedStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input ThrowStatement node.
	 */
	public int visit(ThrowStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input TryStatement node.
	 */
	public int visit(TryStatement in, int val)
	{
		return val;
	}

	/**
	 * Access the input Type node.
	 */
	public int visit(Type in, int val)
	{
		return val;
	}

	/**
	 * Access the input UnmodifiedClassDeclaration node.
	 */
	public int visit(UnmodifiedClassDeclaration in, int val)
	{
		return visitType(in, val);
	}

	/**
	 * Access the input UnmodifiedInterfaceDeclaration node.
	 */
	public int visit(UnmodifiedInterfaceDeclaration in, int val)
	{
		return visitType(in, val);
	}

	/**
	 * Access the input VariableDeclarator node.
	 */
	public int visit(VariableDeclarator in, int val)
	{
		return val;
	}

	/**
	 * Access the input VariableDeclaratorId node.
	 */
	public int visit(VariableDeclaratorId in, int val)
	{
		return val;
	}

	/**
	 * Access the input WhileStatement node.
	 */
	public int visit(WhileStatement in, int val)
	{
		return val;
	}

	/**
	 * Common action for visit the types
	 */
	protected int visitType(SimpleNode in, int val)
	{
		// If internal class
		if(current.typeName != null)
		{
			// Gets the nested class name
			String newName;
			// Types declared inside a method get numbered names through getNewName, for example
			// "Outer$1$Local"; member types get "Outer$Inner".
			if(in.isInMethod())
			{
				newName = getNewName(current.typeName, in.getName());
			}
			else
			{
				// The full current name is kept, so member nesting chains: inside "A$B", type C
				// becomes "A$B$C".
				newName = new StringBuffer().append(current.typeName).append('$').append(in.getName()).toString();
			}

			// Action for visiting a new type
			pushData();

			// Updating the type name
			current.typeName = newName;

			// Updating the current data before visit
			updateDataBeforeVisit(current, in);

			// Visits children
			subChildrenVisit(in,val);

			// Action for out of visiting a type
			popData();
			// Only a nested type is pushed and popped; the outermost type writes its name into the
			// existing current data.
			return val + 1;
		}
		// If only unmodified class
		// or the class declaration
		else
		{
			// Setting the data header
			current.typeName = in.getName();

			// Updating the current data before visit
			updateDataBeforeVisit(current, in);
		}

		return val;
	}

	//#################################
	//
	// Data
	//
	//#################################
	/**
	 * A Data is a data corresponding to a specific element in the tree.
	 */
	public class Data
	{
		// The error
		private Throwable error = null;

		// The name of the current type
		public String typeName = null;

		// The message
		public String message = null;

		/**
		 * Returns the error
		 */
		public Throwable getError()
		{
			return error;
		}

		/**
		 * Sets the error
		 */
		public void setError(Throwable input)
		{
			error = input;
			// Setting an error on any data also sets the visitor's error, so getError returns the
			// most recent one set across all types.
			DefaultTreeVisitor.this.error = input;
		}

		/**
		 * The toString of this class
		 */
		public String toString()
		{
			return new StringBuffer().append("Type: ").append(typeName).toString(); //$NON-NLS-1$
		}
	}

	//#################################
	//
	// DataPresenter
	//
	//#################################
	/**
	 * Presenters for TreeVisitors
	 */
	public class DataPresenter extends Presenter
	{
		/**
		 * Contructor of the presenter
		 */
		protected DataPresenter(String[] presInt)
		{
			super(presInt);
		}

		/**
		 * Returns the default message
		 */
		protected String getDefaultMessage(int row, Vector input)
		{
			// Corresponds to a class row
			if(row >= input.size())
			{
				// A row at or beyond the end of input has no message.
				return null;
			}

			// Print child data
			if(row == -1)
			{
				// For row -1 a message is returned only when exactly one data has one; two or more
				// give null.
				String toPrint = null;

				// If several datas on multiple column
				Enumeration enumeration = input.elements();
				while(enumeration.hasMoreElements())
				{
					Object nextEl = enumeration.nextElement();
					// Elements that are not Data are skipped here, but the loop below casts every
					// element.
					if(nextEl instanceof DefaultTreeVisitor.Data)
					{
						DefaultTreeVisitor.Data data = (DefaultTreeVisitor.Data)nextEl;
						if(data.message != null)
						{
							if(toPrint != null)
							{
								return null;
							}
							else
							{
								toPrint = data.message ;
							}
						}
					}

				}

				return toPrint;
			}

			// If several datas on multiple column
			Enumeration enumeration = input.elements();
			while(enumeration.hasMoreElements())
			{
				// Any other row falls back to the first non-null message in the list, not
				// necessarily the one at row.
				DefaultTreeVisitor.Data nextEl = (DefaultTreeVisitor.Data)enumeration.nextElement();
				if(nextEl.message != null)
				{
					return nextEl.message ;
				}
			}

			return null;
		}

		/**
		 * Returns the default error message
		 */
		protected Throwable getDefaultErrorMessage(int row, Vector input)
		{
			// Corresponds to a class row
			if(row >= input.size())
			{
				return null;
			}

			// Print child data
			if(row == -1)
			{
				// For row -1 an error is returned only when exactly one data has one; two or more
				// give null.
				Throwable toPrint = null;

				// If several datas on multiple column
				Enumeration enumeration = input.elements();
				while(enumeration.hasMoreElements())
				{
					Object nextEl = enumeration.nextElement();
					if(nextEl instanceof DefaultTreeVisitor.Data)
					{
						DefaultTreeVisitor.Data data = (DefaultTreeVisitor.Data)nextEl;
						if(data.error != null)
						{
							if(toPrint != null)
							{
								return null;
							}
							else
							{
								toPrint = data.error ;
							}
						}
					}

				}

				return toPrint;
			}

			// If several datas on multiple column
			Enumeration enumeration = input.elements();
			while(enumeration.hasMoreElements())
			{
				// Any other row falls back to the first non-null error in the list.
				DefaultTreeVisitor.Data nextEl = (DefaultTreeVisitor.Data)enumeration.nextElement();
				if(nextEl.error != null)
				{
					return nextEl.error ;
				}
			}

			return null;
		}

		/**
		 * Returns the message
		 */
		protected String getMessage(int row, Vector input)
		{
			// Corresponds to a class row
			if(row >= input.size())
			{
				return null;
			}

			// Print child data
			if(row == -1)
			{
				return getDefaultMessage(row, input);
			}

			// Normal case
			DefaultTreeVisitor.Data theData = (DefaultTreeVisitor.Data)input.elementAt(row);

			// If a message is defined
			if(theData.message != null)
			{
				// A row's own message takes precedence over the first message found in the list.
				return theData.message;
			}

			return getDefaultMessage(row, input);
		}

		/**
		 * Returns the error message
		 */
		protected Throwable getErrorMessage(int row, Vector input)
		{
			// Corresponds to a class row
			if(row >= input.size())
			{
				return null;
			}

			// Print child data
			if(row == -1)
			{
				return getDefaultErrorMessage(row, input);
			}

			// Normal case
			DefaultTreeVisitor.Data theData = (DefaultTreeVisitor.Data)input.elementAt(row);

			// If an error is defined
			if(theData.error != null)
			{
				// A row's own error takes precedence over the first error found in the list.
				return theData.error;
			}

			return getDefaultErrorMessage(row, input);
		}

		/**
		 * Returns the number of available rows
		 */
		protected int getRowCount(Vector input)
		{
			// Always one row, whatever the size of input.
			return 1;
		}
	}
}
