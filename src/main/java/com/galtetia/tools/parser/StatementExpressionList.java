/*
 * Parse-tree node for a list of statement expressions; it only adds factories and visitor dispatch
 * to SimpleNode.
 */
package com.galtetia.tools.parser;

public class StatementExpressionList extends SimpleNode {
  public StatementExpressionList(int i) {
    super(i);
  }

  public StatementExpressionList(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new StatementExpressionList(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new StatementExpressionList(p, id);
  }
}
