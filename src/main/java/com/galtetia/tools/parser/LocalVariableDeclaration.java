/*
 * Node whose child 0 is a Type and whose later children each hold one declared variable as their
 * own child 0. getArrays and getVariableNames return one entry per variable.
 */
package com.galtetia.tools.parser;

public class LocalVariableDeclaration extends SimpleNode {
  protected boolean finalConst = false;

  public LocalVariableDeclaration(int id) {
    super(id);
  }
   
  public LocalVariableDeclaration(JavaTreeBuilder p, int id) {
    super(p, id);
  }

  public int[] getArrays() {
    // With children Type, x, y the result has two entries, taken from children 1 and 2 into slots
    // 0 and 1. Each declarator's first child must be a VariableDeclaratorId, or the cast throws.
    int[] result = new int[children.length - 1];
    for (int i = 1; i < children.length; i++) {
      result[i-1] = ((VariableDeclaratorId)children[i].jjtGetChild(0)).getArray();
    }
    return result;
  }

  public Type getType() {
    return (Type)jjtGetChild(0);
  }

  public String[] getVariableNames() {
    String[] result = new String[children.length - 1];
    for (int i = 1; i < children.length; i++) {
      result[i-1] = children[i].jjtGetChild(0).getName();
    }
    return result;
  }

  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new LocalVariableDeclaration(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new LocalVariableDeclaration(p, id);
  }
}
