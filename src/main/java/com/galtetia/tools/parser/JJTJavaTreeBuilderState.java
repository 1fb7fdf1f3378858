/*
 * Keeps parser-built nodes on one stack and, on an int stack, the depth at which each open scope
 * began. openNodeScope saves the outer mark. Closing a scope pops that scope's nodes into the new
 * node as children, restores the outer mark and pushes the node into its parent's scope.
 */
package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerStack;

import java.util.Stack;

final/*package*/ class JJTJavaTreeBuilderState {
  private Stack nodes;
  private IntegerStack marks;

  private int sp;        // number of nodes on stack
  /**
   * Equals the value sp had when the innermost open scope began, so nodes above it belong to that
   * scope.
   */
  private int mk;        // current mark
  private boolean node_created;

  /*package*/ JJTJavaTreeBuilderState() {
    nodes = new Stack();
    marks = new IntegerStack();
    sp = 0;
    mk = 0;
  }

  /*package*/ void clearNodeScope(Node n) {
    while (sp > mk) {
      popNode();
    }
    mk = marks.pop();
  }

  /*package*/ void closeNodeScope(Node n, int num) {
    mk = marks.pop();
    while (num-- > 0) {
      // Indexes count down. With num 2 the top node becomes child 1 and the one below it child 0,
      // which keeps source order.
      n.jjtAddChild(popNode(), num);
    }
    n.jjtClose();
    pushNode(n);
    node_created = true;
  }

  /*package*/ void closeNodeScope(Node n, boolean condition) {
    if (condition) {
      // Measured before the mark is popped, since the arity depends on the inner mark.
      int a = nodeArity();
      mk = marks.pop();
      while (a-- > 0) {
        n.jjtAddChild(popNode(), a);
      }
      pushNode(n);
      node_created = true;
    } else {
      mk = marks.pop();
      node_created = false;
    }
  }

  /*package*/ int nodeArity() {
    return sp - mk;
  }


  /*package*/ boolean nodeCreated() {
    return node_created;
  }

  /*package*/ void openNodeScope(Node n) {
    marks.push(mk);
    mk = sp;
  }


  /*package*/ Node peekNode() {
    return (Node)nodes.peek();
  }

  /*package*/ Node popNode() {
    if (--sp < mk) {
      mk = marks.pop();
    }
    return (Node)nodes.pop();
  }

  /*package*/ void pushNode(Node n) {
    nodes.push(n);
    ++sp;
  }

  /*package*/ void reset() {
    nodes.removeAllElements();
    marks.removeAllElements();
    sp = 0;
    mk = 0;
  }

  /*package*/ Node rootNode() {
    return (Node)nodes.elementAt(0);
  }
}
