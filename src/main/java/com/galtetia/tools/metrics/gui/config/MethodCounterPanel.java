/*
 * Builds a Swing settings panel for the method-count metric, with two option check boxes, a
 * presentation choice, an embedded validator panel and a read-only note about classpath needs. The
 * constructor lays out every component through lazy getters, which also fill the fields.
 * initValues, setEnabled and storeValues then use those fields directly, so they depend on that
 * layout having run without error. initValues reads a stored option array into the controls, and
 * storeValues writes the controls back to PropertiesManager under the key from getMetric. Every
 * control starts disabled until setEnabled(true) is called.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.metrics.MethodCounter;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextPane;

public class MethodCounterPanel 
	extends javax.swing.JPanel 
	implements InnerConfigurationPanel {

	private JCheckBox ivjParentsCheckBox = null;
	private JCheckBox ivjSubclassesCheckBox = null;
	private JComboBox ivjPresenterComboBox = null;
	private JLabel ivjPresenterLabel = null;
	/**
	 * The validator panel embedded in the layout; initValues feeds it the stored type and
	 * parameters, and storeValues reads them back from it.
	 */
	private MethodCounterValidatorPanel ivjValidator = null;
	private JTextPane ivjJTextPane = null;

/**
 * Creates the panel and lays out its components.
 */
public MethodCounterPanel() {
	super();
	initialize();
}

/**
 * @return javax.swing.JTextPane
 */
