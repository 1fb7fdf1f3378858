/*
 * Measures coupling between objects for each class and, if asked, for each of its methods, by
 * counting the referenced types, called methods and used fields that pass the isTypeOfInterest
 * filter. Each class gets a Data record that holds a definition unit and MethodData children.
 * After the second visit, updateAfterSecondVisit fills their counters through updateData.
 * getDataAfterUpdate flattens the records into a Vector where each Data row is followed by its
 * method rows; the anonymous presenter shows that Vector as a table, and the two validators check
 * it against a limit on references. Validator0 reads the stored counters row by row, while
 * Validator1 and the summary table recompute class totals with getUpdatedData.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.JavaTreeDecorator;
import com.galtetia.tools.visitor.Validator;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Computes the coupling between classes.
 * The coupling is measured as the number of referenced types, methods and
 * fields belonging to other classes.
 *
 * Self coupling is not counted, and references into java.lang are skipped.
 */
public class CorrelationCounter extends JavaTreeDecorator
{

    //if true, the use of static final fields is counted.
    private final boolean staticFinalCounted;
    //if true, types referenced in the same package are counted.
    private final boolean samePackageCounted;
    //if true, types referenced in the same project are counted.
    private final boolean sameProjectCounted;
    //if true, details are given per method.
    private final boolean methodsShouldBeDetailed;
    //packages that are skipped in counting.
    private final Set/*String*/ packagesToSkip = new HashSet();//full name

    /**
     * options must hold at least seven entries, because indexes 3 to 6 are read; any text other
     * than exactly "true" turns the matching flag off.
     */
    public CorrelationCounter( final String[] options, final String validatorLimits[] )
    {
       super( options, validatorLimits );

       // A flag is on only when its option is exactly "true", so "TRUE" or " true" leave it off.
       staticFinalCounted = options[3].equals( "true" );
       samePackageCounted = options[4].equals( "true" );
       sameProjectCounted = options[5].equals( "true" );
       methodsShouldBeDetailed = options[6].equals( "true" );

       // java.lang is the only package skipped, so references such as String or Object never
       // count, whatever the other options say.
       packagesToSkip.add("java.lang");

    }


    /**
     * @see JavaTreeDecorator#createData
     */
    protected DefaultTreeVisitor.Data createData()
    {
        // Returns this class's Data, whose counters and MethodData children the rest of the
        // counter relies on when it casts.
        return new CorrelationCounter.Data();
    }


    /**
     * @see JavaTreeDecorator#createValidator
     *
     * @param validationType int
     * @param validationParameters String[]
     * @return Validator
     */
    protected Validator createValidator( final int validationType,
                                         final String[] validationParameters )
    {

        // Type 0 checks every row, class or method, on its own counters; type 1 checks the summed
        // total of a whole selection.
        switch (validationType) {
            case 0:
                return new Validator0(validationParameters);

            case 1:
                return new Validator1(validationParameters);

        }

        // Any other validation type gets no validator.
        return null;
    }


