package com.galtetia.tools.parser;

/**
 * Holds description of import statement for package or type.
 * Whether import designates package or type is determined with flag  (pack) that determines if it concerns package (true) 
 * or the type (false)
 */
public class ImportDeclaration
extends SimpleNode
{
   /**
    * Defaults to false, so an import counts as a type import until it is marked as a package
    * import.
    */
   protected boolean pack = false;

   public ImportDeclaration(int id)
   {
      super(id);
   }

   public ImportDeclaration(JavaTreeBuilder p, int id)
   {
      super(p, id);
   }
   
   // determines if it represents import for entire package
   public boolean isPackage()
   {
      return pack;
   }
   
   public int jjtAccept(JavaTreeBuilderVisitor visitor, int param)
   {
      return visitor.visit(this, param);
   }

   public static Node jjtCreate(int id)
   {
      return new ImportDeclaration(id);
   }

   public static Node jjtCreate(JavaTreeBuilder p, int id)
   {
      return new ImportDeclaration(p, id);
   }
}
