/*
 * Syntax-tree node for a this(...) or super(...) call, with the usual factories and visitor
 * dispatch plus one flag for which form was written.
 */
package com.galtetia.tools.parser;

/**
 * Explicit constructor invocation represents a this(...) or super(...) call inside a constructor.
 * 
 */
public class ExplicitConstructorInvocation extends SimpleNode {
    /**
     * Starts false; no method of this class writes or reads it.
     */
    protected boolean thisConst = false;
    
    public ExplicitConstructorInvocation(int id) {
        super(id);
    }

    public ExplicitConstructorInvocation(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }

    public static Node jjtCreate(int id) {
        return new ExplicitConstructorInvocation(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new ExplicitConstructorInvocation(p, id);
    }
}