    /**
     * @see JavaTreeDecorator#createPresenters
     *
     * @return Presenter[]
     */
    protected Presenter[] createPresenters()
    {
        // The column order Types, Methods, Fields matches the order of the array from
        // getUpdatedData, which the summary mode indexes by column. Detail mode adds a leading
        // name column.
        return new DefaultTreeVisitor.DataPresenter[] { new DefaultTreeVisitor.DataPresenter ( methodsShouldBeDetailed ?
            new String[] {"Method", "Types", "Methods", "Fields"} :
            new String[] { "Types", "Methods", "Fields" } )

        {

            /**
             * @see com.galtetia.tools.visitor.DefaultTreeVisitor.DataPresenter#getRowCount
             *
             * @param collection Vector
             * @return int
             */
        protected int getRowCount(final Vector collection) {

            // Without detail the whole collection collapses into one summary row.
            return methodsShouldBeDetailed ? collection.size() : 1;
        }

        /**
         * @see DefaultTreeVisitor.DataPresenter#getValue
         *
         * @param rowIndex int
         * @param columnIndex int
         * @param collection Vector
         * @return Object
         */
        protected Object getValue(final int rowIndex, final int columnIndex, final Vector collection) {

            Data data;
            MethodData methodData;
            int value = 0;

            // In summary mode rowIndex is ignored and columnIndex 0, 1 and 2 pick types, methods
            // and fields. Per-class sets are united first, so a type used both at class level and
            // in a method counts once for that class but again for every other class that uses it.
            // Example: class refs {A, B} and method refs {B, C} give 3 types, not 4.
            if (! methodsShouldBeDetailed) {

                // Without detail there is a single row, each column summed over every class. In
                // this mode the collection holds only Data, because getDataAfterUpdate adds method
                // rows only when detail is on.
                Enumeration e = collection.elements();

                while (e.hasMoreElements()) {

                    data = (Data)e.nextElement();
                    int[] correlatedMembers = getUpdatedData(data);

                    value += correlatedMembers[columnIndex];
                }

            }
            else {

                // In detail mode each class row comes before the method rows built for it, and
                // column 0 holds a label or the method name. These rows show the counters stored
                // by updateData, not recomputed unions.
                if (collection.elementAt(rowIndex) instanceof CorrelationCounter.Data) {

                    data = (Data)collection.elementAt(rowIndex);

                    switch (columnIndex) {
                        case 0:
                            return "<Type declaration>";
                        case 1:
                            value = data.types;
                            break;
                        case 2:
                            value = data.methodsCalled;
                            break;
                        case 3:
                            value = data.fields;
                            break;
                    }

                }
                else {

                    methodData = (MethodData)collection.elementAt(rowIndex);

                    switch (columnIndex) {
                        case 0:
                            return methodData.methodName;
                        case 1:
                            value = methodData.types;
                            break;
                        case 2:
                            value = methodData.methodsCalled;
                            break;
                        case 3:
                            value = methodData.fields;
                            break;
                    }
                }

            }

            // Every numeric cell is returned as an Integer from IntegerFactory; only column 0 in
            // detail mode returns a String.
            return IntegerFactory.getInteger(value);
        }


        /**
         * @see DefaultTreeVisitor.DataPresenter#getDefaultMessage
         *
         * @param rowIndex int
         * @param collection Vector
         * @return String
         */
        protected String getDefaultMessage( final int rowIndex, final Vector collection) {

            // An index past the end of the collection has no message.
            if (rowIndex >= collection.size()) {
                return null;
            }

            // Row -1 and class rows fall back to the presenter's default handling.
            if (rowIndex == -1) {
                return super.getDefaultMessage(rowIndex, collection);
            }

            Object element = collection.elementAt(rowIndex);
            Object next;

            if (element instanceof Data) {
                return super.getDefaultMessage(rowIndex, collection);
            }

            // A method row has no default message of its own, so the class whose method list
            // contains it is found by scanning every row, and that class's message is used. If no
            // class claims the method, null is returned.
            Enumeration e = collection.elements();

            while (e.hasMoreElements()) {

                next = e.nextElement();

                if (next instanceof Data && ((Data)next).getAllMethods().contains(element)) {
                    return ((Data)next).message;
                }

            }

            return null;
        }


        /**
         * @see DefaultTreeVisitor.DataPresenter#getDefaultErrorMessage
         *
         * @param rowIndex int
         * @param collection Vector
         * @return Throwable
         */
        protected Throwable getDefaultErrorMessage( final int rowIndex, final Vector collection) {

            // Same lookup as getDefaultMessage, but it returns the error stored on the owning
            // class, because errors are only recorded on Data.
            if (rowIndex >= collection.size()) {
                return null;
            }

            if (rowIndex == -1) {
                return super.getDefaultErrorMessage(rowIndex, collection);
            }

            Object element = collection.elementAt(rowIndex);
            Object next;

            if (element instanceof Data) {
                return super.getDefaultErrorMessage(rowIndex, collection);
            }

            Enumeration e = collection.elements();

            while (e.hasMoreElements()) {

                next = e.nextElement();

                if (next instanceof Data && ((Data)next).getAllMethods().contains(element)) {
                    return ((Data)next).getError();
                }

            }

            return null;
        }

        /**
         * @see DefaultTreeVisitor.DataPresenter#getMessage
         *
         * @param rowIndex int
         * @param collection Vector
         * @return String
         */
        protected String getMessage(final int rowIndex, final Vector collection) {

            Object object;

            if (rowIndex >= collection.size()) {
                return null;
            }

            // In summary mode there is no per-row data to consult, so the default handling is
            // used.
            if (rowIndex == -1 || ! methodsShouldBeDetailed) {
                return super.getMessage(rowIndex, collection);
            }

            object = collection.elementAt(rowIndex);

            if (object instanceof MethodData) {

                // A method row that Validator0 flagged shows its own message; otherwise it shows
                // its class's message.
                if (((MethodData)object).message != null) {
                    return ((MethodData)object).message;
                }
                else {
                    return getDefaultMessage(rowIndex, collection);
                }

            }
            else {
                return ((Data)object).message;
            }

        }

        /**
         * @see DefaultTreeVisitor.DataPresenter#getErrorMessage
         *
         * @param rowIndex int
         * @param collection Vector
         * @return Throwable
         */
        protected Throwable getErrorMessage(final int rowIndex, final Vector collection) {

            Object object;

            if (rowIndex >= collection.size()) {
                return null;
            }

            if (rowIndex == -1 || ! methodsShouldBeDetailed) {
                return super.getErrorMessage(rowIndex, collection);
            }

            object = collection.elementAt(rowIndex);

            // Method rows never carry their own error, so they show the error recorded on their
            // class while counting.
            if (object instanceof MethodData) {
                return getDefaultErrorMessage(rowIndex, collection);
            }
            else {
                return ((Data)object).getError();
            }

        }

          } };
    }


