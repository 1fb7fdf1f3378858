package com.galtetia.tools.parser;

/**
 * Every node of the syntax tree that the parser builds implements this interface; SimpleNode is
 * the base of them all.
 */
public interface Node {
  public void jjtOpen();

  public void jjtClose();

  public void jjtSetParent(Node n);

  public Node jjtGetParent();

  public void jjtAddChild(Node n, int i);

  public Node jjtGetChild(int i);

  public int jjtGetNumChildren();

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data);

  public String getName();
}
