/*
 * Parse-tree node for a type reference: a null name marks a primitive, which is identified by the
 * token kind in type, and array counts the dimensions. getSimpleName gives a keyword or an
 * unqualified name, and getTypeDescriptor builds a descriptor only when a token kind has been set.
 */
package com.galtetia.tools.parser;

import com.galtetia.tools.TypeDescriptor;

public  class Type extends SimpleNode {
  protected int type = -1;
  protected int array = 0;


  public Type(int i) {
    super(i);
  }

  public Type(JavaTreeBuilder p, int i) {
    super(p, i);
  }

  public int getArray() {
    return array;
  }

  public String getSimpleName() {
    // Primitive-ness depends only on name being null, so a token kind outside the eight listed
    // falls to "<unknown>".
    if(isPrimitive()) {
      // token kinds of the primitive type keywords
      switch(type) {
        case JavaTreeBuilderConstants.BOOLEAN : return "boolean";
        case JavaTreeBuilderConstants.BYTE : return "byte";
        case JavaTreeBuilderConstants.CHAR : return "char";
        case JavaTreeBuilderConstants.DOUBLE : return "double";
        case JavaTreeBuilderConstants.FLOAT : return "float";
        case JavaTreeBuilderConstants.INT : return "int";
        case JavaTreeBuilderConstants.LONG : return "long";
        case JavaTreeBuilderConstants.SHORT : return "short";
        default : return "<unknown>";
      }
    } else {
      // Strips any qualifier: "java.util.Map" gives "Map", and a name with no dot is returned as
      // is.
      String qname = name;
      int i = qname.lastIndexOf('.');
      if(i != -1)
        qname = qname.substring(i+1);
      return qname;
    }
  }

  public int  getType() {
    return type;
  }

  public TypeDescriptor getTypeDescriptor() {
    // A descriptor is built only when type holds a kind other than -1, and the array dimension
    // count is passed along with it.
    if(type != -1)
      return TypeDescriptor.getPrimitiveType(type,array);
    else
      return null; //the type will be set during the scan of the tree.
  }

  public boolean isPrimitive() {
    return(name == null);
  }

  /**
   * Accept the visitor.
   */
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  public static Node jjtCreate(int id) {
    return new Type(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new Type(p, id);
  }

}
