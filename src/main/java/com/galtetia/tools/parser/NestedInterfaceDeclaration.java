/*
 * Node with no state beyond TypeDeclaration. The jjtCreate factories call the matching
 * constructors, and jjtAccept routes this to the visitor's NestedInterfaceDeclaration overload.
 */
package com.galtetia.tools.parser;

public class NestedInterfaceDeclaration extends TypeDeclaration {
  public NestedInterfaceDeclaration(int id) {
    super(id);
  }

  public NestedInterfaceDeclaration(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new NestedInterfaceDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new NestedInterfaceDeclaration(p, id);
  }
}
