package com.galtetia.tools.parser;

/**
 * IfStatement controls flow of execution in program.
 * It evaluates a boolean condition and executes its branch when the condition is true.
 */
public class IfStatement extends SimpleNode
{
   public IfStatement(int id)
   {
      super(id);
   }

   public IfStatement(JavaTreeBuilder p, int id)
   {
      super(p, id);
   }

   public static Node jjtCreate(int id)
   {
      return new IfStatement(id);
   }

   public static Node jjtCreate(JavaTreeBuilder p, int id)
   {
      return new IfStatement(p, id);
   }

   /**
    * Dispatches to the visitor's IfStatement overload and returns its result unchanged.
    */
   public int jjtAccept(JavaTreeBuilderVisitor visitor, int param)
   {
      return visitor.visit(this, param);
   }
}
