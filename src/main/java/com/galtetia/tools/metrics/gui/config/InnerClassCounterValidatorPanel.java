/*
 * Builds a Swing settings panel: a validation label and combo box sit above a card area holding
 * three grids of labelled text fields about allowed class counts. Each child component is created
 * lazily by its getter on the first call and then cached in its field. As a result, initialize,
 * run from the constructor, builds the whole tree just by asking for the top three components. The
 * combo box lists the names returned by InnerClassCounter, and its item events pass through
 * EventHandler to validationComboBox_ItemStateChanged. Any Throwable raised while building or
 * handling events goes to ErrorManager and is not rethrown, so a failure leaves the remaining
 * components unbuilt or half configured.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.InnerClassCounter;

import java.awt.CardLayout;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InnerClassCounterValidatorPanel extends ValidatorPanel {
	/**
	 * Every component field starts null and is set only by its own getter. A null field means the
	 * getter has not run yet, or it failed before the constructor call returned.
	 */
	private JLabel attributesLabel = null;
	private JLabel defaultLabel = null;
	private JTextField defaultTextField = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel21 = null;
	private JPanel jPanel211 = null;
	private JLabel privateLabel1 = null;
	private JTextField privateTextField1 = null;
	private JLabel protectedDefaultLabel = null;
	private JTextField protectedDefaultTextField = null;
	private JLabel protectedLabel = null;
	private JTextField protectedTextField = null;
	private JLabel publicLabel1 = null;
	private JLabel publicLabel2 = null;
	private JTextField publicTextField1 = null;
	private JTextField publicTextField2 = null;
	private JTextField publicTextField21 = null;
	private JPanel validatorPanel0 = null;
	private JPanel validatorPanel1 = null;
	private JPanel validatorPanel2 = null;
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initialize calls initConnections.
	 */
	EventHandler eventHandler = new EventHandler();
	private JComboBox validationComboBox = null;
	private JLabel validationLabel = null;
	private JPanel validationPanel = null;

	/**
	 * This is the default constructor
	 */
	public InnerClassCounterValidatorPanel() {
		super();
		initialize();
	}

	/**
	 * Forwards a selection change of the validation combo box.
	 */
	private void connValidationComboBoxItemChanged(ItemEvent event) {
		// Wrapping the call means an exception thrown while reacting to a selection is reported
		// through ErrorManager. It does not propagate back to whatever code fired the item event.
		try {
			validationComboBox_ItemStateChanged(event);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * This method initializes attributesLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getAttributesLabel() {
		// Builds the label only on the first call; later calls return the same instance. If a
		// setter throws after the assignment, the field stays non-null but partly configured, and
		// later calls do not retry.
		if (attributesLabel == null) {
			try {
				attributesLabel = new JLabel();
				attributesLabel.setName("AttributesLabel");
				attributesLabel.setText("Allowed inner classes");
				// Starts disabled, as does each label, each text field and the combo box in this
				// panel.
				attributesLabel.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return attributesLabel;
	}

	/**
	 * This method initializes defaultLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getDefaultLabel() {
		// Same lazy, build-once pattern as getAttributesLabel.
		if (defaultLabel == null) {
			try {
				defaultLabel = new JLabel();
				defaultLabel.setName("DefaultLabel");
				defaultLabel.setText("Allowed local classes");
				defaultLabel.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return defaultLabel;
	}

	/**
	 * This method initializes defaultTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getDefaultTextField() {
		// Same lazy pattern; the field starts disabled and right-aligned, like the other six text
		// fields.
		if (defaultTextField == null) {
			try {
				defaultTextField = new JTextField();
				defaultTextField.setName("DefaultTextField");
				defaultTextField.setEnabled(false);
				defaultTextField.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return defaultTextField;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			try {
				jPanel2 = new JPanel();
				jPanel2.setName("JPanel2");
				// This empty filler sits in column 0 of validatorPanel0, so its 210-pixel
				// preferred width asks that column to be at least that wide. Its zero preferred
				// height leaves it only the space its weighty gives it. A null layout is enough
				// because it has no children.
				jPanel2.setPreferredSize(new java.awt.Dimension(210,0));
				jPanel2.setLayout(null);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel21	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel21() {
		if (jPanel21 == null) {
			try {
				jPanel21 = new JPanel();
				jPanel21.setName("JPanel21");
				// Filler for validatorPanel1, sized like jPanel2 so that both cards request the
				// same 210-pixel first column.
				jPanel21.setPreferredSize(new java.awt.Dimension(210,0));
				jPanel21.setLayout(null);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jPanel21;
	}

	/**
	 * This method initializes jPanel211	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel211() {
		if (jPanel211 == null) {
			try {
				jPanel211 = new JPanel();
				jPanel211.setName("JPanel211");
				// Filler for validatorPanel2, with the same 210-pixel preferred width as the other
				// two fillers.
				jPanel211.setPreferredSize(new java.awt.Dimension(210,0));
				jPanel211.setLayout(null);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jPanel211;
	}

	/**
	 * This method initializes privateLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPrivateLabel1() {
		if (privateLabel1 == null) {
			try {
				privateLabel1 = new JLabel();
				privateLabel1.setName("PrivateLabel1");
				privateLabel1.setText("Allowed anonymous classes");
				privateLabel1.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return privateLabel1;
	}

	/**
	 * This method initializes privateTextField1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPrivateTextField1() {
		if (privateTextField1 == null) {
			try {
				privateTextField1 = new JTextField();
				privateTextField1.setName("PrivateTextField1");
				privateTextField1.setEnabled(false);
				privateTextField1.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return privateTextField1;
	}

	/**
	 * This method initializes protectedDefaultLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getProtectedDefaultLabel() {
		if (protectedDefaultLabel == null) {
			try {
				protectedDefaultLabel = new JLabel();
				protectedDefaultLabel.setName("ProtectedDefaultLabel");
				protectedDefaultLabel.setText("Allowed method level classes");
				protectedDefaultLabel.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return protectedDefaultLabel;
	}

	/**
	 * This method initializes protectedDefaultTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getProtectedDefaultTextField() {
		if (protectedDefaultTextField == null) {
			try {
				protectedDefaultTextField = new JTextField();
				protectedDefaultTextField.setName("ProtectedDefaultTextField");
				protectedDefaultTextField.setEnabled(false);
				protectedDefaultTextField.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return protectedDefaultTextField;
	}

	/**
	 * This method initializes protectedLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getProtectedLabel() {
		if (protectedLabel == null) {
			try {
				protectedLabel = new JLabel();
				protectedLabel.setName("ProtectedLabel");
				protectedLabel.setText("Allowed member classes");
				protectedLabel.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return protectedLabel;
	}

	/**
	 * This method initializes protectedTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getProtectedTextField() {
		if (protectedTextField == null) {
			try {
				protectedTextField = new JTextField();
				protectedTextField.setName("ProtectedTextField");
				protectedTextField.setEnabled(false);
				protectedTextField.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return protectedTextField;
	}

	/**
	 * This method initializes publicLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPublicLabel1() {
		if (publicLabel1 == null) {
			try {
				publicLabel1 = new JLabel();
				publicLabel1.setName("PublicLabel1");
				publicLabel1.setText("Allowed top level classes");
				publicLabel1.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return publicLabel1;
	}

	/**
	 * This method initializes publicLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPublicLabel2() {
		if (publicLabel2 == null) {
			try {
				publicLabel2 = new JLabel();
				publicLabel2.setName("PublicLabel2");
				publicLabel2.setText("Allowed class level classes");
				publicLabel2.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return publicLabel2;
	}

	/**
	 * This method initializes publicTextField1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPublicTextField1() {
		if (publicTextField1 == null) {
			try {
				publicTextField1 = new JTextField();
				publicTextField1.setName("PublicTextField1");
				publicTextField1.setEnabled(false);
				publicTextField1.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return publicTextField1;
	}

	/**
	 * This method initializes publicTextField2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPublicTextField2() {
		if (publicTextField2 == null) {
			try {
				publicTextField2 = new JTextField();
				publicTextField2.setName("PublicTextField2");
				publicTextField2.setEnabled(false);
				publicTextField2.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return publicTextField2;
	}

	/**
	 * This method initializes publicTextField21	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPublicTextField21() {
		if (publicTextField21 == null) {
			try {
				publicTextField21 = new JTextField();
				publicTextField21.setName("PublicTextField21");
				publicTextField21.setEnabled(false);
				publicTextField21.setHorizontalAlignment(JTextField.RIGHT);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return publicTextField21;
	}

	/**
	 * This method initializes validationComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	protected JComboBox getValidationComboBox() {
		// Built once. Later calls, including the identity check in EventHandler, get this same
		// instance.
		if (validationComboBox == null) {
			try {
				validationComboBox = new JComboBox();
				validationComboBox.setName("ValidationComboBox");
				validationComboBox.setEnabled(false);
				// DefaultComboBoxModel selects the first name when the array is non-empty and
				// nothing when it is empty. If getValidatorNames throws, the combo box keeps the
				// empty default model from new JComboBox().
				validationComboBox.setModel(new DefaultComboBoxModel(getValidatorNames()));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validationComboBox;
	}

	/**
	 * This method initializes validationLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	protected JLabel getValidationLabel() {
		if (validationLabel == null) {
			try {
				validationLabel = new JLabel();
				validationLabel.setName("ValidationLabel");
				validationLabel.setText("Validation");
				validationLabel.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validationLabel;
	}

	/**
	 * This method initializes validationPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	protected JPanel getValidationPanel() {
		// The field is assigned before the add calls below. Because of that, the nested
		// getValidationPanel() calls return it at once instead of recursing.
		if (validationPanel == null) {
			try {
				validationPanel = new JPanel();
				validationPanel.setName("ValidationPanel");
				// CardLayout shows one child at a time, at first the first one added, which is
				// validatorPanel0. Each card is registered under its component name, and
				// CardLayout.show needs that same string. Renaming a validator panel therefore
				// changes the key that selects its card.
				validationPanel.setLayout(new CardLayout());
				getValidationPanel().add(getValidatorPanel0(), getValidatorPanel0().getName());
				getValidationPanel().add(getValidatorPanel1(), getValidatorPanel1().getName());
				getValidationPanel().add(getValidatorPanel2(), getValidatorPanel2().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validationPanel;
	}

	/**
	 * Returns the validator names offered by InnerClassCounter.
	 */
	public String[] getValidatorNames() {
		// A static lookup, so every instance offers the same names. The order of the returned
		// array sets the order of the combo box entries.
		return InnerClassCounter.getValidatorNames();
	}

	/**
	 * This method initializes validatorPanel0
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel0() {
		// Built once, like the other getters. The nested getValidatorPanel0() calls below are safe
		// because the field is assigned first.
		if (validatorPanel0 == null) {
			try {
				validatorPanel0 = new JPanel();
				validatorPanel0.setName("ValidatorPanel0");
				// Labels go in column 0 and fields in column 1, at rows 0, 2, 3 and 4. Row 1 holds
				// no component, so GridBagLayout gives it zero height and the rows look
				// continuous.
				validatorPanel0.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsPublicLabel1 = new java.awt.GridBagConstraints();
				constraintsPublicLabel1.gridx = 0;
				constraintsPublicLabel1.gridy = 0;
				constraintsPublicLabel1.anchor = java.awt.GridBagConstraints.WEST;
				// Only row 0 has a top inset of 4. The rows below it are spaced by the 4-pixel
				// bottom inset on each label, and the right inset of 4 separates each label from
				// its field.
				constraintsPublicLabel1.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel0().add(getPublicLabel1(), constraintsPublicLabel1);
				java.awt.GridBagConstraints constraintsProtectedLabel = new java.awt.GridBagConstraints();
				constraintsProtectedLabel.gridx = 0;
				constraintsProtectedLabel.gridy = 2;
				constraintsProtectedLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsProtectedLabel.insets = new java.awt.Insets(0, 0, 4, 4);
				getValidatorPanel0().add(getProtectedLabel(), constraintsProtectedLabel);
				java.awt.GridBagConstraints constraintsDefaultLabel = new java.awt.GridBagConstraints();
				constraintsDefaultLabel.gridx = 0;
				constraintsDefaultLabel.gridy = 3;
				constraintsDefaultLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsDefaultLabel.insets = new java.awt.Insets(0, 0, 4, 4);
				getValidatorPanel0().add(getDefaultLabel(), constraintsDefaultLabel);
				java.awt.GridBagConstraints constraintsPrivateLabel1 = new java.awt.GridBagConstraints();
				constraintsPrivateLabel1.gridx = 0;
				constraintsPrivateLabel1.gridy = 4;
				constraintsPrivateLabel1.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPrivateLabel1.insets = new java.awt.Insets(0, 0, 4, 4);
				getValidatorPanel0().add(getPrivateLabel1(), constraintsPrivateLabel1);
				java.awt.GridBagConstraints constraintsPublicTextField1 = new java.awt.GridBagConstraints();
				constraintsPublicTextField1.gridx = 1;
				constraintsPublicTextField1.gridy = 0;
				constraintsPublicTextField1.anchor = java.awt.GridBagConstraints.EAST;
				// GridBagLayout makes the field at least its minimum width plus ipadx, so 50
				// pixels of padding keeps an empty field from shrinking to almost nothing.
				constraintsPublicTextField1.ipadx = 50;
				// The top inset of 4 matches the label in row 0. With no bottom inset, the label's
				// bottom inset sets the gap below this row.
				constraintsPublicTextField1.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel0().add(getPublicTextField1(), constraintsPublicTextField1);
				java.awt.GridBagConstraints constraintsProtectedTextField = new java.awt.GridBagConstraints();
				constraintsProtectedTextField.gridx = 1;
				constraintsProtectedTextField.gridy = 2;
				constraintsProtectedTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsProtectedTextField.ipadx = 50;
				// No insets are needed here because the label in row 2 already supplies the
				// 4-pixel gap below this row.
				getValidatorPanel0().add(getProtectedTextField(), constraintsProtectedTextField);
				java.awt.GridBagConstraints constraintsDefaultTextField = new java.awt.GridBagConstraints();
				constraintsDefaultTextField.gridx = 1;
				constraintsDefaultTextField.gridy = 3;
				constraintsDefaultTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsDefaultTextField.ipadx = 50;
				getValidatorPanel0().add(getDefaultTextField(), constraintsDefaultTextField);
				java.awt.GridBagConstraints constraintsPrivateTextField1 = new java.awt.GridBagConstraints();
				constraintsPrivateTextField1.gridx = 1;
				constraintsPrivateTextField1.gridy = 4;
				constraintsPrivateTextField1.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPrivateTextField1.ipadx = 50;
				getValidatorPanel0().add(getPrivateTextField1(), constraintsPrivateTextField1);
				java.awt.GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
				constraintsJPanel2.gridx = 0;
				// With gridx 0 the filler lands in the next free row of column 0, below the
				// label at row 4.
				constraintsJPanel2.gridy = java.awt.GridBagConstraints.RELATIVE;
				constraintsJPanel2.fill = java.awt.GridBagConstraints.VERTICAL;
				constraintsJPanel2.anchor = java.awt.GridBagConstraints.WEST;
				// The filler is the only component with weights, so column 0 and the filler's row
				// take all extra width and height. The label rows stay packed at the top, and
				// column 1 keeps the fields' width, so the fields stay at the right edge.
				constraintsJPanel2.weightx = 1.0D;
				constraintsJPanel2.weighty = 1.0D;
				// The right inset of 4 matches the labels' right inset, so column 0 keeps the same
				// gap before column 1.
				constraintsJPanel2.insets = new java.awt.Insets(0, 0, 0, 4);
				getValidatorPanel0().add(getJPanel2(), constraintsJPanel2);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validatorPanel0;
	}

	/**
	 * This method initializes validatorPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel1() {
		if (validatorPanel1 == null) {
			try {
				validatorPanel1 = new JPanel();
				validatorPanel1.setName("ValidatorPanel1");
				// Two label and field pairs at rows 0 and 2, with row 1 empty as in
				// validatorPanel0.
				validatorPanel1.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsPublicLabel2 = new java.awt.GridBagConstraints();
				constraintsPublicLabel2.gridx = 0;
				constraintsPublicLabel2.gridy = 0;
				constraintsPublicLabel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPublicLabel2.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel1().add(getPublicLabel2(), constraintsPublicLabel2);
				java.awt.GridBagConstraints constraintsProtectedDefaultLabel = new java.awt.GridBagConstraints();
				constraintsProtectedDefaultLabel.gridx = 0;
				constraintsProtectedDefaultLabel.gridy = 2;
				constraintsProtectedDefaultLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsProtectedDefaultLabel.insets = new java.awt.Insets(0, 0, 4, 4);
				getValidatorPanel1().add(getProtectedDefaultLabel(), constraintsProtectedDefaultLabel);
				java.awt.GridBagConstraints constraintsPublicTextField2 = new java.awt.GridBagConstraints();
				constraintsPublicTextField2.gridx = 1;
				constraintsPublicTextField2.gridy = 0;
				constraintsPublicTextField2.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField2.ipadx = 50;
				constraintsPublicTextField2.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel1().add(getPublicTextField2(), constraintsPublicTextField2);
				java.awt.GridBagConstraints constraintsProtectedDefaultTextField = new java.awt.GridBagConstraints();
				constraintsProtectedDefaultTextField.gridx = 1;
				constraintsProtectedDefaultTextField.gridy = 2;
				constraintsProtectedDefaultTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsProtectedDefaultTextField.ipadx = 50;
				getValidatorPanel1().add(getProtectedDefaultTextField(), constraintsProtectedDefaultTextField);
				java.awt.GridBagConstraints constraintsJPanel21 = new java.awt.GridBagConstraints();
				constraintsJPanel21.gridx = 0;
				// RELATIVE with gridx 0 puts the filler below the last component in column 0, the
				// label at row 2, so it lands in row 3.
				constraintsJPanel21.gridy = java.awt.GridBagConstraints.RELATIVE;
				// This filler spans to the end of its row.
				constraintsJPanel21.gridwidth = java.awt.GridBagConstraints.REMAINDER;
				// Only the filler has weights, so it takes the extra height and keeps the two rows
				// at the top of the card.
				constraintsJPanel21.fill = java.awt.GridBagConstraints.VERTICAL;
				constraintsJPanel21.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel21.weightx = 1.0D;
				constraintsJPanel21.weighty = 1.0D;
				getValidatorPanel1().add(getJPanel21(), constraintsJPanel21);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validatorPanel1;
	}

	/**
	 * This method initializes validatorPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel2() {
		if (validatorPanel2 == null) {
			try {
				validatorPanel2 = new JPanel();
				validatorPanel2.setName("ValidatorPanel2");
				// Only one label and field pair at row 0. The filler then lands in row 1 through
				// RELATIVE.
				validatorPanel2.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsAttributesLabel = new java.awt.GridBagConstraints();
				constraintsAttributesLabel.gridx = 0;
				constraintsAttributesLabel.gridy = 0;
				constraintsAttributesLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAttributesLabel.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel2().add(getAttributesLabel(), constraintsAttributesLabel);
				java.awt.GridBagConstraints constraintsPublicTextField21 = new java.awt.GridBagConstraints();
				constraintsPublicTextField21.gridx = 1;
				constraintsPublicTextField21.gridy = 0;
				constraintsPublicTextField21.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField21.ipadx = 50;
				constraintsPublicTextField21.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel2().add(getPublicTextField21(), constraintsPublicTextField21);
				java.awt.GridBagConstraints constraintsJPanel211 = new java.awt.GridBagConstraints();
				constraintsJPanel211.gridx = 0;
				constraintsJPanel211.gridy = java.awt.GridBagConstraints.RELATIVE;
				// This filler fills horizontally, whereas the fillers of the other two cards fill
				// vertically. Its weights still take the extra width and height, so the single row
				// stays at the top left.
				constraintsJPanel211.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel211.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel211.weightx = 1.0D;
				constraintsJPanel211.weighty = 1.0D;
				getValidatorPanel2().add(getJPanel211(), constraintsJPanel211);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return validatorPanel2;
	}

	/**
	 * Passes the given throwable on to the ErrorManager.
	 * @param e
	 */
	private void handleException(Throwable e) {
		// Every try block in this class routes its Throwable here, so all errors are reported in
		// one place.
		ErrorManager.handleException(e);
	}

	/**
	 * Registers the listeners of this panel.
	 */
	private void initConnections() throws java.lang.Exception {
		// Attached only after the combo box has its model. The first selection made by
		// DefaultComboBoxModel therefore fires no event into this panel. The declared Exception is
		// caught by initialize.
		getValidationComboBox().addItemListener(eventHandler);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		try {
			setName("AttributeCounterValidaterPanel");
			// setSize only gives a starting size; a layout manager in an enclosing container may
			// replace it.
			setLayout(new GridBagLayout());
			this.setSize(368, 276);
			// One column, with the label in row 0, the combo box in row 1 and the card area in row
			// 2.
			java.awt.GridBagConstraints constraintsValidationLabel = new java.awt.GridBagConstraints();
			constraintsValidationLabel.gridx = 0;
			constraintsValidationLabel.gridy = 0;
			constraintsValidationLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsValidationLabel.insets = new java.awt.Insets(0, 0, 4, 4);
			add(getValidationLabel(), constraintsValidationLabel);
			java.awt.GridBagConstraints constraintsValidationComboBox = new java.awt.GridBagConstraints();
			constraintsValidationComboBox.gridx = 0;
			constraintsValidationComboBox.gridy = 1;
			// HORIZONTAL fill stretches the combo box across the whole column instead of keeping
			// it at its preferred width.
			constraintsValidationComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsValidationComboBox.weightx = 0.5;
			constraintsValidationComboBox.insets = new java.awt.Insets(0, 0, 4, 0);
			add(getValidationComboBox(), constraintsValidationComboBox);
			java.awt.GridBagConstraints constraintsValidationPanel = new java.awt.GridBagConstraints();
			constraintsValidationPanel.gridx = 0;
			constraintsValidationPanel.gridy = 2;
			constraintsValidationPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsValidationPanel.weightx = 1.0D;
			// Only the card area has weighty, so all extra height goes to row 2. The label and
			// combo box keep their preferred heights.
			constraintsValidationPanel.weighty = 1.0D;
			constraintsValidationPanel.insets = new java.awt.Insets(4, 0, 4, 0);
			add(getValidationPanel(), constraintsValidationPanel);
			// Runs last, after every component exists. If an earlier step throws, this call is
			// skipped and no listener is registered.
			initConnections();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * A non-static inner class, so it can reach the enclosing panel's combo box and forwarding
	 * method.
	 */
	class EventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			// Comparing identity with the cached combo box ignores events from any other source. A
			// JComboBox selection change fires a DESELECTED and a SELECTED item event, so the
			// forwarding method runs twice per change.
			if (event.getSource() == InnerClassCounterValidatorPanel.this.getValidationComboBox())
				connValidationComboBoxItemChanged(event);
		}
	}
}
