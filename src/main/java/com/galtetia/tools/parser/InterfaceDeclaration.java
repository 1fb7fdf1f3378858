package com.galtetia.tools.parser;

/**
 * InterfaceDeclaration is type declaration made of a number of abstract methods and static final data.
 * 
 */
public class InterfaceDeclaration extends TypeDeclaration
{
   public InterfaceDeclaration(int id)
   {
      super(id);
   }
   
   public InterfaceDeclaration(JavaTreeBuilder p, int id)
   {
      super(p, id);
   }

   /**
    * Has its own visitor overload, so visitors can treat interfaces apart from other
    * TypeDeclaration nodes.
    */
   public int jjtAccept(JavaTreeBuilderVisitor visitor, int param)
   {
      return visitor.visit(this, param);
   }

   public static Node jjtCreate(int id)
   {
      return new InterfaceDeclaration(id);
   }

   public static Node jjtCreate(JavaTreeBuilder p, int id)
   {
      return new InterfaceDeclaration(p, id);
   }
}
