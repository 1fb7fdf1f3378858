/*
 * Node with no state beyond TypeDeclaration. The jjtCreate factories call the matching
 * constructors, and jjtAccept routes this to the visitor's NestedClassDeclaration overload.
 */
package com.galtetia.tools.parser;

public class NestedClassDeclaration extends TypeDeclaration {
  public NestedClassDeclaration(int id) {
    super(id);
  }

  public NestedClassDeclaration(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new NestedClassDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new NestedClassDeclaration(p, id);
  }
}