    /**
     * @see JavaTreeDecorator#getValidatorNames
     *
     * @return String[]
     */
    public static String[] getValidatorNames() {
        // The order of these names matches the validation types 0 and 1 in createValidator.
        return new String[] { "Validation on method level",
                              "Validation by on class level" };
    }


    /**
     * @return String
     */
    public String getName()
    {
        return "Coupling Between Objects - CBO";
    }


    /**
     * @param typeName String
     * @return Vector
     */
    protected Vector getDataAfterUpdate(final String typeName)
    {
        // When there is no list of classes, only the current class is reported, and typeName is
        // not used.
        if (datas == null) {
            final Vector result = new Vector();
            result.add(current);//last

            // Method rows are copied one by one after their class row, so the presenter can tell
            // rows apart by their runtime type.
            if (methodsShouldBeDetailed) {
                final Enumeration e = ((Data)current).getAllMethods().elements();

                while (e.hasMoreElements()) {
                    result.add(e.nextElement());
                }

            }

            return result;
        }
        else {

            // current is moved into datas and then set to null, so a second call does not add the
            // same record twice.
            if (includeSubclasses) {

                if (current != null) {
                    datas.add(current);
                    current = null;
                }

                // With subclasses included, every collected class is reported, not just typeName.
                return merge(datas);
            }
            else {
                if (current != null) {
                    datas.add(current);
                    current = null;
                }

                final Enumeration e = datas.elements();
                Data data;

                while (e.hasMoreElements()) {
                    data = (Data)e.nextElement();

                    // The first record whose typeName matches wins; if none matches, an empty
                    // Vector is returned.
                    if (data.typeName.equals(typeName)) {

                        Vector result = new Vector();
                        result.add(data);

                        if (methodsShouldBeDetailed) {
                            //must add one at one because many casting issues
                            final Enumeration elements = data.getAllMethods().elements();

                            while (elements.hasMoreElements()) {
                                result.add(elements.nextElement());
                            }

                        }

                        return result;
                    }

                }

            }

        }

        return new Vector(0);
    }


