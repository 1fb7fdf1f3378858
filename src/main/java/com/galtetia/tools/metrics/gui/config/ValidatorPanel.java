package com.galtetia.tools.metrics.gui.config;

import com.galtetia.appl.ErrorManager;

import javax.swing.JPanel;

/**
 * A base panel for the validating options of a metric.
 */

public abstract class ValidatorPanel extends javax.swing.JPanel {

/**
 * Calls only its own private initialize, never the abstract getters, because subclass fields are
 * not initialized yet at this point.
 */
public ValidatorPanel() {
	super();
	initialize();
}
/**
 * Answer the values of the textfields of the visible validator panel.
 * @return java.lang.String[]: an array containing the values of the textfields of the validator.
 */

public String[] getParams() {
	// Returns the text of every JTextField on the visible card, in container order; labels and
	// fillers are skipped. A card with no fields gives an empty array.
	java.awt.Container cp = getVisibleValidationPanel();
	java.util.ArrayList aList = new java.util.ArrayList();
	for (int i = 0; i < cp.getComponentCount(); i++) {
		java.awt.Component c = cp.getComponent(i);
		if (c instanceof javax.swing.JTextField) {
			aList.add(((javax.swing.JTextField) c).getText());
		}
	}
	return (String[]) aList.toArray(new String[0]);
}
/**
 * Answer the type of the current validator.
 * @return int
 */

public int getTypeOfValidator() {
	// -1 when nothing is selected.
	return getValidationComboBox().getSelectedIndex();
}
/**
 * Return the ValidationComboBox property value.
 * @return javax.swing.JComboBox
 */
protected abstract javax.swing.JComboBox getValidationComboBox();
/**
 * Return the ValidationLabel property value.
 * @return javax.swing.JLabel
 */
protected abstract javax.swing.JLabel getValidationLabel();
/**
 * Return the ValidationPanel property value.
 * @return javax.swing.JPanel
 */
protected abstract javax.swing.JPanel getValidationPanel();
/**
 * Return references to all validators of this counter.
 * @return java.lang.String[]
 */

public abstract String[] getValidatorNames();
/**
 * Answer the visible validation panel.
 * @return javax.swing.JPanel
 */

protected JPanel getVisibleValidationPanel() {
	// Every child of the validation panel must be a JPanel, or the cast throws. Returns null when
	// no card is visible.
	for (int i = 0; i < getValidationPanel().getComponentCount(); i++) {
		JPanel cp = (JPanel) getValidationPanel().getComponent(i);
		if (cp.isVisible())
			return cp;
	}
	return null;
}
/**
 * Hand a caught exception to the ErrorManager.
 * @param e the caught exception
 */

private void handleException(Throwable e) {
	ErrorManager.handleException(e);
}
/**
 * Initialize this ValidatorPanel.
 */

private void initialize() {
	try {
		setName("AttributeCounterValidaterPanel");
		setLayout(new java.awt.GridBagLayout());
		setSize(368, 276);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Initalise the values of the TextFields from this Validatoapanel.
 */

protected void initValidationPanels() {
	// clear all textfields
	for (int j = 0; j < getValidationPanel().getComponentCount(); j++) {
		JPanel cp = (JPanel) getValidationPanel().getComponent(j);
		for (int i = 0; i < cp.getComponentCount(); i++) {
			java.awt.Component c = cp.getComponent(i);
			if (c instanceof javax.swing.JTextField) {
				((javax.swing.JTextField) c).setText("");
			}
		}
	}
}
/**
 * Initialize the validator's values from the ValidatorPanel.
 * @param int typeofValidator: the type of the validator
 * @param java.lang.String[] params: an array of parameters enabling the customization of the validator.
 */

public void initValues(int typeofValidator, String[] params) {
	// All cards are cleared first, so fields not covered by params end up empty rather than stale.
	initValidationPanels();
	// Selecting the index that is already selected fires no SELECTED event, so the card is also
	// shown explicitly below.
	getValidationComboBox().setSelectedIndex(typeofValidator);
	((java.awt.CardLayout)getValidationPanel().getLayout()).show(
		getValidationPanel(),
		new StringBuffer("ValidatorPanel").append(Integer.toString(typeofValidator)).toString());
	// init params
	java.awt.Container cp = getVisibleValidationPanel();
	// params needs at least one entry per text field on the card; extra entries are ignored. With
	// null params the fields stay empty and the combo falls back to the first validator.
	if (params != null) {
		int k = 0;
		for (int i = 0; i < cp.getComponentCount(); i++) {
			java.awt.Component c = cp.getComponent(i);
			if (c instanceof javax.swing.JTextField) {
				((javax.swing.JTextField) c).setText(params[k++]);
			}
		}
	} else getValidationComboBox().setSelectedIndex(0);
}
/**
 * For the configuration UI ONLY: Set the panel enabled or not.
 * @param boolean enable
 */


public void setEnabled(boolean enable) {
	// enable / disable validator panel
	getValidationLabel().setEnabled(enable);
	getValidationComboBox().setEnabled(enable);
	// Enables every child of every card, hidden ones included, so switching cards always shows the
	// current state.
	for (int i = 0; i < getValidationPanel().getComponentCount(); i++) {
		JPanel vp = (JPanel) getValidationPanel().getComponent(i);
		for (int j = 0, max = vp.getComponentCount(); j < max; j++) {
			java.awt.Component c = vp.getComponent(j);
			c.setEnabled(enable);
		}
	}
}
/**
 * Show the validator panel selected in the ValidationComboBox.
 */

protected void validationComboBox_ItemStateChanged(java.awt.event.ItemEvent e) {
	// A change fires DESELECTED for the old item and SELECTED for the new one. Acting only on
	// SELECTED switches cards once; for example, index 1 shows ValidatorPanel1.
	if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
		((java.awt.CardLayout)getValidationPanel().getLayout()).show(
			getValidationPanel(),
			new StringBuffer("ValidatorPanel").append(getValidationComboBox().getSelectedIndex()).toString());
	}
}
}
