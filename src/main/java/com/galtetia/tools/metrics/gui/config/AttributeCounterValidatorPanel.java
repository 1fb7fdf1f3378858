/*
 * Builds a Swing form for choosing one of the validators listed by
 * AttributeCounter.getValidatorNames() and for entering allowed-attribute settings in three
 * alternative grids of labelled, right-aligned text fields. The constructor runs initialize, which
 * stacks a label, a combo box of validator names and a card panel holding the three grids in one
 * column, and registers the item listener last. Each child component is created on its first
 * request by its getter and then cached in a field, so the getters can be called in any order and
 * any number of times. Item events from the combo box pass through IvjEventHandler and connEtoC1
 * to validationComboBox_ItemStateChanged, a method this class inherits from ValidatorPanel.
 * Throwables raised while building components or handling an item event go to ErrorManager and do
 * not propagate.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.metrics.AttributeCounter;

import java.awt.GridBagConstraints;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Exposes the combo box, its label and the card panel through protected getters and keeps every
 * individual label, field and grid private.
 */
public class AttributeCounterValidatorPanel extends ValidatorPanel {
	/**
	 * Child components. Each stays null until its getter first runs and is then cached, so every
	 * later call to that getter returns the same instance.
	 */
	private JLabel ivjAttributesLabel = null;
	private JLabel ivjDefaultLabel = null;
	private JTextField ivjDefaultTextField = null;
	private JPanel ivjJPanel2 = null;
	private JPanel ivjJPanel21 = null;
	private JPanel ivjJPanel211 = null;
	private JLabel ivjPrivateLabel1 = null;
	private JLabel ivjPrivateLabel2 = null;
	private JTextField ivjPrivateTextField1 = null;
	private JTextField ivjPrivateTextField2 = null;
	private JLabel ivjProtectedLabel = null;
	private JTextField ivjProtectedTextField = null;
	private JLabel ivjPublicLabel1 = null;
	private JLabel ivjPublicLabel2 = null;
	private JTextField ivjPublicTextField1 = null;
	private JTextField ivjPublicTextField2 = null;
	private JTextField ivjPublicTextField21 = null;
	private JPanel ivjValidatorPanel0 = null;
	private JPanel ivjValidatorPanel1 = null;
	private JPanel ivjValidatorPanel2 = null;
	/**
	 * One listener serves the combo box. A selection change in a JComboBox normally fires two
	 * ItemEvents, DESELECTED for the old item and SELECTED for the new one, and both are
	 * forwarded.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			// Compares the source by identity with the cached combo box. Events from any other
			// component this handler might be attached to are ignored.
			if (e.getSource() == AttributeCounterValidatorPanel.this.getValidationComboBox()) {
				connEtoC1(e);
			}
		}
	};
	/**
	 * This field initializer runs before the constructor body, so the handler already exists when
	 * initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Like the fields above, these have explicit null initializers, which run after super()
	 * returns. If the ValidatorPanel constructor reached a getter, the component it cached would
	 * be reset to null, and the next call would build a second instance.
	 */
	private JComboBox ivjValidationComboBox = null;
	private JLabel ivjValidationLabel = null;
	private JPanel ivjValidationPanel = null;
	/**
	 * When nothing fails, initialize reaches every getter, so the whole component tree exists
	 * before the constructor returns. On a failure the error is reported to ErrorManager and the
	 * constructor still completes, which can leave some fields null.
	 */
	public AttributeCounterValidatorPanel() {
		super();
		initialize();
	}
	/**
	 * connEtoC1:  (ValidationComboBox.item.itemStateChanged(java.awt.event.ItemEvent) --> AttributeCounterValidatorPanel.validationComboBox_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * @param arg1 java.awt.event.ItemEvent
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		// Catching Throwable reports a failure in the inherited handler to ErrorManager, so it
		// does not propagate into the event dispatch code that delivered the item event.
		try {
			this.validationComboBox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the AttributesLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getAttributesLabel() {
		// Lazy creation pattern shared by every getter: the field is assigned before it is
		// configured. If configuring throws, a partly set up component stays cached and later
		// calls return it without another attempt.
		if (ivjAttributesLabel == null) {
			try {
				ivjAttributesLabel = new javax.swing.JLabel();
				ivjAttributesLabel.setName("AttributesLabel");
				ivjAttributesLabel.setText("Allowed attributes");
				// Every control here starts disabled. In Swing, JComponent.setEnabled on this
				// panel does not cascade to its children, so each control has to be enabled on its
				// own.
				ivjAttributesLabel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAttributesLabel;
	}
	/**
	 * Return the DefaultLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getDefaultLabel() {
		if (ivjDefaultLabel == null) {
			try {
				ivjDefaultLabel = new javax.swing.JLabel();
				ivjDefaultLabel.setName("DefaultLabel");
				ivjDefaultLabel.setText("Allowed default attributes");
				ivjDefaultLabel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDefaultLabel;
	}
	/**
	 * Return the DefaultTextField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getDefaultTextField() {
		if (ivjDefaultTextField == null) {
			try {
				ivjDefaultTextField = new javax.swing.JTextField();
				ivjDefaultTextField.setName("DefaultTextField");
				ivjDefaultTextField.setEnabled(false);
				// Text is right-aligned inside the field. The other text fields use the same
				// alignment.
				ivjDefaultTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDefaultTextField;
	}
	/**
	 * Return the JPanel2 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				// The preferred height of 0 adds no height to the grid. The preferred width of 210
				// asks GridBagLayout to make column 0 at least that wide when space allows. A null
				// layout suits it because it holds no children.
				ivjJPanel2.setPreferredSize(new java.awt.Dimension(210, 0));
				ivjJPanel2.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}
	/**
	 * Return the JPanel21 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel21() {
		if (ivjJPanel21 == null) {
			try {
				ivjJPanel21 = new javax.swing.JPanel();
				ivjJPanel21.setName("JPanel21");
				// Same sizing as JPanel2. This one is the filler row of ValidatorPanel1.
				ivjJPanel21.setPreferredSize(new java.awt.Dimension(210, 0));
				ivjJPanel21.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel21;
	}
	/**
	 * Return the JPanel211 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel211() {
		if (ivjJPanel211 == null) {
			try {
				ivjJPanel211 = new javax.swing.JPanel();
				ivjJPanel211.setName("JPanel211");
				// Same sizing again. This one is the filler of ValidatorPanel2.
				ivjJPanel211.setPreferredSize(new java.awt.Dimension(210, 0));
				ivjJPanel211.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel211;
	}
	/**
	 * Return the PrivateLabel1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getPrivateLabel1() {
		if (ivjPrivateLabel1 == null) {
			try {
				ivjPrivateLabel1 = new javax.swing.JLabel();
				ivjPrivateLabel1.setName("PrivateLabel1");
				ivjPrivateLabel1.setText("Allowed private attributes");
				ivjPrivateLabel1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrivateLabel1;
	}
	/**
	 * Return the PrivateLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getPrivateLabel2() {
		if (ivjPrivateLabel2 == null) {
			try {
				ivjPrivateLabel2 = new javax.swing.JLabel();
				ivjPrivateLabel2.setName("PrivateLabel2");
				// Has the same text as PrivateLabel1. A separate instance is needed because a
				// Swing component can have only one parent, and this one sits in ValidatorPanel1.
				ivjPrivateLabel2.setText("Allowed private attributes");
				ivjPrivateLabel2.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrivateLabel2;
	}
	/**
	 * Return the PrivateTextField1 property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPrivateTextField1() {
		if (ivjPrivateTextField1 == null) {
			try {
				ivjPrivateTextField1 = new javax.swing.JTextField();
				ivjPrivateTextField1.setName("PrivateTextField1");
				ivjPrivateTextField1.setEnabled(false);
				ivjPrivateTextField1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrivateTextField1;
	}
	/**
	 * Return the PrivateTextField2 property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPrivateTextField2() {
		if (ivjPrivateTextField2 == null) {
			try {
				ivjPrivateTextField2 = new javax.swing.JTextField();
				ivjPrivateTextField2.setName("PrivateTextField2");
				ivjPrivateTextField2.setEnabled(false);
				ivjPrivateTextField2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrivateTextField2;
	}
	/**
	 * Return the ProtectedLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getProtectedLabel() {
		if (ivjProtectedLabel == null) {
			try {
				ivjProtectedLabel = new javax.swing.JLabel();
				ivjProtectedLabel.setName("ProtectedLabel");
				ivjProtectedLabel.setText("Allowed protected attributes");
				ivjProtectedLabel.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProtectedLabel;
	}
	/**
	 * Return the ProtectedTextField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getProtectedTextField() {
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
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getPublicLabel1() {
		if (ivjPublicLabel1 == null) {
			try {
				ivjPublicLabel1 = new javax.swing.JLabel();
				ivjPublicLabel1.setName("PublicLabel1");
				ivjPublicLabel1.setText("Allowed public attributes");
				ivjPublicLabel1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublicLabel1;
	}
	/**
	 * Return the PublicLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getPublicLabel2() {
		if (ivjPublicLabel2 == null) {
			try {
				ivjPublicLabel2 = new javax.swing.JLabel();
				ivjPublicLabel2.setName("PublicLabel2");
				// The card ValidatorPanel1 has two rows: this non-private row and a private row.
				ivjPublicLabel2.setText("Allowed non private attributes");
				ivjPublicLabel2.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublicLabel2;
	}
	/**
	 * Return the PublicTextField1 property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPublicTextField1() {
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
	 * Return the PublicTextField2 property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPublicTextField2() {
		if (ivjPublicTextField2 == null) {
			try {
				ivjPublicTextField2 = new javax.swing.JTextField();
				ivjPublicTextField2.setName("PublicTextField2");
				ivjPublicTextField2.setEnabled(false);
				ivjPublicTextField2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublicTextField2;
	}
	/**
	 * Return the PublicTextField21 property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getPublicTextField21() {
		if (ivjPublicTextField21 == null) {
			try {
				// This is the only text field in ValidatorPanel2, next to AttributesLabel.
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
	 * 
	 * @return javax.swing.JComboBox
	 */
	protected JComboBox getValidationComboBox() {
		if (ivjValidationComboBox == null) {
			try {
				ivjValidationComboBox = new javax.swing.JComboBox();
				ivjValidationComboBox.setName("ValidationComboBox");
				ivjValidationComboBox.setEnabled(false);
				// The model wraps the array returned by getValidatorNames, so the entries follow
				// its order and length. A DefaultComboBoxModel built from a non-empty array
				// selects its first element. With an empty array nothing is selected. A null array
				// makes this line throw, which leaves the cached combo box with its default empty
				// model.
				ivjValidationComboBox.setModel(new javax.swing.DefaultComboBoxModel(getValidatorNames()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidationComboBox;
	}
	/**
	 * Return the ValidationLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	protected JLabel getValidationLabel() {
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
	 * 
	 * @return javax.swing.JPanel
	 */
	protected JPanel getValidationPanel() {
		if (ivjValidationPanel == null) {
			try {
				ivjValidationPanel = new javax.swing.JPanel();
				ivjValidationPanel.setName("ValidationPanel");
				// Each card is registered under its component name, so CardLayout.show needs
				// ValidatorPanel0, ValidatorPanel1 or ValidatorPanel2. CardLayout shows the first
				// card added, ValidatorPanel0, until told otherwise.
				ivjValidationPanel.setLayout(new java.awt.CardLayout());
				// getValidationPanel() here returns the field assigned two lines above. If the
				// assignment came after these calls, the getter would call itself without end.
				getValidationPanel().add(getValidatorPanel0(), getValidatorPanel0().getName());
				getValidationPanel().add(getValidatorPanel1(), getValidatorPanel1().getName());
				getValidationPanel().add(getValidatorPanel2(), getValidatorPanel2().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidationPanel;
	}
	public String[] getValidatorNames() {
		// Only getValidationComboBox calls this, and only when it first builds the combo box. An
		// existing combo box therefore keeps the names that were read at that moment.
		return AttributeCounter.getValidatorNames();
	}
	/**
	 * Return the ValidatorPanel0 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel0() {
		if (ivjValidatorPanel0 == null) {
			try {
				ivjValidatorPanel0 = new javax.swing.JPanel();
				ivjValidatorPanel0.setName("ValidatorPanel0");
				ivjValidatorPanel0.setLayout(new java.awt.GridBagLayout());

				// Column 0 holds the labels and column 1 the fields. Rows 0, 2, 3 and 4 are used.
				// Row 1 holds no component, so GridBagLayout gives it no height and no gap shows.
				java.awt.GridBagConstraints constraintsPublicLabel1 = new java.awt.GridBagConstraints();
				constraintsPublicLabel1.gridx = 0;
				constraintsPublicLabel1.gridy = 0;
				constraintsPublicLabel1.anchor = java.awt.GridBagConstraints.WEST;
				// Only row 0 has a top inset of 4. Later rows get their spacing from the 4-pixel
				// bottom inset on each label.
				constraintsPublicLabel1.insets = new java.awt.Insets(4, 0, 4, 4);
				// getValidatorPanel0() returns the already assigned field here, for the same
				// reason as in getValidationPanel.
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
				// ipadx adds 50 pixels to the width GridBagLayout gives the field. An empty
				// JTextField created without a column count would otherwise be very narrow.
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

				java.awt.GridBagConstraints constraintsDefaultTextField = new java.awt.GridBagConstraints();
				constraintsDefaultTextField.gridx = 1;
				constraintsDefaultTextField.gridy = 3;
				constraintsDefaultTextField.anchor = java.awt.GridBagConstraints.EAST;
				constraintsDefaultTextField.ipadx = 50;
				constraintsDefaultTextField.insets = new java.awt.Insets(0, 4, 0, 0);
				getValidatorPanel0().add(getDefaultTextField(), constraintsDefaultTextField);

				java.awt.GridBagConstraints constraintsPrivateTextField1 = new java.awt.GridBagConstraints();
				constraintsPrivateTextField1.gridx = 1;
				constraintsPrivateTextField1.gridy = 4;
				constraintsPrivateTextField1.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPrivateTextField1.ipadx = 50;
				constraintsPrivateTextField1.insets = new java.awt.Insets(0, 4, 0, 0);
				getValidatorPanel0().add(getPrivateTextField1(), constraintsPrivateTextField1);

				java.awt.GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
				constraintsJPanel2.gridx = 0;
				// With gridx set and gridy RELATIVE, the filler goes below everything already in
				// column 0, which is row 5 here. Its weighty of 1.0 takes all spare height, so the
				// rows above stay packed at the top. Its weightx of 1.0 sends spare width to
				// column 0, so the east-anchored fields stay at the right edge.
				constraintsJPanel2.gridy = GridBagConstraints.RELATIVE;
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
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel1() {
		if (ivjValidatorPanel1 == null) {
			try {
				ivjValidatorPanel1 = new javax.swing.JPanel();
				ivjValidatorPanel1.setName("ValidatorPanel1");
				ivjValidatorPanel1.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsPublicLabel2 = new java.awt.GridBagConstraints();
				constraintsPublicLabel2.gridx = 0;
				constraintsPublicLabel2.gridy = 0;
				constraintsPublicLabel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPublicLabel2.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel1().add(getPublicLabel2(), constraintsPublicLabel2);

				java.awt.GridBagConstraints constraintsPrivateLabel2 = new java.awt.GridBagConstraints();
				constraintsPrivateLabel2.gridx = 0;
				// This card uses only rows 0 and 4. The empty rows 1 to 3 take no height, so the
				// two rows sit directly one above the other.
				constraintsPrivateLabel2.gridy = 4;
				constraintsPrivateLabel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPrivateLabel2.insets = new java.awt.Insets(0, 0, 4, 4);
				getValidatorPanel1().add(getPrivateLabel2(), constraintsPrivateLabel2);

				java.awt.GridBagConstraints constraintsPublicTextField2 = new java.awt.GridBagConstraints();
				constraintsPublicTextField2.gridx = 1;
				constraintsPublicTextField2.gridy = 0;
				constraintsPublicTextField2.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField2.ipadx = 50;
				constraintsPublicTextField2.insets = new java.awt.Insets(4, 4, 0, 0);
				getValidatorPanel1().add(getPublicTextField2(), constraintsPublicTextField2);

				java.awt.GridBagConstraints constraintsPrivateTextField2 = new java.awt.GridBagConstraints();
				constraintsPrivateTextField2.gridx = 1;
				constraintsPrivateTextField2.gridy = 4;
				constraintsPrivateTextField2.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPrivateTextField2.ipadx = 50;
				constraintsPrivateTextField2.insets = new java.awt.Insets(0, 4, 0, 0);
				getValidatorPanel1().add(getPrivateTextField2(), constraintsPrivateTextField2);

				java.awt.GridBagConstraints constraintsJPanel21 = new java.awt.GridBagConstraints();
				constraintsJPanel21.gridx = 0;
				constraintsJPanel21.gridy = GridBagConstraints.RELATIVE;
				// REMAINDER makes the filler span to the last column, so it covers both columns of
				// this card.
				constraintsJPanel21.gridwidth = GridBagConstraints.REMAINDER;
				constraintsJPanel21.fill = java.awt.GridBagConstraints.VERTICAL;
				constraintsJPanel21.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel21.weightx = 1.0;
				constraintsJPanel21.weighty = 1.0;
				getValidatorPanel1().add(getJPanel21(), constraintsJPanel21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidatorPanel1;
	}
	/**
	 * Return the ValidatorPanel2 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getValidatorPanel2() {
		if (ivjValidatorPanel2 == null) {
			try {
				ivjValidatorPanel2 = new javax.swing.JPanel();
				ivjValidatorPanel2.setName("ValidatorPanel2");
				ivjValidatorPanel2.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsAttributesLabel = new java.awt.GridBagConstraints();
				constraintsAttributesLabel.gridx = 0;
				constraintsAttributesLabel.gridy = 0;
				constraintsAttributesLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAttributesLabel.insets = new java.awt.Insets(4, 0, 4, 4);
				getValidatorPanel2().add(getAttributesLabel(), constraintsAttributesLabel);

				java.awt.GridBagConstraints constraintsPublicTextField21 = new java.awt.GridBagConstraints();
				constraintsPublicTextField21.gridx = 1;
				// This card has a single row. Its RELATIVE filler below it therefore lands in row
				// 1.
				constraintsPublicTextField21.gridy = 0;
				constraintsPublicTextField21.anchor = java.awt.GridBagConstraints.EAST;
				constraintsPublicTextField21.ipadx = 50;
				constraintsPublicTextField21.insets = new java.awt.Insets(4, 0, 0, 0);
				getValidatorPanel2().add(getPublicTextField21(), constraintsPublicTextField21);

				java.awt.GridBagConstraints constraintsJPanel211 = new java.awt.GridBagConstraints();
				constraintsJPanel211.gridx = 0;
				constraintsJPanel211.gridy = GridBagConstraints.RELATIVE;
				// This filler stretches horizontally rather than vertically. Its weighty still
				// absorbs the spare height, keeping the row at the top.
				constraintsJPanel211.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel211.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel211.weightx = 1.0;
				constraintsJPanel211.weighty = 1.0;
				getValidatorPanel2().add(getJPanel211(), constraintsJPanel211);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjValidatorPanel2;
	}
	private void handleException(Throwable exception) {
		// Every catch block in this class goes through this method, so error reporting can be
		// changed in one place.
		ErrorManager.handleException(exception);
	}
	private void initConnections() throws java.lang.Exception {
		// Calling this more than once would register the same handler again, and each item event
		// would then reach connEtoC1 once per registration. initialize's catch of Throwable covers
		// the declared Exception.
		getValidationComboBox().addItemListener(ivjEventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AttributeCounterValidaterPanel");
			setLayout(new java.awt.GridBagLayout());
			// This is only an initial size. A parent's layout manager can replace it, and a
			// GridBag parent uses the preferred size instead.
			setSize(368, 276);

			java.awt.GridBagConstraints constraintsValidationLabel = new java.awt.GridBagConstraints();
			constraintsValidationLabel.gridx = 0;
			constraintsValidationLabel.gridy = 0;
			constraintsValidationLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsValidationLabel.insets = new java.awt.Insets(0, 0, 4, 4);
			add(getValidationLabel(), constraintsValidationLabel);

			java.awt.GridBagConstraints constraintsValidationComboBox = new java.awt.GridBagConstraints();
			constraintsValidationComboBox.gridx = 0;
			constraintsValidationComboBox.gridy = 1;
			constraintsValidationComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// The panel is a single column, so any positive weightx with horizontal fill stretches
			// the combo box across its full width.
			constraintsValidationComboBox.weightx = 0.5;
			constraintsValidationComboBox.insets = new java.awt.Insets(0, 0, 4, 0);
			add(getValidationComboBox(), constraintsValidationComboBox);

			java.awt.GridBagConstraints constraintsValidationPanel = new java.awt.GridBagConstraints();
			constraintsValidationPanel.gridx = 0;
			constraintsValidationPanel.gridy = 2;
			constraintsValidationPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsValidationPanel.weightx = 1.0;
			// This is the only vertical weight in the grid, so all extra height goes to the card
			// panel. The label and combo box keep their preferred heights.
			constraintsValidationPanel.weighty = 1.0;
			constraintsValidationPanel.insets = new java.awt.Insets(4, 0, 4, 0);
			add(getValidationPanel(), constraintsValidationPanel);
			// Registration comes last, after every component and the combo model exist. No item
			// event can reach the handler while this layout is still being built.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
