/*
 * Builds each metric with fixed options, fills its data objects by hand and asks createValidator
 * for each validator index with limit strings. Each check expects either a null result or a
 * message left on the first data row. The last test sets three filter properties for cyclomatic
 * complexity and constructs the metric. It then reads the metric's private filter and validator
 * arrays by reflection, and removes the properties again so that other tests see the shared
 * properties unchanged.
 */
package com.galtetia.tools.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galtetia.tools.ClassFilter;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/**
 * Every validator type of every metric, called directly through createValidator, as the licence
 * check keeps validation runs out of reach.
 */
public class ValidatorsTest {
	private static final String[] OPTIONS = { "false", "0", "0", "false", "false" };

	private static Vector rows(Object... data) {
		Vector rows = new Vector();
		for (int i = 0; i < data.length; i++)
			rows.add(data[i]);
		return rows;
	}

	/** The message left on the first row, or null when the validator passes the rows. */
	private static String check(Validator validator, Vector rows) {
		// validate returns null when the rows pass; otherwise only row 0's message is read, so any
		// later rows act only as extra input.
		return validator.validate(rows) == null ? null : ((DefaultTreeVisitor.Data) rows.get(0)).message;
	}

	@Test
	public void attributeValidators() {
		AttributeCounter noa = new AttributeCounter(OPTIONS, null);
		AttributeCounter.Data d = noa.new Data();
		d.publicField = 2; d.protectedField = 1; d.privateField = 3;
		Vector v = rows(d, noa.new Data());
		// The counts are public 2, protected 1 and private 3, and no count exceeds its limit here,
		// so a limit equal to the count passes.
		assertNull(check(noa.createValidator(0, new String[] { "2", "1", "0", "3" }), v));
		// Public 2 held against -1 raises no message, so -1 leaves that count unchecked; the
		// message reports protected 1 against the limit 0.
		assertEquals("The number of protected fields (1) is greater than 0",
			check(noa.createValidator(0, new String[] { "-1", "0", "0", "3" }), v));
		// Validator 1, with limits 3 and 2, reports the private count 3 over 2.
		assertEquals("The number of private fields (3) is greater than 2",
			check(noa.createValidator(1, new String[] { "3", "2" }), v));
		// Validator 2 checks the total 2 + 1 + 3 = 6, so the limit 6 passes and 5 fails.
		assertNull(check(noa.createValidator(2, new String[] { "6" }), v));
		assertEquals("The number of fields (6) is greater than 5", check(noa.createValidator(2, new String[] { "5" }), v));
	}

	@Test
	public void methodValidators() {
		MethodCounter nlm = new MethodCounter(OPTIONS, null);
		MethodCounter.Data d = nlm.new Data();
		d.publicMeth = 4; d.defaultMeth = 2; d.privateMeth = 1;
		Vector v = rows(d);
		// The second limit, -1, again adds no message; the default count 2 over the limit 1 is the
		// one reported.
		assertEquals("The number of <default> methods (2) is greater than 1",
			check(nlm.createValidator(0, new String[] { "4", "-1", "1", "0" }), v));
		// Non-private methods are 4 + 2 = 6, so the first limit 6 passes and 5 fails, whatever the
		// second limit is.
		assertNull(check(nlm.createValidator(1, new String[] { "6", "1" }), v));
		assertEquals("The number of non private methods (6) is greater than 5",
			check(nlm.createValidator(1, new String[] { "5", "-1" }), v));
		// Validator 2 counts all methods, 4 + 2 + 1 = 7, which exceeds 6.
		assertEquals("The number of methods (7) is greater than 6", check(nlm.createValidator(2, new String[] { "6" }), v));
	}

	@Test
	public void innerClassValidators() {
		InnerClassCounter noic = new InnerClassCounter(OPTIONS, null);
		InnerClassCounter.Data d = noic.new Data();
		d.memberClass = 1; d.anonymousClass = 2;
		Vector v = rows(d);
		// Member 1 and anonymous 2 each stay within their limits, so the rows pass.
		assertNull(check(noic.createValidator(0, new String[] { "0", "1", "0", "2" }), v));
		assertEquals("The number of anonymous classes (2) is greater than 1",
			check(noic.createValidator(0, new String[] { "-1", "-1", "-1", "1" }), v));
		// Local and anonymous classes together make 0 + 2 = 2, which is over the limit 1.
		assertEquals("The number of local and anonymous classes (2) is greater than 1",
			check(noic.createValidator(1, new String[] { "1", "1" }), v));
		// Inner classes total 1 + 2 = 3, over the limit 2.
		assertEquals("The number of inner classes (3) is greater than 2", check(noic.createValidator(2, new String[] { "2" }), v));
	}

