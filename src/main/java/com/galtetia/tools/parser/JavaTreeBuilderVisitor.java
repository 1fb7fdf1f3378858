/*
 * Double dispatch over the tree. Each node's jjtAccept passes itself to visit, and because this
 * has the node's own class as its static type, Java picks the overload for that class at compile
 * time. An int goes in as data and one comes back. The methods after the overloads carry state
 * across a pass: a reset, a package name that can be set and read, and a class name that can be
 * set.
 */
package com.galtetia.tools.parser;

public interface JavaTreeBuilderVisitor {
  /**
   * Chosen for any node whose accept call passes itself typed as SimpleNode.
   */
  public int visit(SimpleNode node, int data);
  /**
   * Every implementation must supply every overload, so adding a node class means adding an
   * overload here and in each implementer.
   */
  public int visit(CompilationUnit node, int data);
  public int visit(PackageDeclaration node, int data);
  public int visit(ImportDeclaration node, int data);
  public int visit(ClassDeclaration node, int data);
  public int visit(UnmodifiedClassDeclaration node, int data);
  public int visit(NestedClassDeclaration node, int data);
  public int visit(InterfaceDeclaration node, int data);
  public int visit(NestedInterfaceDeclaration node, int data);
  public int visit(UnmodifiedInterfaceDeclaration node, int data);
  public int visit(FieldDeclaration node, int data);
  public int visit(VariableDeclarator node, int data);
  public int visit(VariableDeclaratorId node, int data);
  public int visit(ArrayInitializer node, int data);
  public int visit(MethodDeclaration node, int data);
  public int visit(FormalParameter node, int data);
  public int visit(ConstructorDeclaration node, int data);
  public int visit(ExplicitConstructorInvocation node, int data);
  public int visit(Initializer node, int data);
  public int visit(Type node, int data);
  public int visit(ResultType node, int data);
  public int visit(NameList node, int data);
  public int visit(Expression node, int data);
  public int visit(CastExpression node, int data);
  public int visit(AllocationExpression node, int data);
  public int visit(ArrayDimsAndInits node, int data);
  public int visit(LabeledStatement node, int data);
  public int visit(Block node, int data);
  public int visit(LocalVariableDeclaration node, int data);
  public int visit(EmptyStatement node, int data);
  public int visit(StatementExpression node, int data);
  public int visit(SwitchStatement node, int data);
  public int visit(SwitchLabel node, int data);
  public int visit(IfStatement node, int data);
  public int visit(WhileStatement node, int data);
  public int visit(DoStatement node, int data);
  public int visit(ForStatement node, int data);
  public int visit(StatementExpressionList node, int data);
  public int visit(BreakStatement node, int data);
  public int visit(ContinueStatement node, int data);
  public int visit(ReturnStatement node, int data);
  public int visit(ThrowStatement node, int data);
  public int visit(SynchronizedStatement node, int data);
  public int visit(TryStatement node, int data);
  public void reInit();
  public String getPackage();
  public void setClassName(String name);
  public void setPackage(String packageName);
}
