/*
 * Counts a class's fields by access level (public, protected, default, private) while a tree
 * visitor walks parsed field declarations, and can also add inherited fields found by reflection
 * on the loaded class. Each field declaration that is visited adds one to a counter of the current
 * Data record. When parents are counted, getData first runs updateData once over the current
 * record and any collected records, then defers to the base class. The three validators and the
 * three presenters add up these counters over a Vector of Data records, each grouping the access
 * levels differently.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.IntegerFactory;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.gui.Presenter;
import com.galtetia.tools.parser.FieldDeclaration;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class AttributeCounter
  extends DefaultTreeVisitor
  {
  /**
   * Per-type counters filled by visit and updateData; the validators and presenters sum them
   * across every record in a Vector, and toString appends the four counts to the base text.
   */
  public class Data extends DefaultTreeVisitor.Data
    {
    public int publicField    = 0;
    public int protectedField = 0;
    public int defaultField   = 0;
    public int privateField   = 0;
    public String toString()
      {
      return super.toString()
           + " public: "    + publicField
           + " protected: " + protectedField
           + " default: "   + defaultField
           + " private: "   + privateField;
      } // toString
    } // Data

  /**
   * Checks each access level against its own limit, with a negative limit disabling that check;
   * the constructor needs at least four strings that parse as int, in the order public, protected,
   * default, private.
   */
  protected class Validator0 extends Validator
    {
    private final int numberOfAllowedPublicFields;
    private final int numberOfAllowedProtectedFields;
    private final int numberOfAllowedDefaultFields;
    private final int numberOfAllowedPrivateFields;
    protected Validator0(String[] allowedNumber)
      {
      numberOfAllowedPublicFields    = Integer.parseInt(allowedNumber[0]);
      numberOfAllowedProtectedFields = Integer.parseInt(allowedNumber[1]);
      numberOfAllowedDefaultFields   = Integer.parseInt(allowedNumber[2]);
      numberOfAllowedPrivateFields   = Integer.parseInt(allowedNumber[3]);
      }
    /**
     * Sums all records first, then tests public, protected, default and private in that order; the
     * first limit exceeded writes its message to the first record and returns the whole vector,
     * and null means every enabled limit holds. With limits {2,-1,-1,0} and totals of 3 public and
     * 1 private, only the public message is reported.
     */
    public Vector validate(Vector data)
      {
      int pub = 0;
      int pro = 0;
      int def = 0;
      int pri = 0;
      for (Enumeration enumeration = data.elements(); enumeration.hasMoreElements();)
        {
        Data data0 = (Data) enumeration.nextElement();
        pub += data0.publicField;
        pro += data0.protectedField;
        def += data0.defaultField;
        pri += data0.privateField;
        }
      // The >= 0 guard also keeps an empty vector from reaching firstElement, because all sums are
      // then 0 and cannot exceed a non-negative limit.
      if (numberOfAllowedPublicFields >= 0 && pub > numberOfAllowedPublicFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of public fields (")
            .append(pub)
            .append(") is greater than ")
            .append(numberOfAllowedPublicFields)
            .toString();
        return data;
        }
      if (numberOfAllowedProtectedFields >= 0 && pro > numberOfAllowedProtectedFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of protected fields (")
            .append(pro)
            .append(") is greater than ")
            .append(numberOfAllowedProtectedFields)
            .toString();
        return data;
        }
      if (numberOfAllowedDefaultFields >= 0 && def > numberOfAllowedDefaultFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of <default> fields (")
            .append(def)
            .append(") is greater than ")
            .append(numberOfAllowedDefaultFields)
            .toString();
        return data;
        }
      if (numberOfAllowedPrivateFields >= 0 && pri > numberOfAllowedPrivateFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of private fields (")
            .append(pri)
            .append(") is greater than ")
            .append(numberOfAllowedPrivateFields)
            .toString();
        return data;
        }
      return null;
      } // validate
    } // Validator0

  /**
   * Treats public, protected and default together as non-private; index 0 of the limits is the
   * non-private limit and index 1 the private one, with negatives disabling a check.
   */
  protected class Validator1 extends Validator
    {
    private final int numberOfAllowedNotPrivateFields;
    private final int numberOfAllowedPrivateFields;
    protected Validator1(String[] allowedNumber)
      {
      numberOfAllowedNotPrivateFields = Integer.parseInt(allowedNumber[0]);
      numberOfAllowedPrivateFields   = Integer.parseInt(allowedNumber[1]);
      }
    public Vector validate(Vector data)
      {
      int npr = 0;
      int pri = 0;
      for (Enumeration enumeration = data.elements(); enumeration.hasMoreElements();)
        {
        Data data0 = (Data) enumeration.nextElement();
        // For example, 1 public, 2 protected and 0 default fields in a record add 3 to npr.
        npr += data0.publicField + data0.protectedField + data0.defaultField;
        pri += data0.privateField;
        }
      if (numberOfAllowedNotPrivateFields >= 0 && npr > numberOfAllowedNotPrivateFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of non private fields (")
            .append(npr)
            .append(") is greater than ")
            .append(numberOfAllowedNotPrivateFields)
            .toString();
        return data;
        }
      if (numberOfAllowedPrivateFields >= 0 && pri > numberOfAllowedPrivateFields)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of private fields (")
            .append(pri)
            .append(") is greater than ")
            .append(numberOfAllowedPrivateFields)
            .toString();
        return data;
        }
      return null;
      } // validate
    } // Validator1

  /**
   * Applies one limit to the total of all four counters; unlike the other validators it compares
   * without a negative-limit guard.
   */
  protected class Validator2 extends Validator
    {
    private final int numberOfAllowedAttributes;
    protected Validator2(String[] allowedNumber)
      {
      numberOfAllowedAttributes = Integer.parseInt(allowedNumber[0]);
      }
    public Vector validate(Vector data)
      {
      int num = 0;
      for (Enumeration enumeration = data.elements(); enumeration.hasMoreElements();)
        {
        Data data0 = (Data) enumeration.nextElement();
        num += data0.publicField + data0.protectedField + data0.defaultField + data0.privateField;
        }
      if (num > numberOfAllowedAttributes)
        {
        ((Data) data.firstElement()).message =
          new StringBuffer("The number of fields (")
            .append(num)
            .append(") is greater than ")
            .append(numberOfAllowedAttributes)
            .toString();
        return data;
        }
      return null;
      } // validate
    } // Validator2

  /**
   * Set from options index 3 and read by getData to decide whether inherited fields are added.
   */
  private final boolean parentsCounted;
  /**
   * Set from options index 4; when false, static final fields are skipped both in visit and in
   * updateData.
   */
  private final boolean staticFinalCounted;

  public AttributeCounter(String[] options, String[] validatorLimits)
    {
    super(options, validatorLimits);
    // Only the exact, case-sensitive text "true" enables either option, so the options array needs
    // at least five entries.
    this.parentsCounted     = options[3].equals("true");
    this.staticFinalCounted = options[4].equals("true");
    }

  /**
   * Supplies this subclass's Data, which the casts in visit, updateData, the validators and the
   * presenters depend on.
   */
  protected DefaultTreeVisitor.Data createData()
    {
    return new Data();
    } // createData

  /**
   * The three presenters follow the order of getPresenterNames; each getValue ignores the row and
   * sums one counter or group of counters over all records.
   */
  protected Presenter[] createPresenters()
    {
    return new DataPresenter[] {
             new DataPresenter(new String[] { "Public", "Protected", "Default", "Private" })
               {
               protected Object getValue(int row, int column, Vector datas)
                 {
                 int result = 0;
                 // Each case reads the next record itself, so the column only selects which
                 // counter of each record is added.
                 for (Enumeration enumeration = datas.elements(); enumeration.hasMoreElements();)
                   switch (column)
                     {
                     case 0: result += ((Data) enumeration.nextElement()).publicField;    break;
                     case 1: result += ((Data) enumeration.nextElement()).protectedField; break;
                     case 2: result += ((Data) enumeration.nextElement()).defaultField;   break;
                     case 3: result += ((Data) enumeration.nextElement()).privateField;   break;
                     } // switch
                 return IntegerFactory.getInteger(result);
                 }
               },
             new DataPresenter(new String[] { "Public, Protected or Default", "Private" })
               {
               protected Object getValue(int row, int column, Vector datas)
                 {
                 int result = 0;
                 for (Enumeration enumeration = datas.elements(); enumeration.hasMoreElements();)
                   switch (column)
                     {
                     // Column 0 adds the three non-private counters of each record; column 1 adds
                     // the private counter.
                     case 0: 
                       {
                       Data data = (Data) enumeration.nextElement();
                       result += data.publicField
                               + data.protectedField
                               + data.defaultField;
                       break;
                       }
                     case 1: result += ((Data) enumeration.nextElement()).privateField; break;
                     } // switch
                 return IntegerFactory.getInteger(result);
                 }
               },
             new DataPresenter(new String[] { "Attributes" })
               {
               // The single column adds all four counters of every record.
               protected Object getValue(int row, int column, Vector datas)
                 {
                 int result = 0;
                 for (Enumeration enumeration = datas.elements(); enumeration.hasMoreElements();)
                   {
                   Data data = (Data) enumeration.nextElement();
                   result += data.publicField
                           + data.protectedField
                           + data.defaultField
                           + data.privateField;
                   }
                 return IntegerFactory.getInteger(result);
                 }
               }
           };
    } // createPresenters
  
  /**
   * The mode follows the order of getValidatorNames; any other mode yields null.
   */
  protected Validator createValidator(int validatorMode, String[] parameters)
    {
    switch (validatorMode)
      {
      case 0: return new Validator0(parameters);
      case 1: return new Validator1(parameters);
      case 2: return new Validator2(parameters);
      default: return null;
      } // switch
    } // createValidator
  
  /**
   * With parent counting off, the base class result is returned unchanged.
   */
  public Vector getData(String filename)
    {
    if (parentsCounted)
      return getDataWithUpdate(filename);
    return super.getData(filename);
    } // getData
  
  private Vector getDataWithUpdate(String filename)
    {
    // The firstData flag makes inherited fields get added only once; a second pass would count
    // them again. The current record is updated before the collected records.
    if (firstData)
      {
      firstData = false;
      updateData((Data) current);
      // datas may be null, in which case only the current record is updated.
      if (datas != null)
        {
        for (Enumeration enumeration = datas.elements(); enumeration.hasMoreElements();)
          updateData((Data) enumeration.nextElement());
        }
      }
    return super.getData(filename);
    } // getDataWithUpdate

  public String getName()
    {
    return "Number of Attributes - NOA";
    } // getName

  public static String[] getPresenterNames()
    {
    return new String[] { "Attributes by type"
                        , "Protected and Default attributes counted together"
                        , "All types of attributes counted together"
                        };
    } // getPresenterNames

  public static String[] getValidatorNames()
    {
    return new String[] { "Detailed validation"
                        , "Only private attributes counted separately"
                        , "All types of attributes counted together"
                        };
    } // getValidatorNames

  /**
   * Adds the inherited fields of the loaded class that are not declared in the class itself.
   */
  protected void updateData(DefaultTreeVisitor.Data data)
    {
    try
      {
      // Loads the class named by the package name, a dot and the record's type name;
      // String.valueOf turns a null package name into the text "null".
      Class classN = ClassManager.getInstance()
                       .forName(new StringBuffer(String.valueOf(packageName))
                                  .append('.')
                                  .append(data.typeName)
                                  .toString());
      // getFields returns public fields, including those inherited from superclasses and
      // interfaces; the superclasses' own fields add the protected and default ones. The set
      // keeps each field once.
      Set     inherited      = new HashSet(Arrays.asList(classN.getFields()));
      // Walks every superclass up to the root, adding their declared fields of any access level to
      // the public fields from getFields.
      for (Class parent = classN.getSuperclass(); parent != null; parent = parent.getSuperclass())
        inherited.addAll(Arrays.asList(parent.getDeclaredFields()));
      Field[] allFields      = (Field[]) inherited.toArray(new Field[0]);
      // The class's own fields are removed below, because visit already counted them from the
      // parse tree.
      Set     declaredFields = new HashSet(Arrays.asList(classN.getDeclaredFields()));
      Data    attributeData  = (Data) data;
      for (int i = 0; i < allFields.length; i++)
        {
        // Field equality covers declaring class, name and type, so only the class's own fields
        // match here.
        if (declaredFields.contains(allFields[i]))
          continue; // also declared in the studied class
        int modifiers = allFields[i].getModifiers();
        // A field is skipped only when it is both static and final and such fields are not
        // counted, the same rule visit uses.
        if (staticFinalCounted || !Modifier.isFinal(modifiers) || !Modifier.isStatic(modifiers))
          {
          // Public and protected inherited fields are always counted; a field with no access
          // modifier counts as default only when its declaring class is in the same package as the
          // studied class, and private fields are not counted.
          if (Modifier.isPublic(modifiers))
            attributeData.publicField++;
          else 
          if (Modifier.isProtected(modifiers))
            attributeData.protectedField++;
          else
          if (!Modifier.isPrivate(modifiers) && allFields[i].getDeclaringClass().getPackage().equals(classN.getPackage()))
            attributeData.defaultField++;
          } // if
        } // for
      }
    catch (ClassNotFoundException exception) 
      {
      // On a load failure the error is stored on the record and reported; counts already taken
      // from the parse tree stay as they are.
      data.setError(exception);
      ErrorManager.handleException(exception);
      }
    } // updateData
  
  /**
   * Adds one to exactly one counter for each field declaration and returns the level unchanged.
   */
  public int visit(FieldDeclaration field, int level)
    {
    // With static final fields excluded, such a declaration leaves all counters as they were.
    if (!staticFinalCounted)
      if (field.isStatic() && field.isFinal())
        return level;                                             // static final

    // The first access modifier found decides the counter; modifiers such as static or final match
    // no case and the loop goes on.
    for (Enumeration modifiers = field.getModifiers(); modifiers.hasMoreElements();)
      {
      switch (((Integer) modifiers.nextElement()).intValue())
        {
        case JavaTreeBuilderConstants.PRIVATE:   ((Data) current).privateField++;   return level;
        case JavaTreeBuilderConstants.PROTECTED: ((Data) current).protectedField++; return level;
        case JavaTreeBuilderConstants.PUBLIC:    ((Data) current).publicField++;    return level;
        }
      }
    ((Data) current).defaultField++;                                // default
    return level;
    } // visit

  } // AttributeCounter
