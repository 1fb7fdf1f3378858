/*
 * Scope node for one method that records parameter and result types while parsing and resolves
 * them later. Primitive types become TypeDescriptors at once. Other types are kept as names with
 * their array depth until update() looks them up through getType, which tries classes declared
 * here before the enclosing unit held in previous. update then builds a MethodDescriptor from the
 * parameters in declaration order and adds it to that enclosing unit. getField checks validFields,
 * then resolved parameters, then the enclosing unit.
 */
package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MethodDeclaration extends DefinitionUnitImpl {
  protected Vector     modifiers = new Vector(5);
  protected boolean    exceptions = false;
  protected int        array = 0;
  protected Map        validFields = new HashMap();
  /**
   * Maps a parameter name to a FieldDescriptor when its type is primitive, or to a type-name
   * String awaiting update when it is not; a key in parametersArray marks the second case.
   */
  protected Map        parameters = new HashMap(7);
  protected Map        parametersArray = new HashMap(7);
  /**
   * Keeps declaration order, which the HashMap loses; update reads it to build the signature.
   */
  protected Vector     parametersList = new Vector(7);
  private   Object      resultType = null;
  /**
   * A value of -1 means resultType already holds a TypeDescriptor or was never set. Any other
   * value means it holds a name to resolve with that many dimensions.
   */
  private   int         resultTypeArray = -1;

  public MethodDeclaration(int id) {
    super(id);
  }

  public MethodDeclaration(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public void addDeclaredType(TypeDescriptor type) {
    String name = type.getPartialName();
    // For partial name "A.B.C" the loop stores the type under "C" and then "B.C", stopping when
    // lastIndexOf returns -1. A name with no dot skips the loop and is stored only under
    // getName().
    for (int i = name.lastIndexOf('.');
         i != -1;
         i = name.lastIndexOf('.', i - 1)) {
      declaredClasses.put(name.substring(i + 1), type);
    }
    declaredClasses.put(type.getName(), type);
  }

  protected void addModifier(int modifier) {
    modifiers.addElement(IntegerFactory.getInteger(modifier));
  }

  public final void addParameter(String name, Type type, int arraydims) {
    if (type.isPrimitive()) {
      parameters.put(name,
                     new FieldDescriptor(getCurrentType(),
                                         name,
                                         TypeDescriptor.getPrimitiveType(type.getType(), arraydims),
                                         this));
    } else {
      parameters.put(name, type.getName());
      parametersArray.put(name, IntegerFactory.getInteger(arraydims));
    }
    parametersList.add(name);
  }

  public void clearValidFields() {
    validFields.clear();
  }

  public int getArray() {
    return array;
  }

  public TypeDescriptor getCurrentType() {
    return previous.getCurrentType();
  }

  public Vector getExceptions() {
    // Returns the NameList's own Vector rather than a copy. The result is null when the flag is
    // unset or no child is a NameList.
    if (exceptions) {
      for (int i = 0; i < children.length; i++) {
        if (children[i] instanceof NameList) {
          return ((NameList)children[i]).getNames();
        }
      }
      return null;
    } else {
      return null;
    }
  }

  public FieldDescriptor getField(String name) throws ClassNotFoundException {
    // validFields may hold null for names that were missing from fields, and that falls through
    // here like a miss.
    FieldDescriptor result = (FieldDescriptor)validFields.get(name);
    if (result != null) {
      return result;
    }
    Object obj = parameters.get(name);
    // Parameters still held as type names are skipped, so before update a non-primitive parameter
    // is not found here.
    if (obj instanceof FieldDescriptor) {
      result = (FieldDescriptor)obj;
    }
    if (result != null) {
      return result;
    } else {
      return previous.getField(name);
    }
  }

  /**
   * The name plus the simple names of the FormalParameter children, from the first one (after the
   * ResultType of a method, at index 0 of a constructor). It stops at the first child that is not
   * a parameter, giving "name()" when there are none.
   */
  public String getFullName() {
    StringBuffer buf = new StringBuffer(50);
    buf.append(getName()).append('(');
    int size = jjtGetNumChildren();
    int first = 0;
    // Stopping one short of size keeps jjtGetChild in range. With no children, size 0 gives
    // "name()".
    while (first < size - 1 && !(jjtGetChild(first) instanceof FormalParameter)) {
      first++;
    }
    if (size > first) {
      if (jjtGetChild(first) instanceof FormalParameter) {
        buf.append(((FormalParameter)jjtGetChild(first)).getSimpleName());
      }
      for (int i = first + 1; i < size; i++) {
        if (jjtGetChild(i) instanceof FormalParameter) {
          buf.append(", ").append(((FormalParameter)jjtGetChild(i)).getSimpleName());
        } else {
          break;
        }
      }
    }
    buf.append(')');
    return buf.toString();
  }

  public Enumeration getModifiers() {
    return modifiers.elements();
  }

  public DefinitionUnit getPrevious() {
    return this;
  }

  public Set getReferencedTypes() {
    Set result = super.getReferencedTypes();
    if (result == null) {
      result = new HashSet();
    }
    // Casting the values to FieldDescriptor needs update() to have run, since before it both maps
    // can hold names or TypeDescriptors.
    for (FieldDescriptor fd : (Collection<FieldDescriptor>)fields.values()) {
      TypeDescriptor type = allowedReferencedType(fd.getType());
      if (type != null) {
        result.add(type);
      }
    }

    for (FieldDescriptor fd : (Collection<FieldDescriptor>)parameters.values()) {
      TypeDescriptor type = allowedReferencedType(fd.getType());
      if (type != null) {
        result.add(type);
      }
    }
    return result;
  }

  public ResultType getResultType() {
    return (ResultType)jjtGetChild(0);
  }

  public TypeDescriptor getType(String name) throws ClassNotFoundException {
    TypeDescriptor td = (TypeDescriptor)declaredClasses.get(name);
    if (td != null) {
      return td;
    } else {
      return previous.getType(name);
    }
  }

  public TypeDescriptor getType(String typeName, int arrayDims) throws ClassNotFoundException {
    TypeDescriptor type = getType(typeName);
    if (type != null) {
      return type.createNewTypeForArray(arrayDims);
    } else {
      throw new ClassNotFoundException(typeName);
    }
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new MethodDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new MethodDeclaration(p, id);
  }

  public final void setResultType(Type type, int arraydims) {
    if (type.isPrimitive()) {
      resultType = TypeDescriptor.getPrimitiveType(type.getType(), arraydims);
    } else {
      resultType = type.getName();
      resultTypeArray = arraydims;
    }
  }

  public void update() throws ClassNotFoundException {
    // Replacing values of existing keys is not a structural change, so these puts leave the
    // key-set iteration intact. Entries with a fieldsArray depth hold a type name; the others
    // already hold a TypeDescriptor.
    for (Object key : fields.keySet()) {
      Object array = fieldsArray.get(key);
      if (array != null) {
        TypeDescriptor td = getType((String)fields.get(key), ((Integer)array).intValue());
        fields.put(key, new FieldDescriptor(null, (String)key, td, this));
      } else {
        fields.put(key, new FieldDescriptor(null, (String)key, (TypeDescriptor)fields.get(key), this));
      }
    }
    // The pending maps and the order list are dropped here and below, so update must run exactly
    // once per method.
    fieldsArray = null;
    for (Object key : parameters.keySet()) {
      Object array = parametersArray.get(key);
      if (array != null) {
        parameters.put(key,
                       new FieldDescriptor(null,
                                           (String)key,
                                           getType((String)parameters.get(key),
                                                   ((Integer)array).intValue()),
                                           this));
      }
    }
    parametersArray = null;
    if (resultTypeArray != -1) {
      resultType = getType((String)resultType, resultTypeArray);
      // Register result type for later use
      register((TypeDescriptor) resultType, this);
    }
    TypeDescriptor[] parametersType = new TypeDescriptor[parameters.size()];
    for (int i = 0; i < parametersType.length; i++) {
      // parametersList supplies declaration order. For f(int a, String b) the array is {int,
      // String}, whatever order the map keeps.
      parametersType[i] = ((FieldDescriptor)parameters.get(parametersList.get(i))).getType();
      // Register parameters type for later use
      register(parametersType[i], this);
    }
    parametersList = null;
    previous.addDeclaredMethod(new MethodDescriptor(previous.getCurrentType(),
                                                    getName(),
                                                    parametersType,
                                                    (TypeDescriptor) resultType));
  }

  public void validFields(String[] names) {
    for (int i = 0; i < names.length; i++) {
      // The values are the FieldDescriptors that update made, so call this after update. Names
      // absent from fields store null.
      validFields.put(names[i], fields.get(names[i]));
    }
  }
}