private JTextPane getJTextPane() {
	// Each lazy getter builds its component only on the first call and returns the same instance
	// afterwards. If construction throws, the error is passed to handleException and the field may
	// stay null or be only partly set up.
	if (ivjJTextPane == null) {
		try {
			ivjJTextPane = new javax.swing.JTextPane();
			ivjJTextPane.setName("JTextPane");
			ivjJTextPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJTextPane.setText("If the option 'Count methods of parents' is checked then the current type, its parent classes and interfaces have to be referenced in the classpath. Any other used type by these types must also be referenced in the classpath so that a classloader can load them.\n" +
"Otherwise, incorrect results may occur.");
			// The menu background, together with being neither editable nor enabled, makes the
			// pane read as a static note rather than an input field.
			ivjJTextPane.setBackground(java.awt.SystemColor.menu);
			ivjJTextPane.setEditable(false);
			ivjJTextPane.setEnabled(false);
			// The general text is set first and is replaced only when ApplUtilities.isVA() is
			// true, so exactly one of the two notes is shown.
			if(ApplUtilities.isVA()) ivjJTextPane.setText(
				"If the option 'Count methods of parents' is checked then the parent classes " +
				"and interfaces of the current type have to be loaded in the workspace. Any " +
				"other used type by these types must also be loaded in the classpath so that " +
				"a all these types compile correctly.\n" + 
				"Otherwise, incorrect results may occur."
			);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane;
}

public java.lang.String getMetric() {
	// Serves as the key under which storeValues saves this panel's options in PropertiesManager.
	return "com.galtetia.tools.metrics.MethodCounter";
}

public java.lang.String getName() {
	return "Number of Local Methods";
}

/**
 * @return javax.swing.JCheckBox
 */
private JCheckBox getParentsCheckBox() {
	if (ivjParentsCheckBox == null) {
		try {
			ivjParentsCheckBox = new javax.swing.JCheckBox();
			ivjParentsCheckBox.setName("ParentsCheckBox");
			ivjParentsCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjParentsCheckBox.setText("Count methods of parents");
			ivjParentsCheckBox.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjParentsCheckBox;
}

/**
 * @return javax.swing.JComboBox
 */
private JComboBox getPresenterComboBox() {
	if (ivjPresenterComboBox == null) {
		try {
			ivjPresenterComboBox = new javax.swing.JComboBox();
			ivjPresenterComboBox.setName("PresenterComboBox");
			ivjPresenterComboBox.setEnabled(false);
			// The items come from MethodCounter.getPresenterNames(), so the indices saved by
			// storeValues and read by initValues refer to that list's order.
			ivjPresenterComboBox.setModel(new javax.swing.DefaultComboBoxModel(MethodCounter.getPresenterNames()));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPresenterComboBox;
}

/**
 * @return javax.swing.JLabel
 */
private JLabel getPresenterLabel() {
	if (ivjPresenterLabel == null) {
		try {
			ivjPresenterLabel = new javax.swing.JLabel();
			ivjPresenterLabel.setName("PresenterLabel");
			ivjPresenterLabel.setText("Presentation");
			ivjPresenterLabel.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPresenterLabel;
}

/**
 * @return javax.swing.JCheckBox
 */
private JCheckBox getSubclassesCheckBox() {
	if (ivjSubclassesCheckBox == null) {
		try {
			ivjSubclassesCheckBox = new javax.swing.JCheckBox();
			ivjSubclassesCheckBox.setName("SubclassesCheckBox");
			ivjSubclassesCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjSubclassesCheckBox.setText("Count methods of inner classes separately");
			ivjSubclassesCheckBox.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubclassesCheckBox;
}

/**
 * @return com.galtetia.tools.metrics.gui.config.MethodCounterValidatorPanel
 */
private MethodCounterValidatorPanel getValidator() {
	if (ivjValidator == null) {
		try {
			ivjValidator = new com.galtetia.tools.metrics.gui.config.MethodCounterValidatorPanel();
			ivjValidator.setName("Validator");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidator;
}

/**
 * Creates a new validator panel.
 */
public com.galtetia.tools.metrics.gui.config.ValidatorPanel getValidatorPanel() {
	// Returns a new instance on every call, separate from the validator held in ivjValidator and
	// shown in this panel.
	return new com.galtetia.tools.metrics.gui.config.MethodCounterValidatorPanel();
}

/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Each getter and initialize send their caught Throwables here, so failures go to ErrorManager
	// instead of escaping the constructor.
	ErrorManager.handleException(exception);
}

/**
 * Lays out the panel's components.
 */
private void initialize() {
	try {
		setName("ReporterPanel");
		setBorder(new javax.swing.border.EtchedBorder());
		// All components sit in one column, in rows 0 to 5, from top to bottom.
		setLayout(new java.awt.GridBagLayout());
		setSize(485, 437);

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
		// The combo box and the validator take the extra width. The text pane below fills in both
		// directions with weighty 1.0, so it takes all spare height.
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
 * Initializes a panel with values. 
 * The parameter is an array of String[].
 */

public void initValues(Object[] values) {
	
	// Initialize subclasses and presenter
	// with general values
	
	ivjSubclassesCheckBox.setSelected(
		!((String[])values[1])[0].equals("true"));
	
	// values[1] must be a String[] of at least four entries: [0] the inverted subclasses flag, [1]
	// the presenter index, [2] the validator type, and [3] the parents flag. values[2] holds the
	// validator parameters; values[0] is not read here. A non-numeric entry makes parseInt throw
	// NumberFormatException.
	int presenter = Integer.parseInt(((String[])values[1])[1]);
	// JComboBox throws IllegalArgumentException for an index below -1 or at or beyond the number
	// of presenter names.
	ivjPresenterComboBox.setSelectedIndex(presenter);
	
	// Initialize validator
	
	int type = Integer.parseInt(((String[])values[1])[2]);
	// The validator gets both its type and its parameter array; storeValues later reads the same
	// two things back from it.
	ivjValidator.initValues(type,(String[])values[2]);
	
	// parents option
	ivjParentsCheckBox.setSelected(((String[])values[1])[3].equals("true"));
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try 
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		MethodCounterPanel aMethodCounterPanel;
		aMethodCounterPanel = new MethodCounterPanel();
		frame.setContentPane(aMethodCounterPanel);
		// The frame is first sized to the panel's 485x437.
		frame.setSize(aMethodCounterPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			};
		});		
		frame.show();
		// Insets are known only once the frame is shown, so the size is widened afterwards to keep
		// the content area at the panel size. For example, insets of 30 at the top and 4 elsewhere
		// give a frame of 493x471.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Enables or disables panel
 */

public void setEnabled(boolean enabled) {
	// Only the interactive controls are switched; the note pane stays disabled either way.
	ivjSubclassesCheckBox.setEnabled(enabled);
	ivjParentsCheckBox.setEnabled(enabled);
	ivjPresenterLabel.setEnabled(enabled);
	ivjPresenterComboBox.setEnabled(enabled);
	ivjValidator.setEnabled(enabled);
}

/**
 * Stores values in PropertiesManager.
 */

public void storeValues() {
	
	// The subclasses flag is stored inverted, matching initValues. A checked box is saved as
	// "false", and a stored "false" checks the box again, so the two methods round-trip.
	String subclasses = ivjSubclassesCheckBox.isSelected() ? "false" : "true";
	// This is -1 when nothing is selected.
	String presenter = Integer.toString(ivjPresenterComboBox.getSelectedIndex());
	String type = Integer.toString(ivjValidator.getTypeOfValidator());
	String parents = ivjParentsCheckBox.isSelected() ? "true" : "false";

	String[] options = {subclasses, presenter, type, parents };
	// The saved layout is row 0 = {subclasses, presenter, type, parents} and row 1 = the validator
	// parameters, which initValues reads back as values[1] and values[2].
	PropertiesManager.setMetrics(getMetric(),new String[][] {options, ivjValidator.getParams()});

}
}
