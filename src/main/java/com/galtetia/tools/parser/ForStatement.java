package com.galtetia.tools.parser;

/**
 * ForStatement is common  element control structure along with WHILE  statement in a programming language.
 * 
 */
public class ForStatement extends Block {
    /**
     * Extends Block, not SimpleNode, so a for statement inherits Block's behaviour.
     */
    public ForStatement(int id) {
        super(id);
    }

    public ForStatement(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    /**
     * Dispatches to the visitor's ForStatement overload.
     */
    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }

    public static Node jjtCreate(int id) {
        return new ForStatement(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new ForStatement(p, id);
    }
}
