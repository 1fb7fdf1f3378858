package com.galtetia.tools.parser;

/**
 * FormalParameter represents a parameter of a method or constructor.
 */
public class FormalParameter extends LocalVariableDeclaration {
    public FormalParameter(int id) {
        super(id);
    }

    public FormalParameter(JavaTreeBuilder p, int id) {
        super(p, id);
    }
    
    // returns simple name of the parameter type, including array brackets
    public String getSimpleName() {
        // Child 0 is the Type; brackets from both the type and the variable are counted, e.g.
        // "int[] a[]" gives "int[][]".
        StringBuffer buf = new StringBuffer(((Type) jjtGetChild(0)).getSimpleName());
        int array = ((Type) jjtGetChild(0)).getArray() + getVariable().getArray();
        for (int i = 0; i < array; i++) {
            buf.append("[]");
        }

        return buf.toString();
    }
    
    // the second child is the declared variable
    public VariableDeclaratorId getVariable() {
        // Cast without a check, so child 1 must be a VariableDeclaratorId.
        return (VariableDeclaratorId) children[1];
    }

    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }

    public static Node jjtCreate(int id) {
        return new FormalParameter(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new FormalParameter(p, id);
    }
}