    /**
     * Should merge all the subclasses (includeSubclasses)
     *
     * @param datas Vector
     * @return Vector
     */
    private Vector merge(final Vector datas) {

        // Flattens each Data followed by its methods, for example [C1, m1, m2, C2, m3], which
        // keeps each method row under its class row.
        final Vector result = new Vector(20);

        final Enumeration e = datas.elements();

        while (e.hasMoreElements()) {
            final Data data = (Data)e.nextElement();

            result.add(data);

            if (methodsShouldBeDetailed) {

                final Enumeration e2 = data.getAllMethods().elements();

                while (e2.hasMoreElements()) {
                    result.add(e2.nextElement());
                }

            }

        }

        return result;
    }


    /**
     * @see JavaTreeDecorator#updateAfterSecondVisit
     */
    protected void updateAfterSecondVisit()
    {
        // Each record is updated on its own, so the reverse walk gives the same counts as a
        // forward one.
        if (datas != null) {

            for (int i = datas.size()-1 ; i >= 0 ; --i) {
                updateData((Data)datas.get(i));
            }

        }
        else {
            updateData(((Data)current));
        }

    }


    /**
     * Fills the class counters from the class-level references and each method's counters from
     * that method's own references. Methods are judged against the enclosing class's type, so a
     * call to a sibling method is left out as self coupling. A null reference set leaves its
     * counter as it was, which is zero for a new record.
     */
    private void updateData(Data data)
    {
        //methods
        Set allMethods = data.currentDefinitionUnit.getReferencedMethods();

        if (allMethods != null) {
            // The counters written here are what Validator0 and the detail table read; before this
            // runs they are all zero.
            data.methodsCalled = countMethodsOfInterest(allMethods, data);
        }
        //fields
        Set allFields = data.currentDefinitionUnit.getReferencedFields();

        if (allFields != null) {
            data.fields = countFieldsOfInterest(allFields, data);
        }


        Set allTypes = data.currentDefinitionUnit.getReferencedTypes();

        if (allTypes != null) {
            data.types = countTypesOfInterest(allTypes, data);
        }

        MethodData methodDataTmp;

        Enumeration methodEnum = data.getAllMethods().elements();

        while (methodEnum.hasMoreElements()) {

            methodDataTmp = (MethodData)methodEnum.nextElement();

            allMethods = methodDataTmp.node.getReferencedMethods();

            if (allMethods != null) {

                methodDataTmp.methodsCalled = countMethodsOfInterest(allMethods,
                        data);
            }

            allFields = methodDataTmp.node.getReferencedFields();

            if (allFields != null) {
                methodDataTmp.fields = countFieldsOfInterest(allFields, data);
            }

            allTypes = methodDataTmp.node.getReferencedTypes();

            if (allTypes != null) {
                methodDataTmp.types = countTypesOfInterest(allTypes, data);
            }

        }

    }


