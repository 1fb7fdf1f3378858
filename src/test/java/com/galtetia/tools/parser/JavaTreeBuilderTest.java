/*
 * Parses one source text that uses each construct of the grammar and walks the resulting tree by
 * child index. It checks node classes, names, flags, array counts and expression kind codes.
 * child() follows a path of indices down from a node, and kind() reads an expression's kind code.
 * A second test feeds a syntax error and expects a ParseException that names the line.
 */
package com.galtetia.tools.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

/**
 * The tree shape and the fields that the visitors and metrics read, for each construct of the
 * grammar.
 */
public class JavaTreeBuilderTest {

  /**
   * Every child path below depends on the exact order of the declarations and statements here;
   * adding or moving a line shifts the indices the assertions use.
   */
  private static final String SOURCE =
      "package a.b;\n"
    + "import java.util.*;\n"
    + "import java.io.File;\n"
    + "public abstract class All extends Object implements Runnable, java.io.Serializable {\n"
    + "  private static final int[] NUMS = { 1, 2, };\n"
    + "  protected String s = \"x\" + 'c' + 1.5f;\n"
    + "  static { }\n"
    + "  public All(int a, String b[]) throws Exception { this(a); int x; }\n"
    + "  All(int a) { super(); }\n"
    + "  public abstract int[] m(final long l)[] throws java.io.IOException;\n"
    + "  public void run() {\n"
    + "    int i = 0;\n"
    + "    i += 2; i++; --i;\n"
    + "    boolean f = i > 0 && i < 10 || !(i == 3);\n"
    + "    int k = (i | 1) ^ (i & 2) << 1; k = -i * 2 % 3 + ~i;\n"
    + "    Object o = (Object) s; int c = (int) 3.0;\n"
    + "    if (o instanceof String) ; else { }\n"
    + "    w: while (i < 10) { continue w; }\n"
    + "    do { } while (f);\n"
    + "    for (int x = 0; x < i; x++) { break; }\n"
    + "    switch (i) { case 1: return; default: }\n"
    + "    try { throw new Exception(); } catch (RuntimeException e) { } finally { }\n"
    + "    synchronized (this) { }\n"
    + "    Class cl = String.class;\n"
    + "    Runnable r = new Runnable() { public void run() { All.this.run(); } };\n"
    + "    class Local { }\n"
    + "    String[][] arr = new String[2][];\n"
    + "    System.out.println(s.length() + this.s + super.toString() + super.s + arr[0].length);\n"
    + "    k = f ? 1 : 2; o = this.new Inner(); o = null; f = true;\n"
    + "  }\n"
    + "  class Inner { }\n"
    + "  static interface Nested extends Runnable { void go(); }\n"
    + "}\n";

  /**
   * Each index picks a child of the node reached so far, so child(n, 3, 0) is the first child of
   * n's fourth child.
   */
  private static SimpleNode child(Node node, int... path) {
    for (int i = 0; i < path.length; i++)
      node = node.jjtGetChild(path[i]);
    return (SimpleNode) node;
  }

  /**
   * A node that is not an Expression raises ClassCastException, which fails the test.
   */
  private static int kind(Node node) {
    return ((Expression) node).getKind();
  }

