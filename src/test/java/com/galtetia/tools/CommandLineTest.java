/*
 * Runs MetricsLauncher end to end against small sources and checks the text tables it prints.
 * compileDemo writes the demo package into a temporary src folder and compiles it into a classes
 * folder. It then points the stored class path at that folder for the whole class. The other
 * package is written but not compiled, so its types parse but cannot be loaded. run swaps
 * System.out for a buffer around one launch. visit drives one metric over one parsed file to read
 * its rows directly. restoreClasspath puts the earlier class path back and rebuilds ClassManager's
 * path.
 */
package com.galtetia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtetia.tools.metrics.CorrelationCounter;
import com.galtetia.tools.metrics.MetricsLauncher;
import com.galtetia.tools.metrics.ParentCounter;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.visitor.CompositeTreeVisitor;
import com.galtetia.tools.visitor.DefaultTreeVisitor;
import com.galtetia.tools.visitor.Validator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MetricsLauncher on sources written under a temporary folder, with the compiled demo classes on
 * com.galtetia.tools.classpath.
 */
public class CommandLineTest {
	/**
	 * A class rule keeps the folder for all tests, matching the static setup that fills it once.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static File src;
	private static String classpath;

	/**
	 * Expected counts come from this text. For example, Sample() and run() are public and pick is
	 * private, giving the NLM row 2 0 0 1. The anonymous Runnable's run() gives Sample$1 one
	 * public method.
	 */
	private static final String SAMPLE = "package demo;\nimport java.util.Vector;\n"
		+ "public class Sample implements Runnable {\n"
		+ "    public static final int MAX = 10;\n    public int count;\n    protected String label;\n"
		+ "    Vector items = new Vector();\n    private int a, b;\n    public Sample() { count = 0; }\n"
		+ "    public void run() {\n        for (int i = 0; i < MAX; i++)\n"
		+ "            if (i % 2 == 0) items.addElement(label);\n        while (count < 3) count++;\n"
		+ "        new Thread(new Runnable() { public void run() { } }).start();\n    }\n"
		+ "    private int pick(int k) {\n"
		+ "        switch (k) { case 1: return a; case 2: return b; default: return 0; }\n    }\n"
		+ "    static class Helper { }\n}\n";

