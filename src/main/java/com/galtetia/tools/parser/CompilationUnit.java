package com.galtetia.tools.parser;

import com.galtetia.tools.ClassManager;
import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/***************************************************************
 * definition-unit:
 *   [PackageDeclaration] ( ImportDeclaration )*  ( TypeDeclaration )* <EOF>
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class CompilationUnit extends SimpleNode  implements DefinitionUnit {
	protected boolean pack = false;
	private String packageName = null;
	/**
	 * Maps a simple name to its descriptor for single-type imports.
	 */
	private Map importClasses = new HashMap();
	private Set importPackages = new HashSet();
	public CompilationUnit(int id) {
	   super(id);
	}
	public CompilationUnit(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	
	/**
	 * Find all fields with this name
	 * @param name Name of the field(s) to look for
	 * @return a FieldDescriptor array.
	 */
	public FieldDescriptor[] _getFields(String name) {
		// Root of the scope chain: field and method lookups end here with null.
		return null;
	}
	/**
	 * Find first method with this name and parameter types
	 * @param name Name of the method to look for
	 * @param parametersTypes of the method
	 * @return an Object array
	 */
	public Object[] _getMethod(String name, TypeDescriptor[] parametersTypes) {
		return null;
	}
	public void addDeclaredMethod(MethodDescriptor method) { }
	public void addDeclaredType(TypeDescriptor type) { }
	public final void addField(String name, Type type, int array) { }
	public void addImport(String type) {
		// "java.util.Map" is stored under "Map", and a name without a dot is used whole; a later
		// import with the same simple name replaces the earlier one.
		int	start = type.lastIndexOf('.');
		String name = type;
		if(start != -1) {
			name = type.substring(start+1);
		}
		importClasses.put(name, TypeDescriptor.getType(type));
	}
	
	public void addPackageImport(String pack) {
		importPackages.add(pack);
	}
	
	/**
	 * Get current active type definition
	 * @return TypeDescriptor object
	 */
	public TypeDescriptor getCurrentType() {
		return null;
	}
	/**
	 * Find first field with this name
	 * @param name Name of the field to look for
	 * @return a FieldDescriptor object, or null
	 */
	public FieldDescriptor getField(String name) {
		return null;
	}
	public String getPackage() {
		return packageName;
	}
	/**
	 * Returns itself, so walks up the chain of previous units end here.
	 */
	public DefinitionUnit getPrevious() {
		return this;
	}
	public DefinitionUnit getPreviousDefinitionUnit()
	{
		return this;
	}
	/**
	 * get a class with this name
	 * @param type Name of class to find
	 * @return a TypeDescriptor object if class if found, otherwise null
	 */
	public TypeDescriptor getType(String type) {
		// Order is the dotted name as given, the current package, single-type imports, package
		// imports, then java.lang. An unknown type gives null rather than an exception.
		TypeDescriptor ret = null;
		boolean found = false;
		// Is this a fully qualified class name?
		if(type.lastIndexOf('.') != -1) {
			try {
				ClassManager.getInstance().forName(type);
				found = true;
			} catch (ClassNotFoundException e) {// NOP
			}
		}
		if(found) {
			ret = TypeDescriptor.getType(type);
		} else {
			try {
				ClassManager.getInstance().forName(getPackage()+'.'+type);
				found = true;
			} catch (ClassNotFoundException e) {// NOP
			}
			if(found) {
				ret = TypeDescriptor.getType(getPackage()+'.'+type);
			} else {
				// Check if class has been imported
				ret = (TypeDescriptor) importClasses.get(type);
				if(ret == null) {
					// Finally check if package has been imported
					Iterator packages = importPackages.iterator();
					// The first imported package where the class loads wins; HashSet has no
					// defined order if two packages hold the same simple name.
					while (packages.hasNext()) {
						String pack = (String)packages.next();
						try {
							ClassManager.getInstance().forName(pack+'.'+type);
							found = true;
						} catch (ClassNotFoundException e) {// NOP
						}
						if(found) {
							ret = TypeDescriptor.getType(pack+'.'+type);
							break;
						}
					}
					// no? maybe it is java.lang?
					if(ret == null) {
						try {
							ClassManager.getInstance().forName("java.lang." + type);
							found = true;
						} catch (ClassNotFoundException e) {// NOP
						}
						if(found) {
							return TypeDescriptor.getType("java.lang." + type);
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Turns the null from getType(String) into ClassNotFoundException.
	 */
	public TypeDescriptor getType(String type, int array) throws ClassNotFoundException {
		TypeDescriptor t = getType(type);
		if(t != null) {
			return t.createNewTypeForArray(array);
		} else {
			throw new ClassNotFoundException(type);
		}
	}
	public boolean isPack() { return pack; }
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new CompilationUnit(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new CompilationUnit(p, id);
	}
	public void setPackage(String packageName) {this.packageName = packageName; }
	/**
	 * After all definitions in a file has been done, (inner) classes
	 * can be constructed so that for each inner class,the inner class
	 * name and the "real" name is added to the TypeDescriptor.
	 */
	public void update() {
	}
	public void validFields(String[] validFields)
	  {
	  }
}
