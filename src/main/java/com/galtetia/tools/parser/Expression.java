/*
 * Works out the static type of an expression node and registers every type, field and method the
 * expression uses with the unit returned by getPrevious(). The no-argument getTypeDescriptor
 * switches on kind and recurses into child Expression nodes. Names and calls resolve through that
 * unit's _getFields and _getMethod. A primary expression takes its first child's type and passes
 * it through each later child via the one-argument form, which handles array access, field access
 * and method-call suffixes. merge and upperType give the numeric promotion used by arithmetic,
 * bitwise and conditional operators. Results are cached in typeDesc, so each node resolves and
 * registers at most once per computed type.
 */
package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerArray;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

/**
 * Expression node of the syntax tree; resolves and caches the static type of the expression.
 * 
 */
public class Expression extends SimpleNode {
    protected int operator = -1;
    /**
     * Default -1 matches no case in either switch, so the type stays null.
     */
    protected int kind = -1;
    /**
     * Created only on the first addKind call.
     */
    protected IntegerArray kinds = null;
    /**
     * Cache shared by both getTypeDescriptor forms; null means the type is not yet computed.
     */
    protected TypeDescriptor typeDesc = null;

    public Expression(int id) {
        super(id);
    }

    public Expression(JavaTreeBuilder p, int id) {
        super(p, id);
    }

    public void addKind(int kind) {
        if (kinds == null) {
            // Initial capacity of 5, allocated only when a kind is first added.
            kinds = new IntegerArray(5);
        }
        kinds.add(kind);
    }

    public TypeDescriptor getCurrentType() {
        return previous.getCurrentType();
    }

    public int getKind() {
        return kind;
    }

