/*
 * Builds the Swing configuration panel for the attribute-count metric: three option check boxes, a
 * presentation chooser, an embedded validator panel and a read-only note, stacked in one grid
 * column. Components are created lazily by their getters, which initialize uses for layout when
 * the constructor calls it. Later methods read the fields directly and so rely on that having run.
 * initValues loads the controls from stored string arrays, storeValues writes them back under the
 * metric's class name, and every control starts disabled until setEnabled switches them on.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.metrics.AttributeCounter;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;

/**
 * The configuration panel for the attribute counter metric
 */
public class AttributeCounterPanel extends JPanel implements InnerConfigurationPanel {
	/**
	 * Each field stays null until its getter first runs. If creation throws, the error is only
	 * reported and the field may stay null, so later direct uses would throw.
	 */
	private JCheckBox ivjParentsCheckBox = null;
	private JCheckBox ivjStaticCheckBox = null;
	private JCheckBox ivjSubclassesCheckBox = null;
	private JComboBox ivjPresenterComboBox = null;
	private JLabel ivjPresenterLabel = null;
	private AttributeCounterValidatorPanel ivjValidator = null;
	private JTextPane ivjNoteLabel = null;
	public AttributeCounterPanel() {
		super();
		initialize();
	}
	/**
	 * This is the key under which storeValues saves the settings.
	 */
	public String getMetric() {
		return "com.galtetia.tools.metrics.AttributeCounter";
	}
	public String getName() {
		return "Number of Attributes";
	}
	/**
	 * Return the NoteLabel property value.
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getNoteLabel() {
		// The text is replaced wholesale when ApplUtilities.isVA() is true. The pane is
		// non-editable, disabled and painted in the menu colour so it reads as a note, and
		// setEnabled never turns it on.
		if (ivjNoteLabel == null) {
			try {
				ivjNoteLabel = new javax.swing.JTextPane();
				ivjNoteLabel.setName("NoteLabel");
				ivjNoteLabel.setBorder(new EtchedBorder());
				ivjNoteLabel.setText("If the option 'Count attributes of parents' is checked then the current type, its parent classes and interfaces have to be referenced in the classpath. Any other used type by these types must also be referenced in the classpath so that a classloader can load them.\nOtherwise, incorrect results may occur.");
				ivjNoteLabel.setBackground(SystemColor.menu);
				ivjNoteLabel.setEditable(false);
				ivjNoteLabel.setEnabled(false);
				if (ApplUtilities.isVA()) {
					ivjNoteLabel.setText("If the option 'Count attributes of parents' is checked then the parent classes and interfaces of the current type have to be loaded in the workspace. Any other used type by these types must also be loaded in the classpath so that a all these types compile correctly.\nOtherwise, incorrect results may occur.");
				}
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjNoteLabel;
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
				ivjParentsCheckBox.setText("Count attributes of parents");
				// Like every option control, this starts disabled, and setEnabled is the only
				// place that turns it on.
				ivjParentsCheckBox.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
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
				// Entries come from AttributeCounter.getPresenterNames, so the index stored by
				// storeValues is a position in that list.
				ivjPresenterComboBox.setModel(new DefaultComboBoxModel(AttributeCounter.getPresenterNames()));
			} catch (Throwable e) {
				handleException(e);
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
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPresenterLabel;
	}
	/**
	 * Return the StaticCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getStaticCheckBox() {
		if (ivjStaticCheckBox == null) {
			try {
				ivjStaticCheckBox = new javax.swing.JCheckBox();
				ivjStaticCheckBox.setName("StaticCheckBox");
				ivjStaticCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjStaticCheckBox.setText("Count static final attributes");
				ivjStaticCheckBox.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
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
				ivjSubclassesCheckBox = new javax.swing.JCheckBox();
				ivjSubclassesCheckBox.setName("SubclassesCheckBox");
				ivjSubclassesCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjSubclassesCheckBox.setText("Count attributes of inner classes separately");
				ivjSubclassesCheckBox.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjSubclassesCheckBox;
	}
	/**
	 * Return the Validator property value.
	 * @return AttributeCounterValidatorPanel
	 */
	private AttributeCounterValidatorPanel getValidator() {
		if (ivjValidator == null) {
			try {
				ivjValidator = new AttributeCounterValidatorPanel();
				ivjValidator.setName("Validator");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjValidator;
	}
	/**
	 * Returns a fresh panel, not the one laid out here, so values set on this panel's embedded
	 * validator are not visible through it.
	 */
	public ValidatorPanel getValidatorPanel() {
		return new AttributeCounterValidatorPanel();
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param anException java.lang.Throwable
	 */
	private void handleException(Throwable anException) {
		// All component creation errors go to ErrorManager here rather than being rethrown, so a
		// failing component leaves the panel partly built.
		ErrorManager.handleException(anException);
	}
	/**
	 * Initializes the panel and lays out its components.
	 */
	private void initialize() {
		try {
			setName("ReporterPanel");
			setBorder(new EtchedBorder());
			setLayout(new GridBagLayout());
			// The frame in main uses this size as well.
			setSize(485, 437);

			java.awt.GridBagConstraints constraintsSubclassesCheckBox =
				new java.awt.GridBagConstraints();
			constraintsSubclassesCheckBox.gridx = 0;
			constraintsSubclassesCheckBox.gridy = 0;
			constraintsSubclassesCheckBox.anchor = java.awt.GridBagConstraints.WEST;
			// A zero bottom inset keeps the stacked options close together; the last check box
			// gets a bottom inset of 4 to separate the group from the presentation label.
			constraintsSubclassesCheckBox.insets = new Insets(4, 4, 0, 4);
			add(getSubclassesCheckBox(), constraintsSubclassesCheckBox);

			java.awt.GridBagConstraints constraintsParentsCheckBox = new java.awt.GridBagConstraints();
			constraintsParentsCheckBox.gridx = 0;
			constraintsParentsCheckBox.gridy = 1;
			constraintsParentsCheckBox.anchor = java.awt.GridBagConstraints.WEST;
			constraintsParentsCheckBox.insets = new Insets(4, 4, 0, 4);
			add(getParentsCheckBox(), constraintsParentsCheckBox);

			java.awt.GridBagConstraints constraintsStaticCheckBox =
				new java.awt.GridBagConstraints();
			constraintsStaticCheckBox.gridx = 0;
			constraintsStaticCheckBox.gridy = 2;
			constraintsStaticCheckBox.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStaticCheckBox.insets = new Insets(4, 4, 4, 4);
			add(getStaticCheckBox(), constraintsStaticCheckBox);

			java.awt.GridBagConstraints constraintsPresenterLabel =
				new java.awt.GridBagConstraints();
			constraintsPresenterLabel.gridx = 0;
			constraintsPresenterLabel.gridy = 3;
			constraintsPresenterLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPresenterLabel.insets = new Insets(4, 4, 0, 4);
			add(getPresenterLabel(), constraintsPresenterLabel);

			java.awt.GridBagConstraints constraintsPresenterComboBox =
				new java.awt.GridBagConstraints();
			constraintsPresenterComboBox.gridx = 0;
			constraintsPresenterComboBox.gridy = 4;
			// The combo box and the validator stretch across the width, and only the note has
			// vertical weight, so it takes all spare height.
			constraintsPresenterComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPresenterComboBox.weightx = 1.0;
			constraintsPresenterComboBox.insets = new Insets(4, 4, 4, 4);
			add(getPresenterComboBox(), constraintsPresenterComboBox);

			java.awt.GridBagConstraints constraintsValidator = new java.awt.GridBagConstraints();
			constraintsValidator.gridx = 0;
			constraintsValidator.gridy = 5;
			constraintsValidator.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsValidator.weightx = 1.0;
			constraintsValidator.insets = new Insets(4, 4, 4, 4);
			add(getValidator(), constraintsValidator);

			java.awt.GridBagConstraints constraintsNoteLabel = new java.awt.GridBagConstraints();
			constraintsNoteLabel.gridx = 0;
			constraintsNoteLabel.gridy = 6;
			constraintsNoteLabel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsNoteLabel.weighty = 1.0;
			constraintsNoteLabel.insets = new Insets(4, 4, 4, 4);
			add(getNoteLabel(), constraintsNoteLabel);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	public void initValues(Object[] values) {
		// values[1] holds, in order, the inverted inner-class flag, the presenter index, the
		// validator type, the parents flag and the static flag, and values[2] holds the validator
		// parameters. The inner-class box is checked when element 0 is anything but "true". A
		// short array or a non-numeric index throws.
		ivjSubclassesCheckBox.setSelected(!((String[]) values[1])[0].equals("true"));
		int index = Integer.parseInt(((String[]) values[1])[1]);
		// JComboBox throws IllegalArgumentException if the stored index is below -1 or beyond the
		// presenter list.
		ivjPresenterComboBox.setSelectedIndex(index);
		index = Integer.parseInt(((String[]) values[1])[2]);
		ivjValidator.initValues(index, (String[]) values[2]);
		ivjParentsCheckBox.setSelected(((String[]) values[1])[3].equals("true"));
		ivjStaticCheckBox.setSelected(((String[]) values[1])[4].equals("true"));
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			AttributeCounterPanel aPanelReporter;
			aPanelReporter = new AttributeCounterPanel();
			frame.setContentPane(aPanelReporter);
			frame.setSize(aPanelReporter.getSize());
			// Add a WindowListener for the close box.
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the JVM, since this frame only exists for standalone
					// viewing.
					System.exit(0);
				};
			});
			// The frame is shown first so its insets are known, then widened by them so the
			// content area matches the panel's own size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * The note pane is left out here and stays disabled.
	 */
	public void setEnabled(boolean value) {
		ivjSubclassesCheckBox.setEnabled(value);
		ivjStaticCheckBox.setEnabled(value);
		ivjParentsCheckBox.setEnabled(value);
		ivjPresenterLabel.setEnabled(value);
		ivjPresenterComboBox.setEnabled(value);
		ivjValidator.setEnabled(value);
	}
	public void storeValues() {
		String[] values =
			{
				ivjSubclassesCheckBox.isSelected() ? "false" : "true",
				Integer.toString(ivjPresenterComboBox.getSelectedIndex()),
				Integer.toString(ivjValidator.getTypeOfValidator()),
				ivjParentsCheckBox.isSelected() ? "true" : "false",
				ivjStaticCheckBox.isSelected() ? "true" : "false" };
		// Saved as two rows, the option values and the validator's parameters, under the metric
		// class name from getMetric.
		PropertiesManager.setMetrics(getMetric(), new String[][] { values, ivjValidator.getParams()});
	}
}
