/*
 * Base syntax-tree node for units that hold declarations: it stores declared fields and turns
 * dotted names into descriptors, while subclasses supply type, field and method lookup. The static
 * _getFields turns a name into the chain of field descriptors it walks through. It uses getField
 * for the first step, or getType when a leading prefix names a type. _getMethod builds on it,
 * resolving a qualified call into that chain followed by the method descriptor. Declared methods
 * and package queries are forwarded to the unit held in previous, which getPackage takes from the
 * parent node when it is still unset.
 */
package com.galtetia.tools.parser;

import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * DefinitionUnitImpl.java
 * represents a basic definition unit (file or class) element
 * 
 */
public abstract class DefinitionUnitImpl extends SimpleNode implements DefinitionUnit {
    
    // values
    protected Map declaredClasses = new HashMap();
    /**
     * Maps a field name to its type: a TypeDescriptor for primitive fields, but the type name as a
     * String for reference fields, so readers must handle both value kinds.
     */
    protected Map fields = new HashMap();
    /**
     * Array dimension of each reference field, keyed by the same name as fields; primitive fields
     * get no entry here.
     */
    protected Map fieldsArray = new HashMap();
    
    // available values
    protected Map foundFields = new HashMap();
    protected Map foundMethods = new HashMap();
    
    public DefinitionUnitImpl(int id) {
        super(id);
    }
    
    public DefinitionUnitImpl(JavaTreeBuilder p, int id) {
        super(p, id);
    }
    
    public abstract void addDeclaredType(TypeDescriptor type);
    
    public void addDeclaredMethod(MethodDescriptor method) {
        // Forwards to the previous unit, so previous must already be set; a NullPointerException
        // results otherwise.
        previous.addDeclaredMethod(method);
    }
    
    /**
     * addField()
     * adds field to internal structure of java class which is represented by current definition unit
     */
    public final void addField(String name, Type type, int array) {
        // For primitives the dimension goes into the descriptor itself, e.g. int[][] x stores
        // getPrimitiveType(int, 2); adding the same name again replaces the earlier entry.
        if (type.isPrimitive()) {
            fields.put(name, TypeDescriptor.getPrimitiveType(type.getType(), array));
        } else {
            // Reference fields keep only the type name here and their dimension in fieldsArray, so
            // both maps must be read together.
            fields.put(name, type.getName());
            fieldsArray.put(name, IntegerFactory.getInteger(array));
        }
    }
    
    public abstract TypeDescriptor getCurrentType();
    
    @Override
    public abstract FieldDescriptor getField(String name) throws ClassNotFoundException;
    
    /**
     * getFields()
     * gets all fields from root down to target.
     */
    @Override
    public FieldDescriptor[] _getFields(String name) throws ClassNotFoundException {
        // Runs the shared static resolver with this unit as the scope for the first lookup.
        return _getFields(this, name);
    }
    
