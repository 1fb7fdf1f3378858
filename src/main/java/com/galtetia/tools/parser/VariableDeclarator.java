/*
 * Parse-tree node for a variable declarator; it only adds factories and visitor dispatch to
 * SimpleNode.
 */
package com.galtetia.tools.parser;

public class VariableDeclarator extends SimpleNode {
  public VariableDeclarator(int i) {
    super(i);
  }

  public VariableDeclarator(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public static Node jjtCreate(int id) {
    return new VariableDeclarator(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new VariableDeclarator(p, id);
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
