/*
 * Swing configuration panel for the correlation-counter metric. It stacks five option check boxes,
 * an embedded validator panel and a read-only note in a single grid column. The constructor builds
 * every child through lazy getters. initValues, setEnabled and storeValues then use the fields
 * directly, so they depend on initialize having finished. initValues loads a saved option array
 * into the controls, and storeValues turns the controls back into a seven-string option row plus
 * the validator's parameters and saves both under the metric key.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;

public class CorrelationCounterPanel extends javax.swing.JPanel implements InnerConfigurationPanel {
  /**
   * Each child field stays null until its getter first runs. If building a child throws, the
   * getter reports it through ErrorManager and returns the field as it stands, possibly null.
   */
  private JCheckBox ivjSubclassesCheckBox = null;
  /**
   * The validator shown in this layout; initValues and storeValues work with this instance, not
   * the one getValidatorPanel returns.
   */
  private CorrelationCounterValidatorPanel ivjValidator = null;
  private JCheckBox ivjMethodCheckBox = null;
  private JCheckBox ivjProjectCheckBox = null;
  private JCheckBox ivjPackageCheckBox = null;
  private JCheckBox ivjStaticCheckBox = null;
  private JTextPane ivjJTextPane = null;

public CorrelationCounterPanel() {
	super();
	initialize();
}
/**
 * Return the JTextPane property value.
 * @return JTextPane
 */
