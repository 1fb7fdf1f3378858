/*
 * Syntax-tree node for an initializer block, reusing constructor-declaration handling. A flag
 * marks the static form and changes the reported name.
 */
package com.galtetia.tools.parser;

/**
 * Initializer represents an instance or static initializer block.
 * 
 */
public class Initializer 
extends ConstructorDeclaration
{
   /**
    * Set for a static initializer; isStatic and getName read it.
    */
   protected boolean staticConst = false;

   public Initializer(int id)
   {
      super(id);
   }

   public Initializer(JavaTreeBuilder p, int id)
   {
      super(p, id);
   }
   
   /**
    * Yields "static Initializer" when staticConst is true and "Initializer" otherwise.
    */
   public String getName()
   {
      return (isStatic() ? "static " : "") + "Initializer"; 
   }
   
   public boolean isStatic()
   {
      return staticConst;
   }

   public int jjtAccept(JavaTreeBuilderVisitor visitor, int param)
   {
      return visitor.visit(this, param);
   }

   public static Node jjtCreate(int id)
   {
      return new Initializer(id);
   }

   public static Node jjtCreate(JavaTreeBuilder p, int id)
   {
      return new Initializer(p, id);
   }
}
