/*
 * Models Java types for source analysis. A primitive is keyed by a type code and an array
 * dimension, and a reference type by its name and dimension. A reference type is either declared
 * in parsed source (it has a DefinitionUnit) or resolved by reflection through ClassManager.
 * Static tables built at class load cache primitive descriptors per dimension, map reflection
 * names to them and record primitive widening, while getType caches reference descriptors by name.
 * Field and method lookups walk declared members, parent, interfaces and the previous definition
 * unit, or for reflected types the loaded class and its superclasses, and isAssignableFrom drives
 * overload matching in both paths.
 */
package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Descriptors made by transform, createNewTypeForArray and decrementArray are not taken from the
 * caches, so two descriptors of one type may be distinct objects; compare them with equals.
 */
public class TypeDescriptor     {

    /**
     * Built directly rather than through the primitive tables, which hold only the eight codes
     * listed in pTypes.
     */
    final static TypeDescriptor VOID = new TypeDescriptor(JavaTreeBuilderConstants.VOID, 0);

    /**
     * Name-to-descriptor cache filled by getType; entries are never removed and all have dimension
     * 0.
     */
    private final static Map TYPES = new HashMap();

    /**
     * True exactly when the descriptor was constructed without a name, which is how primitive
     * descriptors and VOID are built.
     */
    private final boolean primitive;
    /**
     * Parser type code for primitives; reference descriptors carry -1.
     */
    private final int type;
    /**
     * Number of array dimensions; 0 for a non-array type.
     */
    private final int array;
    
    private final String name;
    /**
     * Name without the package prefix, so a nested type keeps its dots, e.g. "C.D" for name
     * "a.b.C.D" in package "a.b".
     */
    private final String partialName;
    private final String packageName;
    /**
     * Non-null only for types declared in parsed source; isDeclared keys every lookup branch on
     * it.
     */
    private final DefinitionUnit def;
    private final boolean isInterface;
    /**
     * Set through setParent for declared types; getParent substitutes java.lang.Object when it is
     * missing.
     */
    private TypeDescriptor parent = null;
    private TypeDescriptor[] interfaces = null;
    /**
     * Loaded Class, cached by getRealClass on first resolution.
     */
    private Class realClass = null;
    /**
     * Each method descriptor is stored as its own key, so a lookup with an equal key returns the
     * stored descriptor.
     */
    private Map methods = null;
    /**
     * Fields of a declared type, filled by addField.
     */
    private Map fields = null;

    /**
     * Negative cache of field names already known to be absent from this reflected type and its
     * superclasses.
     */
    private Set notContainedFields = new HashSet(5);
    /**
     * Reflected fields by name, filled lazily by initPublicFields, initOtherFields and by hits
     * found in superclasses.
     */
    private Map allFields = null;
    /**
     * Set once initPublicFields has run; together with otherFields it stops each init from
     * replacing descriptors the other already stored.
     */
    private boolean publicFields = false;
    private boolean otherFields = false;
    /**
     * Loaded on the first projectContains call.
     */
    private HashSet packagesOfSameProject = null;

    /**
     * Indexes 0 to 7 follow the same order as pTypes and PRIMITIVES_ARRAY, which getRealClass
     * relies on when it picks entries by literal index.
     */
    private final static Class[] PRIMITIVES = new Class[] {boolean.class, short.class, byte.class, char.class, int.class, long.class, float.class, double.class};

    private final static Class[] PRIMITIVES_ARRAY = new Class[] {
        boolean[].class,
        short[].class,
        byte[].class,
        char[].class,
        int[].class,
        long[].class,
        float[].class,
        double[].class};

    /**
     * Maps both reflection names such as "int" and array element codes such as "I" (from "[I") to
     * the dimension-0 descriptor, so transform(Class) can recognise primitive array elements.
     */
    private final static Map primitives = new HashMap(8);
    /**
     * Index is the array dimension; each entry maps a boxed type code to its descriptor. It starts
     * with dimensions 0 and 1 and grows in getPrimitiveType.
     */
    private static Map[] primitiveTypes = new Map[2];

    // Type codes in the same order as PRIMITIVES
    private final static int[] pTypes = new int[] {
        JavaTreeBuilderConstants.BOOLEAN,
        JavaTreeBuilderConstants.SHORT,
        JavaTreeBuilderConstants.BYTE,
        JavaTreeBuilderConstants.CHAR,
        JavaTreeBuilderConstants.INT,
        JavaTreeBuilderConstants.LONG,
        JavaTreeBuilderConstants.FLOAT,
        JavaTreeBuilderConstants.DOUBLE};