private JTextPane getJTextPane() {
	// Built once on first call and cached, so the text chosen below is fixed for the panel's
	// lifetime.
	if (ivjJTextPane == null) {
		try {
			ivjJTextPane = new JTextPane();
			ivjJTextPane.setName("JTextPane");
			ivjJTextPane.setBorder(new EtchedBorder());
			ivjJTextPane.setText("If this metric is selected then the current type, its parent classes and interfaces have to be referenced in the classpath. Any other used type by these types must also be referenced in the classpath so that a classloader can load them.\nOtherwise, incorrect results may occur.");
			// Disabled and non-editable on the menu background so it reads as static text;
			// setEnabled does not touch it.
			ivjJTextPane.setBackground(SystemColor.menu);
			ivjJTextPane.setEditable(false);
			ivjJTextPane.setEnabled(false);
			// VisualAge uses workspace wording
			if (ApplUtilities.isVA()) {
			  ivjJTextPane.setText("If this metric is selected then the parent classes and interfaces of the current type have to be loaded in the workspace. Any other used type by these types must also be loaded in the classpath so that a all these types compile correctly.\nOtherwise, incorrect results may occur.");
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane;
}
/**
 * Return the MethodCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getMethodCheckBox() {
	if (ivjMethodCheckBox == null) {
		try {
			ivjMethodCheckBox = new JCheckBox();
			ivjMethodCheckBox.setName("MethodCheckBox");
			ivjMethodCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
			ivjMethodCheckBox.setText("Count references per method");
			// Like every option box it starts disabled, and only setEnabled turns it on.
			ivjMethodCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMethodCheckBox;
}
/**
 * Key under which storeValues saves the options through PropertiesManager.setMetrics.
 */
public String getMetric() {
  return "com.galtetia.tools.metrics.CorrelationCounter";
}
/**
 * Overrides Component.getName, so this title is returned instead of the "ReporterPanel" name set
 * in initialize.
 */
public String getName() {
  return "Coupling Between Objects";
}
/**
 * Return the PackageCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getPackageCheckBox() {
	if (ivjPackageCheckBox == null) {
		try {
			ivjPackageCheckBox = new JCheckBox();
			ivjPackageCheckBox.setName("PackageCheckBox");
			ivjPackageCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
			ivjPackageCheckBox.setText("Count references to same package");
			ivjPackageCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPackageCheckBox;
}
/**
 * Return the ProjectCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getProjectCheckBox() {
	if (ivjProjectCheckBox == null) {
		try {
			ivjProjectCheckBox = new JCheckBox();
			ivjProjectCheckBox.setName("ProjectCheckBox");
			ivjProjectCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
			ivjProjectCheckBox.setText("Count references to same project");
			ivjProjectCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProjectCheckBox;
}
/**
 * Return the StaticCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getStaticCheckBox() {
	if (ivjStaticCheckBox == null) {
		try {
			ivjStaticCheckBox = new JCheckBox();
			ivjStaticCheckBox.setName("StaticCheckBox");
			ivjStaticCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
			ivjStaticCheckBox.setText("Count references to static final fields");
			ivjStaticCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStaticCheckBox;
}
/**
 * Return the SubclassesCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getSubclassesCheckBox() {
	if (ivjSubclassesCheckBox == null) {
		try {
			ivjSubclassesCheckBox = new JCheckBox();
			ivjSubclassesCheckBox.setName("SubclassesCheckBox");
			ivjSubclassesCheckBox.setFont(new Font("dialog", Font.PLAIN, 12));
			ivjSubclassesCheckBox.setText("Count correlation of inner classes separately");
			ivjSubclassesCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubclassesCheckBox;
}
/**
 * Return the Validator property value.
 * @return CorrelationCounterValidatorPanel
 */
private CorrelationCounterValidatorPanel getValidator() {
	if (ivjValidator == null) {
		try {
			ivjValidator = new CorrelationCounterValidatorPanel();
			ivjValidator.setName("Validator");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidator;
}
/**
 * @return ValidatorPanel
 */
public ValidatorPanel getValidatorPanel() {
	// Returns a new validator on every call, separate from the one laid out here, so settings made
	// on it are not what storeValues reads.
	return new CorrelationCounterValidatorPanel();
}
/**
 * Every getter and initialize send caught Throwables here rather than rethrowing them.
 */
private void handleException(java.lang.Throwable e) {
	ErrorManager.handleException(e);
}
private void initialize() {
	try {
		setName("ReporterPanel");
		setBorder(new EtchedBorder());
		setLayout(new GridBagLayout());
		// Default size 485x437, which main uses to size its frame before adding the window insets.
		setSize(485, 437);

		// Rows 0 to 6 run top to bottom in column 0. The validator row carries the only horizontal
		// weight and the note row the only vertical weight, so the note absorbs any extra height.
		GridBagConstraints constraintsSubclassesCheckBox = new GridBagConstraints();
		constraintsSubclassesCheckBox.gridx = 0; constraintsSubclassesCheckBox.gridy = 0;
		constraintsSubclassesCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsSubclassesCheckBox.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getSubclassesCheckBox(), constraintsSubclassesCheckBox);

		GridBagConstraints constraintsStaticCheckBox = new GridBagConstraints();
		constraintsStaticCheckBox.gridx = 0; constraintsStaticCheckBox.gridy = 1;
		constraintsStaticCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsStaticCheckBox.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getStaticCheckBox(), constraintsStaticCheckBox);

		GridBagConstraints constraintsPackageCheckBox = new GridBagConstraints();
		constraintsPackageCheckBox.gridx = 0; constraintsPackageCheckBox.gridy = 2;
		constraintsPackageCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsPackageCheckBox.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getPackageCheckBox(), constraintsPackageCheckBox);

		GridBagConstraints constraintsProjectCheckBox = new GridBagConstraints();
		constraintsProjectCheckBox.gridx = 0; constraintsProjectCheckBox.gridy = 3;
		constraintsProjectCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsProjectCheckBox.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getProjectCheckBox(), constraintsProjectCheckBox);

		GridBagConstraints constraintsMethodCheckBox = new GridBagConstraints();
		constraintsMethodCheckBox.gridx = 0; constraintsMethodCheckBox.gridy = 4;
		constraintsMethodCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsMethodCheckBox.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getMethodCheckBox(), constraintsMethodCheckBox);

		GridBagConstraints constraintsValidator = new GridBagConstraints();
		constraintsValidator.gridx = 0; constraintsValidator.gridy = 5;
		constraintsValidator.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValidator.weightx = 1.0;
		constraintsValidator.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getValidator(), constraintsValidator);

		GridBagConstraints constraintsJTextPane = new GridBagConstraints();
		constraintsJTextPane.gridx = 0; constraintsJTextPane.gridy = 6;
		constraintsJTextPane.fill = java.awt.GridBagConstraints.BOTH;
		constraintsJTextPane.weighty = 1.0;
		constraintsJTextPane.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getJTextPane(), constraintsJTextPane);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Expects values[1] to be a String[] of at least seven options and values[2] the validator's
 * parameter array. A shorter array, a null entry, or non-numeric text at option index 1 or 2
 * throws. Index 0 is inverted: the subclasses box is checked when that text is anything but
 * "true". For example, options {"false","0","1","true","false","false","true"} check the
 * subclasses, static and method boxes, leave package and project clear, and pass type 1 to the
 * validator.
 */