    /**
     * Counts fields of interest for this metrics.
     * @param allFields Set a set of <link>FieldDescriptor</link>s.
     * @param contextData Data the context data containing what's going on at this moment.
     * @return int the number of fields of interest.
     */
    private int countFieldsOfInterest(final Set allFields,
                                      final Data contextData)
    {
        FieldDescriptor fieldDescriptor;
        int result = 0;
        // The current type is fetched once and reused for every field in the set.
        final TypeDescriptor currentType = contextData.currentDefinitionUnit.getCurrentType();

        final Iterator iterator = allFields.iterator();

        while (iterator.hasNext()) {
            fieldDescriptor = (FieldDescriptor)iterator.next();

            // Fields with no known declaring type are never counted. Fields that are both static
            // and final, such as constants, are counted only when staticFinalCounted is set.
            if (fieldDescriptor.getDeclaringType() == null
                || ( !staticFinalCounted && fieldDescriptor.isStatic() && fieldDescriptor.isFinal())) {
                continue;
            }

            try {
                if (isTypeOfInterest(fieldDescriptor.getDeclaringType(), currentType)) {
                    ++result;
                }

            }
            catch (ClassNotFoundException ex) {
                // A declaring type that cannot be resolved is not counted. The exception is
                // recorded on the class record and passed to ErrorManager, and the loop goes on,
                // so one failure lowers the count without stopping it.
                contextData.setError(ex);
                ErrorManager.handleException(ex);
            }


        }

        return result;
    }


    /**
     * Counts methods of interest for this metrics.
     * @param allMethods Set a set of <link>MethodDescriptor</link>s.
     * @param contextData Data the context data containing what's going on at this moment.
     * @return int the number of methods of interest.
     */
    private int countMethodsOfInterest(final Set allMethods,
                                       final Data contextData)
    {
        MethodDescriptor methodDescriptor;
        int result = 0;
        // Each distinct method descriptor in the set counts once, so two calls to the same method
        // add one.
        final TypeDescriptor currentType = contextData.currentDefinitionUnit.getCurrentType();

        final Iterator iterator = allMethods.iterator();

        while (iterator.hasNext()) {
            methodDescriptor = (MethodDescriptor)iterator.next();

            try {

                if (isTypeOfInterest(methodDescriptor.getDeclaringType(), currentType)) {
                    ++result;
                }

            }
            catch (ClassNotFoundException ex) {
                // As with fields, an unresolvable declaring type is skipped after the error is
                // recorded on the class record and passed to ErrorManager.
                contextData.setError(ex);
                ErrorManager.handleException(ex);
            }


        }

        return result;
    }


    /**
     * Counts types of interest for this metrics.
     * @param allTypes Set a set of <link>TypeDescriptor</link>s.
     * @param contextData Data the context data containing what's going on at this moment.
     * @return int the number of types of interest.
     */
    private int countTypesOfInterest(final Set allTypes,
                                      final Data contextData)
    {
        TypeDescriptor typeDescriptor;
        int result = 0;

        final TypeDescriptor currentType = contextData.currentDefinitionUnit.getCurrentType();

        final Iterator iterator = allTypes.iterator();

        while (iterator.hasNext()) {
            typeDescriptor = (TypeDescriptor)iterator.next();

            try {

                // Referenced types are filtered directly, without looking up a declaring type.
                if (isTypeOfInterest(typeDescriptor, currentType)) {
                    ++result;
                }

            }
            catch (ClassNotFoundException ex) {
                // The failure is recorded on the class record and passed to ErrorManager; the type
                // is not counted and the loop goes on.
                contextData.setError(ex);
                ErrorManager.handleException(ex);
            }


        }

        return result;
    }


    /**
     * Returns true if the referenced type counts as a coupling of the current type:
     * it is not of the same family, not in a skipped package, and allowed by the
     * package and project options.
     */
    private boolean isTypeOfInterest(final TypeDescriptor referencedType,
                                     final TypeDescriptor currentType)
        throws ClassNotFoundException
    {
        // Checks run in this order and the first one that fails rejects the type. The family check
        // removes self coupling whatever the options.
        if (currentType.isOfSameFamilly(referencedType)) {
            return false;
        }

        // Example: current type in package p.a and referenced type in p.a with samePackageCounted
        // off gives false.
        if (!samePackageCounted && referencedType.getPackage().equals(currentType.getPackage())) {
            return false;
        }

        // Skipped packages are compared by full name, so subpackages of java.lang are not covered
        // by this entry.
        if (packagesToSkip.contains(referencedType.getPackage())) {
            return false;
        }

        // With sameProjectCounted off, a type in a package the project contains is rejected even
        // when samePackageCounted is on.
        if (!sameProjectCounted && currentType.projectContains(referencedType.getPackage())) {
            return false;
        }

        return true;
    }



