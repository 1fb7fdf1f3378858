/*
 * Node holding a Vector of names. getNames returns that same Vector, so callers such as
 * getExceptions see, and can change, the node's live list.
 */
package com.galtetia.tools.parser;

import java.util.Vector;

public class NameList extends SimpleNode {
  public Vector     names = new Vector(5);

  public NameList(int id) {
    super(id);
  }

  public NameList(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public Vector getNames() {
    return names;
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new NameList(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new NameList(p, id);
  }
}
