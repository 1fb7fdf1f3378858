/*
 * Shows the options of the inner class counter metric and moves them to and from
 * PropertiesManager. The options are counting inner classes of inner classes separately, counting
 * inner classes of parents, a presentation choice and a validator. Each component is built lazily
 * by its getter, which catches any Throwable and passes it to ErrorManager. The constructor calls
 * initialize, which lays the components out in one column. Every control starts disabled until
 * setEnabled turns them on. initValues and storeValues share one string layout for the flags and
 * indices, and the validator's parameters are kept in a separate array.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.metrics.InnerClassCounter;

import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Configuration panel for the inner class counter metric.
 */
 
public class InnerClassCounterPanel extends JPanel implements InnerConfigurationPanel {
	/**
	 * These fields are set only while initialize runs. initValues, setEnabled and storeValues read
	 * them directly, so they rely on the constructor having called initialize.
	 */
	private JCheckBox ivjParentsCheckBox = null;
	private JCheckBox ivjSubclassesCheckBox = null;
	private JComboBox ivjPresenterComboBox = null;
	private JLabel ivjPresenterLabel = null;
	private InnerClassCounterValidatorPanel ivjValidator = null;
	private JTextPane ivjJTextPane = null;

public InnerClassCounterPanel() {
	super();
	initialize();
}
/**
 * @return javax.swing.JTextPane
 */
private JTextPane getJTextPane() {
	if (ivjJTextPane == null) {
		try {
			ivjJTextPane = new javax.swing.JTextPane();
			ivjJTextPane.setName("JTextPane");
			ivjJTextPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJTextPane.setText("If the option 'Count inner classes of parents' is checked then the current type, its parent classes and interfaces have to be referenced in the classpath. Any other used type by these types must also be referenced in the classpath so that a classloader can load them.\nOtherwise, incorrect results may occur.");
			ivjJTextPane.setBackground(SystemColor.menu);
			ivjJTextPane.setEditable(false);
			// Not editable and disabled, so it serves as a read-only note.
			ivjJTextPane.setEnabled(false);
			// When ApplUtilities.isVA() is true, the text set above is replaced by wording about
			// the workspace instead of the classpath.
			if (ApplUtilities.isVA()) {
				ivjJTextPane.setText("If the option 'Count inner classes of parents' is checked then the parent classes and interfaces of the current type have to be loaded in the workspace. Any other used type by these types must also be loaded in the classpath so that a all these types compile correctly.\nOtherwise, incorrect results may occur.");
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane;
}
/**
 * @return java.lang.String
 */
public String getMetric() {
	return "com.galtetia.tools.metrics.InnerClassCounter";
}
/**
 * @return java.lang.String
 */
public String getName() {
	return "Number of Inner Classes";
}
/**
 * Return the ParentsCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getParentsCheckBox() {
	if (ivjParentsCheckBox == null) {
		try {
			ivjParentsCheckBox = new javax.swing.JCheckBox();
			ivjParentsCheckBox.setName("ParentsCheckBox");
			ivjParentsCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjParentsCheckBox.setText("Count inner classes of parents");
			// Starts disabled like the other controls; setEnabled switches them together.
			ivjParentsCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjParentsCheckBox;
}
/**
 * Return the PresenterComboBox property value.
 * @return javax.swing.JComboBox
 */
private JComboBox getPresenterComboBox() {
	if (ivjPresenterComboBox == null) {
		try {
			ivjPresenterComboBox = new javax.swing.JComboBox();
			ivjPresenterComboBox.setName("PresenterComboBox");
			ivjPresenterComboBox.setEnabled(false);
			// The entries are InnerClassCounter's presenter names, so the index that storeValues
			// saves is a position in that list.
			ivjPresenterComboBox.setModel(new javax.swing.DefaultComboBoxModel(InnerClassCounter.getPresenterNames()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPresenterComboBox;
}
/**
 * Return the PresenterLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getPresenterLabel() {
	if (ivjPresenterLabel == null) {
		try {
			ivjPresenterLabel = new javax.swing.JLabel();
			ivjPresenterLabel.setName("PresenterLabel");
			ivjPresenterLabel.setText("Presentation");
			ivjPresenterLabel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPresenterLabel;
}
/**
 * Return the SubclassesCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getSubclassesCheckBox() {
	if (ivjSubclassesCheckBox == null) {
		try {
			ivjSubclassesCheckBox = new javax.swing.JCheckBox();
			ivjSubclassesCheckBox.setName("SubclassesCheckBox");
			ivjSubclassesCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjSubclassesCheckBox.setText("Count inner classes of inner classes separately");
			ivjSubclassesCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubclassesCheckBox;
}
/**
 * Return the Validator property value.
 * @return com.galtetia.tools.metrics.gui.config.InnerClassCounterValidatorPanel
 */
private InnerClassCounterValidatorPanel getValidator() {
	if (ivjValidator == null) {
		try {
			ivjValidator = new InnerClassCounterValidatorPanel();
			ivjValidator.setName("Validator");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidator;
}
/**
 * @return com.galtetia.tools.metrics.gui.config.ValidatorPanel
 */
public ValidatorPanel getValidatorPanel() {
	// Returns a fresh validator panel on each call, separate from the one embedded here, so
	// changes made to it do not show in this panel.
	return new InnerClassCounterValidatorPanel();
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	ErrorManager.handleException(exception);

}
/**
 * Builds the panel layout.
 */
private void initialize() {
	try {
		this.setName("ReporterPanel");
		setBorder(new javax.swing.border.EtchedBorder());
		setLayout(new java.awt.GridBagLayout());
		setSize(485, 437);
		// Rows 0 to 5 of a single column. The check boxes and the label are anchored left, and the
		// combo box and validator stretch horizontally. The text pane fills both ways with weighty
		// 1.0, so it takes any extra height.
		java.awt.GridBagConstraints constraintsSubclassesCheckBox = new java.awt.GridBagConstraints();
		constraintsSubclassesCheckBox.gridx = 0; constraintsSubclassesCheckBox.gridy = 0;
		constraintsSubclassesCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsSubclassesCheckBox.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getSubclassesCheckBox(), constraintsSubclassesCheckBox);
		java.awt.GridBagConstraints constraintsParentsCheckBox = new java.awt.GridBagConstraints();
		constraintsParentsCheckBox.gridx = 0; constraintsParentsCheckBox.gridy = 1;
		constraintsParentsCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsParentsCheckBox.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getParentsCheckBox(), constraintsParentsCheckBox);
		java.awt.GridBagConstraints constraintsPresenterLabel = new java.awt.GridBagConstraints();
		constraintsPresenterLabel.gridx = 0; constraintsPresenterLabel.gridy = 2;
		constraintsPresenterLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsPresenterLabel.insets = new java.awt.Insets(4, 4, 0, 4);
		add(getPresenterLabel(), constraintsPresenterLabel);
		java.awt.GridBagConstraints constraintsPresenterComboBox = new java.awt.GridBagConstraints();
		constraintsPresenterComboBox.gridx = 0; constraintsPresenterComboBox.gridy = 3;
		constraintsPresenterComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPresenterComboBox.weightx = 1.0;
		constraintsPresenterComboBox.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getPresenterComboBox(), constraintsPresenterComboBox);
		java.awt.GridBagConstraints constraintsValidator = new java.awt.GridBagConstraints();
		constraintsValidator.gridx = 0; constraintsValidator.gridy = 4;
		constraintsValidator.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValidator.weightx = 1.0;
		constraintsValidator.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getValidator(), constraintsValidator);
		java.awt.GridBagConstraints constraintsJTextPane = new java.awt.GridBagConstraints();
		constraintsJTextPane.gridx = 0; constraintsJTextPane.gridy = 5;
		constraintsJTextPane.fill = java.awt.GridBagConstraints.BOTH;
		constraintsJTextPane.weighty = 1.0;
		constraintsJTextPane.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getJTextPane(), constraintsJTextPane);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param vals java.lang.Object[]
 */
public void initValues(Object[] vals) {
	// The stored flag is the inverse of the check box: "true" leaves Subclasses unchecked, and any
	// other value checks it. vals[1] holds that flag, the presenter index, the validator type and
	// the parents flag, in that order. For example, {"false", "1", "0", "true"} checks both boxes
	// and selects presenter 1 and validator 0.
	ivjSubclassesCheckBox.setSelected(!((String[]) vals[1])[0].equals("true"));
	int k = Integer.parseInt(((String[]) vals[1])[1]);
	// The index must be -1 or within the presenter list, otherwise JComboBox throws
	// IllegalArgumentException.
	ivjPresenterComboBox.setSelectedIndex(k);
	int index = Integer.parseInt(((String[]) vals[1])[2]);
	// vals[2] holds the validator parameters for the type parsed from vals[1][2].
	ivjValidator.initValues(index, (String[]) vals[2]);
	ivjParentsCheckBox.setSelected(((String[]) vals[1])[3].equals("true"));
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame aFrame = new JFrame();
		InnerClassCounterPanel aJPanel;
		aJPanel = new InnerClassCounterPanel();
		aFrame.setContentPane(aJPanel);
		aFrame.setSize(aJPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the window ends the JVM.
				System.exit(0);
			};
		});
		aFrame.show();
		// The frame's border insets are read only after show, and adding them gives the content
		// area the panel's full 485 by 437 size.
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param state boolean
 */
public void setEnabled(boolean state) {
	// The text pane is not switched here, so it stays disabled whatever the state.
	ivjSubclassesCheckBox.setEnabled(state);
	ivjParentsCheckBox.setEnabled(state);
	ivjPresenterLabel.setEnabled(state);
	ivjPresenterComboBox.setEnabled(state);
	ivjValidator.setEnabled(state);
}

public void storeValues() {
	// Written in the order initValues reads: the inverted subclasses flag, the presenter index,
	// the validator type and the parents flag. With Subclasses checked, presenter 2, validator 1
	// and Parents unchecked, the array is {"false", "2", "1", "false"}.
	String[] vals = { ivjSubclassesCheckBox.isSelected() ? "false" : "true", 
						   Integer.toString(ivjPresenterComboBox.getSelectedIndex()),
						   Integer.toString(ivjValidator.getTypeOfValidator()),
						   ivjParentsCheckBox.isSelected() ? "true" : "false" };
	// Saved under the class name that getMetric returns, with the validator's parameters as the
	// second array.
	PropertiesManager.setMetrics(getMetric(), new String[][] { vals, ivjValidator.getParams() } );
}
}
