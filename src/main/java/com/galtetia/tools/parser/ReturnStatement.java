/*
 * Node with no state of its own. Both jjtCreate factories call the matching constructor, and
 * jjtAccept hands this to the visitor's ReturnStatement overload and returns its int.
 */
package com.galtetia.tools.parser;

public class ReturnStatement extends SimpleNode {
  public ReturnStatement(int id) {
    super(id);
  }

  public ReturnStatement(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public static Node jjtCreate(int id) {
    return new ReturnStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new ReturnStatement(p, id);
  }

  /** Accept the visitor. **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