    /**
     * Gives back an array of integer containing:<br>
     * the number of referenced types (record 0)<br>
     * the number of methods called (record 1)<br>
     * the number of fields (record 2)<br>
     */
    private int[] getUpdatedData(final Data data)
    {

        // Null reference sets are replaced by empty HashSets, so the addAll calls below always
        // have a target.
        Set allMethodReferences = data.currentDefinitionUnit.getReferencedMethods();

        if (allMethodReferences == null) {
            allMethodReferences = new HashSet();
        }

        Set allFieldReferences = data.currentDefinitionUnit.getReferencedFields();

        if (allFieldReferences == null) {
            allFieldReferences = new HashSet();
        }

        Set allTypeReferences = data.currentDefinitionUnit.getReferencedTypes();

        if (allTypeReferences == null) {
            allTypeReferences = new HashSet();
        }

        Enumeration methodEnumeration = data.getAllMethods().elements();
        MethodData methodDataTmp;
        Set methodTmp;

        // Adds every method's references to the class-level sets. Because these are sets, a
        // reference repeated across methods counts once, unlike the per-method counters that
        // updateData stores.
        while (methodEnumeration.hasMoreElements()) {

            methodDataTmp = (MethodData)methodEnumeration.nextElement();

            methodTmp = methodDataTmp.node.getReferencedMethods();

            if (methodTmp != null) {
                allMethodReferences.addAll(methodTmp);
            }

            methodTmp = methodDataTmp.node.getReferencedFields();

            if (methodTmp != null) {
                allFieldReferences.addAll(methodTmp);
            }

            methodTmp = methodDataTmp.node.getReferencedTypes();

            if (methodTmp != null) {
                allTypeReferences.addAll(methodTmp);
            }

        }


        // The index order is types, methods, fields, which the summary presenter and Validator1
        // rely on.
        return new int[] {countTypesOfInterest(allTypeReferences, data),
                          countMethodsOfInterest(allMethodReferences, data),
                          countFieldsOfInterest(allFieldReferences, data)};
    }



    /**
     * Flags each row, class or method, whose own total of types, methods and fields is above the
     * limit.
     */
    protected class Validator0 extends Validator
    {

        private final int numberOfAllowedReferences;

        protected Validator0( final String[] validationParameters ) {

            // validationParameters[0] must be a decimal integer, or parseInt throws
            // NumberFormatException.
            numberOfAllowedReferences = Integer.parseInt( validationParameters[0] );
        }




        /**
         * @see Validator#validate
         *
         * @param datas Vector
         * @return Vector
         */
        public Vector validate(final Vector datas)
        {
            final Vector results = new Vector(datas.size());

            Enumeration e = datas.elements();
            int total = 0;

            while (e.hasMoreElements()) {
                total = 0;
                Object next = e.nextElement();

                Data data;
                MethodData methodData;

                if (next instanceof CorrelationCounter.Data) {
                    data = (Data)next;


                    // Uses the counters stored by updateData, so it must run after
                    // updateAfterSecondVisit. Example: a limit of 10 with 4 types, 5 methods and 2
                    // fields gives 11, which is flagged; a total of exactly 10 passes.
                    total = data.types + data.methodsCalled + data.fields;

                    if (total > numberOfAllowedReferences) {
                        data.message =
                                new StringBuffer().append(
                                "The number of allowed references (").
                                        append(total).append(
                                        ") is greater than ").
                                        append(numberOfAllowedReferences).
                                        toString();
                        results.add(data);
                    }

                }
                else {
                    // Any row that is not a Data is treated as a MethodData, matching the two
                    // kinds getDataAfterUpdate produces.
                    methodData = (MethodData)next;

                    total = methodData.types + methodData.methodsCalled + methodData.fields;

                    if (total > numberOfAllowedReferences) {
                        methodData.message =
                                new StringBuffer().append(
                                "The number of allowed references (").
                                        append(total).append(
                                        ") is greater than ").
                                        append(numberOfAllowedReferences).
                                        toString();
                        results.add(methodData);
                    }

                }

            }

            // null means no row went over the limit; otherwise only the flagged rows are returned,
            // each with its message set.
            if (results.size() > 0) {
                return results;
            }

            return null;

        }

    }


