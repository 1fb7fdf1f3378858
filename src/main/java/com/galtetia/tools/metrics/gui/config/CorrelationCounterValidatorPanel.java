/*
 * Validator sub-panel for the correlation-counter metric. It shows a "Validation" label, a combo
 * box filled from CorrelationCounter.getValidatorNames(), and a CardLayout area with two cards,
 * each holding an "Allowed references" label and a right-aligned text field. Children are created
 * lazily by getters and assembled once by initialize, which the constructor calls. Item events
 * from the combo box reach the inherited validationComboBox_ItemStateChanged through
 * IvjEventHandler and connEtoC1. The labels, fields and combo box all start disabled.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.CorrelationCounter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CorrelationCounterValidatorPanel extends ValidatorPanel {
	private JLabel ivjAttributesLabel = null;
	private JPanel ivjJPanel211 = null;
	/**
	 * Entry field on card 0; ivjPublicTextField211 is its counterpart on card 1.
	 */
	private JTextField ivjPublicTextField21 = null;
	private JPanel ivjValidatorPanel0 = null;
	private JPanel ivjValidatorPanel1 = null;
	/**
	 * Set by the field initializer, which runs after super() and before initialize, so
	 * initConnections always has a listener to register.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JComboBox ivjValidationComboBox = null;
	private JLabel ivjValidationLabel = null;
	private JPanel ivjValidationPanel = null;
	private JLabel ivjAttributesLabel1 = null;
	private JPanel ivjJPanel2111 = null;
	private JTextField ivjPublicTextField211 = null;

	/**
	 * Forwards only events whose source is the validation combo box. getValidationComboBox returns
	 * the cached box, so the identity check matches the registered component.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == CorrelationCounterValidatorPanel.this.getValidationComboBox()) connEtoC1(e);
		};
	};

	public CorrelationCounterValidatorPanel() {
		super();
		initialize();
	}
/**
 * connEtoC1:  (ValidationComboBox.item.itemStateChanged(java.awt.event.ItemEvent) --> AttributeCounterValidaterPanel.validationComboBox_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 */
