/*
 * Definition-unit node for a declared type, treated as an interface unless a subclass says
 * otherwise. setTypeName must run first: it builds currentType under the package name and
 * announces it to the enclosing unit. update then turns the collected field entries into
 * FieldDescriptors and resolves the implemented or extended interfaces from the first child. Name
 * lookup tries the declared nested classes, then classes declared on currentType, and then the
 * enclosing unit.
 */
package com.galtetia.tools.parser;

import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class UnmodifiedInterfaceDeclaration extends DefinitionUnitImpl {

  protected boolean interfaces  = false;

  protected String typeName = null;
  protected TypeDescriptor currentType = null;

  public UnmodifiedInterfaceDeclaration(int i) {
    super(i);
  }

  public UnmodifiedInterfaceDeclaration(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public void addDeclaredMethod(MethodDescriptor method) {
    currentType.addMethod(method);
  }

  /**
   * Registers the type under each dotted suffix of its partial name: for "A.B.C", i starts at 3
   * and "C" is put, then i becomes 1 and "B.C" is put, then i becomes -1 and the loop stops.
   */
  public void addDeclaredType(TypeDescriptor type) {
    String shortName = type.getPartialName();
    int i = shortName.lastIndexOf('.');
    while( i != -1 ) {
      declaredClasses.put(shortName.substring(i+1),type);
      i = shortName.lastIndexOf('.',i-1);
    }
    // for the case when it's a top level class
    declaredClasses.put(type.getName(),type);
    // just in case...
    previous.addDeclaredType(type);
  }

  public TypeDescriptor getCurrentType() {
    return currentType;
  }

  public FieldDescriptor getField(String name) throws ClassNotFoundException {
    return currentType.getField(name);
  }

  public Vector getInterfaces() {
    // When the flag is set, the first child is taken to be the NameList of interface names;
    // otherwise null.
    if(interfaces)
      return ((NameList)jjtGetChild(0)).getNames();
    else
      return null;
  }

  public DefinitionUnit getPrevious() {
    // Returning itself stops SimpleNode's upward search, so descendant nodes resolve names through
    // this unit.
    return this;
  }

  public Set getReferencedTypes() {
    // Beyond the inherited set, adds the types of the fields on currentType (primitives dropped,
    // arrays reduced) and every interface; it relies on currentType being set by setTypeName.
    Set res = super.getReferencedTypes();
    if(res == null)
      res = new HashSet();
    Collection fields = currentType.getFields();
    if(fields != null) {
      for(Iterator i = fields.iterator();i.hasNext();) {
        TypeDescriptor type = allowedReferencedType(((FieldDescriptor)i.next()).getType());
        if(type != null)
          res.add(type);
      }
    }
    TypeDescriptor[] inters = currentType.getInterfaces();
    if(inters != null) {
      for(int i =0;i < inters.length;i++)
        res.add(inters[i]);
    }
    return res;
  }

  public TypeDescriptor getType(String name) throws ClassNotFoundException {
    // The nested classes declared in this unit take priority over the classes recorded on
    // currentType, which come before the enclosing unit.
    TypeDescriptor type = (TypeDescriptor)declaredClasses.get(name);
    if(type != null)
      return type;
    // check this definition unit
    type = getCurrentType().getDeclaredClass(name);
    if(type != null)
      return type;
    return previous.getType(name);
  }

  public TypeDescriptor getType(String name,int array) throws ClassNotFoundException {
    TypeDescriptor type = getType(name);
    // Throws instead of returning null and applies the dimension count; getType("Foo", 2) gives
    // the Foo descriptor with two array dimensions.
    if(type != null)
      return type.createNewTypeForArray(array);
    else
      throw new ClassNotFoundException(name);
  }

  protected boolean isInterface() {
    return true;
  }

  /**
   * Accept the visitor.
   */
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new UnmodifiedInterfaceDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new UnmodifiedInterfaceDeclaration(p, id);
  }

  public void setTypeName(String name) {
    // Replacing '$' with '.' turns "Outer$Inner" into "Outer.Inner", and the full name becomes
    // package + '.' + typeName.
    typeName = name.replace('$','.');
    currentType = new TypeDescriptor(getPackage()+'.'+typeName,getPackage(),
                                     this,isInterface());
    previous.addDeclaredType(currentType);
  }

  public void update() throws ClassNotFoundException {
    // A field with a fieldsArray entry stores a type name String, resolved here with its dimension
    // count; any other field already stores a TypeDescriptor.
    for(Iterator i = fields.keySet().iterator();i.hasNext();) {
      Object key = i.next();
      Object arr = fieldsArray.get(key);
      if(arr != null) {
        TypeDescriptor type = getType((String)fields.get(key),((Integer)arr).intValue());
        currentType.addField((String)key,new FieldDescriptor(currentType,(String)key,type,this));
      }
      else
        currentType.addField((String)key,new FieldDescriptor(currentType,(String)key,(TypeDescriptor)fields.get(key),this));
    }
    // Both maps are cleared after use, so update runs once: a second call would fail at the keySet
    // loop.
    fields = null;
    fieldsArray = null;
    Vector inters = getInterfaces();
    // This local array shadows the boolean field of the same name.
    TypeDescriptor[] interfaces = null;
    // Without interfaces currentType receives an empty array rather than null; each name that
    // fails to resolve throws ClassNotFoundException.
    if(inters != null) {
      interfaces = new TypeDescriptor[inters.size()];
      int pos = 0;
      for(Enumeration e = inters.elements();e.hasMoreElements();) {
        String interf = (String)e.nextElement();
        interfaces[pos] = getType(interf);
        if(interfaces[pos] == null)
          throw new ClassNotFoundException(interf);
        register(interfaces[pos],this);
        pos++;
      }
    } else
      interfaces = new TypeDescriptor[0];
    currentType.setInterfaces(interfaces);
  }

  public void validFields(String[] names) {
  }
}
