/*
 * Parse-tree node for a switch label, with a caseConst flag that starts false, plus factories and
 * visitor dispatch.
 */
package com.galtetia.tools.parser;

public class SwitchLabel extends SimpleNode {
  protected boolean caseConst = false;

  public SwitchLabel(int i) {
    super(i);
  }

  public SwitchLabel(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new SwitchLabel(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new SwitchLabel(p, id);
  }
}