	@Test
	public void parentValidators() {
		ParentCounter dit = new ParentCounter(OPTIONS, null);
		ParentCounter.Data d = dit.new Data();
		d.parents = 3; d.interfaces = 2;
		Vector v = rows(d);
		// Interfaces 2 exceed the second limit 1, while parents 3 stay within the first limit 3.
		assertEquals("The number of parent interfaces (2) is greater than 1",
			check(dit.createValidator(0, new String[] { "3", "1" }), v));
		assertNull(check(dit.createValidator(1, new String[] { "5" }), v));
		// The count behind validator 1 is parents plus interfaces, 3 + 2 = 5, so the limit 5
		// passes and 4 fails.
		assertEquals("The number of parents (5) is greater than 4", check(dit.createValidator(1, new String[] { "4" }), v));
	}

	@Test
	public void cyclomaticValidatorsByMethodAndForAllMethods() {
		CyclomaticComplexity cc = new CyclomaticComplexity(OPTIONS, null);
		CyclomaticComplexity.Data d = cc.new Data();
		// newMethod opens a new entry and makes it currentMethod, so the counts set after each
		// call belong to that method; getAllMethods lists the entries in call order, a first.
		d.newMethod("a()");
		d.currentMethod.ifStatements = 2; d.currentMethod.caseStatements = 3;
		d.newMethod("b()");
		d.currentMethod.whileStatements = 1;
		Vector v = d.getAllMethods();
		CyclomaticComplexity.Data.MethodData a = (CyclomaticComplexity.Data.MethodData) v.get(0);

		// Validator 0 checks each method on its own: a reaches 5 and fails against 4 while b
		// passes, so one entry comes back and a's message is set.
		Vector invalid = cc.createValidator(0, new String[] { "4" }).validate(v);
		assertEquals(1, invalid.size());
		assertEquals("The number of possible execution paths (5) is greater than 4", a.message);
		// Validator 1 with the limit 2 passes these two methods.
		assertNull(cc.createValidator(1, new String[] { "2" }).validate(v));
		// Validator 2 checks the class as a whole: the total of 6 is over 5, so the whole vector
		// comes back and the message lands on the class data d rather than on a method.
		assertEquals(v, cc.createValidator(2, new String[] { "5" }).validate(v));
		assertEquals("The number of possible execution paths (6) is greater than 5", d.message);
		// Validator 3 passes with the limit 3 and fails with 2, and on failure it returns the
		// whole vector.
		assertNull(cc.createValidator(3, new String[] { "3" }).validate(v));
		assertEquals(v, cc.createValidator(3, new String[] { "2" }).validate(v));
	}

	private static Object field(Object metric, String name) throws Exception {
		// The filters and filterValidators fields are declared on DefaultTreeVisitor, so the
		// lookup must go through that class and not through the metric's own class.
		Field field = DefaultTreeVisitor.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(metric);
	}

	@Test
	public void filterValidatorsPairWithTheirFilters() throws Exception {
		String key = "com.galtetia.tools.metrics.CyclomaticComplexity";
		// Each value gives a filter class and its parameter, then after the semicolon a number
		// that picks the validator: 3 gives Validator3, 2 gives Validator2 and 9 gives none.
		PropertiesManager.getProperties().setProperty(key + "1", "com.galtetia.tools.PostFilter,Test;3,0");
		PropertiesManager.getProperties().setProperty(key + "2", "com.galtetia.tools.PrePackageFilter,demo;9,1");
		PropertiesManager.getProperties().setProperty(key + "3", "com.galtetia.tools.PreFilter,Big;2,7");
		try {
			CyclomaticComplexity cc = new CyclomaticComplexity(OPTIONS, new String[] { "10" });
			Vector filters = (Vector) field(cc, "filters");
			Validator[] validators = (Validator[]) field(cc, "filterValidators");
			assertEquals(3, filters.size());
			assertTrue(((ClassFilter) filters.get(0)).filter("demo", "SampleTest"));
			assertTrue(validators[0] instanceof CyclomaticComplexity.Validator3);
			// Index 9 names no validator, so its slot stays null while the filter is still kept,
			// as the size 3 shows.
			assertNull(validators[1]);
			assertTrue(((ClassFilter) filters.get(2)).filter("other", "BigOne"));
			assertTrue(validators[2] instanceof CyclomaticComplexity.Validator2);
		} finally {
			// Removes the keys even when an assertion fails, since PropertiesManager's properties
			// are shared by every test in the run.
			for (int i = 1; i <= 3; i++)
				PropertiesManager.getProperties().remove(key + i);
		}
	}
}