    /**
     * Checks one total for the whole selection: the class-level unions of every Data row are added
     * together.
     */
    protected class Validator1 extends Validator
    {

        private final int numberOfAllowedReferences;

        protected Validator1( final String[] validationParameters ) {

            numberOfAllowedReferences = Integer.parseInt( validationParameters[0] );
        }




        /**
         * @see Validator#validate
         *
         * @param datas Vector
         * @return Vector
         */
        public Vector validate(final Vector datas)
        {

            Enumeration e = datas.elements();
            int total = 0;

            while (e.hasMoreElements()) {
                Object next = e.nextElement();

                // Method rows are skipped because getUpdatedData already includes their references
                // in their class's total.
                if (next instanceof CorrelationCounter.Data) {

                    int[] correlatedMembers= getUpdatedData((CorrelationCounter.Data)next );

                    total += correlatedMembers[0] + correlatedMembers[1] + correlatedMembers[2];
                }
            }

            // Only the first element gets the message; in the vectors getDataAfterUpdate builds,
            // that element is a class row. The whole input is returned as the result.
            if (total > numberOfAllowedReferences) {
                ((Data)datas.elementAt(0)).message =
                        new StringBuffer().append(
                        "The number of references (").
                                append(total).append(
                                ") is greater than ").
                                append(numberOfAllowedReferences).
                                toString();
                return datas;
            }

            return null;

        }

    }



    /**
     * Counters for one method, judged against its enclosing class and filled in by updateData.
     */
    public class MethodData extends JavaTreeDecorator.MethodData
    {

        public int types = 0;
        public int methodsCalled = 0;
        public int fields = 0;


        public MethodData(final MethodDeclaration node) {

            super(node);
        }


        /**
         * Gives text such as "foo types: 2 methods: 3 fields: 1".
         */
        public String toString() {
            return new StringBuffer().append(methodName).
                    append(" types: ").append(types).append(" methods: ").
                    append(methodsCalled).append(
                    " fields: ").append(fields).toString();
        }


    }



    /**
     * Counters for one class plus its method list. The class-level counters cover only references
     * outside any method body.
     */
    public class Data extends JavaTreeDecorator.Data
    {

        public int types = 0;
        public int methodsCalled = 0;
        public int fields = 0;

        public Data() {
            super();
        }


        /**
         * Add the method declaration to the current use point.
         *
         * @param node MethodDeclaration
         */
        public void newMethod( final MethodDeclaration node )
        {

            // The method being built stays in currentMethod and moves into methods only when the
            // next one starts, so the last method is never in methods.
            if (currentMethod != null) {
                methods.add(currentMethod);
            }

            currentMethod = new MethodData( node );
        }



        public String toString()
        {
            final StringBuffer buffer = new StringBuffer();

            // Writes one line per finished method, prefixed by the base text and "."; the method
            // still being built is added last with no trailing newline.
            Enumeration methodEnum = methods.elements();

            while (methodEnum.hasMoreElements()) {
                buffer.append( new StringBuffer().append(super.toString()).
                        append(".").append(methodEnum.nextElement()).toString() );
                buffer.append( DefaultTreeVisitor.NEWLINE );
            }


            if (currentMethod != null) {
                buffer.append( new StringBuffer().append(super.toString()).append(".").append(currentMethod).toString() );
            }

            return buffer.toString();
        }


    }

}
