/*
 * Drives the metrics configuration dialog through the Swing test helpers. The dialog is created on
 * a background thread, found among the showing windows by its tabbed pane and worked by clicking
 * named buttons. Each click is queued on the event thread and followed by a wait for its effect.
 * The Settings rule snapshots the shared properties before each test and restores them afterwards,
 * so OK and Cancel are judged by comparing properties. The remaining tests build the metric panels
 * and the filter parameter dialog directly.
 */
package com.galtetia.tools.metrics.gui.config;

import static com.galtetia.tools.gui.Swing.*;
import static org.junit.Assert.*;

import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.gui.Swing.Settings;
import com.galtetia.tools.gui.config.FilterPanel;
import com.galtetia.tools.gui.config.ReporterPanel;
import com.galtetia.tools.gui.config.ValidationReporterPanel;
import com.galtetia.tools.metrics.ParentCounter;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;

public class MetricsConfigurationTest {
	@Rule public Settings settings = new Settings();

	/** Opens the window as the main window's File > Configuration does; it returns when closed. */
	private Window open() {
		// The constructor does not return until the dialog closes, so it runs on a daemon thread
		// while the test thread looks for the window.
		async(() -> new MetricsConfiguration(new JPanel()));
		// Matching on the named tabbed pane keeps other dialogs, such as a leftover question, from
		// being taken.
		return window(w -> w instanceof JDialog && named(w, "TabbedPane") != null);
	}

	private static AbstractButton windowButton(Window w, boolean validating) {
		// Both the reporter tab and the validating tab hold a ReporterPanel; only the validating
		// one is a ValidationReporterPanel, so the instanceof test tells the two apart.
		ReporterPanel panel = find(w, ReporterPanel.class, p -> validating == p instanceof ValidationReporterPanel);
		return button(panel, "GraphicalReporterButton");
	}

	@Test(timeout = 60000)
	public void okStoresEveryTabAndReopeningShowsIt() throws Exception {
		Properties props = PropertiesManager.getProperties();
		// Turns the first false flag of the metrics3 line to true so that OK has a non-default
		// value to write back; before is cloned after this edit, so the comparison includes it.
		String merged = props.getProperty("com.galtetia.tools.metrics3").replace(",false,", ",true,");
		props.setProperty("com.galtetia.tools.metrics3", merged);
		Properties before = (Properties) props.clone();
		Window w = open();
		JTabbedPane tabs = (JTabbedPane) named(w, "TabbedPane");
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		assertEquals(List.of("Classpath", "Filtering", "Number of Attributes", "Coupling Between Objects",
			"Cyclomatic Complexity", "Number of Inner Classes", "Number of Local Methods",
			"Depth of Inheritance Tree", "Reportering", "Validating"), titles);
		click(windowButton(w, false), "GraphicalReporterButton");
		// click only queues doClick on the event thread, so the test waits for the selection to
		// show before pressing OK.
		until(() -> windowButton(w, false).isSelected());
		click(w, "OkButton");
		until(() -> !w.isShowing());
		// Besides the edited line, the only change OK may make is the reporter class picked by the
		// graphical button.
		before.setProperty("com.galtetia.tools.reporter", "com.galtetia.tools.gui.GraphicalReporter");
		assertEquals(before, props);

		Window again = open();
		// Reopening builds the dialog from the stored properties, so the plain reporter tab shows
		// graphical selected and the validating tab does not.
		assertTrue(windowButton(again, false).isSelected());
		assertFalse(windowButton(again, true).isSelected());
		click(again, "CancelButton");
		until(() -> !again.isShowing());
	}

	@Test(timeout = 60000)
	public void cancelStoresNothing() throws Exception {
		Window w = open();
		click(windowButton(w, true), "GraphicalReporterButton");
		until(() -> windowButton(w, true).isSelected());
		click(w, "CancelButton");
		until(() -> !w.isShowing());
		// saved() is the snapshot taken before the test, so any property written on Cancel would
		// show up as a difference.
		assertEquals(settings.saved(), PropertiesManager.getProperties());
	}

	/** options[0] "true" merges inner classes, so every "separately" box is ticked for "false". */
	@Test
	public void innerClassBoxesMeanSeparatelyAndSurviveStoring() {
		// The panels follow the same order as the lines from getMetricsAsString, so panel i is fed
		// line i and checked against it.
		InnerConfigurationPanel[] panels = {new AttributeCounterPanel(), new CorrelationCounterPanel(),
			new CyclomaticComplexityPanel(), new InnerClassCounterPanel(), new MethodCounterPanel(), new ParentCounterPanel()};
		Vector lines = PropertiesManager.getMetricsAsString();
		for (int i = 0; i < panels.length; i++) {
			for (String merged : new String[] {"true", "false"}) {
				// Only the first ",false," of each line is replaced, once with "true" and once
				// with "false".
				String line = ((String) lines.get(i)).replaceFirst(",false,", "," + merged + ",");
				panels[i].initValues(PropertiesManager.getData(line));
				AbstractButton box = button((JPanel) panels[i], "SubclassesCheckBox");
				assertEquals(line, merged.equals("false"), box.isSelected());
				panels[i].storeValues();
				// storeValues must write back exactly the line it was given, so a box that stored
				// the inverted value would fail here.
				assertEquals(line, PropertiesManager.getMetricsAsString().get(i));
			}
		}
		JComboBox presenters = (JComboBox) named((JPanel) panels[5], "PresenterComboBox");
		// The parent counter panel's presenter list holds one item per presenter name.
		assertEquals(ParentCounter.getPresenterNames().length, presenters.getItemCount());
	}

	@Test(timeout = 60000)
	public void cancelledFilterParametersAddNothing() throws Exception {
		FilterValidatorPanel panel = new FilterValidatorPanel();
		panel.setValidatorPanel(new InnerClassCounterValidatorPanel());
		FilterPanel.FilterListItem item = panel.createFilters("Pre Filter", "Classes starting with",
			"The beginning of the classes to be filtered", "com.galtetia.tools.PreFilter");
		List<String> labels = new ArrayList<>();
		// retrieveParams blocks while the Parameters dialog is open, so a helper thread waits for
		// it, reads the labels of its first validator panel and only then presses Cancel.
		async(() -> {
			Window w = window(x -> x instanceof JDialog && "Parameters".equals(((JDialog) x).getTitle()));
			for (java.awt.Component c : all(find(w, JPanel.class, p -> "ValidatorPanel0".equals(p.getName()))))
				if (c instanceof JLabel)
					labels.add(((JLabel) c).getText());
			click(w, "Cancel");
		});
		// Cancel makes retrieveParams return null, and the labels are already complete because the
		// helper collects them before it clicks.
		assertNull(item.retrieveParams());
		assertEquals(List.of("Allowed top level classes", "Allowed member classes", "Allowed local classes",
			"Allowed anonymous classes"), labels);
	}
}