  @Test
  public void buildsTheTreeThatTheReadersExpect() throws Exception {
    // The unit's children are the package clause, the two imports and the type declaration of All,
    // in that order.
    CompilationUnit unit = new JavaTreeBuilder(new StringReader(SOURCE)).CompilationUnit();

    assertTrue(unit.isPack());
    assertEquals("a.b", unit.jjtGetChild(0).getName());
    ImportDeclaration onDemand = (ImportDeclaration) child(unit, 1);
    assertEquals("java.util", onDemand.getName());
    assertTrue(onDemand.isPackage());
    // import java.io.File names a single type, so isPackage is false for it.
    assertFalse(((ImportDeclaration) child(unit, 2)).isPackage());

    // The type declaration at index 3 wraps the class node, whose child 0 is the implements list
    // followed by one child per member in source order; the extends clause is read through
    // getParentClass.
    UnmodifiedClassDeclaration all = (UnmodifiedClassDeclaration) child(unit, 3, 0);
    assertEquals("All", all.getName());
    assertEquals("Object", all.getParentClass());
    assertEquals("[Runnable, java.io.Serializable]", ((NameList) child(all, 0)).getNames().toString());

    FieldDeclaration nums = (FieldDeclaration) child(all, 1);
    assertTrue(nums.isStatic() && nums.isFinal());
    assertEquals(38, nums.getType().getType());
    // The field type int[] carries an array count of 1.
    assertEquals(1, nums.getType().getArray());
    assertEquals("NUMS", nums.getVariableNames()[0]);
    // The initialiser { 1, 2, } has two children, so the trailing comma adds no element.
    assertEquals(2, child(nums, 1, 1).jjtGetNumChildren());
    // The initialiser of s holds its three operands as children 0 to 2 of one node rather than as
    // nested pairs.
    Expression plus = (Expression) child(all, 2, 1, 1);
    assertEquals(99, plus.getKind());
    assertEquals(71, kind(plus.jjtGetChild(0)));
    assertEquals(70, kind(plus.jjtGetChild(1)));
    assertEquals(68, kind(plus.jjtGetChild(2)));

    assertEquals("static Initializer", child(all, 3).getName());
    ConstructorDeclaration ctor = (ConstructorDeclaration) child(all, 4);
    // The parameter b[] is reported as String[], with the bracket moved onto the type.
    assertEquals("All(int, String[])", ctor.getFullName());
    // After the parameters come the throws list at 2, the this(a) call at 3 and the local int x at
    // 4.
    assertTrue(child(ctor, 2) instanceof NameList);
    assertTrue(child(ctor, 3) instanceof ExplicitConstructorInvocation);
    assertTrue(child(ctor, 4) instanceof LocalVariableDeclaration);
    assertEquals("All(int)", ((MethodDeclaration) child(all, 5)).getFullName());

    MethodDeclaration m = (MethodDeclaration) child(all, 6);
    // The full name keeps only the parameter types and drops final and the parameter name.
    assertEquals("m(long)", m.getFullName());
    // The method's own count comes from the [] after its parameter list and the result type's
    // count from int[], 1 each.
    assertEquals(1, m.getArray());
    assertEquals(1, m.getResultType().getType().getArray());
    assertEquals("[java.io.IOException]", m.getExceptions().toString());

    MethodDeclaration run = (MethodDeclaration) child(all, 7);
    assertTrue(run.getResultType().isVoid());
    // The body's children are run's statements in source order, one each, so index 9 is the if and
    // index 20 the println.
    Block body = (Block) child(run, 1);
    assertEquals(84, kind(child(body, 1, 0)));
    assertEquals(1001, kind(child(body, 2, 0)));
    assertEquals(1004, kind(child(body, 3, 0)));
    Expression or = (Expression) child(body, 4, 1, 1);
    assertEquals(95, or.getKind());
    assertEquals(96, kind(or.jjtGetChild(0)));
    assertEquals(87, kind(or.jjtGetChild(1)));
    assertEquals(75, kind(child(or, 1, 0)));
    Expression xor = (Expression) child(body, 5, 1, 1);
    assertEquals(105, xor.getKind());
    assertEquals(107, kind(xor.jjtGetChild(1)));
    Expression sum = (Expression) child(body, 6, 0, 1);
    assertEquals(99, sum.getKind());
    assertEquals(101, kind(sum.jjtGetChild(0)));
    assertEquals(1018, kind(child(sum, 0, 0)));
    assertEquals(88, kind(sum.jjtGetChild(1)));
    CastExpression cast = (CastExpression) child(body, 7, 1, 1);
    assertEquals("Object", ((Type) cast.jjtGetChild(0)).getName());
    assertEquals(38, ((Type) child(body, 8, 1, 1, 0)).getType());

    IfStatement ifs = (IfStatement) child(body, 9);
    assertEquals(37, kind(ifs.jjtGetChild(0)));
    // The if with an else has three children: the condition, the empty statement and the else
    // block.
    assertEquals(3, ifs.jjtGetNumChildren());
    // The label w wraps the while, which therefore sits one level below the labelled statement.
    assertTrue(child(body, 10, 0) instanceof WhileStatement);
    assertTrue(child(body, 11) instanceof DoStatement);
    ForStatement fors = (ForStatement) child(body, 12);
    // The for node's children are the initialiser, the condition and the update list, in that
    // order.
    assertTrue(child(fors, 0) instanceof LocalVariableDeclaration);
    assertEquals(86, kind(child(fors, 1)));
    assertTrue(child(fors, 2) instanceof StatementExpressionList);
    SwitchStatement sw = (SwitchStatement) child(body, 13);
    // Switch labels and the statements after them are siblings: the case label at 1, the return at
    // 2 and the default label at 3.
    assertTrue(child(sw, 1) instanceof SwitchLabel && child(sw, 3) instanceof SwitchLabel);
    assertTrue(child(sw, 2) instanceof ReturnStatement);
    TryStatement tr = (TryStatement) child(body, 14);
    // The try node has four children, with the catch parameter at index 1.
    assertEquals(4, tr.jjtGetNumChildren());
    assertTrue(child(tr, 1) instanceof FormalParameter);
    assertEquals(54, kind(child(body, 15, 0)));
    assertEquals(20, kind(child(body, 16, 1, 1)));

    AllocationExpression anonymous = (AllocationExpression) child(body, 17, 1, 1);
    assertEquals(20, anonymous.getKind());
    // The anonymous class's allocation takes the name of the interface it implements.
    assertEquals("Runnable", anonymous.getName());
    Expression outerThis = (Expression) child(anonymous, 0, 1, 0, 0);
    assertEquals(1005, outerThis.getKind());
    assertEquals(1006, kind(outerThis.jjtGetChild(1)));
    assertEquals(1019, kind(outerThis.jjtGetChild(2)));

    UnmodifiedClassDeclaration local = (UnmodifiedClassDeclaration) child(body, 18);
    // isInMethod is what sets the local class apart from member classes such as Inner.
    assertTrue(local.isInMethod());
    AllocationExpression array = (AllocationExpression) child(body, 19, 1, 1);
    assertEquals(1000, array.getKind());
    // new String[2][] counts both dimensions, the sized one and the empty one.
    assertEquals(2, ((ArrayDimsAndInits) array.jjtGetChild(0)).getArray());

    // The call node holds the whole dotted target as its name, and its child 0 holds the argument,
    // whose children follow the operands in source order.
    Expression call = (Expression) child(body, 20, 0);
    assertEquals(1019, call.getKind());
    assertEquals("System.out.println", call.getName());
    Expression args = (Expression) call.jjtGetChild(0);
    assertEquals("s.length", args.jjtGetChild(0).getName());
    assertEquals(1008, kind(child(args, 1, 1)));
    assertEquals(1020, kind(args.jjtGetChild(2)));
    assertEquals(51, kind(args.jjtGetChild(3)));
    assertEquals(79, kind(child(args, 4, 1)));
    assertEquals(89, kind(child(body, 21, 0, 1)));
    assertEquals(1007, kind(child(body, 22, 0, 1, 1)));
    assertEquals(1011, kind(child(body, 23, 0, 1)));
    assertEquals(14, kind(child(body, 24, 0, 1)));

    // Inner has no static modifier but Nested does; the interface's extends list and its method
    // sit under its declaration node.
    assertFalse(((TypeDeclaration) child(all, 8)).isStatic());
    TypeDeclaration nested = (TypeDeclaration) child(all, 9);
    assertTrue(nested.isStatic());
    assertEquals("[Runnable]", ((NameList) child(nested, 0, 0)).getNames().toString());
    assertTrue(child(nested, 0, 1) instanceof MethodDeclaration);
  }

  @Test
  public void refusesASyntaxError() {
    try {
      // The missing variable name makes the parse fail before any tree is returned.
      new JavaTreeBuilder(new StringReader("class A { void m() { int = 3; } }")).CompilationUnit();
      fail("parsed");
    } catch (ParseException expected) {
      assertTrue(expected.getMessage().contains("line 1"));
    }
  }
}
