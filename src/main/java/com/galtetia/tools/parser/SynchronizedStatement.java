/*
 * Parse-tree node for a synchronized statement; it only adds factories and visitor dispatch to
 * SimpleNode.
 */
package com.galtetia.tools.parser;

public class SynchronizedStatement extends SimpleNode {

  public SynchronizedStatement(int i) {
    super(i);
  }

  public SynchronizedStatement(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public static Node jjtCreate(int id) {
    return new SynchronizedStatement(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new SynchronizedStatement(p, id);
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }
}
