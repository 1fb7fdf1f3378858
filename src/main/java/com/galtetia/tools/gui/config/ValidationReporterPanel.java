/*
 * Reuses the reporter choice for the validation reporter setting. It reads that setting through
 * the overridden getProperty, so the inherited initValues picks the button from it. storeValues
 * saves the chosen class with one parameter, "true".
 */
package com.galtetia.tools.gui.config;

import com.galtetia.tools.PropertiesManager;

/**
 * Panel to configure the type of reporter used for validation.
 * 
 */
public class ValidationReporterPanel extends ReporterPanel {
	public String getName() {
		return "Validating";
	}

	protected String getProperty() {
		return PropertiesManager.getValidationReporterAsString();
	}

	
	/**
	 * Either choice is stored with the same parameter array, {{"true"}}.
	 */
	public void storeValues() {
		if (ivjGraphicalReporterButton.isSelected())
			PropertiesManager.setValidationReporter(
				"com.galtetia.tools.gui.GraphicalReporter",
				new String[][] { new String[] { "true" }});
		else
			PropertiesManager.setValidationReporter(
				"com.galtetia.tools.ConsoleReporter",
				new String[][] { new String[] { "true" }});
	}
}
