/*
 * Builds a workspace of two projects, Shop and Tools, under a temporary folder named by the
 * ide.workspace property. It then drives the launcher, project filters, class import and Swing
 * windows against that workspace. The sources reuse the program's own dotted names, so loading
 * finds real classes while the parsed bodies stay small enough for exact counts. Dialogs are
 * answered from background threads. pressLater and find poll Window.getWindows every 100 ms, so a
 * watcher has to start before the call that blocks on a modal dialog. The tests share the
 * workspace and the ClassManager instance, and the import test adds files to the workspace.
 */
package com.galtetia.tools;

import static org.junit.Assert.*;

import com.galtetia.tools.gui.GraphicalReporter;
import com.galtetia.tools.metrics.CorrelationCounter;
import com.galtetia.tools.metrics.CyclomaticComplexity;
import com.galtetia.tools.metrics.MetricsLauncher;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.visitor.CompositeTreeVisitor;
import com.galtetia.tools.visitor.DefaultTreeVisitor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs inside the stand-in host (surefire's ide-test execution). The workspace's types carry the
 * names of the program's own classes, so the metrics can load them.
 */
public class VAClassManagerIdeTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static File workspace;
	private static boolean hadProperties;
	/**
	 * One while loop gives loop(int) the count while: 1. The text is reused to check the merged
	 * file.
	 */
	private static final String MANAGER = "public class ErrorManager {\n\tvoid loop(int n) {\n\t\twhile (n > 0)\n\t\t\tn--;\n\t}\n}\n";

	@BeforeClass
	public static void makeWorkspace() throws Exception {
		// Recorded before any test, so a properties file written during the run is deleted
		// afterward only if it was absent at the start.
		hadProperties = new File("metrics.properties").exists();
		workspace = folder.newFolder("ws");
		System.setProperty("ide.workspace", workspace.getPath());
		// The call p.getModel() is the one method reference that the same-project option counts
		// later.
		write("Shop/com/galtetia/tools/ConsoleReporter.java", "package com.galtetia.tools;\npublic class ConsoleReporter {\n"
			+ "\tvoid m(com.galtetia.tools.gui.Presenter p) {\n\t\tp.getModel();\n\t}\n}\n");
		write("Shop/com/galtetia/tools/gui/Presenter.java", "package com.galtetia.tools.gui;\npublic class Presenter {\n"
			+ "\tint twice(int a) {\n\t\tif (a > 0)\n\t\t\treturn 2 * a;\n\t\treturn 0;\n\t}\n}\n");
		write("Tools/com/galtetia/appl/ErrorManager.java", "package com.galtetia.appl;\n" + MANAGER);
	}

	@AfterClass
	public static void dropSavedProperties() {
		if (!hadProperties) {
			new File("metrics.properties").delete();
		}
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(workspace, name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	private static String read(String name) throws Exception {
		return Files.readString(new File(workspace, name).toPath());
	}

	@Test
	public void launcherMeasuresWorkspaceTypesByDottedName() {
		final StringBuffer out = new StringBuffer();
		// The reporter keeps only CyclomaticComplexity rows and logs each processed name, in
		// order. The arguments ask for one class (-c), one package (-p) and one project (-P
		// Tools).
		new MetricsLauncher(new Reporter() {
			public void log(CompositeTreeVisitor composite) {
				JavaTreeBuilderVisitor[] visitors = composite.getVisitors();
				for (int i = 0; i < visitors.length; i++) {
					DefaultTreeVisitor visitor = (DefaultTreeVisitor) visitors[i];
					// The instanceof test sits in the loop condition, so other visitors iterate
					// nothing.
					for (Enumeration e = visitor.getTypes().elements(); visitor instanceof CyclomaticComplexity && e.hasMoreElements();) {
						out.append(visitor.getData((String) e.nextElement())).append('\n');
					}
				}
			}
			public void logError(ParseException e, ClassWrapper c) {
				out.append("error ").append(c.getFullClassName()).append('\n');
			}
			public void logProcessing(ClassWrapper c) {
				out.append(c.getFullClassName()).append('\n');
			}
			public void logSkipping(ClassWrapper c) {
			}
			public void logTime(long time) {
			}
		}).launch(new String[] {"-c", "com.galtetia.tools.ConsoleReporter", "-p", "com.galtetia.tools.gui", "-P", "Tools"});

		// Order follows the arguments: the class, then the gui package, then the Tools project.
		// twice has one if and loop has one while.
		assertEquals("com.galtetia.tools.ConsoleReporter\n[m(Presenter) if: 0 while: 0 for: 0 case: 0]\n"
			+ "com.galtetia.tools.gui.Presenter\n[twice(int) if: 1 while: 0 for: 0 case: 0]\n"
			+ "com.galtetia.appl.ErrorManager\n[loop(int) if: 0 while: 1 for: 0 case: 0]\n", out.toString());
	}

	@Test
	public void projectFilterAndSameProjectOption() throws Exception {
		ClassManager manager = ClassManager.getInstance();
		ClassWrapper reporter = manager.getClass("com.galtetia.tools.ConsoleReporter");
		// ConsoleReporter's file lies under Shop, so only a Shop filter accepts it. A name that no
		// project holds is accepted by none.
		assertTrue(new ProjectFilter(new String[] {"Shop"}).filter(reporter));
		assertFalse(new ProjectFilter(new String[] {"Tools"}).filter(reporter));
		assertFalse(new ProjectFilter(new String[] {"Shop"}).filter("no.such", "X"));
		// Shop holds both packages; Tools' com.galtetia.appl is not in that set. An unknown
		// package gives null, not an empty set.
		assertEquals(new HashSet(Arrays.asList("com.galtetia.tools", "com.galtetia.tools.gui")),
			manager.getPackagesInSameProject("com.galtetia.tools"));
		assertNull(manager.getPackagesInSameProject("no.such"));

		// The reference to gui.Presenter stays inside the project Shop.
		String[] counted = new String[2];
		for (int i = 0; i < 2; i++) {
			// Only the sixth option differs between the passes. With it off, the reference to
			// Presenter counts 0; with it on, it counts types 2 and methods 1.
			CorrelationCounter counter = new CorrelationCounter(
				new String[] {"false", "0", "0", "false", "false", String.valueOf(i == 1), "false"}, new String[] {"20"});
			manager.getClass("com.galtetia.tools.ConsoleReporter").visit(new CompositeTreeVisitor(new JavaTreeBuilderVisitor[] {counter}));
			counted[i] = counter.getData("ConsoleReporter").toString();
		}
		assertTrue(counted[0], counted[0].contains("m(Presenter) types: 0 methods: 0"));
		assertTrue(counted[1], counted[1].contains("m(Presenter) types: 2 methods: 1"));
	}

	@Test
	public void importMakesNewTypesAndMergesIntoExistingOnes() throws Exception {
		ClassManager manager = ClassManager.getInstance();
		// A package that is not loaded: Cancel in the project prompt puts it into the project Test.
		pressLater("Cancel");
		assertTrue(manager.importClass("/* new */\npackage org.reports;\n\npublic class Report {\n}\n"));
		assertEquals("/* new */\n\n\npublic class Report {\n}\n", read("Test/org/reports/Report.java"));
		// A first line left empty must not move the cut.
		assertTrue(manager.importClass("\npackage org.reports;\nclass Blank {\n\tint a;\n}\n"));
		assertEquals("\n\nclass Blank {\n\tint a;\n}\n", read("Test/org/reports/Blank.java"));

		File changed = folder.newFile("ErrorManager.java");
		Files.writeString(changed.toPath(), "package com.galtetia.appl;\n// merged\n" + MANAGER);
		// The existing Tools file is replaced by the imported text, with its package line blanked
		// in the same way.
		assertTrue(manager.importClassFromFile(changed.getPath()));
		assertEquals("\n// merged\n" + MANAGER, read("Tools/com/galtetia/appl/ErrorManager.java"));
	}

	@Test
	public void graphicalReporterOpensTypesAndAsksForTheFolderThroughTheHost() throws Exception {
		// Started before the constructor, since the notice appears while the reporter is built.
		pressLater("Ok"); // the evaluation notice that a user accepts
		GraphicalReporter gui = new GraphicalReporter(null);
		new MetricsLauncher(gui).launch(new String[] {"-P", "Shop"});
		gui.logTime(0);

		JFrame frame = (JFrame) find(c -> c instanceof JFrame && ((JFrame) c).getJMenuBar() != null);
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			// This host's menu bar has no Launch menu.
			assertNotEquals("Launch", bar.getMenu(i).getText());
		}
		JList types = (JList) find(c -> "TypeList".equals(c.getName()));
		// Selecting the value and sending a two-click event on the event thread opens a window
		// titled with the type name.
		SwingUtilities.invokeAndWait(() -> {
			types.setSelectedValue("com.galtetia.tools.gui.Presenter", false);
			types.dispatchEvent(new MouseEvent(types, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertNotNull(find(c -> c instanceof JFrame && "com.galtetia.tools.gui.Presenter".equals(((JFrame) c).getTitle())));

		File out = folder.newFolder("out");
		assertEquals("Save results", bar.getMenu(0).getItem(0).getText());
		// invokeLater is used because the modal chooser would block this thread. The chooser is
		// then found by polling.
		SwingUtilities.invokeLater(bar.getMenu(0).getItem(0)::doClick);
		JFileChooser chooser = (JFileChooser) find(c -> c instanceof JFileChooser);
		assertEquals("Select an output directory", chooser.getDialogTitle());
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(out);
			chooser.approveSelection();
		});
		// Files appear after the chooser closes, so this polls for up to 10 s until six exist.
		for (int i = 0; i < 100 && out.list().length < 6; i++) {
			Thread.sleep(100);
		}
		assertEquals(6, out.list().length);
	}

	@Test
	public void hostBrowsersBeforeAnyOtherCallAndForATypeNotLoaded() throws Exception {
		assertNotNull(ClassManager.getInstance()); // the program's first call, which makes the instance
		// A second manager is built after the shared one. Its class browser returns for a type
		// that is not loaded, letting the test go on.
		VAClassManager fresh = new VAClassManager();
		fresh.openClassBrowser("com.nowhere.Gone");
		String[] chosen = {"none"};
		// The directory browser blocks, so it runs on its own thread. Cancel makes it return null.
		Thread asking = new Thread(() -> chosen[0] = fresh.openDirectoryBrowser(null, "Folder", workspace.getPath()));
		asking.start();
		JFileChooser chooser = (JFileChooser) find(c -> c instanceof JFileChooser);
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		asking.join();
		assertNull(chosen[0]);
	}

	/** Clicks the button with that text once a showing dialog holds it. */
	private static void pressLater(String text) {
		new Thread(() -> {
			try {
				// Requiring a dialog ancestor keeps a same-text button in an ordinary frame from
				// being pressed.
				Component button = find(c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())
					&& SwingUtilities.getWindowAncestor(c) instanceof java.awt.Dialog);
				SwingUtilities.invokeLater(((AbstractButton) button)::doClick);
			} catch (InterruptedException e) {
			}
		}).start();
	}

	/** The first component of a showing window that passes the test, waiting up to 20 s. */
	private static Component find(Predicate<Component> test) throws InterruptedException {
		// 200 passes of 100 ms give the 20 s limit. The sleep in the update clause runs only after
		// a pass finds nothing.
		for (int i = 0; i < 200; i++, Thread.sleep(100)) {
			for (Window window : Window.getWindows()) {
				Component found = window.isShowing() ? find(window, test) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Component find(Component component, Predicate<Component> test) {
		if (test.test(component)) {
			return component;
		}
		// The search is depth-first, testing each parent before its children.
		Component[] children = component instanceof Container ? ((Container) component).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			Component found = find(children[i], test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