public void initValues(Object[] values) {
  int newIndex;
  
  ivjSubclassesCheckBox.setSelected(!((String[])values[1])[0].equals("true"));
  newIndex = Integer.parseInt(((String[])values[1])[1]);
  newIndex = Integer.parseInt(((String[])values[1])[2]);
  // The integer parsed from option index 2 selects the validator type, and values[2] carries that
  // validator's parameters.
  ivjValidator.initValues(newIndex, (String[])values[2]);
  ivjStaticCheckBox.setSelected(((String[])values[1])[3].equals("true"));
  ivjPackageCheckBox.setSelected(((String[])values[1])[4].equals("true"));
  ivjProjectCheckBox.setSelected(((String[])values[1])[5].equals("true"));
  ivjMethodCheckBox.setSelected(((String[])values[1])[6].equals("true"));
}
/**
 * Standalone preview of the panel in a frame that exits the JVM when its window closes.
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame aJFrame = new JFrame();
		CorrelationCounterPanel aCorrelationCounterPanel = new CorrelationCounterPanel();
		aJFrame.setContentPane(aCorrelationCounterPanel);
		aJFrame.setSize(aCorrelationCounterPanel.getSize());
		aJFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aJFrame.show();
		// The frame's insets are known only once it is shown, so the size is then grown by the
		// border widths to give the content pane the panel's full 485x437.
		java.awt.Insets insets = aJFrame.getInsets();
		aJFrame.setSize(aJFrame.getWidth() + insets.left + insets.right, aJFrame.getHeight() + insets.top + insets.bottom);
		aJFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Toggles the five option boxes and the validator together; the note pane keeps its disabled
 * state.
 */
public void setEnabled(boolean newValue) {
  ivjSubclassesCheckBox.setEnabled(newValue);
  ivjStaticCheckBox.setEnabled(newValue);
  ivjPackageCheckBox.setEnabled(newValue);
  ivjProjectCheckBox.setEnabled(newValue);
  ivjMethodCheckBox.setEnabled(newValue);
  ivjValidator.setEnabled(newValue);
}
/**
 * Writes the inverse of initValues. Index 0 is "false" when the subclasses box is checked, index 1
 * is always "0", index 2 is the validator type, and indices 3 to 6 hold "true" or "false" for
 * static, package, project and method. For example, with subclasses and method checked and
 * validator type 1, the row is {"false","0","1","false","false","false","true"}. This row is saved
 * followed by the validator's parameters as a two-row array.
 */
public void storeValues() {
  String[] options = new String[7];
  
  options[0] = ivjSubclassesCheckBox.isSelected() ? "false" : "true";
  options[1] = Integer.toString(0);
  options[2] = Integer.toString(ivjValidator.getTypeOfValidator());
  options[3] = ivjStaticCheckBox.isSelected() ? "true" : "false";
  options[4] = ivjPackageCheckBox.isSelected() ? "true" : "false";
  options[5] = ivjProjectCheckBox.isSelected() ? "true" : "false";
  options[6] = ivjMethodCheckBox.isSelected() ? "true" : "false";
  PropertiesManager.setMetrics(getMetric(), new String[][]{options, ivjValidator.getParams()});
}
}
