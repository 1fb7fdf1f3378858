/*
 * Parse-tree node for a try statement, adding only factories and visitor dispatch to SimpleNode.
 */
package com.galtetia.tools.parser;

public class TryStatement extends SimpleNode {
  public TryStatement(int i) {
    super(i);
  }

  public TryStatement(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public static Node jjtCreate(int id) {
    return new TryStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new TryStatement(p, id);
  }

  /**
   * Accept the visitor.
   */
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
