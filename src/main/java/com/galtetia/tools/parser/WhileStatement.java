/*
 * Parse-tree node for a while statement; it only adds factories and visitor dispatch to
 * SimpleNode.
 */
package com.galtetia.tools.parser;

public class WhileStatement extends SimpleNode {
  public WhileStatement(int i) {
    super(i);
  }

  public WhileStatement(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public static Node jjtCreate(int id) {
    return new WhileStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new WhileStatement(p, id);
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

}
