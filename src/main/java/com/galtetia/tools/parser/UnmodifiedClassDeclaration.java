/*
 * Class-declaration node that adds a superclass to the interface-declaration logic. update first
 * runs the inherited update and then resolves the superclass name, defaulting to java.lang.Object.
 * It records the result on currentType and adds it to the referenced types.
 */
package com.galtetia.tools.parser;

import com.galtetia.tools.TypeDescriptor;

import java.util.HashSet;
import java.util.Set;

public class UnmodifiedClassDeclaration extends UnmodifiedInterfaceDeclaration {
  protected String parentClass = null;
  protected TypeDescriptor parent= null;

  public UnmodifiedClassDeclaration(int i) {
    super(i);
  }

  public UnmodifiedClassDeclaration(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public TypeDescriptor getParent() {
    return parent;
  }

  public String getParentClass() {
    return parentClass;
  }

  /**
   * Adds the superclass to the inherited set, once update() has resolved it.
   */
  public Set getReferencedTypes() {
    Set res = super.getReferencedTypes();
    if(res == null)
      res = new HashSet();
    if(parent != null)
      res.add(parent);
    return res;
  }

  protected boolean isInterface() {
    return false;
  }

  /**
   * Accept the visitor.
   */
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new UnmodifiedClassDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new UnmodifiedClassDeclaration(p, id);
  }

  public void update()  throws ClassNotFoundException {
    super.update();
    // With no extends clause the superclass is java.lang.Object, which is resolved through getType
    // like any other name and so must be reachable along the definition-unit chain.
    if(parentClass == null)
      parentClass = "java.lang.Object";
    parent = getType(parentClass);
    // A name that no unit resolves ends update with ClassNotFoundException, carrying the
    // unresolved name.
    if(parent == null)
      throw new ClassNotFoundException(parentClass);
    // Registered under this node, so the superclass also appears through the types map used by
    // SimpleNode.getReferencedTypes.
    register(parent,this);
    currentType.setParent(parent);
  }


}