    /**
     * getFields()
     * get all fields from root down to target ($root.field1.field2.field3) as an array of fields
     */
    static FieldDescriptor[] _getFields(DefinitionUnit def, String name) throws ClassNotFoundException {
        // Resolves a possibly dotted name into the chain of fields it walks through, e.g. "a.b.c"
        // gives [a, b, c], and returns null when the name denotes a type or nothing known.
        int idx = name.indexOf('.');
        
        if (idx != -1)	// is this a dotted name or not?
        {
            FieldDescriptor first;
            Collection field = new ArrayList(7);
            FieldDescriptor tmp;
            
            // Field branch, e.g. "a.b.c": a comes from this unit, then b from a's type and c from
            // b's type, giving [a, b, c].
            first = def.getField(name.substring(0, idx));
            if (first != null) // is this not a class name
            {
                field.add(first);
                while (idx != -1) // build the list of fields
                {
                    name = name.substring(idx + 1);
                    idx = name.indexOf('.');
                    if (idx != -1) {
                        tmp = first.getType().getField(name.substring(0, idx));
                    } else {
                        tmp = first.getType().getField(name);
                    }
                    field.add(tmp);
                    first = tmp;
                }
            } else {
                TypeDescriptor prevDesc = null;
                TypeDescriptor typeDesc;
                boolean found;
                
                // Type branch, e.g. "java.lang.System.out": "java" and "java.lang" give null, so
                // the prefix grows one segment at a time until "java.lang.System" resolves.
                typeDesc = def.getType(name.substring(0, idx));
                for (found = (typeDesc != null); !found; found = (typeDesc != null)) // extend the prefix until it names a type
                {
                    if (idx == -1) // not even the whole name is a type, so the caller reports it
                        return null;
                    idx = name.indexOf('.', idx + 1);
                    prevDesc = typeDesc;
                    if (idx == -1) {
                        typeDesc = def.getType(name);
                    } else {
                        typeDesc = def.getType(name.substring(0, idx));
                    }
                }
                // Keeps growing the prefix while it still names a type, as with nested classes;
                // prevDesc ends as the longest prefix that is a type, and the loop stops at the
                // first prefix that is not.
                for (; (idx != -1) && found; found = (typeDesc != null)) // step into nested classes
                {
                    idx = name.indexOf('.', idx + 1);
                    prevDesc = typeDesc;
                    if (idx == -1) {
                        typeDesc = def.getType(name);
                    } else {
                        typeDesc = def.getType(name.substring(0, idx));
                    }
                }
    
                if (found) { // the whole name is a type
                    return null;
                }
                
                if (idx == -1) {
                    // Only one segment follows the type, e.g. "out" in "java.lang.System.out", so
                    // the result is that single field of prevDesc.
                    tmp = prevDesc.getField(name.substring(name.lastIndexOf('.') + 1));
                    field.add(tmp);
                } else {
                    // More segments follow, e.g. "java.lang.System.out.x": the name is cut back to
                    // "out.x", out is read from System and x from out's type, giving [out, x].
                    name = name.substring(name.lastIndexOf('.', idx - 1) + 1);
                    idx = name.indexOf('.');
                    if (idx != -1) {
                        tmp = prevDesc.getField(name.substring(0, idx));
                    } else {
                        tmp = prevDesc.getField(name);
                    }
                    field.add(tmp);
                    while (idx != -1) // build the list of fields
                    {
                        name = name.substring(idx + 1);
                        idx = name.indexOf('.');
                        if (idx != -1) {
                            tmp = tmp.getType().getField(name.substring(0, idx));
                        } else {
                            tmp = tmp.getType().getField(name);
                        }
                        field.add(tmp);
                    }
                }
            }
            if (field.isEmpty()) {
                return null;
            }
            return (FieldDescriptor[]) field.toArray(new FieldDescriptor[0]);
        }

        // A name without a dot is a plain field of this unit: a one-element array, or null when
        // the unit does not know it.
        FieldDescriptor field = def.getField(name);
        if (field != null) {
            return new FieldDescriptor[]{field};
        }
        return null;
    }
    
    @Override
    public abstract TypeDescriptor getType(String name) throws ClassNotFoundException;
    
    public abstract TypeDescriptor getType(String type, int array) throws ClassNotFoundException;
    
    public DefinitionUnit getPreviousDefinitionUnit() {
        return previous;
    }
    
    public String getPackage() {
        if (previous == null) {
            // On first use, previous is copied from the parent node, which must be a SimpleNode.
            setPrevious(((SimpleNode) jjtGetParent()).getPrevious());

        }
        return previous.getPackage();
    }

    public Object[] _getMethod(String methodCall, TypeDescriptor[] args) throws ClassNotFoundException {
        // Runs the shared static resolver with this unit as the scope.
        return _getMethod(this, methodCall, args);
    }
    
    static Object[] _getMethod(DefinitionUnit def, String name, TypeDescriptor[] args) throws ClassNotFoundException {
        TypeDescriptor typDesc;
        Object[] res;
        String s;
        FieldDescriptor[] fields;
        // Splits at the last dot, e.g. "a.b.m" gives the receiver "a.b" and the method name "m".
        int idx = name.lastIndexOf('.');
        if (idx != -1) {
            // The receiver goes through _getFields first; a null result means it names a type or
            // nothing, so the type lookup then decides.
            fields = def._getFields(s = name.substring(0, idx));
            name = name.substring(idx + 1);
            if (fields == null) {
                typDesc = def.getType(s);
                if (typDesc == null) {
                    throw new ClassNotFoundException(s); // there is no class s
                }
                // Static call on a type: the result holds the method descriptor alone.
                res = new Object[]{typDesc.getMethod(name, args)};
            } else {
                // Instance call through fields: the field chain in order, then the method found on
                // the last field's type, so the method is always the last element.
                res = new Object[fields.length + 1];
                System.arraycopy(fields, 0, res, 0, fields.length);
                res[fields.length] = fields[fields.length - 1].getType().getMethod(name, args);
            }
        } else {
            // An unqualified call is looked up on the current type.
            res = new Object[]{def.getCurrentType().getMethod(name, args)};

        }

        return res;
    }
    
    public abstract void update() throws ClassNotFoundException;
    
    public abstract void validFields(String[] fields);
}
