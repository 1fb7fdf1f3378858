/*
 * Edits a list of selected filters in which each filter also carries a validator type and
 * validator parameters, on top of the base filter panel's lists and models. The createFilters
 * factory supplies items of the nested item type. Each item's retrieveParams opens a parameter
 * dialog with the shared validator panel embedded, and its toString adds a second line naming the
 * validator, which the two-row renderer displays. initValues and storeValues pair filters with
 * validator settings by their position in the selected model. setValidatorPanel must be called
 * before an item is edited or shown with a validator.
 */
package com.galtetia.tools.metrics.gui.config;

import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.gui.config.FilterPanel;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Filter panel whose selected filters additionally carry a validator type and validator parameters.
 */
public class FilterValidatorPanel extends FilterPanel {

		/**
		 * Shared by all items: retrieveParams re-fills it from the item being edited, and toString
		 * reads validator names from it.
		 */
		private ValidatorPanel validatorPanel = null;
		private static final String SEPARATOR = System.getProperty("line.separator");

public FilterValidatorPanel() {
	// A two-row text area renderer lets the line separator in an item's toString put the validator
	// on its own line.
	ivjSelectedList.setCellRenderer(new FilterListCellRenderer(this));
}

/**
 * Overrides the base factory so that filters built through it carry validator fields.
 */
protected FilterPanel.FilterListItem createFilters(String cls, String params, String question, String desc) {
	return new FilterListItem(cls, params, question, desc);
}

public String getName() {
	return "Validating";
}
/**
 * Initializes the filters from values[0] and the validator settings of the selected filters from values[1].
 */
public void initValues(java.util.Vector[] values) {
	if (values != null) {
		initValues(values[0]);
		// Entries of values[1] are matched to selected items by position. They must be in the same
		// order as the items restored from values[0], and there must be no more of them.
		int i = 0;
		for (Enumeration en = values[1].elements(); en.hasMoreElements(); ) {
			String s = (String) en.nextElement();
			Object[] vals = PropertiesManager.getData(s);
			FilterListItem item = (FilterListItem) selectedModel.elementAt(i);
			// Each entry decodes to the validator type as a decimal string, followed by its
			// parameter array.
			item.validatorType = Integer.parseInt((String) vals[0]);
			item.validatorParams = (String[]) vals[1];
			i++;
		}
	} else {
		initValues((Vector) null);
	}
}

public void setValidatorPanel(ValidatorPanel panel) {
	validatorPanel = panel;
}
/**
 * Stores the selected filters together with their validator type and parameters.
 */
public void storeValues(String globalProps) {
	Vector classes = new Vector();
	Vector vals = new Vector();
	for (Enumeration en = selectedModel.elements(); en.hasMoreElements(); ) {
		FilterListItem item = (FilterListItem) en.nextElement();
		classes.addElement(item.className);
		// The type goes first, then the parameters: type 2 with {"5", "10"} is stored as {"2",
		// "5", "10"}. validatorParams must not be null here.
		String[] validatorValues = new String[item.validatorParams.length + 1];
		System.arraycopy(item.validatorParams, 0, validatorValues, 1, item.validatorParams.length);
		validatorValues[0] = Integer.toString(item.validatorType);
		String[] params = new String[] { item.params };
		vals.addElement(new String[][] {params, validatorValues} );
	}
	PropertiesManager.setGlobalFiltersForVector(globalProps, classes, vals);
}
	static class FilterListCellRenderer extends JTextArea implements  ListCellRenderer {
		FilterValidatorPanel outer;
		private static EmptyBorder emptyBorder;

		private FilterListCellRenderer(FilterValidatorPanel out) {
			outer = out;
			setRows(2);
			// The border is static: it is created by the first renderer built and then shared by
			// every later one.
			if (emptyBorder == null) {	
				emptyBorder = new EmptyBorder(1, 1, 1, 1);
			}
		}
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			setComponentOrientation(list.getComponentOrientation());
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			setText((value == null) ? "" : value.toString());
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder );
			return this;
		}
	}
class FilterListItem extends FilterPanel.FilterListItem {
	/**
	 * -1 marks an item with no validator; toString then shows only the base text.
	 */
	protected int validatorType = -1;
	protected String[] validatorParams = null;
FilterListItem(String cl, String par, String que, String d) {
	super(cl,par,que,d);
}
public String toString() {
	String txt = super.toString();
	if (validatorType != -1) {
		StringBuffer sb = new StringBuffer(txt);
		// With parameters {"1", "5"}, the second line is four spaces, the validator's name, then
		// ": 1, 5". At least one parameter is needed, because the last one is appended after the
		// loop.
		sb.append(SEPARATOR).append("    ").append(validatorPanel.getValidatorNames()[validatorType]).append(": ");
		for (int i = 0; i < validatorParams.length-1; i++) {
			sb.append(validatorParams[i]).append(", ");
		}
		sb.append(validatorParams[validatorParams.length - 1]);
		return sb.toString(); 
	}
	return txt;
}
public FilterPanel.FilterListItem retrieveParams() {
	String result; 
	// The dialog is shown again until the input is non-blank. Cancel or closing the dialog leaves
	// the input uninitialized, and then nothing changes.
	while (true) {
		JOptionPane optionPane = new JOptionPane("", JOptionPane.QUESTION_MESSAGE, JOptionPane.
		OK_CANCEL_OPTION);
		optionPane.setWantsInput(true);
		optionPane.setMessage(question);
		optionPane.setInitialSelectionValue(params);
		// The shared panel is reset to this item's validator before showing, so settings from a
		// previously edited item do not carry over.
		validatorPanel.initValues(validatorType, validatorParams);
		// embed the validator panel into the option pane's message area
		((JPanel) ((JPanel) ((JPanel) optionPane.getComponent(0)).getComponent(0)).getComponent(1)).add(validatorPanel);
		JDialog dialog = optionPane.createDialog(FilterValidatorPanel.this, "Parameters");
		validatorPanel.setEnabled(true);
		dialog.pack();
		dialog.setResizable(false);
		dialog.show();
		result = (String) optionPane.getInputValue();
		if (result == null || result == JOptionPane.UNINITIALIZED_VALUE) {
			return null;
		}
		if (result.trim().length() == 0) {
			JOptionPane.showMessageDialog(FilterValidatorPanel.this, "The parameter must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			break;
		}
	}
	FilterListItem copy;
	// An item with no parameters yet is cloned, so the edit lands on a new item and this one stays
	// unchanged. An item that already has parameters is updated in place.
	if (params == null) {
		copy = (FilterListItem) clone();
	} else {
		copy = this;
	}
	copy.params = result;
	copy.validatorType = validatorPanel.getTypeOfValidator();
	copy.validatorParams = validatorPanel.getParams();
	return copy;
}
}
}