    /**
     * Maps a primitive descriptor to the set of primitives it widens to; isAssignableFrom accepts
     * a source when the target is in widening.get(source).
     */
    private final static Map widening = new HashMap(6);

    // Initialize primitiveTypes
    static {
        // This block must stay before the two below, since static initializers run in textual
        // order and both read primitiveTypes[0].
        for (int i = 0; i < primitiveTypes.length; i++)
            primitiveTypes[i] = initPrimitiveTypes(i);
    }

    static {
        // For i = 4, int.class gives "int" and int[].class gives "[I", whose substring(1) "I" is
        // the element code that appears in multi-dimensional names such as "[[I".
        for (int i = 0; i < PRIMITIVES.length; i++) {
            primitives.put(PRIMITIVES[i].getName(), primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[i])));
            primitives.put(PRIMITIVES_ARRAY[i].getName().substring(1), primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[i])));
        }
    }
    
    static {
        HashSet s;
        
        // Indexes into pTypes are 1 short, 2 byte, 3 char, 4 int, 5 long, 6 float and 7 double;
        // byte widens to short, int, long, float and double.
        s = new HashSet(5);
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[1])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[4])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[5])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[6])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[7])));
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[2])), s);

        // short and char share one set: int, long, float and double.
        s = new HashSet(4);
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[4])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[5])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[6])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[7])));
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[1])), s);
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[3])), s);
        
        // int widens to long, float and double, long to float and double, and float only to
        // double.
        s = new HashSet(3);
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[5])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[6])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[7])));
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[4])), s);    
    
        s = new HashSet(2);
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[6])));
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[7])));
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[5])), s);    
    
        // boolean and double get no entry, so as a source each is accepted only by its own type
        // through equals.
        s = new HashSet(1);
        s.add(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[7])));
        widening.put(primitiveTypes[0].get(IntegerFactory.getInteger(pTypes[6])), s);    
    }
    
    /**
     * Builds a primitive descriptor; the null name is what marks it primitive.
     */
    private TypeDescriptor(int type, int array)     {
        this(type, array, null, null, null, false);
    }

    /**
     * An empty packageName means the default package, so partialName is the whole name; otherwise
     * the package and its dot are cut, e.g. "a.b.C" in "a.b" gives "C".
     */
    private TypeDescriptor(int type, int array, String name, String packageName, DefinitionUnit def, boolean isInterface)      {
        primitive = name == null;
        this.type = type;
        this.array = array;
        this.name = name;
        this.packageName = packageName;
        if (packageName != null)        {
            if (packageName.length() > 0)
                partialName = name.substring(packageName.length() + 1);
            else
                partialName = name;
        } else
            partialName = null;
        this.def = def;
        this.isInterface = isInterface;
    }

    private TypeDescriptor(String name)     {
        this(name, 0);
    }

    /**
     * Derives the package from the last dot, so for a dotted nested name the outer type counts as
     * the package.
     */
    private TypeDescriptor(String name, int array)      {
        this(-1, array, name, createPackageName(name), null, false);
    }

    /**
     * Entry point for types declared in parsed source; members are added afterwards through
     * addField, addMethod, setParent and setInterfaces.
     */
    public TypeDescriptor(String name, String packageName, DefinitionUnit def, boolean isInterface) {
        this(-1, 0, name, packageName, def, isInterface);
    }

    /**
     * A second field with the same name replaces the first.
     */
    public void addField(String name, FieldDescriptor fd)       {
        if (fields == null)
            fields = new HashMap();
        fields.put(name, fd);
    }

    public void addMethod(MethodDescriptor md)      {
        if (methods == null)
            methods = new HashMap();
        methods.put(md, md);
    }

    /**
     * Returns this when the dimension already matches, else a fresh uncached descriptor sharing
     * name, package and definition, whose field and method maps start empty.
     */
    public TypeDescriptor createNewTypeForArray(int array) {
        if (array != this.array)
            return new TypeDescriptor(type, array, name, packageName, def, isInterface);
        return this;
    }

    /**
     * "java.util.Map" gives "java.util"; a name without dots gives "".
     */
    private static String createPackageName(String name)        {
        String packageName;
        int index = name.lastIndexOf('.');
        if (index != -1)
            packageName = name.substring(0, index);
        else
            packageName = "";
        return packageName;
    }

    /**
     * Always builds a fresh descriptor with one dimension fewer and empty member maps.
     */
    public TypeDescriptor decrementArray()      {
        return new TypeDescriptor(type, array - 1, name, packageName, def, isInterface);
    }

    /**
     * Primitives compare by type code and dimension, references by name and dimension; a primitive
     * never equals a reference, and declaration state and members are ignored.
     */
    public boolean equals(Object obj)   {
        if (obj == null)
            return false;
        if (!(obj instanceof TypeDescriptor))
            return false;
        if (this.primitive != ((TypeDescriptor) obj).primitive)
            return false;
        if (this.primitive) {
            if (((TypeDescriptor) obj).type == type && ((TypeDescriptor) obj).array == array)
                return true;
            else
                return false;
        }
        if (((TypeDescriptor) obj).name.equals(name) && ((TypeDescriptor) obj).array == array)
            return true;
        else
            return false;
    }

    public int getArray()    {
        return array;
    }

    /**
     * Declared types search for nested classes only through their parent chain; reflected types
     * search the loaded class's declared classes.
     */
    public TypeDescriptor getDeclaredClass(String name) throws ClassNotFoundException     {
        if (isDeclared())
            return getParent().getDeclaredClass(name);
        else
            return getRealClass(name);
    }

    /**
     * For declared types the order is array length, own fields, parent, interfaces in order, then
     * the previous definition unit. Reflected types check the miss cache, then public fields
     * including inherited ones, then declared non-public fields and superclasses through
     * getRealField.
     */
    public FieldDescriptor getField(String name) throws ClassNotFoundException {
        FieldDescriptor fd = null;
        if (isDeclared()) {
            // Every array exposes a synthetic int "length" field.
            if (array > 0 && name.equals("length"))
                return new FieldDescriptor(this, name, TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0), null);
            if (fields != null) {
                fd = (FieldDescriptor) fields.get(name);
                if (fd != null)
                    return fd;
            }
            // getParent never returns null for a declared type, so this recursion always has a
            // target.
            fd = getParent().getField(name);
            if (fd == null && interfaces != null)
                for (int i = 0; i < interfaces.length; i++) {
                    fd = interfaces[i].getField(name);
                    if (fd != null)
                        break;
                }
        } else {
            // A name that getRealField recorded as absent skips all reflection.
            if (!notContainedFields.contains(name)) {
                if (array > 0 && name.equals("length"))
                    fd = new FieldDescriptor(this, name, TypeDescriptor.getPrimitiveType(JavaTreeBuilderConstants.INT, 0), null);
                else {
                    if (!publicFields)
                        initPublicFields();
                    fd = (FieldDescriptor) allFields.get(name);
                    if (fd == null) {
                        fd = getRealField(name);
                    }
                }
            }
        }
        // Reached for declared types only when own, parent and interface searches all failed.
        if (fd == null && isDeclared())
            fd = def.getPreviousDefinitionUnit().getField(name);
        return fd;
    }

    /**
     * Returns null, not an empty collection, when no field was added.
     */
    public Collection getFields() {
        if (fields != null)
            return fields.values();
        return null;
    }

    public TypeDescriptor[] getInterfaces()       {
        return interfaces;
    }
    
    /**
     * Declared types try an exact key match, then the first same-named method whose parameters
     * each accept the argument types, then parent, interfaces and the previous definition unit's
     * current type. Reflected types try Class.getMethod with the converted arguments, then
     * getRealMethod.
     */
    public MethodDescriptor getMethod(String name, TypeDescriptor[] params) throws ClassNotFoundException  {
        MethodDescriptor md = null;
        if (isDeclared()) {
            if (methods != null) {
                // The temporary descriptor serves only as a lookup key against the stored ones.
                md = (MethodDescriptor) methods.get(new MethodDescriptor(this, name, params, null));
                if (md != null)
                    return md;
                // With no arguments the exact lookup is the only possible match, so the scan is
                // skipped.
                if (params.length != 0) {
                    // HashMap iteration order is unspecified, so when several overloads accept the
                    // arguments, which one is returned is not fixed.
                    for (Iterator it = methods.keySet().iterator(); it.hasNext();) {
                        md = (MethodDescriptor) it.next();
                        if (md.getName().equals(name)) {
                            TypeDescriptor[] p = md.getParams();
                            if (p.length == params.length) {
                                boolean b = true;
                                for (int i = 0; i < p.length && b; i++)
                                    b = p[i].isAssignableFrom(params[i]);
                                if (b)
                                    return md;
                            }
                        }
                    }
                }
            }
            md = getParent().getMethod(name, params);
            if (md == null && interfaces != null)
                for (int i = 0; i < interfaces.length; i++) {
                    md = interfaces[i].getMethod(name, params);
                    if (md != null)
                        break;
                }
            if (md == null)
                md = def.getPreviousDefinitionUnit().getCurrentType().getMethod(name, params);
        } else {
            try {
                // Class.getMethod finds public methods, inherited ones included, only by exact
                // parameter classes; looser matches are left to getRealMethod.
                Method method = getRealClass().getMethod(name, transform(params));
                md = new MethodDescriptor(method, name, params);
            } catch (NoSuchMethodException e) {
                md = getRealMethod(name, params);
            }
        }
        return md;
    }

    public String getName()    {
        return name;
    }

    public String getPackage()      {
        return packageName;
    }

    /**
     * Declared types report java.lang.Object when no parent was set (and store it) or when the
     * stored parent is an interface. Reflected interfaces also report java.lang.Object; otherwise
     * the superclass is returned, or null where Class.getSuperclass gives null, as for
     * java.lang.Object and primitives.
     */
    public TypeDescriptor getParent() throws ClassNotFoundException  {
        if (isDeclared()) {
            if (parent == null) {
                parent = TypeDescriptor.getType("java.lang.Object");
                return parent;
            } else {
                if (parent.isInterface())
                    return TypeDescriptor.getType("java.lang.Object");
                return parent;
            }
        }
        {
            Class c = getRealClass();
            if (c.isInterface())
                return TypeDescriptor.getType("java.lang.Object");
            c = c.getSuperclass();
            if (c != null)
                return TypeDescriptor.getType(c.getName());
            return null;
        }
    }

    public String getPartialName() {
        return partialName;
    }

    public int getPrimitiveType() {
        return type;
    }

    /**
     * Example: with two cached dimensions, a request for dimension 3 builds a four-entry array,
     * copies entries 0 and 1 and fills 2 and 3. Codes outside the eight primitives return null.
     */
    public static TypeDescriptor getPrimitiveType(int type, int array) {
        // Increase primitiveTypes
        if (array >= primitiveTypes.length) {
            Map[] t = primitiveTypes;
            primitiveTypes = new Map[array + 1];
            System.arraycopy(t, 0, primitiveTypes, 0, t.length);
            for (int i = t.length; i < primitiveTypes.length; i++)
                primitiveTypes[i] = initPrimitiveTypes(i);
        }

        return (TypeDescriptor) primitiveTypes[array].get(IntegerFactory.getInteger(type));
    }

    /**
     * Resolves the Class once and caches it in realClass, except for one-dimensional primitive
     * arrays, which return the table entry directly on each call.
     */
    public Class getRealClass() throws ClassNotFoundException     {
        if (realClass == null) {
            Class c = null;

            if (isPrimitive()) {
                if (array != 0) {
                    switch (type) {
                    case JavaTreeBuilderConstants.BOOLEAN :
                        c = PRIMITIVES_ARRAY[0];
                        break;
                    case JavaTreeBuilderConstants.BYTE :
                        c = PRIMITIVES_ARRAY[2];
                        break;
                    case JavaTreeBuilderConstants.CHAR :
                        c = PRIMITIVES_ARRAY[3];
                        break;
                    case JavaTreeBuilderConstants.DOUBLE :
                        c = PRIMITIVES_ARRAY[7];
                        break;
                    case JavaTreeBuilderConstants.FLOAT :
                        c = PRIMITIVES_ARRAY[6];
                        break;
                    case JavaTreeBuilderConstants.INT :
                        c = PRIMITIVES_ARRAY[4];
                        break;
                    case JavaTreeBuilderConstants.LONG :
                        c = PRIMITIVES_ARRAY[5];
                        break;
                    case JavaTreeBuilderConstants.SHORT :
                        c = PRIMITIVES_ARRAY[1];
                        break;
                    }
                    if (array == 1)
                        return c;

                    // Prepends one "[" per extra dimension to the one-dimensional name, e.g. int
                    // with array 3 turns "[I" into "[[[I" before loading.
                    String name = c.getName();
                    for (int i = 1; i < array; i++)
                        name = "[" + name;
                    c = ClassManager.getInstance().forName(name);
                } else {
                    switch (type) {
                    case JavaTreeBuilderConstants.BOOLEAN :
                        c = PRIMITIVES[0];
                        break;
                    case JavaTreeBuilderConstants.BYTE :
                        c = PRIMITIVES[2];
                        break;
                    case JavaTreeBuilderConstants.CHAR :
                        c = PRIMITIVES[3];
                        break;
                    case JavaTreeBuilderConstants.DOUBLE :
                        c = PRIMITIVES[7];
                        break;
                    case JavaTreeBuilderConstants.FLOAT :
                        c = PRIMITIVES[6];
                        break;
                    case JavaTreeBuilderConstants.INT :
                        c = PRIMITIVES[4];
                        break;
                    case JavaTreeBuilderConstants.LONG :
                        c = PRIMITIVES[5];
                        break;
                    case JavaTreeBuilderConstants.SHORT :
                        c = PRIMITIVES[1];
                        break;
                    }
                }
            } else {
                // A dot in partialName marks a nested type, loaded by its binary name: package
                // "a.b" and partialName "C.D" load "a.b.C$D".
                if (partialName.indexOf('.') != -1)
                    c = ClassManager.getInstance().forName(packageName + '.' + partialName.replace('.', '$'));
                else
                    c = ClassManager.getInstance().forName(name);
            }
            // Wraps a loaded reference class in one "[" per dimension. java.lang.String with
            // array 2 loads "[[Ljava.lang.String;".
            if (array != 0 && !isPrimitive()) {
                String s = "L" + c.getName() + ";";
                for (int i = 0; i < array; i++)
                    s = "[" + s;
                c = ClassManager.getInstance().forName(s);
            }
            realClass = c;
        }
        return realClass;
    }

    /**
     * Returns the nested class found in this class or, failing that, in its superclasses through
     * recursion on getParent, or null when none matches.
     */
    protected TypeDescriptor getRealClass(String name) throws ClassNotFoundException     {
        try {
            Class[] classes = getRealClass().getDeclaredClasses();
            String n;
            String realName = getRealClass().getName();

            // Converts name to a binary nested-class name under this class. It accepts a fully
            // qualified name, a name starting with partialName and a dot, or a bare relative name.
            // Realname "a.b.C" with "D.E" gives "a.b.C$D$E". A name equal to this type itself returns
            // null.
            if (!(name + '.').startsWith(realName + '.'))
                if (!(name + '.').startsWith(partialName + '.'))
                    n = realName + '$' + name.replace('.', '$');
                else {
                    if (partialName.length() == name.length())
                        return null;
                    n = realName + '$' + name.substring(partialName.length() + 1).replace('.', '$');
                }
            else {
                if (realName.length() == name.length())
                    return null;
                n = realName + '$' + name.substring(realName.length() + 1).replace('.', '$');
            }

            // Only member classes declared directly in this class are compared; inherited ones are
            // reached through the parent recursion below.
            for (int i = 0; i < classes.length; i++)
                if (classes[i].getName().equals(n))
                    return TypeDescriptor.getType(classes[i].getName());
            {
                TypeDescriptor type = getParent();
                if (type != null)
                    return type.getRealClass(name);
                else
                    return null;
            }
        } catch (InternalError e) {
        }
        // Also reached after an InternalError during reflection, which yields null as if no class
        // matched.
        return null;
    }

    /**
     * Searches this class's declared fields, then recursively the superclass chain, and records
     * the outcome: a found field is copied into allFields and a miss into notContainedFields, so
     * repeat lookups skip reflection.
     */
    protected FieldDescriptor getRealField(String name) throws ClassNotFoundException     {
        if (notContainedFields.contains(name))
            return null;
        if (!otherFields)
            initOtherFields();
        FieldDescriptor f = (FieldDescriptor) allFields.get(name);
        if (f == null) {
            TypeDescriptor parent = getParent();
            if (parent != null)
                f = parent.getRealField(name);
            if (f == null)
                notContainedFields.add(name);
            else
                allFields.put(name, f);
        }
        return f;
    }

    /**
     * Tries an exact declared method, then any declared method of the same name and arity whose
     * parameters each accept the arguments, then repeats in the superclass; returns null once the
     * chain ends.
     */
    protected MethodDescriptor getRealMethod(String name, TypeDescriptor[] params) throws ClassNotFoundException     {
        MethodDescriptor md = null;
        try {
            Method realMethod = getRealClass().getDeclaredMethod(name, transform(params));
            md = new MethodDescriptor(realMethod, name, params);
        } catch (NoSuchMethodException e) {
            Method[] methods = getRealClass().getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(name)) {
                    Class[] p = methods[i].getParameterTypes();
                    if (p.length == params.length) {
                        boolean b = true;
                        for (int j = 0; j < p.length && b; j++)
                            b = transform(p[j]).isAssignableFrom(params[j]);
                        if (b)
                            return new MethodDescriptor(methods[i]);
                    }
                }
            }

            TypeDescriptor parent = getParent();
            if (parent != null)
                return parent.getRealMethod(name, params);
            else
                return null;
        }
        return md;
    }

    /**
     * Creates a reflected, dimension-0 descriptor on first request; the class itself is loaded
     * only when a lookup needs it.
     */
    public static TypeDescriptor getType(String name) {
        TypeDescriptor td = (TypeDescriptor) TYPES.get(name);
        if (td == null) {
            td = new TypeDescriptor(name);
            TYPES.put(name, td);
        }
        return td;
    }

    /**
     * Dimension is left out of the hash, so int and int[] share a bucket; this stays consistent
     * with equals, since equal descriptors share the code or name.
     */
    public int hashCode() {
        if (primitive)
            return (IntegerFactory.getInteger(type)).hashCode();
        return name.hashCode();
    }

    /**
     * Loads declared fields of any access; when public fields were loaded first, public ones are
     * skipped so the descriptors already stored stay in place.
     */
    private void initOtherFields() throws ClassNotFoundException {
        Field[] fields = getRealClass().getDeclaredFields();
        otherFields = true;
        if (allFields == null)
            allFields = new HashMap(fields.length);
        for (int i = 0; i < fields.length; i++)
            if (!publicFields || !Modifier.isPublic(fields[i].getModifiers()))
                allFields.put(fields[i].getName(), new FieldDescriptor(fields[i]));
    }

    private HashSet initPackagesOfSameProject() {
        return ClassManager.getInstance().getPackagesInSameProject(this.packageName);
    }

    private static Map initPrimitiveTypes(int array) {
        Map map = new HashMap();
        for (int i = 0; i < pTypes.length; i++)
            map.put(IntegerFactory.getInteger(pTypes[i]), new TypeDescriptor(pTypes[i], array));
        return map;
    }

    /**
     * getFields also returns public fields inherited from superclasses and interfaces; those
     * declared here are skipped if initOtherFields already stored them.
     */
    private void initPublicFields() throws ClassNotFoundException {
        Class realClass = getRealClass();
        Field[] fields = realClass.getFields();
        publicFields = true;
        if (allFields == null)
            allFields = new HashMap(fields.length);
        for (int i = 0; i < fields.length; i++)
            if (!otherFields || fields[i].getDeclaringClass() != realClass)
                allFields.put(fields[i].getName(), new FieldDescriptor(fields[i]));
    }

    /**
     * Checks whether a value of type other can be stored in this type, e.g. long from int, Object
     * from any reference, or a declared class from a subclass found by walking other's parent and
     * interfaces.
     */
    private boolean isAssignableFrom(TypeDescriptor other) throws ClassNotFoundException {
        if (this.equals(other))
            return true;

        // A null other stands for the null literal: reference types accept it, primitives do not.
        if (isPrimitive() && other == null)
            return false;
        if (other == null)
            return true;
        if (isPrimitive() != other.isPrimitive()) {
            // Only java.lang.Object accepts a primitive array such as int[]; any other mix of
            // primitive and reference is rejected.
            if (isPrimitive() || other.array == 0 || !name.equals("java.lang.Object"))
                return false;
            else
                return true;
        }
        if (isPrimitive()) {
            // Primitive arrays must match exactly, which equals already checked.
            if (array != 0)
                return false;
            
            // Example: with this double and other float, widening.get(float) is {double}, so the
            // result is true; swapped, double has no entry and the result is false.
            Set s = (Set) widening.get(other);
            if (s != null && s.contains(this))
                return true;
            else
                return false;
            
        }
        // Object accepts any reference type of its dimension or more. This check runs before the
        // dimension comparison.
        if (name.equals("java.lang.Object") && array <= other.array)
            return true;
        // Other is Object while this is not an Object of equal or lower dimension, so it cannot
        // accept it.
        if (other.name.equals("java.lang.Object"))
            return false;

        if (array != other.array)
            return false;

        // When neither side is declared, reflection answers directly.
        if (!isDeclared() && !other.isDeclared())
            return getRealClass().isAssignableFrom(other.getRealClass());

        // Walks up other's parent chain; the chain ends at java.lang.Object, which the check above
        // rejects.
        if (isAssignableFrom(other.getParent()))
            return true;

        if (other.interfaces != null)
            for (int i = 0; i < other.interfaces.length; i++)
                if (isAssignableFrom(other.interfaces[i])) {
                    return true;
                }

        return false;
    }

    /**
     * Declared means described by parsed source rather than by a loaded class.
     */
    public boolean isDeclared()     {
        if (def != null)
            return true;
        return false;
    }

    /**
     * For reflected types the answer requires loading the class.
     */
    public boolean isInterface() throws ClassNotFoundException    {
        if (isDeclared())
            return isInterface;
        return getRealClass().isInterface();
    }

    /**
     * Two reference types of equal dimension are related when either loaded class is assignable to
     * the other or either name is a prefix of the other, e.g. "a.b.C" and "a.b.C$D". Both classes
     * must load, even for declared types.
     */
    public boolean isOfSameFamilly(TypeDescriptor other) throws ClassNotFoundException     {
        if (this.equals(other))
            return true;
        if (other == null)
            return false;
        if (primitive)
            return false;
        if (other.array != array)
            return false;
        
        if (getRealClass().isAssignableFrom(other.getRealClass()))
            return true;
        if (other.getRealClass().isAssignableFrom(getRealClass()))
            return true;
        if (other.getName().startsWith(this.getName()))
            return true;
        if (this.getName().startsWith(other.getName()))
            return true;
        return false;
    }

    public boolean isPrimitive()     {
        return primitive;
    }
    
    /**
     * Compares only the code, so VOID with any dimension counts as void.
     */
    public boolean isVoid()      {
        if (type == JavaTreeBuilderConstants.VOID)
            return true;
        return false;
    }
    
    /**
     * The package set is fetched once per descriptor and reused.
     */
    public boolean projectContains(String packageName)  {
        if (packagesOfSameProject == null)
            packagesOfSameProject = initPackagesOfSameProject();
        return packagesOfSameProject.contains(packageName);
        
    }
    
    public void setInterfaces(TypeDescriptor[] i)    {
        interfaces = i;
    }

    public void setParent(TypeDescriptor parent)     {
        this.parent = parent;
    }

    /**
     * Primitives print their loaded class name, e.g. "int" or "[I"; references print their stored
     * name without array brackets. On a load failure the error is reported and the name is
     * returned.
     */
    public String toString()        {
        try {
            return isPrimitive() ? getRealClass().getName() : name;
        } catch (ClassNotFoundException e) {
            ErrorManager.handleException(e);
            return name;
        }
    }

    /**
     * Null entries stay null in the result.
     */
    private static Class[] transform(TypeDescriptor[] types) throws ClassNotFoundException {
        Class[] classes = new Class[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = types[i] != null ? types[i].getRealClass() : null;
        return classes;
    }

    static TypeDescriptor[] transform(Class[] classes)  {
        TypeDescriptor[] types = new TypeDescriptor[classes.length];
        for (int i = 0; i < classes.length; i++)
            types[i] = transform(classes[i]);
        return types;
    }

    /**
     * Dimension is the count of leading "[", found as the position of the last one plus one. "[[I"
     * gives 2 and element code "I", found in primitives; "[Ljava.lang.String;" gives 1 and
     * "java.lang.String", which becomes a fresh uncached descriptor. Non-array primitives come
     * from primitives, other classes from getType.
     */
    static TypeDescriptor transform(Class t)    {
        if (t.isArray()) {
            int array = t.getName().lastIndexOf('[') + 1;
            String n = (t.getName().length() == array + 1 ? t.getName().substring(array) : t.getName().substring(array + 1, t.getName().length() - 1));
            TypeDescriptor primitive = (TypeDescriptor) primitives.get(n);
            if (primitive != null)
                return TypeDescriptor.getPrimitiveType(primitive.getPrimitiveType(), array);
            else
                return new TypeDescriptor(n, array);
        }
        if (t.isPrimitive())
            return (TypeDescriptor) primitives.get(t.getName());
        return TypeDescriptor.getType(t.getName());
    }
}
