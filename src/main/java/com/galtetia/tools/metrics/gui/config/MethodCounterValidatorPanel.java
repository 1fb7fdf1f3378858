/*
 * Builds a Swing settings panel for a method counter. It has a "Validation" label, a combo box
 * listing the names from MethodCounter.getValidatorNames(), and a card panel holding three
 * alternative forms of labels and right-aligned text fields. Each widget is created lazily by its
 * own getter and cached in a field. The constructor's initialize() call reaches every getter, so
 * the whole tree exists once construction ends. Selection changes in the combo box reach
 * validationComboBox_ItemStateChanged through the inner EventHandler. Every widget starts
 * disabled, and any Throwable raised while building is passed to ErrorManager instead of
 * propagating.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.MethodCounter;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class for a panel customizing a method counter.
 * @see com.galtetia.tools.metrics.MethodCounter
 */

public class MethodCounterValidatorPanel extends ValidatorPanel {

	/**
	 * Each widget field stays null until its getter first runs. The getter then stores the
	 * instance so later calls return the same object. Other code reaches widgets only through
	 * these getters, which is what makes creation happen on demand.
	 */
	private JLabel attributesLabel = null;
	private JLabel defaultLabel = null;
	private JTextField defaultTextField = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel21 = null;
	private JPanel jPanel211 = null;
	private JLabel privateLabel1 = null;
	private JLabel privateLabel2 = null;
	private JTextField privateTextField1 = null;
	private JTextField privateTextField2 = null;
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
	 * One listener instance, attached to the combo box in initConnections.
	 */
	EventHandler eventHandler = new EventHandler();
	private JComboBox validationComboBox = null;
	private JLabel validationLabel = null;
	private JPanel validationPanel = null;

	/**
	 * Routes item events to handlers by comparing the event source with the cached widgets.
	 */
	class EventHandler implements java.awt.event.ItemListener {

		public void itemStateChanged(java.awt.event.ItemEvent event) {
			// Only the combo box is registered, but the identity check keeps other sources from
			// reaching the combo handler if this listener is ever attached elsewhere.
			if (event.getSource() == MethodCounterValidatorPanel.this
					.getValidationComboBox())
				handleValidationComboBoxItemChange(event);
		}
	};
	/**
	 * Constructor for MethodCounterValidatorPanel.
	 */
	public MethodCounterValidatorPanel() {
		// ValidatorPanel's constructor runs first, then initialize() builds the layout and wires
		// the listener.
		super();
		initialize();
	}
	
