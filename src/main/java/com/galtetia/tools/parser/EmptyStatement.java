/*
 * Syntax-tree node for an empty statement; it carries no data of its own and only offers the
 * factory methods and visitor dispatch.
 */
package com.galtetia.tools.parser;

public class EmptyStatement extends SimpleNode {
    public EmptyStatement(int id) {
        super(id);
    }

    public EmptyStatement(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    public static Node jjtCreate(int id) {
        return new EmptyStatement(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new EmptyStatement(p, id);
    }


    /**
     * Calls the visitor's overload for EmptyStatement and returns its result.
     */
    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }
}
