/*
 * Node for a method's result. getType casts child 0 to Type, and isVoid reports voidConst, which
 * starts false and is never set in this class.
 */
package com.galtetia.tools.parser;

public class ResultType extends SimpleNode {
  protected boolean voidConst = false;

  public ResultType(int id) {
    super(id);
  }

  public ResultType(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public Type getType() {
    return (Type)jjtGetChild(0);
  }

  public boolean isVoid() {
    return voidConst;
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new ResultType(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new ResultType(p, id);
  }
}
