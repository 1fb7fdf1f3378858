/*
 * Parse-tree node for a switch statement; SimpleNode.isInMethod treats its direct children as
 * being inside a method.
 */
package com.galtetia.tools.parser;

public class SwitchStatement extends SimpleNode {

  public SwitchStatement(int i) {
    super(i);
  }

  public SwitchStatement(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new SwitchStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new SwitchStatement(p, id);
  }
}
