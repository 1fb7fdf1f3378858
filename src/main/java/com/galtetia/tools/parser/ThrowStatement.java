/*
 * Parse-tree node for a throw statement; it only adds factories and visitor dispatch to
 * SimpleNode.
 */
package com.galtetia.tools.parser;

public class ThrowStatement extends SimpleNode {

  public ThrowStatement(int i) {
    super(i);
  }

  public ThrowStatement(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public static Node jjtCreate(int id) {
    return new ThrowStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new ThrowStatement(p, id);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
