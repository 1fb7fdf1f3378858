/*
 * Numbers each kind of tree node from 0 to 43 and gives its display name in jjtNodeName, where the
 * name of kind k sits at index k.
 */
package com.galtetia.tools.parser;

public interface JavaTreeBuilderTreeConstants {
  /**
   * Ids must stay consecutive from zero and in the same order as jjtNodeName. Adding a kind means
   * inserting its name at the matching index and shifting every later id.
   */
  public static final int JJTCOMPILATIONUNIT = 0;
  public static final int JJTPACKAGEDECLARATION = 1;
  public static final int JJTIMPORTDECLARATION = 2;
  /**
   * Kind 3's entry in jjtNodeName is the lower-case "void", unlike the other names.
   */
  public static final int JJTVOID = 3;
  public static final int JJTCLASSDECLARATION = 4;
  public static final int JJTUNMODIFIEDCLASSDECLARATION = 5;
  public static final int JJTNESTEDCLASSDECLARATION = 6;
  public static final int JJTINTERFACEDECLARATION = 7;
  public static final int JJTNESTEDINTERFACEDECLARATION = 8;
  public static final int JJTUNMODIFIEDINTERFACEDECLARATION = 9;
  public static final int JJTFIELDDECLARATION = 10;
  public static final int JJTVARIABLEDECLARATOR = 11;
  public static final int JJTVARIABLEDECLARATORID = 12;
  public static final int JJTARRAYINITIALIZER = 13;
  public static final int JJTMETHODDECLARATION = 14;
  public static final int JJTFORMALPARAMETER = 15;
  public static final int JJTCONSTRUCTORDECLARATION = 16;
  public static final int JJTEXPLICITCONSTRUCTORINVOCATION = 17;
  public static final int JJTINITIALIZER = 18;
  public static final int JJTTYPE = 19;
  public static final int JJTRESULTTYPE = 20;
  public static final int JJTNAMELIST = 21;
  /**
   * Ids 22 to 25 are expression-related kinds.
   */
  public static final int JJTEXPRESSION = 22;
  public static final int JJTCASTEXPRESSION = 23;
  public static final int JJTALLOCATIONEXPRESSION = 24;
  public static final int JJTARRAYDIMSANDINITS = 25;
  /**
   * Ids 26 to 43 are statement kinds. TryStatement at 43 is the last id, so jjtNodeName needs 44
   * entries.
   */
  public static final int JJTLABELEDSTATEMENT = 26;
  public static final int JJTBLOCK = 27;
  public static final int JJTLOCALVARIABLEDECLARATION = 28;
  public static final int JJTEMPTYSTATEMENT = 29;
  public static final int JJTSTATEMENTEXPRESSION = 30;
  public static final int JJTSWITCHSTATEMENT = 31;
  public static final int JJTSWITCHLABEL = 32;
  public static final int JJTIFSTATEMENT = 33;
  public static final int JJTWHILESTATEMENT = 34;
  public static final int JJTDOSTATEMENT = 35;
  public static final int JJTFORSTATEMENT = 36;
  public static final int JJTSTATEMENTEXPRESSIONLIST = 37;
  public static final int JJTBREAKSTATEMENT = 38;
  public static final int JJTCONTINUESTATEMENT = 39;
  public static final int JJTRETURNSTATEMENT = 40;
  public static final int JJTTHROWSTATEMENT = 41;
  public static final int JJTSYNCHRONIZEDSTATEMENT = 42;
  public static final int JJTTRYSTATEMENT = 43;

  /**
   * For example jjtNodeName[JJTBLOCK] is jjtNodeName[27], "Block". The comma after the last entry
   * adds no element, so the length stays 44.
   */
  public static final String[] jjtNodeName = {
    "CompilationUnit",
    "PackageDeclaration",
    "ImportDeclaration",
    "void",
    "ClassDeclaration",
    "UnmodifiedClassDeclaration",
    "NestedClassDeclaration",
    "InterfaceDeclaration",
    "NestedInterfaceDeclaration",
    "UnmodifiedInterfaceDeclaration",
    "FieldDeclaration",
    "VariableDeclarator",
    "VariableDeclaratorId",
    "ArrayInitializer",
    "MethodDeclaration",
    "FormalParameter",
    "ConstructorDeclaration",
    "ExplicitConstructorInvocation",
    "Initializer",
    "Type",
    "ResultType",
    "NameList",
    "Expression",
    "CastExpression",
    "AllocationExpression",
    "ArrayDimsAndInits",
    "LabeledStatement",
    "Block",
    "LocalVariableDeclaration",
    "EmptyStatement",
    "StatementExpression",
    "SwitchStatement",
    "SwitchLabel",
    "IfStatement",
    "WhileStatement",
    "DoStatement",
    "ForStatement",
    "StatementExpressionList",
    "BreakStatement",
    "ContinueStatement",
    "ReturnStatement",
    "ThrowStatement",
    "SynchronizedStatement",
    "TryStatement",
  };
}