private void connEtoC1(java.awt.event.ItemEvent itemEvent) {
	// Any Throwable from the handler is reported through ErrorManager instead of propagating into
	// Swing's event dispatch.
	try {
		validationComboBox_ItemStateChanged(itemEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
	/**
	 * Return the AttributesLabel property value.
	 * @return JLabel
	 */
	private JLabel getAttributesLabel() {
		if (ivjAttributesLabel == null) {
			try {
				ivjAttributesLabel = new JLabel();
				ivjAttributesLabel.setName("AttributesLabel");
				// Both cards use this same caption, and it starts disabled like the other
				// controls.
				ivjAttributesLabel.setText("Allowed references");
				ivjAttributesLabel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAttributesLabel;
	}
	/**
	 * Return the AttributesLabel1 property value.
	 * @return JLabel
	 */
	private JLabel getAttributesLabel1() {
		if (ivjAttributesLabel1 == null) {
			try {
				ivjAttributesLabel1 = new JLabel();
				ivjAttributesLabel1.setName("AttributesLabel1");
				ivjAttributesLabel1.setText("Allowed references");
				ivjAttributesLabel1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAttributesLabel1;
	}
	/**
	 * Return the JPanel211 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel211() {
		if (ivjJPanel211 == null) {
			try {
				ivjJPanel211 = new JPanel();
				ivjJPanel211.setName("JPanel211");
				// Zero preferred height with weight 1 in both directions lets this filler take all
				// spare room in card 0 while the label and field stay in the top row.
				ivjJPanel211.setPreferredSize(new java.awt.Dimension(210, 0));
				ivjJPanel211.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel211;
	}
	/**
	 * Return the JPanel2111 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2111() {
		if (ivjJPanel2111 == null) {
			try {
				ivjJPanel2111 = new JPanel();
				ivjJPanel2111.setName("JPanel2111");
				// Same filler role for card 1.
				ivjJPanel2111.setPreferredSize(new java.awt.Dimension(210, 0));
				ivjJPanel2111.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2111;
	}
	/**
	 * Return the PublicTextField21 property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getPublicTextField21() {
		if (ivjPublicTextField21 == null) {
			try {
				ivjPublicTextField21 = new JTextField();
				ivjPublicTextField21.setName("PublicTextField21");
				ivjPublicTextField21.setEnabled(false);
				// The field sets no column count; its width comes from the ipadx 50 given when it
				// is placed in the card.
				ivjPublicTextField21.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublicTextField21;
	}
	/**
	 * Return the PublicTextField211 property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getPublicTextField211() {
		if (ivjPublicTextField211 == null) {
			try {
				ivjPublicTextField211 = new JTextField();
				ivjPublicTextField211.setName("PublicTextField211");
				ivjPublicTextField211.setEnabled(false);
				ivjPublicTextField211.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublicTextField211;
	}
/**
 * Return the ValidationComboBox property value.
 * @return javax.swing.JComboBox
 */
protected JComboBox getValidationComboBox() {
	if (ivjValidationComboBox == null) {
		try {
			ivjValidationComboBox = new JComboBox<String>();
			ivjValidationComboBox.setName("ValidationComboBox");
			ivjValidationComboBox.setEnabled(false);
			// Item positions follow the order of the array getValidatorNames returns. The listener
			// is not yet attached here, so installing the model does not reach the handler.
			ivjValidationComboBox.setModel(new DefaultComboBoxModel<String>(getValidatorNames()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidationComboBox;
}
/**
 * Return the ValidationLabel property value.
 * @return javax.swing.JLabel
 */
protected JLabel getValidationLabel() {
	if (ivjValidationLabel == null) {
		try {
			ivjValidationLabel = new JLabel();
			ivjValidationLabel.setName("ValidationLabel");
			ivjValidationLabel.setText("Validation");
			ivjValidationLabel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidationLabel;
}
/**
 * Return the ValidationPanel property value.
 * @return javax.swing.JPanel
 */
protected JPanel getValidationPanel() {
	if (ivjValidationPanel == null) {
		try {
			ivjValidationPanel = new JPanel();
			ivjValidationPanel.setName("ValidationPanel");
			// Each card is keyed by its component name, "ValidatorPanel0" or "ValidatorPanel1". A
			// CardLayout.show call must pass that exact string, so renaming a card panel changes
			// its key. The first card added is the one shown initially.
			ivjValidationPanel.setLayout(new java.awt.CardLayout());
			// Calling getValidationPanel() here does not recurse because the field was assigned
			// above. Moving the assignment after these adds would make the getter call itself
			// endlessly.
			getValidationPanel().add(getValidatorPanel0(), getValidatorPanel0().getName());
			getValidationPanel().add(getValidatorPanel1(), getValidatorPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidationPanel;
}
/**
 * @return String[]
 */
public String[] getValidatorNames() {
  // Single source of the combo box entries; the list comes straight from the static method on
  // CorrelationCounter.
  return CorrelationCounter.getValidatorNames();
}
	/**
	 * Return the ValidatorPanel0 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel0() {
		if (ivjValidatorPanel0 == null) {
			try {
				ivjValidatorPanel0 = new JPanel();
				ivjValidatorPanel0.setName("ValidatorPanel0");
				ivjValidatorPanel0.setLayout(new GridBagLayout());

				GridBagConstraints constraintsAttributesLabel = new GridBagConstraints();
				constraintsAttributesLabel.gridx = 0; constraintsAttributesLabel.gridy = 0;
				constraintsAttributesLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAttributesLabel.insets = new java.awt.Insets(4, 0, 4, 4);
				// getValidatorPanel0() returns the field assigned above. The label sits at column
				// 0 and the field at column 1 of row 0.
				getValidatorPanel0().add(getAttributesLabel(), constraintsAttributesLabel);

				GridBagConstraints constraintsPublicTextField21 = new GridBagConstraints();
				constraintsPublicTextField21.gridx = 1; constraintsPublicTextField21.gridy = 0;
				constraintsPublicTextField21.anchor = java.awt.GridBagConstraints.EAST;
				// Widens the field 50 px past its preferred width, which stays small while the
				// field has no columns set.
				constraintsPublicTextField21.ipadx = 50;
				constraintsPublicTextField21.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel0().add(getPublicTextField21(), constraintsPublicTextField21);

				GridBagConstraints constraintsJPanel211 = new GridBagConstraints();
				// With gridx 0, the filler goes into the first free row below the label.
				constraintsJPanel211.gridx = 0; constraintsJPanel211.gridy = GridBagConstraints.RELATIVE;
				constraintsJPanel211.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel211.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel211.weightx = 1.0;
				constraintsJPanel211.weighty = 1.0;
				getValidatorPanel0().add(getJPanel211(), constraintsJPanel211);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidatorPanel0;
	}
	/**
	 * Return the ValidatorPanel1 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel1() {
		// Card 1 repeats card 0 with its own label, field and filler. A Swing component can have
		// only one parent, so the two cards cannot share those children.
		if (ivjValidatorPanel1 == null) {
			try {
				ivjValidatorPanel1 = new JPanel();
				ivjValidatorPanel1.setName("ValidatorPanel1");
				ivjValidatorPanel1.setLayout(new GridBagLayout());

				GridBagConstraints constraintsAttributesLabel1 = new GridBagConstraints();
				constraintsAttributesLabel1.gridx = 0; constraintsAttributesLabel1.gridy = 0;
				constraintsAttributesLabel1.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAttributesLabel1.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel1().add(getAttributesLabel1(), constraintsAttributesLabel1);

				GridBagConstraints constraintsPublicTextField211 = new GridBagConstraints();
				constraintsPublicTextField211.gridx = 1; constraintsPublicTextField211.gridy = 0;
				constraintsPublicTextField211.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField211.ipadx = 50;
				constraintsPublicTextField211.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel1().add(getPublicTextField211(), constraintsPublicTextField211);

				GridBagConstraints constraintsJPanel2111 = new GridBagConstraints();
				constraintsJPanel2111.gridx = 0; constraintsJPanel2111.gridy = GridBagConstraints.RELATIVE;
				constraintsJPanel2111.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel2111.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel2111.weightx = 1.0;
				constraintsJPanel2111.weighty = 1.0;
				getValidatorPanel1().add(getJPanel2111(), constraintsJPanel2111);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidatorPanel1;
	}
private void handleException(java.lang.Throwable e) {
	ErrorManager.handleException(e);
}
/**
 * Called last in initialize, so the combo box already holds its model when the listener is
 * attached.
 */
private void initConnections() throws Exception {
	getValidationComboBox().addItemListener(ivjEventHandler);
}
/**
 * Lays out three rows in column 0: the label, the combo box and the card area. The card area's
 * weightx 1.0 sets the column width, and the combo box fills that width. The 368x276 size is only
 * a default, because a parent layout manager sets the real bounds.
 */
private void initialize() {
	try {
		setName("AttributeCounterValidaterPanel");
		setLayout(new GridBagLayout());
		setSize(368, 276);

		GridBagConstraints constraintsValidationLabel = new GridBagConstraints();
		constraintsValidationLabel.gridx = 0; constraintsValidationLabel.gridy = 0;
		constraintsValidationLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsValidationLabel.insets = new java.awt.Insets(0, 0, 4, 4);
		add(getValidationLabel(), constraintsValidationLabel);

		GridBagConstraints constraintsValidationComboBox = new GridBagConstraints();
		constraintsValidationComboBox.gridx = 0; constraintsValidationComboBox.gridy = 1;
		constraintsValidationComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValidationComboBox.weightx = 0.5;
		constraintsValidationComboBox.insets = new java.awt.Insets(0, 0, 4, 0);
		add(getValidationComboBox(), constraintsValidationComboBox);

		GridBagConstraints constraintsValidationPanel = new GridBagConstraints();
		constraintsValidationPanel.gridx = 0; constraintsValidationPanel.gridy = 2;
		constraintsValidationPanel.fill = java.awt.GridBagConstraints.BOTH;
		constraintsValidationPanel.weightx = 1.0;
		constraintsValidationPanel.weighty = 1.0;
		// weighty 1 gives all extra height to the card area, so the label and combo box keep their
		// preferred heights.
		constraintsValidationPanel.insets = new java.awt.Insets(4, 0, 4, 0);
		add(getValidationPanel(), constraintsValidationPanel);
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
}
