package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerFactory;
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
 *   "new" type (arguments)+ [class-body]
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class AllocationExpression extends Expression  implements DefinitionUnit {

	/**
	 * Stays -1 unless set elsewhere; any other value is taken by getTypeDescriptor() as a
	 * primitive type code and combined with the array dimensions of child 0.
	 */
	protected int type = -1;
	protected TypeDescriptor parent = null;
	protected Map declaredClasses = null;
	/**
	 * Before update() the values are primitive TypeDescriptors or type-name Strings; after
	 * update() every value is a FieldDescriptor.
	 */
	protected Map fields = null;
	/**
	 * Only non-primitive fields get an entry here, holding their array dimension count; update()
	 * reads it and then sets the map to null.
	 */
	protected Map fieldsArray = null;
	protected Map foundFields = null;

	protected Map foundMethods = null;
	public AllocationExpression(int id) {
	   super(id);
	}
	public AllocationExpression(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/**
	 * Find all fields with this name
	 * @param name Name of the field(s) to look for
	 * @return a FieldDescriptor array.
	 */
	public FieldDescriptor[] _getFields(String name) throws ClassNotFoundException {
		return DefinitionUnitImpl._getFields(this, name);
	}
	/**
	 * Find first method with this name and parameter types
	 * @param name Name of the method to look for
	 * @param parametersTypes of the method
	 * @return an Object array
	 */
	public Object[] _getMethod(String name, TypeDescriptor[] parametersTypes)
	  throws ClassNotFoundException {
		return DefinitionUnitImpl._getMethod(this, name, parametersTypes);
	}

	/**
	 * parent must already be set, because its name and package seed the lazily created typeDesc.
	 */
	public void addDeclaredMethod(MethodDescriptor methodDescr) {
		if(typeDesc == null) {
			// we are in a declaration field
			typeDesc = new TypeDescriptor(parent.getName(),parent.getPackage(),this,false);
			typeDesc.setParent(parent);
		}	
		typeDesc.addMethod(methodDescr);
	}

	public void addDeclaredType(TypeDescriptor type) {
		if (declaredClasses == null)
			declaredClasses = new HashMap();
		// Add subclass
		String className = type.getPartialName();
		// Registers each dotted suffix of the partial name, then the full name. For example
		// "A.B.C" registers "C" and "B.C", then getName().
		int start = className.lastIndexOf('.');
		while(start != -1) {
			declaredClasses.put(className.substring(start+1), type);
			start = className.lastIndexOf('.', start-1);
		}
		declaredClasses.put(type.getName(),type);
		// Forwarded so that enclosing scopes can also resolve the type; previous must already be
		// set.
		previous.addDeclaredType(type);
	}
	public final void addField(String name, Type type, int array) {
		if (fields == null) {
			fields = new HashMap();
			fieldsArray = new HashMap();
		}
		if(type.isPrimitive()) {
			// Primitive fields are resolved at once; other types are kept as names and resolved in
			// update().
			fields.put(name, TypeDescriptor.getPrimitiveType(type.getType(),array));
		} else {
			fields.put(name, type.getName());
			fieldsArray.put(name, IntegerFactory.getInteger(array));
		}
	}
	public TypeDescriptor getCurrentType() {
		return typeDesc;
	}
	/**
	 * Find first field with this name
	 * @param name Name of the field to look for
	 * @return a FieldDescriptor object, or null
	 */
	public FieldDescriptor getField(String name) throws ClassNotFoundException {
		return typeDesc.getField(name);
	}
	public String getPackage() {
		if(previous == null) {
			// previous is resolved lazily from the parent node on first use.
			setPrevious(((SimpleNode)jjtGetParent()).getPrevious());
		}
		return previous.getPackage();
	}
	public DefinitionUnit getPrevious() {
		// With kind CLASS this node is the definition unit for its children; otherwise lookups go
		// to the enclosing unit.
		if (kind == JavaTreeBuilderConstants.CLASS) {
			return this;
		} else {
			return super.getPrevious();
		}
	}
	public DefinitionUnit getPreviousDefinitionUnit() {
			return previous;
	}
	public Set getReferencedTypes() {
		if (getKind() == JavaTreeBuilderConstants.CLASS) {
			Set v = super.getReferencedTypes();
			if (v == null)
				v = new HashSet();
			v.add(parent);
			// Requires update() to have run, so that fields is non-null and holds only
			// FieldDescriptors.
			for (Iterator i = fields.values().iterator(); i.hasNext();) {
				TypeDescriptor t = allowedReferencedType(
					((FieldDescriptor) i.next()).getType());
				if (t != null) {
					v.add(t);
				}
			}
			return v;
		} else
			return null;
	}
	/**
	 * get a class or inner class with this name
	 * @param type Name of class to find
	 * @return a TypeDescriptor object if class if found
	 * @throws ClassNotFoundException if class can not be found
	 */
	public TypeDescriptor getType(String type) throws ClassNotFoundException {
		// Maps are created lazily, so this can be called before any type or field has been added.
		if (declaredClasses == null)
			declaredClasses = new HashMap();
		if (fields == null) {
			fields = new HashMap();
			fieldsArray = new HashMap();
		}
		// Check local inner classes
		TypeDescriptor ret = (TypeDescriptor)declaredClasses.get(type);
		if(ret != null) {
			return ret;
		}
		// Second test for local classes for class declared
		// in field declaration of current block
		if (kind == JavaTreeBuilderConstants.CLASS &&
			typeDesc != null) {
			// Lookup order is local classes, then classes declared in the current type (kind
			// CLASS only), then the enclosing scope.
			TypeDescriptor t = getCurrentType().getDeclaredClass(type);
			if (t != null)
				return t;
		}
		return previous.getType(type);
	}
	public TypeDescriptor getType(String type, int array) throws ClassNotFoundException {
		// A null lookup result becomes ClassNotFoundException; otherwise the array type with the
		// given number of dimensions is returned.
		TypeDescriptor t = getType(type);
		if(t != null) {
			return t.createNewTypeForArray(array);
		} else {
			throw new ClassNotFoundException(type);
		}
	}
	
	public TypeDescriptor getTypeDescriptor()throws ClassNotFoundException
	  {
		// Computed once and cached. The primitive and kind ARRAY branches require child 0 to be an
		// ArrayDimsAndInits.
		if(typeDesc == null) {
			if(type != -1) {
				typeDesc = TypeDescriptor.getPrimitiveType(type, (((ArrayDimsAndInits)jjtGetChild(0)).getArray()));
			} else if (kind == JavaConstants.ARRAY) {
				// We try to construct, but do not know correct definition.
				// Might be construction a class for arrays
				typeDesc = getPrevious().getType(name, (((ArrayDimsAndInits)jjtGetChild(0)).getArray()));
			} else {
				typeDesc = getPrevious().getType(name);
			}
		}
		return typeDesc;
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new AllocationExpression(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new AllocationExpression(p, id);
	}
	/**
	 * Validate that field is a valid field in this scope
	 *
	 * @param validFields List of fields that can be referenced
	 */
	public void validFields(String[] validFields) {
		// Do nothing since name might be part of a cast expression
	}
	/**
	 * Register all references from this node
	 *
	 */
	public void register() throws ClassNotFoundException {
		// Taken when there is a name, there are children and kind is not ARRAY (kind CLASS
		// included); registers a constructor call with its argument types.
		if(name != null && children != null &&
			(kind == JavaTreeBuilderConstants.CLASS ||
			  (kind != JavaConstants.ARRAY))) {
			  TypeDescriptor type = getTypeDescriptor();
			  // Count the leading argument expressions
			  int expr = 0;
			  // Only leading Expression children count as arguments. For example, children
			  // [Expression, Expression, other node] give 2 parameters.
			  for(int i=0;i< children.length  && children[i] instanceof Expression ;i++) {
			    expr ++;
			  }
			  TypeDescriptor[] methodParams = new TypeDescriptor[expr];
			  for(int i = 0; i < methodParams.length; i++) {
				  methodParams[i] = ((Expression)children[i]).getTypeDescriptor();
			  }
			  // With kind CLASS getPrevious() returns this, so registration goes straight to the
			  // enclosing unit.
			  if(kind == JavaTreeBuilderConstants.CLASS) {
				  previous.register(new MethodDescriptor(type,
				  							  			 type.getPartialName(),
				  							  			 methodParams,
				  							  			 type), this);
				previous.register(getTypeDescriptor(),this);
			  } else {
				  getPrevious().register(new MethodDescriptor(type,
				  							  				  type.getPartialName(),
				  							  				  methodParams,
				  							  				  type), this);
				  getPrevious().register(getTypeDescriptor(),this);
			  }
		} else {
			// Primitive or array allocations register only the type; other types register a
			// no-argument constructor plus the type.
			if (getTypeDescriptor().isPrimitive() ||
				getTypeDescriptor().getArray() != 0) {
				getPrevious().register(getTypeDescriptor(), this);
			} else {
				getPrevious().register(new MethodDescriptor(getTypeDescriptor(), 
													  getTypeDescriptor().getPartialName(),
													  new TypeDescriptor[0],
													  getTypeDescriptor()), this);
				getPrevious().register(getTypeDescriptor(), this);
			}
		}
	}
	/**
	 * After all definitions in a file has been done, (inner) classes
	 * can be constructed so that for each inner class,the inner class
	 * name and the "real" name is added to the TypeDescriptor.
	 */
	public void update() throws ClassNotFoundException {
		// Only kind CLASS is converted. parent must resolve before typeDesc is built, because its
		// name and package are copied.
		if(getKind() == JavaTreeBuilderConstants.CLASS) {
			setPrevious(((SimpleNode)jjtGetParent()).getPrevious());
			if(fields == null) {
				fields = new HashMap();
			}
			// Check local inner classes
			parent = getType(name);
		    if(parent == null) {
			  throw new ClassNotFoundException(name);
		    }
		    register(parent, this);
			typeDesc = new TypeDescriptor(parent.getName(), parent.getPackage(), this,false);
			typeDesc.setParent(parent);
			Iterator fieldNames = fields.keySet().iterator();
			while (fieldNames.hasNext()) {
				Object fieldName = fieldNames.next();
				Object array = fieldsArray.get(fieldName);
				if(array != null) {
					// An array entry means the stored value is a type name, which is resolved with
					// its dimensions; otherwise it is already a primitive TypeDescriptor.
					TypeDescriptor type = getType((String) (fields.get(fieldName)),((Integer)array).intValue());
					// Replacing the value of an existing key is not a structural change to a
					// HashMap, so the keySet iteration stays valid.
					fields.put(fieldName, new FieldDescriptor(typeDesc,(String)fieldName, type, this));
				} else {
					fields.put(fieldName, new FieldDescriptor(typeDesc,(String)fieldName, (TypeDescriptor) (fields.get(fieldName)), this));
				}
			}
			// From here on fields holds only FieldDescriptors, which getReferencedTypes() relies
			// on.
			fieldsArray = null;
		}
	}
		
}
