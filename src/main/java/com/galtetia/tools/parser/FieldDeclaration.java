package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerFactory;

import java.util.Enumeration;
import java.util.Vector;

/**
 *FieldDeclaration represents a field declaration inside a class.
 * 
 */
public class FieldDeclaration extends SimpleNode {
    /**
     * Modifiers are stored as Integers from IntegerFactory, so contains() matches by equals.
     */
    protected Vector modifiers = new Vector(5);

    public FieldDeclaration(int id) {
        super(id);
    }

    public FieldDeclaration(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    protected void addModifier(int modifier) {
        modifiers.addElement(IntegerFactory.getInteger(modifier));
    }

    /**
         * getArrays()
         * Retrieves the array dimension of each declared variable
         */
    public int[] getArrays() {
        // Child 0 is the type and each later child is a declarator whose first child is its
        // VariableDeclaratorId, so two declarators give length 2.
        int[] ret = new int[children.length - 1];
        for (int i = 1; i < children.length; i++) // skip first, it is the type
        {
            ret[i - 1] = ((VariableDeclaratorId) children[i].jjtGetChild(0)).getArray();
        }

        return ret;
    }

    /**
         * getModifiers()
         * retrieves all modifier for current field   which are public, protected, and so forth.
         */
    public Enumeration getModifiers() {
        return modifiers.elements();
    }

    public Type getType() {
        return (Type) jjtGetChild(0);
    }

    /**
         * getVariableNames()
         * retrieves array of names for variable
         */
    public String[] getVariableNames() {
        // Same child layout as getArrays; names follow declaration order.
        String[] ret = new String[children.length - 1];
        for (int i = 1; i < children.length; i++) // skip first, it is the type
        {
            ret[i - 1] = children[i].jjtGetChild(0).getName();
        }

        return ret;
    }

    public boolean isFinal() {
        // Looks for the final modifier among those added; order and duplicates do not matter.
        return modifiers.contains(IntegerFactory.getInteger(JavaTreeBuilderConstants.FINAL));
    }

    public boolean isStatic() {
        return modifiers.contains(IntegerFactory.getInteger(JavaTreeBuilderConstants.STATIC));
    }

    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }

    public static Node jjtCreate(int id) {
        return new FieldDeclaration(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new FieldDeclaration(p, id);
    }
}
