/*
 * Parse-tree node for the identifier part of a variable declarator, carrying an array dimension
 * count that starts at 0 and is exposed through getArray.
 */
package com.galtetia.tools.parser;

public class VariableDeclaratorId extends SimpleNode {
  protected int array = 0;

  public VariableDeclaratorId(int i) {
    super(i);
  }

  public VariableDeclaratorId(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public int getArray() {
    return array;
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new VariableDeclaratorId(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new VariableDeclaratorId(p, id);
  }
}
