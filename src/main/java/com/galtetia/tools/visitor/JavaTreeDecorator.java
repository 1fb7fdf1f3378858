/*
 * Decorates a parsed Java tree in numbered passes, where the pass counter goes up after each
 * successful visit of a compilation unit. Pass 1 records imports, fields, parameters and method
 * records into per-type Data objects and the main unit. Later passes switch back to each type's
 * stored Data and clear and revalidate visible fields; pass 2 also registers expressions, casts
 * and allocations and updates blocks. The first getData call updates every collected unit and
 * method, visits the main unit again, and then lets the subclass build its result.
 */
package com.galtetia.tools.visitor;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.parser.AllocationExpression;
import com.galtetia.tools.parser.Block;
import com.galtetia.tools.parser.CastExpression;
import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.ConstructorDeclaration;
import com.galtetia.tools.parser.Expression;
import com.galtetia.tools.parser.FieldDeclaration;
import com.galtetia.tools.parser.ForStatement;
import com.galtetia.tools.parser.FormalParameter;
import com.galtetia.tools.parser.ImportDeclaration;
import com.galtetia.tools.parser.Initializer;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.parser.LocalVariableDeclaration;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.parser.SimpleNode;
import com.galtetia.tools.parser.TryStatement;
import com.galtetia.tools.parser.UnmodifiedClassDeclaration;
import com.galtetia.tools.parser.UnmodifiedInterfaceDeclaration;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public abstract class JavaTreeDecorator extends DefaultTreeVisitor {
	/**
	 * Visit methods branch on this value: 1 collects declarations, 2 also registers and updates
	 * nodes, and higher values only clear and revalidate fields.
	 */
	protected int pass = 0;
	
	/**
	 * Set when pass becomes 1; receives the imports and is the root that getDataWithUpdate visits
	 * again.
	 */
	private CompilationUnit mainUnit = null;
	
	public JavaTreeDecorator (String [] sourcePaths, String [] classPaths) {
		super(sourcePaths,classPaths);
	}
	
	/**
	 * Return the result of the visitor for the JavaTree identified by the argument.
	 * 
	 * On the first call, the collected data are updated and the tree is visited again
	 * before the result is produced.
	 * 
	 * @param identifier the identifier.
	 * 
	 * @return The list of detected data for the JavaTree identified by the provided
	 * 			identifier.
	 */
	public Vector getData(String identifier) {	
		return getDataWithUpdate(identifier);
	}
	
	/**
	 * Subclasses build the result list here, after any update and second visit have been done.
	 */
	protected abstract Vector getDataAfterUpdate(String identifier);
	
	/**
	 * Checks current first, then compares each stored Data by identity; returns null when no Data
	 * belongs to the unit.
	 */
	private Data getDataFor(DefinitionUnit dfu) {
		if (current != null && ((Data)current).currentDefinitionUnit == dfu)
			return (Data)current;
		
		Iterator it = datas.iterator();
		Data data;
		while (it.hasNext()) {
			data = (Data)it.next();
			if (data.currentDefinitionUnit == dfu)
				return data;
		}
		return null;
	}
	
	private Vector getDataWithUpdate(String identifier) {
		// On the first call, update the current data and then every stored data.
		if (firstData) {
			firstData = false;
			// If updating current records an error, the stored data and the second visit are both
			// skipped.
			updateData((Data)current);
			if (current.getError() == null) {
				if (datas != null)
					for (int i = datas.size()-1; i >= 0; i--) {
						Data dt = (Data)datas.get(i);
						updateData(dt);
						if (dt.getError() != null)
							return getDataAfterUpdate(identifier);
					}
				// Now we visit the current source name.
				if (datas != null) {
					// Moves current into the stored list so that getDataFor can find it during the
					// second visit.
					datas.add(current);
					current = null;
				}
				subVisit(mainUnit,0);
				updateAfterSecondVisit();
			}
		}
		return getDataAfterUpdate(identifier);
	}
	
	/**
	 * Return this visitor name.
	 * 
	 * @return Can never be null.
	 */
	public String getName() {
		return "Decorator";
	}
	
	/**
	 * Reinitialize the Visitor.
	 */
	public void reInit() {
		super.reInit();
		pass = 0;
		mainUnit = null;
		error = null;
	}
	
	/**
	 * Hook run once, after the second visit made by the first getData call.
	 */
	protected abstract void updateAfterSecondVisit();
	
	private void updateData(Data data) {
		try {
			// Updates the definition unit first, then every method node collected for it.
			data.currentDefinitionUnit.update();
			Vector methods = data.getAllMethods();
			Enumeration it = methods.elements();
			while (it.hasMoreElements()) {
				MethodDeclaration m = ((MethodData)it.nextElement()).node;
				m.update();
			}
			// Copies the error recorded while visiting, so each Data keeps only its first error.
			if (error != null && data.getError() == null)
				data.setError(error);
		}
		catch (ClassNotFoundException cnfe) {
			if (data.getError() == null)
				data.setError(cnfe);
			ErrorManager.handleException(cnfe);
		}
	}
	
	/**
	 * Binds the Data to the node being visited; interface declarations also take the data's type
	 * name.
	 */
	protected void updateDataBeforeVisit(com.galtetia.tools.visitor.DefaultTreeVisitor.Data data, SimpleNode node) {
		((Data)data).currentDefinitionUnit = (DefinitionUnit)node;
		if (node instanceof UnmodifiedInterfaceDeclaration) {
			((UnmodifiedInterfaceDeclaration)node).setTypeName(data.typeName);
		}
	}
	
	public int visit(AllocationExpression node, int depth) {
		// In pass 1 only anonymous class bodies (kind CLASS) are handed to the parent visitor, so
		// their members are collected.
		if (pass == 1) {
			// In the first pass, only the content of a class allocation is visited.
			if (node.getKind() == JavaTreeBuilderConstants.CLASS)
				return super.visit(node,depth);
		}
		else if (pass > 1) {
			if (node.getKind() == JavaTreeBuilderConstants.CLASS) {
				// The anonymous class body is visited with its own Data, and the outer Data is
				// restored afterwards; it is registered after its children.
				histoDatas.push(current);
				current = getDataFor(node);
				subChildrenVisit(node,depth);
				current = (Data)histoDatas.pop();
				if (pass == 2) {
					try {
						node.register();
					}
					catch (ClassNotFoundException cnfe) {
						error = cnfe;
						ErrorManager.handleException(cnfe);
					}
				}
				return depth+1;
			}
			else if (pass == 2) {
				try {
					node.register();
				}
				catch (ClassNotFoundException cnfe) {
					error = cnfe;
					ErrorManager.handleException(cnfe);
				}
			}
		}
		return depth;
	}
	
	public int visit(Block node, int depth) {
		// Fields are cleared on each later pass so that local declarations can mark them valid
		// again in order.
		if (pass > 1)
			node.clearValidFields();
		if (pass == 2) {
			try {
				node.update();
			}
			catch (ClassNotFoundException cnfe) {
				error = cnfe;
				ErrorManager.handleException(cnfe);
			}
		}
		return depth;
	}
	
	public int visit(CastExpression node, int depth) {
		if (pass == 2) {
			try {
				node.register();
			}
			catch (ClassNotFoundException cnfe) {
				error = cnfe;
				ErrorManager.handleException(cnfe);
			}
		}
		return depth;
	}
	
    public int visit(CompilationUnit node, int depth) {
    	int result = super.visit(node,depth);
    	// A result of -1 leaves pass unchanged; only the first successful visit records the
    	// package and the main unit.
    	if (result != -1) {
	    	if (++pass == 1) {
		    	node.setPackage(packageName);
	    		mainUnit = node;
	    	}
    	}
    	return result;
    }
    
    public int visit(ConstructorDeclaration node, int depth) {
    	// Pass 1 opens a method record on the current type and links it to the enclosing unit.
    	if (pass == 1) {
	    	((Data) current).newMethod(node);
			node.setPrevious(((Data) current).currentDefinitionUnit);
    	}
    	else
    		node.clearValidFields();
    	return depth;
    }
	
	public int visit(Expression node, int depth) {
		if (pass == 2) {
			try {
				node.register();
			}
			catch (ClassNotFoundException cnfe) {
				error = cnfe;
				ErrorManager.handleException(cnfe);
			}
		}
		return depth;
	}
	
	public int visit(FieldDeclaration node, int depth) {
		if (pass == 1) {
			String [] names = node.getVariableNames();
			int [] arrays = node.getArrays();
			// Dimension is the type's array count plus the brackets on each variable, so `int[] a,
			// b[]` gives 1 for a and 2 for b.
			for (int i=0; i<names.length; i++) // updates the defined fields of the type.
				((Data)current).currentDefinitionUnit.addField(names[i],node.getType(),node.getType().getArray() + arrays[i]);
		}
		return depth;
	}
	
	public int visit(FormalParameter node, int depth) {
		if (pass == 1) {
			// Catch parameters are left out here; the try-statement visit adds them to their catch
			// blocks in pass 2.
			if (! (node.jjtGetParent() instanceof TryStatement))
				((Data)current).currentMethod.node.addParameter(node.getVariable().getName(),node.getType(),node.getType().getArray() + node.getVariable().getArray());
		}
		return depth;
	}
	
	public int visit(ForStatement node, int depth) {
		return visit((Block)node,depth);
	}
	
	public int visit(ImportDeclaration node, int depth) {
		// Imports are only recorded before pass 2, into the main unit.
		if (pass > 1)
			return depth;
		if (node.isPackage())
			mainUnit.addPackageImport(node.getName());
		else
			mainUnit.addImport(node.getName());
		return depth;
	}
	
	public int visit(Initializer node, int depth) {
		if (pass == 1) {
			((Data) current).newMethod(node);
			node.setPrevious(((Data) current).currentDefinitionUnit);
		}
		else
			node.clearValidFields();
		return depth;
	}
	
	public int visit(LocalVariableDeclaration node, int depth) {
		// Pass 1 adds each local to the unit found through getPrevious; later passes mark those
		// names valid again after the block has cleared them.
		if (pass == 1) {
			String [] names = node.getVariableNames();
			int [] arrays = node.getArrays();
			for (int i=0; i<names.length; i++) // updates the defined fields of the enclosing unit.
				node.getPrevious().addField(names[i],node.getType(),node.getType().getArray() + arrays[i]);
		}
		else
			node.getPrevious().validFields(node.getVariableNames());
		return depth;
	}
	
	public int visit(MethodDeclaration node, int depth) {
		if (pass == 1) {
			((Data) current).newMethod(node);
			node.setPrevious(((Data) current).currentDefinitionUnit);
			// A void result keeps its type; otherwise the brackets after the parameter list add to
			// the dimension, so `int m()[]` becomes dimension 2.
			if (!node.getResultType().isVoid())
				node.setResultType(node.getResultType().getType(),node.getResultType().getType().getArray() + node.getArray());
		}
		else
			node.clearValidFields();
		return depth;
	}
	
	public int visit(TryStatement node, int depth) {
		// Child 0 is the try block, followed by (parameter, block) pairs for catches; a final
		// finally block makes the count even. Example: try, two catches and finally give 6
		// children, so maxCompute is 5, the pairs are (1,2) and (3,4), and the finally block is
		// child 5.
		if (pass == 2) {
			int numChildren = node.jjtGetNumChildren();
			FormalParameter param;
			if (numChildren > 2) {
				try {
					int maxCompute = (numChildren % 2 == 0) ? numChildren - 1 : numChildren;
					
					for (int i=1; i<maxCompute; i+=2) {
						param = (FormalParameter) node.jjtGetChild(i);
						((Block)node.jjtGetChild(i+1)).addParameter(param.getVariable().getName(),param.getType(),param.getType().getArray() + param.getVariable().getArray());
					}
				}
				catch (ClassNotFoundException cnfe) {
					error = cnfe;
					ErrorManager.handleException(cnfe);
				}
			}
			subVisit((SimpleNode)node.jjtGetChild(0),depth);	// is the block forming the try statement.
			if (numChildren > 2) {
				// Catch blocks sit at even indexes from 2; for an even count this stops before the
				// finally block at the last index.
				for (int i=2; i<numChildren; i+=2) {
					subVisit((SimpleNode)node.jjtGetChild(i),depth);	// is the block of a catch clause.
				}
			}
			if (numChildren % 2 == 0)
				subVisit((SimpleNode)node.jjtGetChild(numChildren-1),depth); // is the block forming the finally statement.
			
			return depth+1;
		}
		return depth;
	}
	
	public int visit(UnmodifiedClassDeclaration node, int depth) {
		// Class declarations take the interface path, so both kinds share the same Data handling.
		return visit((UnmodifiedInterfaceDeclaration)node, depth);
	}
	
	public int visit(UnmodifiedInterfaceDeclaration node, int depth) {
		if (pass == 1) {
			// Nested types are linked to their enclosing unit, and top-level types are linked to
			// the main unit.
			if (((Data)current).currentDefinitionUnit != null)
				node.setPrevious(((Data)current).currentDefinitionUnit);
			else
				node.setPrevious(mainUnit);
			return super.visit(node, depth);
		}
		else if (pass > 1) {
			// The Data in effect is pushed and replaced by the one stored for this type. When
			// there is no history stack, nothing is pushed and nothing is restored.
			if (current != null) {
				if (histoDatas != null) {
					histoDatas.push(current);
					current = getDataFor(node);
				}
				else
					current = getDataFor(node);
			}
			subChildrenVisit(node,depth);
			if (histoDatas != null && !histoDatas.isEmpty())
				current = (Data)histoDatas.pop();
			return depth+1;
		}
		return depth;
	}
	
	/**
	 * Holds the definition unit of one type, the method being collected and the methods already
	 * finished.
	 */
	public abstract class Data extends DefaultTreeVisitor.Data {
		public DefinitionUnit currentDefinitionUnit = null;
		public MethodData currentMethod = null;
		public Vector methods = new Vector(20);
		
		public Data () {
			super();
		}
		
		/**
		 * Receives constructors and initializers too, since they are passed here as method
		 * declarations.
		 */
		public abstract void newMethod(MethodDeclaration node);
		
		/**
		 * Moves the pending method into the list so that repeated calls add nothing twice; never
		 * returns null.
		 */
		public Vector getAllMethods() {
			if (currentMethod != null) {
				if (methods == null)
					methods = new Vector(1);
				methods.addElement(currentMethod);
				currentMethod = null;
			}
			if (methods == null)
				methods = new Vector(0);
			return methods;
		}
	}
	
	public class MethodData {
		public final MethodDeclaration node;
		public final String methodName;
		
		public String message = null;
		
		public MethodData (MethodDeclaration node) {
			this.node = node;
			// The full name is read once, when the record is created.
			methodName = node.getFullName();
		}
	}
}
