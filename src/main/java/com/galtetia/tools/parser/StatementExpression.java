/*
 * Parse-tree node for a statement expression, with a kind field that starts at -1 and visitor
 * dispatch to the matching overload.
 */
package com.galtetia.tools.parser;

public class StatementExpression extends SimpleNode {
  protected int kind = -1;

  public StatementExpression(int i) {
    super(i);
  }

  public StatementExpression(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new StatementExpression(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new StatementExpression(p, id);
  }

}