    /**
        * getTypeDescriptor()
        * determines the type of this expression and registers the used types, fields and methods.
        */
    public TypeDescriptor getTypeDescriptor() throws ClassNotFoundException {
        // Registration below happens only on the call that computes the type; kinds that leave
        // typeDesc null are recomputed and registered again on every call.
        if (typeDesc == null) {
            MethodDescriptor meth = null;
            FieldDescriptor fld = null;
            FieldDescriptor[] fields = null;
            Object[] methField = null;

            switch (kind) {
                case JavaTreeBuilderConstants.BOOLEAN:
                case JavaTreeBuilderConstants.INSTANCEOF:
                case JavaTreeBuilderConstants.GT:
                case JavaTreeBuilderConstants.LT:
                case JavaTreeBuilderConstants.BANG:
                case JavaTreeBuilderConstants.EQ:
                case JavaTreeBuilderConstants.LE:
                case JavaTreeBuilderConstants.GE:
                case JavaTreeBuilderConstants.NE:
                case JavaTreeBuilderConstants.SC_OR:
                case JavaTreeBuilderConstants.SC_AND:
                    // Comparisons, negation, logical operators, instanceof and boolean literals
                    // all give boolean.
                    typeDesc = TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.BOOLEAN, 0);
                    break;
                case JavaTreeBuilderConstants.CLASS:
                    typeDesc = TypeDescriptor.getType("java.lang.Class");
                    break;
                case JavaTreeBuilderConstants.SUPER:
                    // A field reached through super is looked up on the parent of the current type
                    // and registered below through fld.
                    fld = getPrevious().getCurrentType().getParent().getField(name);
                    typeDesc = fld.getType();
                    break;
                case JavaTreeBuilderConstants.THIS:
                    typeDesc = getPrevious().getCurrentType();
                    break;
                case JavaTreeBuilderConstants.INTEGER_LITERAL:
                    // Integer literals are always int and floating-point literals always float
                    // here, whatever their suffix.
                    typeDesc = TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0);
                    break;
                case JavaTreeBuilderConstants.FLOATING_POINT_LITERAL:
                    typeDesc = TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.FLOAT, 0);
                    break;
                case JavaTreeBuilderConstants.CHARACTER_LITERAL:
                    typeDesc = TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.CHAR, 0);
                    break;
                case JavaTreeBuilderConstants.STRING_LITERAL:
                    typeDesc = TypeDescriptor.getType("java.lang.String");
                    break;
                case JavaTreeBuilderConstants.LPAREN:
                case JavaTreeBuilderConstants.ASSIGN:
                case JavaTreeBuilderConstants.LSHIFT:
                case JavaTreeBuilderConstants.RSIGNEDSHIFT:
                case JavaTreeBuilderConstants.RUNSIGNEDSHIFT:
                case JavaConstants.POST_PLUS:
                case JavaConstants.POST_MINUS:
                case JavaConstants.PRE_PLUS:
                case JavaConstants.PRE_MINUS:
                case JavaConstants.UNARY_PLUS:
                case JavaConstants.UNARY_MINUS:
                    // These operators take the type of their first child unchanged, e.g. x++ with
                    // long x gives long.
                    typeDesc = ((Expression) this.children[0]).getTypeDescriptor();
                    break;
                case JavaTreeBuilderConstants.TILDE:
                case JavaTreeBuilderConstants.BIT_AND:
                case JavaTreeBuilderConstants.BIT_OR:
                case JavaTreeBuilderConstants.XOR:
                    {
                        TypeDescriptor typDesc = ((Expression) this.children[0]).getTypeDescriptor();
                        // The child's type goes through upperType, so byte, char and short
                        // become int.
                        typeDesc = upperType(typDesc);
                        break;
                    }
                case JavaTreeBuilderConstants.HOOK:
                    {
                        // the first child is the condition
                        TypeDescriptor res = ((Expression) this.children[1]).getTypeDescriptor();
                        // Folds the branch types with merge, e.g. c ? 1 : 2L gives merge(int,
                        // long) = long.
                        for (int i = 2; i < this.children.length; i++) {
                            res = merge(res, ((Expression) this.children[i]).getTypeDescriptor());
                        }
                        typeDesc = res;
                        break;
                    }
                case JavaTreeBuilderConstants.PLUS:
                case JavaTreeBuilderConstants.MINUS:
                case JavaTreeBuilderConstants.STAR:
                case JavaTreeBuilderConstants.SLASH:
                case JavaTreeBuilderConstants.REM:
                    {
                        TypeDescriptor res = ((Expression) this.children[0]).getTypeDescriptor();
                        // Folds the operands left to right, e.g. int + long + float: merge(int,
                        // long) = long, then merge(long, float) = float; "s" + 1 stays String
                        // because a non-primitive left type is kept.
                        for (int i = 1; i < this.children.length; i++) {
                            res = merge(res, ((Expression) this.children[i]).getTypeDescriptor());
                        }
                        typeDesc = res;
                        break;
                    }
                case JavaConstants.PRIMARY_EXPRESSION:
                    {
                        TypeDescriptor res = ((Expression) this.children[0]).getTypeDescriptor();
                        for (int i = 1; i < this.children.length; i++) {
                            // Each suffix child refines the type so far, e.g. an array-index
                            // suffix on int[] gives int.
                            res = ((Expression) this.children[i]).getTypeDescriptor(res);
                        }
                        typeDesc = res;
                        break;
                    }
                case JavaConstants.NULLCONST:
                    // null gets its own primitive descriptor, kind NULL.
                    typeDesc = TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.NULL, 0);
                    break;
                case JavaConstants.NAME:
                    fl: {
                        // A name is tried as a field chain first, e.g. "System.out" gives [out]
                        // and the type of out; only then as a type name, and if both fail a
                        // ClassNotFoundException names it.
                        fields = getPrevious()._getFields(name);
                        if (fields == null) {
                            typeDesc = getPrevious().getType(name);
                            if (typeDesc == null) {
                                throw new ClassNotFoundException(name); // there is no type name
                            }
                            break fl;
                        }
                        typeDesc = fields[fields.length - 1].getType();
                    }
                    break;
                case JavaConstants.METHOD:
                    {
                        // Argument types are resolved first, and each argument registers its own
                        // uses; with no children the argument list is empty.
                        TypeDescriptor[] args = this.children != null
                                ? new TypeDescriptor[this.children.length]
                                : new TypeDescriptor[0];
                        for (int i = 0; i < args.length; i++) {
                            args[i] = ((Expression) this.children[i]).getTypeDescriptor();
                        }
                        methField = getPrevious()._getMethod(name, args);
                        // _getMethod always puts the method last, and any field chain before it is
                        // registered below.
                        typeDesc = ((MethodDescriptor) methField[methField.length - 1]).getResult();
                        break;
                    }
                case JavaConstants.SUPER_METHOD:
                    {
                        TypeDescriptor[] args = this.children != null
                                ? new TypeDescriptor[this.children.length]
                                : new TypeDescriptor[0];
                        for (int i = 0; i < args.length; i++) {
                            args[i] = ((Expression) this.children[i]).getTypeDescriptor();
                        }
                        // Looked up on the parent of the current type, like the field lookup for
                        // kind SUPER.
                        meth = getPrevious().getCurrentType().getParent().getMethod(name, args);
                        typeDesc = meth.getResult();
                        break;
                    }
                default:
                    break;
            }

            // At most one of meth, fld, methField and fields is set by a given kind; each used
            // descriptor is registered against this node, and for a call the fields come before
            // the method.
            if (meth != null) {
                getPrevious().register(meth, this);
            }
            if (fld != null) {
                getPrevious().register(fld, this);
            }
            if (methField != null) {
                for (int i = 0; i < methField.length - 1; i++) {
                    getPrevious().register((FieldDescriptor) methField[i], this);
                }
                getPrevious().register((MethodDescriptor) methField[methField.length - 1], this);
            }
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    getPrevious().register(fields[i], this);
                }
            }

            // The resulting type is registered last, even when it is null for an unmatched kind.
            getPrevious().register(typeDesc, this);
        }
        return typeDesc;
    }
    
    /**
     * getTypeDescriptor()
     * returns the type of this expression applied to the given type
     */
    public TypeDescriptor getTypeDescriptor(TypeDescriptor type) throws ClassNotFoundException {
        // Suffix form: type is the type of the primary expression so far, and the result is cached
        // like the no-argument form.
        if (typeDesc == null) {
            switch (kind) {
                case JavaTreeBuilderConstants.LBRACKET:
                    // Indexing removes one array dimension, e.g. int[][] gives int[].
                    typeDesc = type.decrementArray();
                    break;
                case JavaConstants.POST_THIS:
                case JavaConstants.ALLOCATION:
                    // These suffixes keep the incoming type.
                    typeDesc = type;
                    break;
                case JavaConstants.POINT:
                    // The field is looked up on the incoming type and registered at once.
                    FieldDescriptor fld = type.getField(name);

                    getPrevious().register(fld, this);
                    typeDesc = fld.getType();
                    break;
                case JavaConstants.METHOD:
                    TypeDescriptor[] args = this.children != null
                            ? new TypeDescriptor[this.children.length]
                            : new TypeDescriptor[0];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = ((Expression) this.children[i]).getTypeDescriptor();
                    }
                    // The method is resolved on the incoming type with the argument types, then
                    // registered.
                    MethodDescriptor mth = type.getMethod(name, args);
                    getPrevious().register(mth, this);

                    typeDesc = mth.getResult();
                    break;
                default:
                    break;
            }
        }
        return typeDesc;
    }
    
    public int jjtAccept(JavaTreeBuilderVisitor visitor, int param) {
        return visitor.visit(this, param);
    }

    public static Node jjtCreate(int id) {
        return new Expression(id);
    }

    public static Node jjtCreate(JavaTreeBuilder p, int id) {
        return new Expression(p, id);
    }

    // merges two type description (basic or reference one)
    public TypeDescriptor merge(TypeDescriptor left, TypeDescriptor right) {
        // The same reference on both sides is returned at once.
        if (left == right) {
            return left;

        }
        // A null side yields the other side; if both are null, null is returned.
        if (left == null) {
            return right;

        }
        if (right == null) {
            return left;
        }
        // objects are different
        if ((left.isPrimitive()) &&
                (right.isPrimitive()))
        {
            // Promotion examples: merge(short, byte) = int, merge(byte, long) = long, merge(float,
            // int) = float, merge(long, double) = double.
            int leftType = left.getPrimitiveType();
            int rightType = right.getPrimitiveType();

            // E.g. byte with char or short gives int, left double is always kept, and float gives
            // way only to double.
            switch (leftType) {
                case JavaTreeBuilderConstants.BYTE:
                    if ((rightType == JavaTreeBuilderConstants.CHAR)
                            || (rightType == JavaTreeBuilderConstants.SHORT)) {
                        return TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0);
                    } else {
                        return right;
                    }
                case JavaTreeBuilderConstants.CHAR:
                    if ((rightType == JavaTreeBuilderConstants.BYTE)
                            || (rightType == JavaTreeBuilderConstants.SHORT)) {
                        return TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0);
                    } else {
                        return right;
                    }
                case JavaTreeBuilderConstants.DOUBLE:
                    return left;
                case JavaTreeBuilderConstants.FLOAT:
                    if (rightType == JavaTreeBuilderConstants.DOUBLE) {
                        return right;
                    } else {
                        return left;
                    }
                case JavaTreeBuilderConstants.INT:
                    // int with a narrower type stays int; otherwise the right type wins, e.g. int
                    // with long gives long.
                    if ((rightType == JavaTreeBuilderConstants.CHAR)
                            || (rightType == JavaTreeBuilderConstants.BYTE)
                            || (rightType == JavaTreeBuilderConstants.SHORT)) {
                        return left;
                    } else {
                        return right;
                    }
                case JavaTreeBuilderConstants.LONG:
                    // long absorbs int and narrower types; otherwise the right type wins, e.g.
                    // long with float gives float.
                    if ((rightType == JavaTreeBuilderConstants.CHAR)
                            || (rightType == JavaTreeBuilderConstants.BYTE)
                            || (rightType == JavaTreeBuilderConstants.SHORT)
                            || (rightType == JavaTreeBuilderConstants.INT)) {
                        return left;
                    } else {
                        return right;
                    }
                case JavaTreeBuilderConstants.SHORT:
                    if ((rightType == JavaTreeBuilderConstants.BYTE)
                            || (rightType == JavaTreeBuilderConstants.CHAR)) {
                        return TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0);
                    } else {
                        return right;
                    }
                default:
                    break;
            }
        }
        // Reference types, and a primitive mixed with a reference, keep the left type, e.g. String
        // with int gives String.
        return left;
    }

    /**
     * resolves the type of the expression and registers what it uses.
     */
    public void register() throws ClassNotFoundException {
        // Called only for its side effect; since the type is cached, a second call registers
        // nothing new.
        getTypeDescriptor();
    }

    /**
     * byte, char and short map to int; every other type is returned as given.
     */
    public TypeDescriptor upperType(TypeDescriptor a) {
        if (a.isPrimitive()) {
            int type = a.getPrimitiveType();
            if ((type == JavaTreeBuilderConstants.CHAR)
                    || (type == JavaTreeBuilderConstants.BYTE)
                    || (type == JavaTreeBuilderConstants.SHORT)) {
                return TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0);
            }
        }
        return a;
    }
}
