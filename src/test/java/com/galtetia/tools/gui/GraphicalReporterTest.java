/*
 * Drives GraphicalReporter's main window through its menus over a one-file source tree, and checks
 * StoreManager's output directly. sources writes p/A.java, whose class A and inner class In give
 * two measured types. It also leaves only two metric entries configured and points the source path
 * at the tree. open answers the About dialog and finds the main window, and launchMetrics waits
 * for the status line, so most tests start with those calls. hide hides the window after each
 * test.
 */
package com.galtetia.tools.gui;

import static com.galtetia.tools.gui.Swing.*;
import static org.junit.Assert.*;

import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.StoreManager;
import com.galtetia.tools.metrics.MetricsLauncher;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphicalReporterTest {
	@Rule public Settings settings = new Settings();
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private JFrame frame;

	@Before
	public void sources() throws Exception {
		File p = tmp.newFolder("src", "p");
		Files.writeString(new File(p, "A.java").toPath(),
			"package p;\npublic class A {\n int x;\n class In { }\n"
			+ " void m() { if (x > 0) x = 1; }\n void n() { }\n}\n");
		Properties props = PropertiesManager.getProperties();
		// Clearing metrics1 to metrics9 leaves only the two entries set below, which is why the
		// metrics list holds 2.
		for (int i = 1; i < 10; i++)
			props.remove("com.galtetia.tools.metrics" + i);
		// the metrics that load no class, so the run has no error
		props.setProperty("com.galtetia.tools.metrics1", "com.galtetia.tools.metrics.CyclomaticComplexity,false,0,0;10");
		props.setProperty("com.galtetia.tools.metrics2", "com.galtetia.tools.metrics.InnerClassCounter,false,0,0,false;1,5,2,5");
		props.setProperty("com.galtetia.tools.sourcepath", new File(tmp.getRoot(), "src").getPath());
	}

	@After
	public void hide() {
		// mainWindow returns the first showing menu-bar frame, so a frame left showing could be
		// picked up by the next test.
		if (frame != null)
			frame.setVisible(false);
	}

	/** main, unregistered: the About dialog comes first and Ok opens the window. */
	private void open() throws Exception {
		// The watcher starts before main because the About dialog appears during that call.
		async(() -> press("OkButton"));
		GraphicalReporter.main(new String[0]);
		frame = mainWindow();
	}

	private static JFrame mainWindow() {
		for (Frame f : Frame.getFrames())
			if (f instanceof JFrame && f.isShowing() && ((JFrame) f).getJMenuBar() != null)
				return (JFrame) f;
		throw new AssertionError("no window");
	}

	private String message() {
		return ((JTextField) named(frame, "MessageTextField")).getText();
	}

	private void launchMetrics() throws Exception {
		click(frame, "MetricsMenuItem");
		until(() -> message().startsWith("Types measured"));
	}

	/** Help > About answered with Cancel only closes the dialog. */
	@Test(timeout = 60000)
	public void aboutFirstThenWindow() throws Exception {
		open();
		click(frame, "AboutMenuItem");
		Window about = press("CancelButton");
		until(() -> !about.isShowing());
		assertTrue(frame.isShowing());
	}

	@Test(timeout = 60000)
	public void launchMetricsFillsListsAndTableSortsOnHeader() throws Exception {
		open();
		launchMetrics();
		// The trailing time digits are stripped, since they vary from run to run.
		assertEquals("Types measured: 2; Types skipped: 0; Time: ", message().replaceAll("\\d+$", ""));
		JList types = (JList) named(frame, "TypeList");
		assertEquals(2, types.getModel().getSize());
		onEdt(() -> types.setSelectedValue("p.A", false));
		JList metrics = (JList) named(frame, "MetricsList");
		assertEquals(2, metrics.getModel().getSize());
		onEdt(() -> metrics.setSelectedValue("Cyclomatic Complexity - V(G)", false));
		// The cyclomatic table has one row for each of m() and n(). The first header click changes
		// the top row, and a second click restores it.
		JTable table = find(frame, JTable.class, t -> true);
		assertEquals(2, table.getRowCount());
		Object first = table.getValueAt(0, 0);
		JTableHeader header = table.getTableHeader();
		onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		assertNotEquals(first, table.getValueAt(0, 0));
		onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		assertEquals(first, table.getValueAt(0, 0));
	}

	@Test(timeout = 60000)
	public void saveResultsWritesOneTabSeparatedFilePerMetric() throws Exception {
		open();
		launchMetrics();
		File out = tmp.newFolder("out");
		click(frame, "SaveMenuItem");
		choose(out);
		File cc = new File(out, "Cyclomatic Complexity - V(G).txt");
		// Saving finishes after the chooser closes, so the test polls for the file's content.
		until(() -> cc.length() > 0);
		List<String> lines = Files.readAllLines(cc.toPath());
		assertEquals("Type\tMethod\tIf\tWhile\tFor\tCase\tMessage\tError", lines.get(0));
		// One header line plus the rows for m() and n() gives 3 lines.
		assertEquals(3, lines.size());
		assertTrue(new File(out, "Number of Inner Classes - NOIC.txt").exists());
	}

	/**
	 * A row with an error and no message keeps both fields, so the error stays under "Error"; an
	 * error without a message is named by its class. A failing row still leaves the rows before it
	 * in the file, and the rows that the window shows stay.
	 */
	@Test
	public void saveWritesMessageAndErrorOnEveryRow() throws Exception {
		// Row 0 has an error, row 1 a message, and row 2 an error with no message text. The
		// default hooks return null.
		Presenter presenter = new Presenter(new String[] {"Count"}) {
			protected Throwable getDefaultErrorMessage(int row, Vector v) { return null; }
			protected String getDefaultMessage(int row, Vector v) { return null; }
			protected Throwable getErrorMessage(int row, Vector v) {
				return row == 0 ? new Exception("missing") : row == 2 ? new IllegalStateException() : null;
			}
			protected String getMessage(int row, Vector v) { return row == 1 ? "too many" : null; }
			protected Object getValue(int row, int col, Vector v) { return v.get(row); }
		};
		Vector shown = new Vector(List.of("9"));
		presenter.getModel().setDataVector(shown);
		Hashtable metric = new Hashtable();
		// Each metric maps to a presenter and its data vector. The null fourth value makes that
		// row end after "p.A\t", leaving the three rows above it written.
		metric.put("M", new Object[] {presenter, new Vector(Arrays.asList("1", "2", "3", null))});
		Hashtable types = new Hashtable();
		types.put("p.A", metric);
		new StoreManager(tmp.getRoot().getPath(), types).run();
		assertEquals(List.of("Type\tCount\tMessage\tError", "p.A\t1\t\tmissing", "p.A\t2\ttoo many\t",
			"p.A\t3\t\tjava.lang.IllegalStateException", "p.A\t"),
			Files.readAllLines(new File(tmp.getRoot(), "M.txt").toPath()));
		// Writing the file does not replace the vector that the window shows.
		assertSame(shown, presenter.getModel().getDataVector());
	}

	@Test(timeout = 60000)
	public void configurationOpensFromTheWindow() throws Exception {
		open();
		click(frame, "PropertiesMenuItem");
		Window config = window(w -> w instanceof JDialog && named(w, "TabbedPane") != null);
		JTabbedPane tabs = (JTabbedPane) named(config, "TabbedPane");
		// The last tab of the configuration dialog is "Validating".
		assertEquals("Validating", tabs.getTitleAt(tabs.getTabCount() - 1));
		click(config, "CancelButton");
		until(() -> !config.isShowing());
	}

	@Test(timeout = 60000)
	public void helpHomePageOpensTheShippedPageInTheChosenBrowser() throws Exception {
		open();
		File browser = browser(tmp.getRoot());
		click(frame, "HelpMenuItem");
		File page = openedPage(browser);
		assertEquals(new File("html", "Metrics.html").getAbsoluteFile(), page);
		assertTrue(page.isFile());
	}

	@Test(timeout = 60000)
	public void validationsShowTheEvaluationDialogAndRunNothing() throws Exception {
		open();
		click(frame, "ValidationsMenuItem");
		Window w = window(x -> named(x, "FunctionLabel1") != null && named(x, "FunctionLabel1").isShowing());
		click(w, "OkButton");
		until(() -> !w.isShowing());
		assertEquals(0, ((JList) named(frame, "TypeList")).getModel().getSize());
		// Validations only shows the notice: no type gets measured and the Metrics item stays
		// enabled.
		assertTrue(button(frame, "MetricsMenuItem").isEnabled());
	}

	@Test(timeout = 60000)
	public void windowIsTheReporterOfACommandLineRun() throws Exception {
		// The reporter property makes a command-line run use the window. main then measures the
		// configured source path.
		PropertiesManager.getProperties().setProperty("com.galtetia.tools.reporter", "com.galtetia.tools.gui.GraphicalReporter");
		async(() -> press("OkButton"));
		MetricsLauncher.main(new String[] {"-P", PropertiesManager.getSourcepath()});
		frame = mainWindow();
		until(() -> message().startsWith("Types measured: 2;"));
		assertEquals(2, ((JList) named(frame, "TypeList")).getModel().getSize());
	}
}
