package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.metrics.ParentCounter;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Configuration panel of the parent counter metric (depth of inheritance tree).
 */

public class ParentCounterPanel extends JPanel implements InnerConfigurationPanel {

	private JCheckBox ivjSubclassesCheckBox = null;
	private javax.swing.JComboBox ivjPresenterComboBox = null;
	private javax.swing.JLabel ivjPresenterLabel = null;
	private ParentCounterValidatorPanel ivjValidator = null;

	private JTextPane ivjJTextPane = null;

/**
 * All children are created here, so the ivj fields used by initValues, setEnabled and storeValues
 * are set before any of those can run.
 */
public ParentCounterPanel() {
	super();
	initialize();
}
/**
 * Return the JTextPane property value.
 * @return JTextPane
 */
private JTextPane getJTextPane() {
	if (ivjJTextPane == null) {
		try {
			ivjJTextPane = new javax.swing.JTextPane();
			ivjJTextPane.setName("JTextPane");
			ivjJTextPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJTextPane.setText("If this metric is selected then the current type, its parent classes and interfaces have to be referenced in the classpath. Any other used type by these types must also be referenced in the classpath so that a classloader can load them.\nOtherwise, incorrect results may occur.");
			// The menu background makes the pane look like a label rather than an input field.
			ivjJTextPane.setBackground(java.awt.SystemColor.menu);
			ivjJTextPane.setEditable(false);
			// Disabled and not editable so the notice is read-only. setEnabled below leaves it as
			// it is.
			ivjJTextPane.setEnabled(false);
			// Replaces the notice set above when ApplUtilities.isVA() is true.
			if(ApplUtilities.isVA()) {
				ivjJTextPane.setText("If this metric is selected then the parent classes and interfaces of the current type have to be loaded in the workspace. Any other used type by these types must also be loaded in the classpath so that a all these types compile correctly.\nOtherwise, incorrect results may occur.");			
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane;
}
/**
 * For the configuration UI ONLY: First part of the return the ID by the keys of the PropertiesManager.
 * @return java.lang.String canonical name of the metric manipulated by the panel
 */

public String getMetric() {
	// storeValues writes this panel's settings under this key.
	return "com.galtetia.tools.metrics.ParentCounter";
}
/**
 * Return the name of the metric to the configuration UI.
 * @return java.lang.String
 */

public String getName() {
	return "Depth of Inheritance Tree";
}
/**
 * Return the PresenterComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getPresenterComboBox() {
	if (ivjPresenterComboBox == null) {
		try {
			ivjPresenterComboBox = new javax.swing.JComboBox();
			ivjPresenterComboBox.setName("PresenterComboBox");
			ivjPresenterComboBox.setEnabled(false);
			ivjPresenterComboBox.setModel(new javax.swing.DefaultComboBoxModel(ParentCounter.getPresenterNames()));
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
private javax.swing.JLabel getPresenterLabel() {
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
			ivjSubclassesCheckBox.setText("Count parents of inner classes separately");
			ivjSubclassesCheckBox.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubclassesCheckBox;
}
/**
 * Return the Validator property value.
 * @return ParentCounterValidatorPanel
 */
private ParentCounterValidatorPanel getValidator() {
	if (ivjValidator == null) {
		try {
			ivjValidator = new ParentCounterValidatorPanel();
			ivjValidator.setName("Validator");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidator;
}
/**
 * For the configuration UI ONLY: Get the panel containing the validator value.
 * @return com.galtetia.tools.metrics.gui.config.ValidatorPanel
 */

public ValidatorPanel getValidatorPanel() {
	// Returns a new instance on each call, not the validator embedded in this panel, so values set
	// on it never reach storeValues.
	return new ParentCounterValidatorPanel();
}
/**
 * Hand a caught exception to the ErrorManager.
 * @param e the caught exception
 */

private void handleException(Throwable e) {
	ErrorManager.handleException(e);
}
/**
 * Initialize this ParentCounterPanel.
 */

private void initialize() {
	try {
		setName("ReporterPanel");
		setBorder(new javax.swing.border.EtchedBorder());
		setLayout(new java.awt.GridBagLayout());
		// main sizes its frame from this size.
		setSize(485, 437);

		java.awt.GridBagConstraints constraintsSubclassesCheckBox = new java.awt.GridBagConstraints();
		constraintsSubclassesCheckBox.gridx = 0;
		constraintsSubclassesCheckBox.gridy = 0;
		constraintsSubclassesCheckBox.anchor = java.awt.GridBagConstraints.WEST;
		constraintsSubclassesCheckBox.insets = new java.awt.Insets(4, 4, 0, 4);
		this.add(getSubclassesCheckBox(), constraintsSubclassesCheckBox);

		java.awt.GridBagConstraints constraintsPresenterLabel = new java.awt.GridBagConstraints();
		constraintsPresenterLabel.gridx = 0;
		constraintsPresenterLabel.gridy = 1;
		constraintsPresenterLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsPresenterLabel.insets = new java.awt.Insets(4, 4, 0, 4);
		this.add(getPresenterLabel(), constraintsPresenterLabel);

		java.awt.GridBagConstraints constraintsPresenterComboBox = new java.awt.GridBagConstraints();
		constraintsPresenterComboBox.gridx = 0;
		constraintsPresenterComboBox.gridy = 2;
		constraintsPresenterComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsPresenterComboBox.weightx = 1.0;
		constraintsPresenterComboBox.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getPresenterComboBox(), constraintsPresenterComboBox);

		java.awt.GridBagConstraints constraintsValidator = new java.awt.GridBagConstraints();
		constraintsValidator.gridx = 0;
		constraintsValidator.gridy = 3;
		constraintsValidator.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValidator.weightx = 1.0;
		constraintsValidator.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getValidator(), constraintsValidator);

		java.awt.GridBagConstraints constraintsJTextPane = new java.awt.GridBagConstraints();
		constraintsJTextPane.gridx = 0;
		constraintsJTextPane.gridy = 4;
		constraintsJTextPane.fill = java.awt.GridBagConstraints.BOTH;
		// Only the notice has vertical weight, so it takes all spare height and the rows above
		// keep their preferred size.
		constraintsJTextPane.weighty = 1.0;
		constraintsJTextPane.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getJTextPane(), constraintsJTextPane);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * For the configuration UI ONLY: Init values of the panel.
 * @param java.lang.Object[] complex structure read from the PropertiesManager (PropertiesManager#getMetrics(java.lang.String))
 */

public void initValues(Object[] metricValues) {
	// Reads back what storeValues writes. metricValues[1] holds the flag, the presenter index and
	// the validator type, and metricValues[2] holds the validator's text field values. Only the
	// exact string "true" (inner classes merged) clears the box. A non-numeric index throws
	// NumberFormatException.
	ivjSubclassesCheckBox.setSelected(!((String[])metricValues[1])[0].equals("true"));
	int presenter = Integer.parseInt(((String[])metricValues[1])[1]);
	// JComboBox rejects an index below -1 or past the last presenter name with
	// IllegalArgumentException; -1 clears the selection.
	ivjPresenterComboBox.setSelectedIndex(presenter);
	int typeOfValidator = Integer.parseInt(((String[])metricValues[1])[2]);
	// The validator picks its card from this type and fills that card's text fields from the array
	// in order.
	ivjValidator.initValues(typeOfValidator, (String[])metricValues[2]);
}
/**
 * Starts the application.
 * @param args java.lang.String[] an array of command-line arguments
 */

public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame aFrame;
		aFrame = new javax.swing.JFrame();
		ParentCounterPanel aParentCounterPanel;
		aParentCounterPanel = new com.galtetia.tools.metrics.gui.config.ParentCounterPanel();
		aFrame.setContentPane(aParentCounterPanel);
		aFrame.setSize(aParentCounterPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		// Insets are known only once the frame is shown. Adding them keeps the content area at the
		// panel's 485 x 437; for example, left and right insets of 4 give a frame 493 wide.
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * For the configuration UI ONLY: Set the panel enabled or not.
 * @param boolean enable
 */


public void setEnabled(boolean enable) {
	// Each control starts disabled in its getter; this turns them on and off together.
	ivjSubclassesCheckBox.setEnabled(enable);	
	ivjPresenterLabel.setEnabled(enable);
	ivjPresenterComboBox.setEnabled(enable);
	ivjValidator.setEnabled(enable);	
}
/**
 * For the configuration UI ONLY: Store values from the panel into the PropertiesManager
 */

public void storeValues() {
	// The order of this row is the contract with initValues: flag, presenter index, validator
	// type. With nothing selected, an index is stored as "-1".
	String[] tmp = {
		(ivjSubclassesCheckBox.isSelected()) ? "false" : "true",
		Integer.toString(ivjPresenterComboBox.getSelectedIndex()),
		Integer.toString(ivjValidator.getTypeOfValidator())
	};
	// These two rows come back to initValues as metricValues[1] and metricValues[2], under the key
	// from getMetric().
	PropertiesManager.setMetrics(getMetric(), new String[][] {
		tmp,
		ivjValidator.getParams()
	});
}
}
