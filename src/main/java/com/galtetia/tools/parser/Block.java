package com.galtetia.tools.parser;

import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***************************************************************
 * Grammar:
 *  "{" (Statement)* "}"
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class Block extends DefinitionUnitImpl {

	// This is a map of all parameters and fields
	// in the block
	protected Map validFields = new HashMap();
	/**
	 * Stays null until the first addParameter(); getField() checks it before validFields and the
	 * outer scopes.
	 */
	protected Map parameters = null;
	public Block(int id) {
	   super(id);
	}
	public Block(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/**
	 * Same suffix registration as in AllocationExpression: "A.B.C" registers "C" and "B.C", then
	 * getName().
	 */
	public void addDeclaredType(TypeDescriptor type) {
		// Add subclass
		String className = type.getPartialName();
		int start = className.lastIndexOf('.');
		while(start != -1) {
			declaredClasses.put(className.substring(start+1), type);
			start = className.lastIndexOf('.', start-1);
		}
		declaredClasses.put(type.getName(),type);
		previous.addDeclaredType(type);
	}
	public final void addParameter(String name, Type type, int array) throws ClassNotFoundException {
		if(parameters == null) {
			parameters = new HashMap(7);
		}
		if(previous == null) {
			// previous is taken from the parent node lazily, because getPrevious() on a Block
			// returns the Block itself.
			setPrevious(((SimpleNode)parent).getPrevious());
		}
		if(type.isPrimitive()) {
			parameters.put(name, new FieldDescriptor(getCurrentType(),
													 name,
													 TypeDescriptor.getPrimitiveType(type.getType(),array),
													 this));
		} else {
			// Non-primitive parameters are resolved now, throwing ClassNotFoundException if
			// unknown, and registered as referenced types; primitive ones are not registered.
			TypeDescriptor type_ = getType(type.getName(), array);
			parameters.put(name,new FieldDescriptor(getCurrentType(), name, type_, this));
			previous.register(type_, this);
		}
	}
	public void clearValidFields() {
		validFields.clear();
	}
	public TypeDescriptor getCurrentType() {
		return previous.getCurrentType();
	}
	/**
	 * Find first field with this name
	 * @param name Name of the field to look for
	 * @return a FieldDescriptor object, or null
	 */
	public FieldDescriptor getField(String name) throws ClassNotFoundException {
		// Parameters shadow fields made visible through validFields, which in turn shadow names
		// from enclosing scopes.
		FieldDescriptor ret = null;
		// First check for paramerers with this name
		if(parameters != null) {
			ret = (FieldDescriptor)parameters.get(name);
		}
		if (ret != null) {
			return ret;
		} else {
			// Second check if field is in valid fields list
			ret = (FieldDescriptor)validFields.get(name);
			if (ret != null) {
				return ret;
			} else {
				return previous.getField(name);
			}
		}
	}
	/**
	 * A Block is always its own definition unit for nested nodes.
	 */
	public DefinitionUnit getPrevious() {
		return this;
	}
	/**
	 * get a class or inner class with this name
	 * @param type Name of class to find
	 * @return a TypeDescriptor object if class if found
	 * @throws ClassNotFoundException if class can not be found
	 */
	public TypeDescriptor getType(String type) throws ClassNotFoundException {
		if(previous == null) {
			setPrevious(((SimpleNode)parent).getPrevious());
		}
		TypeDescriptor ret = (TypeDescriptor)declaredClasses.get(type);
		if(ret != null) {
			return ret;
		}
		return previous.getType(type);
	}
	public TypeDescriptor getType(String type, int array) throws ClassNotFoundException {
		TypeDescriptor t = getType(type);
		if(t != null) {
			return t.createNewTypeForArray(array);
		} else {
			throw new ClassNotFoundException(type);
		}
	}
	/**
	 * Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new Block(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new Block(p, id);
	}
	/**
	 * All registrations are forwarded unchanged to the enclosing unit.
	 */
	public void register(FieldDescriptor field, SimpleNode node) {
		previous.register(field, node);
	}
	public void register(MethodDescriptor method, SimpleNode node) {
		previous.register(method, node);
	}
	public void register(TypeDescriptor type, SimpleNode node) {
		previous.register(type, node);
	}
	/**
	 * After all definitions in a file has been done, (inner) classes
	 * can be constructed so that for each inner class,the inner class
	 * name and the "real" name is added to the TypeDescriptor.
	 */
	public void update() throws ClassNotFoundException {
		if(previous == null) {
			setPrevious(((SimpleNode)parent).getPrevious());
		}
		// Converts stored fields to FieldDescriptors with no declaring type; non-primitive fields
		// are also registered as referenced types.
		Iterator fieldNames = fields.keySet().iterator();
		while (fieldNames.hasNext()) {
			Object fieldName = fieldNames.next();
			Object array = fieldsArray.get(fieldName);
			if(array != null) {
				TypeDescriptor type = getType((String) fields.get(fieldName),((Integer)array).intValue());
				fields.put(fieldName, new FieldDescriptor(null,(String)fieldName, type, this));
				previous.register(type, this);
			} else {
				fields.put(fieldName, new FieldDescriptor(null,(String)fieldName, (TypeDescriptor) (fields.get(fieldName)), this));
			}
		}
		fieldsArray = null;
	}
	/**
	 * Validate that field is a valid field in this scope
	 *
	 * @param validFields List of fields that can be referenced
	 */
	public void validFields(String[] validFields)
	  {
		// Copies entries from fields; a name missing there maps to null, which getField() treats
		// as not found.
		for(int i = 0; i < validFields.length; i++) {
			this.validFields.put(validFields[i], fields.get(validFields[i]));
		}
	  }
	  
}