	/**
	 * Wraps the combo handler so any Throwable it raises, checked or not, goes to handleException
	 * instead of escaping into the Swing event dispatch.
	 */
	private void handleValidationComboBoxItemChange(
			java.awt.event.ItemEvent itemEvent) {

		try {
			this.validationComboBox_ItemStateChanged(itemEvent);
		} catch (java.lang.Throwable throwable) {
			this.handleException(throwable);
		}
	}
	/**
	 * Return the AttributesLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getAttributesLabel() {
		// Lazy getter pattern shared by every widget getter below: the null check means
		// construction and configuration run once. If a step throws, the error is reported and the
		// field keeps whatever was assigned before the failure.
		if (attributesLabel == null) {
			try {
				attributesLabel = new JLabel();
				attributesLabel.setName("AttributesLabel");
				attributesLabel.setText("Allowed methods");
				// All labels and fields start disabled; nothing in this class enables them.
				attributesLabel.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return attributesLabel;
	}
	/**
	 * Return the DefaultLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getDefaultLabel() {
		if (defaultLabel == null) {
			try {
				defaultLabel = new JLabel();
				defaultLabel.setName("DefaultLabel");
				defaultLabel.setText("Allowed default methods");
				defaultLabel.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return defaultLabel;
	}
	/**
	 * Return the DefaultTextField
	 * 
	 * @return JTextField
	 */
	private JTextField getDefaultTextField() {
		if (defaultTextField == null) {
			try {
				defaultTextField = new JTextField();
				defaultTextField.setName("DefaultTextField");
				defaultTextField.setEnabled(false);
				// Right alignment puts the entered value against the field's right edge.
				defaultTextField
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return defaultTextField;
	}
	/**
	 * Return the JPanel2
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			try {
				jPanel2 = new JPanel();
				jPanel2.setName("JPanel2");
				// A 210-pixel preferred width with zero height makes this empty panel a spacer. It
				// reserves width in column 0 and, through its weights in the card, soaks up spare
				// vertical space so the rows above stay at the top.
				jPanel2.setPreferredSize(new java.awt.Dimension(210, 0));
				// A null layout is enough because the spacer never gets children.
				jPanel2.setLayout(null);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return jPanel2;
	}
	/**
	 * Return the JPanel21
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel21() {
		if (jPanel21 == null) {
			try {
				jPanel21 = new JPanel();
				jPanel21.setName("JPanel21");
				jPanel21.setPreferredSize(new java.awt.Dimension(210, 0));
				jPanel21.setLayout(null);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return jPanel21;
	}
	/**
	 * Return the JPanel211
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel211() {
		if (jPanel211 == null) {
			try {
				jPanel211 = new JPanel();
				jPanel211.setName("JPanel211");
				jPanel211.setPreferredSize(new java.awt.Dimension(210, 0));
				jPanel211.setLayout(null);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return jPanel211;
	}
	/**
	 * Return the PrivateLabel1
	 * 
	 * @return JLabel
	 */
	private JLabel getPrivateLabel1() {
		if (privateLabel1 == null) {
			try {
				privateLabel1 = new JLabel();
				privateLabel1.setName("PrivateLabel1");
				privateLabel1.setText("Allowed private methods");
				privateLabel1.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return privateLabel1;
	}
	/**
	 * Return the PrivateLabel2
	 * 
	 * @return JLabel
	 */
	private JLabel getPrivateLabel2() {
		if (privateLabel2 == null) {
			try {
				// A separate label with the same text as PrivateLabel1 is needed because a Swing
				// component can sit in only one parent, and card 0 and card 1 each show a
				// private-methods row.
				privateLabel2 = new JLabel();
				privateLabel2.setName("PrivateLabel2");
				privateLabel2.setText("Allowed private methods");
				privateLabel2.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return privateLabel2;
	}
	/**
	 * Return the PrivateTextField1
	 * 
	 * @return JTextField
	 */
	private JTextField getPrivateTextField1() {
		if (privateTextField1 == null) {
			try {
				privateTextField1 = new JTextField();
				privateTextField1.setName("PrivateTextField1");
				privateTextField1.setEnabled(false);
				privateTextField1
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return privateTextField1;
	}
	/**
	 * Return the PrivateTextField2
	 * 
	 * @return JTextField
	 */
	private JTextField getPrivateTextField2() {
		if (privateTextField2 == null) {
			try {
				privateTextField2 = new JTextField();
				privateTextField2.setName("PrivateTextField2");
				privateTextField2.setEnabled(false);
				privateTextField2
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return privateTextField2;
	}
	/**
	 * Return the ProtectedLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getProtectedLabel() {
		if (protectedLabel == null) {
			try {
				protectedLabel = new JLabel();
				protectedLabel.setName("ProtectedLabel");
				protectedLabel.setText("Allowed protected methods");
				protectedLabel.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return protectedLabel;
	}
	/**
	 * Return the ProtectedTextField
	 * 
	 * @return JTextField
	 */
	private JTextField getProtectedTextField() {
		if (protectedTextField == null) {
			try {
				protectedTextField = new JTextField();
				protectedTextField.setName("ProtectedTextField");
				protectedTextField.setEnabled(false);
				protectedTextField
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return protectedTextField;
	}
	/**
	 * Return the PublicLabel1
	 * 
	 * @return JLabel
	 */
	private JLabel getPublicLabel1() {
		if (publicLabel1 == null) {
			try {
				publicLabel1 = new JLabel();
				publicLabel1.setName("PublicLabel1");
				publicLabel1.setText("Allowed public methods");
				publicLabel1.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return publicLabel1;
	}
	/**
	 * Return the PublicLabel2
	 * 
	 * @return JLabel
	 */
	private JLabel getPublicLabel2() {
		if (publicLabel2 == null) {
			try {
				publicLabel2 = new JLabel();
				publicLabel2.setName("PublicLabel2");
				// On card 1 this one row stands for all non-private methods, in place of card 0's
				// separate public, protected and default rows.
				publicLabel2.setText("Allowed non private methods");
				publicLabel2.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return publicLabel2;
	}
	/**
	 * Return the PublicTextField1
	 * 
	 * @return JTextField
	 */
	private JTextField getPublicTextField1() {
		if (publicTextField1 == null) {
			try {
				publicTextField1 = new JTextField();
				publicTextField1.setName("PublicTextField1");
				publicTextField1.setEnabled(false);
				publicTextField1
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return publicTextField1;
	}
	/**
	 * Return the PublicTextField2
	 * 
	 * @return JTextField
	 */
	private JTextField getPublicTextField2() {
		if (publicTextField2 == null) {
			try {
				publicTextField2 = new JTextField();
				publicTextField2.setName("PublicTextField2");
				publicTextField2.setEnabled(false);
				publicTextField2
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return publicTextField2;
	}
	/**
	 * Return the PublicTextField21
	 * 
	 * @return JTextField
	 */
	private JTextField getPublicTextField21() {
		if (publicTextField21 == null) {
			try {
				publicTextField21 = new JTextField();
				publicTextField21.setName("PublicTextField21");
				publicTextField21.setEnabled(false);
				publicTextField21
						.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return publicTextField21;
	}
	/**
	 * Return the ValidationComboBox
	 * 
	 * @return JComboBox
	 */
	protected JComboBox getValidationComboBox() {
		if (validationComboBox == null) {
			try {
				validationComboBox = new JComboBox();
				validationComboBox.setName("ValidationComboBox");
				// Disabled at creation like the other widgets.
				validationComboBox.setEnabled(false);
				// The item list comes from getValidatorNames, so the order of that array is the
				// order shown in the list. This happens before initConnections adds the listener,
				// so filling the model does not run the handler.
				validationComboBox.setModel(new DefaultComboBoxModel<>(getValidatorNames()));
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validationComboBox;
	}
	/**
	 * Return the ValidationLabel
	 * 
	 * @return JLabel
	 */
	protected JLabel getValidationLabel() {
		if (validationLabel == null) {
			try {
				validationLabel = new JLabel();
				validationLabel.setName("ValidationLabel");
				validationLabel.setText("Validation");
				validationLabel.setEnabled(false);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validationLabel;
	}
	/**
	 * Return the ValidationPanel
	 * 
	 * @return JPanel
	 */
	protected JPanel getValidationPanel() {
		if (validationPanel == null) {
			try {
				validationPanel = new JPanel();
				validationPanel.setName("ValidationPanel");
				// CardLayout shows one child at a time. The first child added, ValidatorPanel0, is
				// the one visible at first.
				validationPanel.setLayout(new CardLayout());
				// Each card is registered under its component name ("ValidatorPanel0" and so on),
				// so the name is the key to use when a card is selected. The getValidationPanel()
				// call inside its own getter is safe because the field was assigned above, so it
				// returns the instance being built instead of recursing.
				getValidationPanel().add(getValidatorPanel0(),
						getValidatorPanel0().getName());
				getValidationPanel().add(getValidatorPanel1(),
						getValidatorPanel1().getName());
				getValidationPanel().add(getValidatorPanel2(),
						getValidatorPanel2().getName());
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validationPanel;
	}

	/**
	 * @return Strings describing the different validation options.
	 */
	public String[] getValidatorNames() {
		// Delegates to the static list on MethodCounter, so the combo box and the counter draw
		// from one list of names.
		return MethodCounter.getValidatorNames();
	}
	/**
	 * Return the ValidatorPanel0
	 * 
	 * @return JPanel
	 */
	private JPanel getValidatorPanel0() {
		if (validatorPanel0 == null) {
			try {
				validatorPanel0 = new JPanel();
				validatorPanel0.setName("ValidatorPanel0");
				validatorPanel0.setLayout(new GridBagLayout());
				// Card 0 layout: labels in column 0 and fields in column 1, on rows 0, 2, 3 and 4.
				// Row 1 holds nothing, and GridBagLayout gives an empty row zero height, so the
				// rows look contiguous.
				java.awt.GridBagConstraints constraintsPublicLabel1 = new java.awt.GridBagConstraints();
				constraintsPublicLabel1.gridx = 0;
				constraintsPublicLabel1.gridy = 0;
				constraintsPublicLabel1.anchor = java.awt.GridBagConstraints.WEST;
				// Only the first row gets a 4-pixel top inset, which separates the card's content
				// from the combo box above. The rows below use a 4-pixel bottom inset for spacing.
				constraintsPublicLabel1.insets = new java.awt.Insets(4, 0, 4,
						4);
				// Calling the getter here, while the field is already assigned, returns the same
				// panel. Assigning the field after these calls would make each call build a new
				// panel.
				getValidatorPanel0().add(getPublicLabel1(),
						constraintsPublicLabel1);
				java.awt.GridBagConstraints constraintsProtectedLabel = new java.awt.GridBagConstraints();
				constraintsProtectedLabel.gridx = 0;
				constraintsProtectedLabel.gridy = 2;
				constraintsProtectedLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsProtectedLabel.insets = new java.awt.Insets(0, 0, 4,
						4);
				getValidatorPanel0().add(getProtectedLabel(),
						constraintsProtectedLabel);
				java.awt.GridBagConstraints constraintsDefaultLabel = new java.awt.GridBagConstraints();
				constraintsDefaultLabel.gridx = 0;
				constraintsDefaultLabel.gridy = 3;
				constraintsDefaultLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsDefaultLabel.insets = new java.awt.Insets(0, 0, 4,
						4);
				getValidatorPanel0().add(getDefaultLabel(),
						constraintsDefaultLabel);
				java.awt.GridBagConstraints constraintsPrivateLabel1 = new java.awt.GridBagConstraints();
				constraintsPrivateLabel1.gridx = 0;
				constraintsPrivateLabel1.gridy = 4;
				constraintsPrivateLabel1.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPrivateLabel1.insets = new java.awt.Insets(0, 0, 4,
						4);
				getValidatorPanel0().add(getPrivateLabel1(),
						constraintsPrivateLabel1);
				java.awt.GridBagConstraints constraintsPublicTextField1 = new java.awt.GridBagConstraints();
				constraintsPublicTextField1.gridx = 1;
				constraintsPublicTextField1.gridy = 0;
				constraintsPublicTextField1.anchor = java.awt.GridBagConstraints.EAST;
				// ipadx adds 50 pixels to the field's minimum width. Without it, a JTextField with
				// no columns and no text would be only a few pixels wide.
				constraintsPublicTextField1.ipadx = 50;
				constraintsPublicTextField1.insets = new java.awt.Insets(4, 4,
						0, 0);
				getValidatorPanel0().add(getPublicTextField1(),
						constraintsPublicTextField1);
				java.awt.GridBagConstraints constraintsProtectedTextField = new java.awt.GridBagConstraints();
				constraintsProtectedTextField.gridx = 1;
				constraintsProtectedTextField.gridy = 2;
				constraintsProtectedTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsProtectedTextField.ipadx = 50;
				constraintsProtectedTextField.insets = new java.awt.Insets(0, 4,
						0, 0);
				getValidatorPanel0().add(getProtectedTextField(),
						constraintsProtectedTextField);
				java.awt.GridBagConstraints constraintsDefaultTextField = new java.awt.GridBagConstraints();
				constraintsDefaultTextField.gridx = 1;
				constraintsDefaultTextField.gridy = 3;
				constraintsDefaultTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsDefaultTextField.ipadx = 50;
				constraintsDefaultTextField.insets = new java.awt.Insets(0, 4,
						0, 0);
				getValidatorPanel0().add(getDefaultTextField(),
						constraintsDefaultTextField);
				java.awt.GridBagConstraints constraintsPrivateTextField1 = new java.awt.GridBagConstraints();
				constraintsPrivateTextField1.gridx = 1;
				constraintsPrivateTextField1.gridy = 4;
				constraintsPrivateTextField1.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPrivateTextField1.ipadx = 50;
				constraintsPrivateTextField1.insets = new java.awt.Insets(0, 4,
						0, 0);
				getValidatorPanel0().add(getPrivateTextField1(),
						constraintsPrivateTextField1);
				java.awt.GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
				constraintsJPanel2.gridx = 0;
				// RELATIVE places the filler just below the
				// previously added component, the field in row 4, so the filler lands in row 5.
				constraintsJPanel2.gridy = GridBagConstraints.RELATIVE;
				// VERTICAL fill plus weighty 1.0 makes the spacer take all leftover height, which
				// pins rows 0 to 4 to the top of the card. weightx 1.0 gives column 0 the leftover
				// width, so the fields, anchored EAST in column 1, sit at the right edge.
				constraintsJPanel2.fill = java.awt.GridBagConstraints.VERTICAL;
				constraintsJPanel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel2.weightx = 1.0;
				constraintsJPanel2.weighty = 1.0;
				constraintsJPanel2.insets = new java.awt.Insets(0, 0, 0, 4);
				getValidatorPanel0().add(getJPanel2(), constraintsJPanel2);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validatorPanel0;
	}
	/**
	 * Return the ValidatorPanel1
	 * 
	 * @return JPanel
	 */
	private JPanel getValidatorPanel1() {
		if (validatorPanel1 == null) {
			try {
				validatorPanel1 = new JPanel();
				validatorPanel1.setName("ValidatorPanel1");
				validatorPanel1.setLayout(new GridBagLayout());
				// Card 1 layout: only rows 0 and 4 are used. Rows 1 to 3 are empty and collapse,
				// so the two rows appear adjacent while using the same row numbers as card 0.
				java.awt.GridBagConstraints constraintsPublicLabel2 = new java.awt.GridBagConstraints();
				constraintsPublicLabel2.gridx = 0;
				constraintsPublicLabel2.gridy = 0;
				constraintsPublicLabel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPublicLabel2.insets = new java.awt.Insets(4, 0, 4,
						4);
				getValidatorPanel1().add(getPublicLabel2(),
						constraintsPublicLabel2);
				java.awt.GridBagConstraints constraintsPrivateLabel2 = new java.awt.GridBagConstraints();
				constraintsPrivateLabel2.gridx = 0;
				constraintsPrivateLabel2.gridy = 4;
				constraintsPrivateLabel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPrivateLabel2.insets = new java.awt.Insets(0, 0, 4,
						4);
				getValidatorPanel1().add(getPrivateLabel2(),
						constraintsPrivateLabel2);
				java.awt.GridBagConstraints constraintsPublicTextField2 = new java.awt.GridBagConstraints();
				constraintsPublicTextField2.gridx = 1;
				constraintsPublicTextField2.gridy = 0;
				constraintsPublicTextField2.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField2.ipadx = 50;
				constraintsPublicTextField2.insets = new java.awt.Insets(4, 4,
						0, 0);
				getValidatorPanel1().add(getPublicTextField2(),
						constraintsPublicTextField2);
				java.awt.GridBagConstraints constraintsPrivateTextField2 = new java.awt.GridBagConstraints();
				constraintsPrivateTextField2.gridx = 1;
				constraintsPrivateTextField2.gridy = 4;
				constraintsPrivateTextField2.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPrivateTextField2.ipadx = 50;
				constraintsPrivateTextField2.insets = new java.awt.Insets(0, 4,
						0, 0);
				getValidatorPanel1().add(getPrivateTextField2(),
						constraintsPrivateTextField2);
				java.awt.GridBagConstraints constraintsJPanel21 = new java.awt.GridBagConstraints();
				constraintsJPanel21.gridx = 0;
				// As on card 0, RELATIVE puts the spacer below the last component added, the
				// private field in row 4, so it lands in row 5.
				constraintsJPanel21.gridy = GridBagConstraints.RELATIVE;
				// REMAINDER stretches the spacer's cell across both columns, unlike card 0's
				// spacer, which stays in column 0.
				constraintsJPanel21.gridwidth = java.awt.GridBagConstraints.REMAINDER;
				constraintsJPanel21.fill = java.awt.GridBagConstraints.VERTICAL;
				constraintsJPanel21.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel21.weightx = 1.0;
				constraintsJPanel21.weighty = 1.0;
				getValidatorPanel1()
						.add(getJPanel21(), constraintsJPanel21);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validatorPanel1;
	}
	/**
	 * Return the ValidatorPanel2
	 * 
	 * @return JPanel
	 */
	private JPanel getValidatorPanel2() {
		if (validatorPanel2 == null) {
			try {
				validatorPanel2 = new JPanel();
				validatorPanel2.setName("ValidatorPanel2");
				validatorPanel2.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsAttributesLabel = new java.awt.GridBagConstraints();
				constraintsAttributesLabel.gridx = 0;
				constraintsAttributesLabel.gridy = 0;
				constraintsAttributesLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAttributesLabel.insets = new java.awt.Insets(4, 0,
						4, 4);
				getValidatorPanel2().add(getAttributesLabel(),
						constraintsAttributesLabel);
				// Card 2 holds a single label-and-field row, at row 0.
				java.awt.GridBagConstraints constraintsPublicTextField21 = new java.awt.GridBagConstraints();
				constraintsPublicTextField21.gridx = 1;
				constraintsPublicTextField21.gridy = 0;
				constraintsPublicTextField21.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField21.ipadx = 50;
				// Unlike the fields on the other cards, this field has no left inset, so the gap
				// to its label comes only from the label's 4-pixel right inset.
				constraintsPublicTextField21.insets = new java.awt.Insets(4, 0,
						0, 0);
				getValidatorPanel2().add(getPublicTextField21(),
						constraintsPublicTextField21);
				java.awt.GridBagConstraints constraintsJPanel211 = new java.awt.GridBagConstraints();
				constraintsJPanel211.gridx = 0;
				// The last component added is the field at row 0, so RELATIVE places this spacer
				// in row 1.
				constraintsJPanel211.gridy = GridBagConstraints.RELATIVE;
				// HORIZONTAL fill stretches the spacer across the width instead of the height. Its
				// weighty 1.0 still gives row 1 the spare height, so row 0 stays at the top.
				constraintsJPanel211.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel211.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel211.weightx = 1.0;
				constraintsJPanel211.weighty = 1.0;
				getValidatorPanel2()
						.add(getJPanel211(), constraintsJPanel211);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return validatorPanel2;
	}
	
	/**
	 * Single sink for every error caught in this class; it forwards to the application-wide
	 * ErrorManager.
	 */
	private void handleException(java.lang.Throwable exception) {
		ErrorManager.handleException(exception);
	}
	/**
	 * Initialize connections
	 * @exception java.lang.Exception Handle exception
	 */
	private void initConnections() throws java.lang.Exception {
		// Attaches the shared EventHandler. Because this runs after the combo box and its model
		// are built, filling the model never produces a handler call.
		getValidationComboBox().addItemListener(eventHandler);
	}
	
	/**
	 * Initialize the panel.
	 */
	
	private void initialize() {
		try {
			// The component name is set to this literal string; the name comes from setName, not
			// from the class name.
			setName("AttributeCounterValidaterPanel");
			// Outer layout is one column of three rows: the label at row 0, the combo box at row
			// 1, and the card panel at row 2.
			setLayout(new GridBagLayout());
			// Gives an initial size of 368 by 276 pixels. A parent layout manager may still resize
			// the panel.
			setSize(368, 276);
			GridBagConstraints validationLabelConstraints = new GridBagConstraints();
			validationLabelConstraints.gridx = 0;
			validationLabelConstraints.gridy = 0;
			validationLabelConstraints.anchor = GridBagConstraints.WEST;
			// A 4-pixel bottom inset separates the label from the combo box.
			validationLabelConstraints.insets = new Insets(0, 0, 4, 4);
			add(getValidationLabel(), validationLabelConstraints);
			
			GridBagConstraints validationComboBoxConstraints = new GridBagConstraints();
			validationComboBoxConstraints.gridx = 0;
			validationComboBoxConstraints.gridy = 1;
			// HORIZONTAL fill with weightx 0.5 stretches the combo box across the column width.
			// With only one column, the card panel's weightx of 1.0 decides how much spare width
			// the column gets.
			validationComboBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			validationComboBoxConstraints.weightx = 0.5;
			validationComboBoxConstraints.insets = new Insets(0, 0, 4, 0);
			add(getValidationComboBox(), validationComboBoxConstraints);
			
			GridBagConstraints validationPanelConstraints = new GridBagConstraints();
			validationPanelConstraints.gridx = 0;
			validationPanelConstraints.gridy = 2;
			// BOTH fill with weightx and weighty 1.0 gives the card panel all remaining space. The
			// label and combo box rows keep their preferred heights.
			validationPanelConstraints.fill = GridBagConstraints.BOTH;
			validationPanelConstraints.weightx = 1.0;
			validationPanelConstraints.weighty = 1.0;
			validationPanelConstraints.insets = new Insets(4, 0, 4, 0);
			add(getValidationPanel(), validationPanelConstraints);
			// Runs last, after all three rows and every card have been built, so the listener
			// never sees a partly built panel.
			initConnections();
		} catch (java.lang.Throwable throwable) {
			// Any failure during layout or wiring is reported through handleException. The
			// constructor then returns normally, with the panel possibly only partly built.
			handleException(throwable);
		}
	}
}
