/*
 * Node with no state of its own. Both jjtCreate factories call the matching constructor, and
 * jjtAccept hands this to the visitor's LabeledStatement overload and returns its int.
 */
package com.galtetia.tools.parser;

public class LabeledStatement extends SimpleNode {
  public LabeledStatement(int id) {
    super(id);
  }

  public LabeledStatement(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public static Node jjtCreate(int id) {
    return new LabeledStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new LabeledStatement(p, id);
  }

  /** Accept the visitor. **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
