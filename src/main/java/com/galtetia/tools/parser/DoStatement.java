/*
 * One-line syntax-tree node for a do statement, built through the jjtCreate factories and handled
 * by a visitor through jjtAccept.
 */
package com.galtetia.tools.parser;

/**
 * DoStatement represents DO statement element of programming language.
 * 
 */
public class DoStatement extends SimpleNode {
    public DoStatement(int id) {
        super(id);
    }

    public DoStatement(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    public static Node jjtCreate(int id) {
        return new DoStatement(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new DoStatement(p, id);
    }


    /**
     * Picks the visitor's DoStatement overload and passes its int result back unchanged.
     */
    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }
}