	private static File write(String path, String text) throws Exception {
		File file = new File(src, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	@BeforeClass
	public static void compileDemo() throws Exception {
		src = folder.newFolder("src");
		File classes = folder.newFolder("classes");
		String[] demo = {
			write("demo/Sample.java", SAMPLE).getPath(),
			write("demo/Tries.java", "package demo;\nimport java.util.Vector;\npublic class Tries {\n"
				+ "  Vector v;\n  void f(String[] s, int[][] m) {\n    try { java.util.Arrays.sort(s); }\n"
				+ "    catch (RuntimeException e) { v.addElement(e); }\n"
				+ "    finally { int k = 0; java.util.Arrays.fill(m, null); }\n  }\n}\n").getPath(),
			write("demo/Base.java", "package demo;\npublic class Base { protected int count() { return 3; }\n"
				+ "  protected int kept; int near; public static class BaseHelper { public int x; } }\n").getPath(),
			write("demo/Heir.java", "package demo;\n"
				+ "public class Heir extends Base { int h() { BaseHelper b = new BaseHelper(); return b.x + kept; } }\n").getPath(),
			write("demo/NoMeth.java", "package demo;\n"
				+ "public class NoMeth extends Base { int n = count(); java.util.Vector v = new java.util.Vector(); }\n").getPath(),
			write("demo/sub/Child.java", "package demo.sub;\npublic class Child extends demo.Sample { void m() { } }\n").getPath(),
			"-d", classes.getPath(), "-nowarn"};
		// Only the demo files are compiled. A non-zero result fails setup, and with it every test.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, demo));
		// These have no class files: Ghost itself, Orphan's parent Missing and Lost's
		// org.nowhere.Gone exist nowhere on the class path.
		write("other/Ghost.java", "package other;\npublic class Ghost { int g; }\n");
		write("other/Orphan.java", "package other;\npublic class Orphan extends Missing { }\n");
		write("other/Lost.java", "package other;\npublic class Lost { int v() { return org.nowhere.Gone.value(3); } }\n");
		classpath = PropertiesManager.getClasspath();
		// The trailing '/' marks a folder. setFullClassPath must follow setClasspath so the
		// manager picks up the new value.
		PropertiesManager.setClasspath(classes.getPath() + "/");
		ClassManager.getInstance().setFullClassPath();
	}

	@AfterClass
	public static void restoreClasspath() {
		PropertiesManager.setClasspath(classpath);
		ClassManager.getInstance().setFullClassPath();
	}

	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each print into the buffer. The finally block restores the real stream
		// even when launch throws, so later output is not lost.
		System.setOut(new PrintStream(buffer, true));
		try {
			new MetricsLauncher(new ConsoleReporter(null)).launch(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static String path(String name) {
		return new File(src, name).getPath();
	}

	private static Vector visit(DefaultTreeVisitor metric, String file, String type) throws Exception {
		ClassManager.getInstance().getClass(path(file))
			.visit(new CompositeTreeVisitor(new JavaTreeBuilderVisitor[] { metric }));
		return metric.getData(type);
	}

	@Test
	public void sampleGivesEveryMetricsNumbers() {
		String out = run("-c", path("demo/Sample.java"));
		// In the cyclomatic table, run() has one if, one while and one for. pick's switch has case
		// 1, case 2 and default, giving Case 3.
		String[] tables = {
			"Type Public Protected Default Private \nSample 1 1 1 1 \nSample$1 0 0 0 0 \nSample$Helper 0 0 0 0 \n",
			"Type Types Methods Fields \nSample 1 2 0 \nSample$1 0 0 0 \nSample$Helper 0 0 0 \n",
			"Type Method If While For Case \nSample Sample() 0 0 0 0 \nSample run() 1 1 1 0 \n"
				+ "Sample pick(int) 0 0 0 3 \nSample$1 run() 0 0 0 0 \n",
			"Type Top level Member Local Anonymous \nSample 1 0 0 1 \nSample$1 0 0 0 0 \nSample$Helper 0 0 0 0 \n",
			"Type Public Protected Default Private \nSample 2 0 0 1 \nSample$1 1 0 0 0 \nSample$Helper 0 0 0 0 \n",
			"Type Classes Interfaces \nSample 2 1 \nSample$1 2 0 \nSample$Helper 2 0 \n"};
		for (int i = 0; i < tables.length; i++)
			assertTrue(out, out.contains(tables[i]));
	}

	@Test
	public void dashMRunsOnlyThatMetricAndItsPreFilterSkipsByClassName() {
		String key = "com.galtetia.tools.metrics.MethodCounter1";
		// The key targets the MethodCounter entry. Its PreFilter argument "Chi" matches the class
		// name Child, which is then skipped.
		PropertiesManager.getProperties().setProperty(key, "com.galtetia.tools.PreFilter,Chi");
		try {
			String out = run("-m", "com.galtetia.tools.metrics.MethodCounter",
				"-c", path("demo/Sample.java"), path("demo/sub/Child.java"));
			assertTrue(out, out.contains("Number of Local Methods - NLM\n\nType Public Protected Default Private \n"
				+ "Sample 2 0 0 1 \nSample$1 1 0 0 0 \nSample$Helper 0 0 0 0 \n"));
			assertTrue(out, out.contains("Processing of: " + path("demo/sub/Child.java")));
			// The space avoids matching the "Processing of" line, whose path ends in "Child.java",
			// not "Child ".
			assertFalse(out, out.contains("Child "));
			assertFalse(out, out.contains("Number of Attributes"));
		} finally {
			// Removed in finally so the filter does not leak into later runs.
			PropertiesManager.getProperties().remove(key);
		}
	}

	@Test
	public void preFiltersTestTheirOwnName() {
		// PreFilter tests the class name and PrePackageFilter tests the package, so "dem" and
		// "Sam" flip results between them.
		assertTrue(new PreFilter(new String[] { "Sam" }).filter("demo", "Sample"));
		assertFalse(new PreFilter(new String[] { "dem" }).filter("demo", "Sample"));
		assertTrue(new PrePackageFilter(new String[] { "dem" }).filter("demo", "Sample"));
		assertFalse(new PrePackageFilter(new String[] { "Sam" }).filter("demo", "Sample"));
	}

	@Test
	public void aClassMissingFromTheClassPathIsAnErrorOfItsData() throws Exception {
		ParentCounter dit = new ParentCounter(new String[] { "false", "0", "0" }, new String[] { "5", "3" });
		// Ghost has no class file, so its first row carries ClassNotFoundException instead of
		// counts.
		Vector data = visit(dit, "other/Ghost.java", "Ghost");
		assertTrue(((DefaultTreeVisitor.Data) data.get(0)).getError() instanceof ClassNotFoundException);
		String out = run("-m", "com.galtetia.tools.metrics.CorrelationCounter", "-c", path("other/Orphan.java"));
		assertTrue(out, out.contains("Type Types Methods Fields \nOrphan 0 0 0 \n"));
	}

	@Test(timeout = 30000)
	public void inheritedFieldsANestedClassOfTheParentAndAnUnknownName() {
		String key = "com.galtetia.tools.metrics1";
		// setProperty returns the earlier value, which the finally block puts back.
		Object noa = PropertiesManager.getProperties().setProperty(key,
			"com.galtetia.tools.metrics.AttributeCounter,false,0,0,true,false;5,5,5,10");
		try {
			String out = run("-m", "com.galtetia.tools.metrics.AttributeCounter", "-c", path("demo/Heir.java"));
			// Heir declares no fields. Protected 1 and Default 1 come from Base's kept and near,
			// inherited within package demo.
			assertTrue(out, out.contains("Type Public Protected Default Private \nHeir 0 1 1 0 \n"));
		} finally {
			PropertiesManager.getProperties().put(key, noa);
		}
		// Heir uses BaseHelper, nested in its parent, and Lost calls a class that exists nowhere.
		// Both still print a zero row.
		String out = run("-m", "com.galtetia.tools.metrics.CorrelationCounter",
			"-c", path("demo/Heir.java"), path("other/Lost.java"));
		assertTrue(out, out.contains("Type Types Methods Fields \nHeir 0 0 0 \n"));
		assertTrue(out, out.contains("Type Types Methods Fields \nLost 0 0 0 \n"));
	}

	@Test
	public void couplingCountsCatchBlocksArrayArgumentsAndInheritedCalls() {
		String out = run("-m", "com.galtetia.tools.metrics.CorrelationCounter",
			"-c", path("demo/Tries.java"), path("demo/NoMeth.java"));
		assertTrue(out, out.contains("Type Types Methods Fields \nTries 1 3 0 \n"));
		assertTrue(out, out.contains("Type Types Methods Fields \nNoMeth 1 1 0 \n"));
	}

	@Test
	public void couplingValidatorsByMethodAndByClass() throws Exception {
		String[] options = { "false", "0", "0", "false", "false", "false", "true" };
		// The anonymous subclass reaches the protected createValidator. var keeps its type so
		// validator() can be called.
		var cbo = new CorrelationCounter(options, null) {
			Validator validator(int type, String limit) {
				return createValidator(type, new String[] { limit });
			}
		};
		Vector rows = visit(cbo, "demo/Tries.java", "Tries"); // class row 1 0 0, f(...) row 1 3 0
		// Type 0 checks each method row. f's row sums 1 + 3 + 0 = 4 references, which exceeds 2,
		// so only that row is returned.
		Vector invalid = cbo.validator(0, "2").validate(rows);
		assertEquals(1, invalid.size());
		assertEquals("The number of allowed references (4) is greater than 2",
			((CorrelationCounter.MethodData) invalid.get(0)).message);
		// Type 1 checks the class total of 4. Limit 4 passes and gives null; limit 3 fails,
		// returns the same vector and writes the message into its first row.
		assertNull(cbo.validator(1, "4").validate(rows));
		assertSame(rows, cbo.validator(1, "3").validate(rows));
		assertEquals("The number of references (4) is greater than 3", ((DefaultTreeVisitor.Data) rows.get(0)).message);
	}

	@Test
	public void anEarlierErrorOfTheDecoratorGoesToDataWithoutOne() throws Exception {
		Throwable earlier = new ClassNotFoundException("earlier");
		// getData sets the protected error just before the superclass builds rows. Base itself
		// loads without error, so the row shows this earlier one.
		var cbo = new CorrelationCounter(new String[] { "false", "0", "0", "false", "false", "false", "false" }, null) {
			public Vector getData(String type) {
				error = earlier;
				return super.getData(type);
			}
		};
		Vector data = visit(cbo, "demo/Base.java", "Base");
		assertSame(earlier, ((DefaultTreeVisitor.Data) data.get(0)).getError());
	}
}
