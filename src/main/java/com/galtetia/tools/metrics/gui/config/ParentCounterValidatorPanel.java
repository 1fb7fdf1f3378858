/*
 * Builds the validator options for the parent counter metric on top of ValidatorPanel: a label, a
 * combo box of validator names and a card panel holding one card of text fields per validator. The
 * base class does the data work: getTypeOfValidator reads the combo index, getParams reads the
 * text fields of the visible card, and initValues clears every field, selects an index, shows the
 * card named ValidatorPanel plus that index and fills its fields in order. This class supplies the
 * components through lazy getters and ties the combo to card switching, so picking an entry shows
 * the matching card. The labels, combo box and text fields start disabled until the base
 * setEnabled(true) runs.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.ParentCounter;

/**
 * Validator options of the parent counter metric.
 */
public class ParentCounterValidatorPanel extends ValidatorPanel {
	/**
	 * These explicit null initializers run after the ValidatorPanel constructor has returned, so a
	 * component built through a getter during the base constructor would be dropped and rebuilt;
	 * the base initialize only sets name, layout and size, so nothing is lost.
	 */
	private javax.swing.JLabel ivjAttributesLabel = null;
	private javax.swing.JPanel ivjJPanel2 = null;
	private javax.swing.JPanel ivjJPanel211 = null;
	private javax.swing.JLabel ivjProtectedLabel = null;
	private javax.swing.JTextField ivjProtectedTextField = null;
	private javax.swing.JLabel ivjPublicLabel1 = null;
	private javax.swing.JTextField ivjPublicTextField1 = null;
	private javax.swing.JTextField ivjPublicTextField21 = null;
	/**
	 * The two cards of the validation panel; their names ValidatorPanel0 and ValidatorPanel1 are
	 * the keys the base class builds from the combo index.
	 */
	private javax.swing.JPanel ivjValidatorPanel0 = null;
	private javax.swing.JPanel ivjValidatorPanel1 = null;
	/**
	 * Created by the field initializer after super() and before this constructor's initialize, so
	 * it exists when initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Passes item events on to connEtoC1 only when they come from the validation combo box.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == ParentCounterValidatorPanel.this.getValidationComboBox())
				connEtoC1(e);
		};
	};
	private javax.swing.JComboBox ivjValidationComboBox = null;
	private javax.swing.JLabel ivjValidationLabel = null;
	private javax.swing.JPanel ivjValidationPanel = null;

/**
 * The base constructor runs first and sets name, layout and size; initialize then adds the
 * children and registers the listener.
 */
public ParentCounterValidatorPanel() {
	super();
	initialize();
}
/**
 * connEtoC1: forwards the item event of the ValidationComboBox to validationComboBox_ItemStateChanged(java.awt.event.ItemEvent).
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC1(java.awt.event.ItemEvent arg1) {
	try {
		// A failure while switching cards goes to the ErrorManager instead of propagating out of
		// the listener.
		this.validationComboBox_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the AttributesLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getAttributesLabel() {
	// Each getter builds its component once on first call; if construction throws, the error goes
	// to the ErrorManager and the field keeps null or a partly set up component.
	if (ivjAttributesLabel == null) {
		try {
			ivjAttributesLabel = new javax.swing.JLabel();
			ivjAttributesLabel.setName("AttributesLabel");
			ivjAttributesLabel.setText("Allowed parents");
			ivjAttributesLabel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAttributesLabel;
}
/**
 * Return the JPanel2 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			// An empty filler with no layout; its preferred width of 210 plus its right inset of 4
			// asks for column 0 to be at least 214 pixels wide when preferred sizes fit.
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(210, 0));
			ivjJPanel2.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/**
 * Return the JPanel211 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel211() {
	if (ivjJPanel211 == null) {
		try {
			ivjJPanel211 = new javax.swing.JPanel();
			ivjJPanel211.setName("JPanel211");
			ivjJPanel211.setPreferredSize(new java.awt.Dimension(210, 0));
			ivjJPanel211.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel211;
}
/**
 * Return the ProtectedLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProtectedLabel() {
	if (ivjProtectedLabel == null) {
		try {
			ivjProtectedLabel = new javax.swing.JLabel();
			ivjProtectedLabel.setName("ProtectedLabel");
			ivjProtectedLabel.setText("Allowed interfaces as parents");
			ivjProtectedLabel.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProtectedLabel;
}
/**
 * Return the ProtectedTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getProtectedTextField() {
	if (ivjProtectedTextField == null) {
		try {
			ivjProtectedTextField = new javax.swing.JTextField();
			ivjProtectedTextField.setName("ProtectedTextField");
			ivjProtectedTextField.setEnabled(false);
			ivjProtectedTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProtectedTextField;
}
/**
 * Return the PublicLabel1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPublicLabel1() {
	if (ivjPublicLabel1 == null) {
		try {
			ivjPublicLabel1 = new javax.swing.JLabel();
			ivjPublicLabel1.setName("PublicLabel1");
			ivjPublicLabel1.setText("Allowed classes as parents");
			ivjPublicLabel1.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPublicLabel1;
}
/**
 * Return the PublicTextField1 property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPublicTextField1() {
	if (ivjPublicTextField1 == null) {
		try {
			ivjPublicTextField1 = new javax.swing.JTextField();
			ivjPublicTextField1.setName("PublicTextField1");
			ivjPublicTextField1.setEnabled(false);
			ivjPublicTextField1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPublicTextField1;
}
/**
 * Return the PublicTextField21 property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPublicTextField21() {
	if (ivjPublicTextField21 == null) {
		try {
			ivjPublicTextField21 = new javax.swing.JTextField();
			ivjPublicTextField21.setName("PublicTextField21");
			ivjPublicTextField21.setEnabled(false);
			ivjPublicTextField21.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPublicTextField21;
}
/**
 * Return the ValidationComboBox property value.
 * @return javax.swing.JComboBox
 */
protected javax.swing.JComboBox getValidationComboBox() {
	if (ivjValidationComboBox == null) {
		try {
			ivjValidationComboBox = new javax.swing.JComboBox();
			ivjValidationComboBox.setName("ValidationComboBox");
			ivjValidationComboBox.setEnabled(false);
			// One combo entry per name from ParentCounter; selecting index i shows the card
			// ValidatorPanel i, and only indices 0 and 1 have cards here.
			ivjValidationComboBox.setModel(new javax.swing.DefaultComboBoxModel(getValidatorNames()));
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
protected javax.swing.JLabel getValidationLabel() {
	if (ivjValidationLabel == null) {
		try {
			ivjValidationLabel = new javax.swing.JLabel();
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
protected javax.swing.JPanel getValidationPanel() {
	if (ivjValidationPanel == null) {
		try {
			ivjValidationPanel = new javax.swing.JPanel();
			ivjValidationPanel.setName("ValidationPanel");
			// CardLayout shows one card at a time, and the first card added, ValidatorPanel0,
			// stays visible until another is shown.
			ivjValidationPanel.setLayout(new java.awt.CardLayout());
			// Each card is keyed by its component name. The inner getValidationPanel calls return
			// the field just assigned, so they do not recurse.
			getValidationPanel().add(getValidatorPanel0(), getValidatorPanel0().getName());
			getValidationPanel().add(getValidatorPanel1(), getValidatorPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidationPanel;
}
/**
 * fill the ValidationCombobox from this returntype
 * @return java.lang.String[]
 */

public String[] getValidatorNames() {
	// The combo entries come from the metric class, so their count has to line up with the cards
	// built in getValidationPanel.
	return ParentCounter.getValidatorNames();
}
/**
 * Return the ValidatorPanel0 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getValidatorPanel0() {
	if (ivjValidatorPanel0 == null) {
		try {
			ivjValidatorPanel0 = new javax.swing.JPanel();
			ivjValidatorPanel0.setName("ValidatorPanel0");
			ivjValidatorPanel0.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsPublicLabel1 = new java.awt.GridBagConstraints();
			constraintsPublicLabel1.gridx = 0;
			constraintsPublicLabel1.gridy = 0;
			constraintsPublicLabel1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPublicLabel1.insets = new java.awt.Insets(4, 0, 4, 4);
			getValidatorPanel0().add(getPublicLabel1(), constraintsPublicLabel1);

			java.awt.GridBagConstraints constraintsProtectedLabel = new java.awt.GridBagConstraints();
			constraintsProtectedLabel.gridx = 0;
			// Row 1 holds no component, so GridBagLayout gives it zero height and the two label
			// and field rows sit next to each other apart from insets.
			constraintsProtectedLabel.gridy = 2;
			constraintsProtectedLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsProtectedLabel.insets = new java.awt.Insets(0, 0, 4, 4);
			getValidatorPanel0().add(getProtectedLabel(), constraintsProtectedLabel);

			// Labels are added before fields; getParams and initValues walk the card's children in
			// this order and pick out only text fields, so params[0] is the classes field and
			// params[1] the interfaces field.
			java.awt.GridBagConstraints constraintsPublicTextField1 = new java.awt.GridBagConstraints();
			constraintsPublicTextField1.gridx = 1;
			constraintsPublicTextField1.gridy = 0;
			constraintsPublicTextField1.anchor = java.awt.GridBagConstraints.EAST;
			// ipadx widens the field 50 pixels past its preferred width.
			constraintsPublicTextField1.ipadx = 50;
			constraintsPublicTextField1.insets = new java.awt.Insets(4, 4, 0, 0);
			getValidatorPanel0().add(getPublicTextField1(), constraintsPublicTextField1);

			java.awt.GridBagConstraints constraintsProtectedTextField = new java.awt.GridBagConstraints();
			constraintsProtectedTextField.gridx = 1;
			constraintsProtectedTextField.gridy = 2;
			constraintsProtectedTextField.anchor = java.awt.GridBagConstraints.EAST;
			constraintsProtectedTextField.ipadx = 50;
			constraintsProtectedTextField.insets = new java.awt.Insets(0, 4, 0, 0);
			getValidatorPanel0().add(getProtectedTextField(), constraintsProtectedTextField);

			java.awt.GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
			// With gridy RELATIVE the filler goes below the component added last, the field in row
			// 2, so it lands in row 3.
			constraintsJPanel2.gridx = 0;
			// With both weights at 1, this filler takes the
			// spare space, keeping the label and field rows at the top left.
			constraintsJPanel2.gridy = java.awt.GridBagConstraints.RELATIVE;
			constraintsJPanel2.fill = java.awt.GridBagConstraints.VERTICAL;
			constraintsJPanel2.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJPanel2.weightx = 1.0;
			constraintsJPanel2.weighty = 1.0;
			constraintsJPanel2.insets = new java.awt.Insets(0, 0, 0, 4);
			getValidatorPanel0().add(getJPanel2(), constraintsJPanel2);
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
private javax.swing.JPanel getValidatorPanel1() {
	if (ivjValidatorPanel1 == null) {
		try {
			ivjValidatorPanel1 = new javax.swing.JPanel();
			ivjValidatorPanel1.setName("ValidatorPanel1");
			ivjValidatorPanel1.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsAttributesLabel = new java.awt.GridBagConstraints();
			constraintsAttributesLabel.gridx = 0;
			constraintsAttributesLabel.gridy = 0;
			constraintsAttributesLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsAttributesLabel.insets = new java.awt.Insets(4, 0, 4, 4);
			getValidatorPanel1().add(getAttributesLabel(), constraintsAttributesLabel);

			// The only text field on this card, so getParams returns one value here and initValues
			// reads only params[0].
			java.awt.GridBagConstraints constraintsPublicTextField21 = new java.awt.GridBagConstraints();
			constraintsPublicTextField21.gridx = 1;
			constraintsPublicTextField21.gridy = 0;
			constraintsPublicTextField21.anchor = java.awt.GridBagConstraints.EAST;
			constraintsPublicTextField21.ipadx = 50;
			constraintsPublicTextField21.insets = new java.awt.Insets(4, 0, 0, 0);
			getValidatorPanel1().add(getPublicTextField21(), constraintsPublicTextField21);

			java.awt.GridBagConstraints constraintsJPanel211 = new java.awt.GridBagConstraints();
			constraintsJPanel211.gridx = 0;
			// RELATIVE puts this filler under the field in row 0; with both weights at 1 it takes
			// the spare space and keeps the label and field at the top.
			constraintsJPanel211.gridy = java.awt.GridBagConstraints.RELATIVE;
			constraintsJPanel211.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJPanel211.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJPanel211.weightx = 1.0;
			constraintsJPanel211.weighty = 1.0;
			getValidatorPanel1().add(getJPanel211(), constraintsJPanel211);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValidatorPanel1;
}
/**
 * Hand a caught exception to the ErrorManager.
 * @param e the caught exception
 */

private void handleException(Throwable e) {
	ErrorManager.handleException(e);
}
/**
 * Initialize connections.
 */
private void initConnections() throws java.lang.Exception {
	// The only listener wiring; without it choosing a combo entry would not change the card, and
	// getParams would keep reading the card that was visible before.
	getValidationComboBox().addItemListener(ivjEventHandler);
}
/**
 * Initialize this ParentCounterValidatorPanel.
 */

private void initialize() {
	try {
		// Repeats the name, layout and size the base initialize set; setLayout replaces the layout
		// before any child is added, so no constraints are lost.
		setName("AttributeCounterValidaterPanel");
		setLayout(new java.awt.GridBagLayout());
		setSize(368, 276);

		java.awt.GridBagConstraints constraintsValidationLabel = new java.awt.GridBagConstraints();
		constraintsValidationLabel.gridx = 0;
		constraintsValidationLabel.gridy = 0;
		constraintsValidationLabel.anchor = java.awt.GridBagConstraints.WEST;
		constraintsValidationLabel.insets = new java.awt.Insets(0, 0, 4, 4);
		this.add(getValidationLabel(), constraintsValidationLabel);

		java.awt.GridBagConstraints constraintsValidationComboBox = new java.awt.GridBagConstraints();
		constraintsValidationComboBox.gridx = 0;
		constraintsValidationComboBox.gridy = 1;
		constraintsValidationComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// Column 0 takes the largest weightx of its components, and the card panel below has 1.0,
		// so this 0.5 does not change the column width.
		constraintsValidationComboBox.weightx = 0.5;
		constraintsValidationComboBox.insets = new java.awt.Insets(0, 0, 4, 0);
		this.add(getValidationComboBox(), constraintsValidationComboBox);

		java.awt.GridBagConstraints constraintsValidationPanel = new java.awt.GridBagConstraints();
		constraintsValidationPanel.gridx = 0;
		constraintsValidationPanel.gridy = 2;
		// The card panel gets all spare height, so the label and combo stay at their preferred
		// heights at the top.
		constraintsValidationPanel.fill = java.awt.GridBagConstraints.BOTH;
		constraintsValidationPanel.weightx = 1.0;
		constraintsValidationPanel.weighty = 1.0;
		constraintsValidationPanel.insets = new java.awt.Insets(4, 0, 4, 0);
		this.add(getValidationPanel(), constraintsValidationPanel);
		// Called last, after the combo exists; if it throws, the same catch reports it and the
		// combo is left without its listener.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
}
