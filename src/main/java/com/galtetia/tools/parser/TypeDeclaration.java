/*
 * Parse-tree node for a type declaration that records modifier token kinds as Integer objects from
 * IntegerFactory in a small Vector. isStatic checks for the STATIC kind with Vector.contains,
 * which compares by equals, so only the value matters.
 */
package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerFactory;

import java.util.Vector;

public class TypeDeclaration extends SimpleNode {
  protected Vector modifiers = new Vector(5);

  public TypeDeclaration(int i) {
    super(i);
  }

  public TypeDeclaration(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  protected void addModifier(int modifier) {
    modifiers.addElement(IntegerFactory.getInteger(modifier));
  }

  public boolean isStatic() {
    return modifiers.contains(IntegerFactory.getInteger(JavaTreeBuilderConstants.STATIC));
  }


  /** Accept the visitor. **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
      return new ClassDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
      return new ClassDeclaration(p, id);
  }

}
