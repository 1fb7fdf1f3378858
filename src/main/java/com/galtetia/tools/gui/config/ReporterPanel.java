/*
 * Lets the user choose between two reporters, one shown in a window and one in the console, with
 * two radio buttons in one ButtonGroup so that exactly one can be on once initValues has run.
 * initValues selects a button from the stored setting read through getProperty, and storeValues
 * writes back the class name of the chosen reporter. getProperty is the hook that
 * ValidationReporterPanel overrides, together with storeValues, to reuse the same layout for
 * another setting.
 */
package com.galtetia.tools.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel to configure the type of reporter.
 * 
 */
public class ReporterPanel extends JPanel implements ConfigurationPanel {
	protected JRadioButton ivjGraphicalReporterButton = null;

	protected JRadioButton ivjConsoleReportButton = null;

	/**
	 * Constructor for Panel.
	 */
	public ReporterPanel() {
		super();
		initialize();
	}

	private JRadioButton getConsoleReportButton() {
		if (ivjConsoleReportButton == null) {
			try {
				ivjConsoleReportButton = new JRadioButton();
				ivjConsoleReportButton
						.setName("ConsoleReportButton");
				ivjConsoleReportButton.setFont(new Font(
						"dialog", Font.PLAIN, 12));
				ivjConsoleReportButton
						.setText("Show Report in console");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConsoleReportButton;
	}

	private JRadioButton getGraphicalReporterButton() {
		if (ivjGraphicalReporterButton == null) {
			try {
				ivjGraphicalReporterButton = new JRadioButton();
				ivjGraphicalReporterButton
						.setName("GraphicalReporterButton");
				ivjGraphicalReporterButton.setFont(new Font(
						"dialog", Font.PLAIN, 12));
				ivjGraphicalReporterButton
						.setText("Show Report in window");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGraphicalReporterButton;
	}

	private JPanel ivjJPanel1 = null;

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	public String getName() {
		return "Reportering";
	}

	public ConfigurationPanel[] getPanels() {
		return new ConfigurationPanel[] { this };
	}

	/**
	 * Source of the stored reporter setting read by initValues; subclasses override it to read a
	 * different setting.
	 */
	protected String getProperty() {
		return PropertiesManager.getReporterAsString();
	}

	private void handleException(
			Throwable exception) {
		ErrorManager.handleException(exception);
	}

	/**
	 * Places both radio buttons in one column at the top, and below them an empty panel with all
	 * the vertical weight that takes up the remaining height. The ButtonGroup is built after the
	 * try block, reading the fields directly, so it relies on the getters above having set them.
	 */
	private void initialize() {
		try {
			setName("ReporterPanel");
			setLayout(new GridBagLayout());
			setSize(479, 357);

			GridBagConstraints con;

			con = new GridBagConstraints();
			con.gridx = 1;
			con.gridy = 1;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 1;
			con.ipadx = -46;
			con.ipady = -2;
			con.insets = new Insets(4, 4, 4, 4);
			add(getGraphicalReporterButton(), con);

			con = new GridBagConstraints();
			con.gridx = 1;
			con.gridy = 2;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 1;
			con.ipadx = -46;
			con.ipady = -2;
			con.insets = new Insets(4, 4, 4, 4);
			add(getConsoleReportButton(), con);

			con = new GridBagConstraints();
			con.gridx = 1;
			con.gridy = 3;
			con.fill = GridBagConstraints.BOTH;
			con.weightx = 1;
			con.weighty = 1;
			con.insets = new Insets(4, 4, 4, 4);
			add(getJPanel1(), con);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		final ButtonGroup tmpGroup = new ButtonGroup();

		tmpGroup.add(ivjGraphicalReporterButton);		
		tmpGroup.add(ivjConsoleReportButton);
	}

	/**
	 * Any stored value that does not start with the graphical reporter's class name, including one
	 * for some other reporter, selects the console button.
	 */
	public void initValues() {
		final String value = getProperty();

		if (value.startsWith("com.galtetia.tools.gui.GraphicalReporter"))
			ivjGraphicalReporterButton.setSelected(true);
		else
			ivjConsoleReportButton.setSelected(true);
	}

	/**
	 * Writes one of the two fixed reporter class names, chosen by the graphical button's state.
	 */
	public void storeValues() {
		if (ivjGraphicalReporterButton.isSelected())
			PropertiesManager
					.setReporter("com.galtetia.tools.gui.GraphicalReporter");
		else
			PropertiesManager.setReporter("com.galtetia.tools.ConsoleReporter");
	}
}
