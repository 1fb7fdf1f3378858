/*
 * Command-line entry point that runs the metrics launcher with the validation reporter after a
 * registration check and logs how long the run took.
 */
package com.galtetia.tools.metrics;

import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.Reporter;
import com.galtetia.tools.gui.RegistrationDialog;
import com.galtetia.tools.gui.WarningDialog;

public class ValidationLauncher extends MetricsLauncher {
	protected ValidationLauncher() {}
	public ValidationLauncher(Reporter reporter) {
		super(reporter);
	}
	protected Reporter initReporter() {
		return PropertiesManager.getValidationReporter();
	}
	public static void main(String[] args) {
	// When the stored registration value fails the comparison or the check, a warning dialog is
	// shown and the value is read again; if it still fails, the program exits.
	if (!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA())
			|| RegistrationDialog.BCD(PropertiesManager.getAAA())) {
			WarningDialog.main(null);
			if (!"7482674856586262536465676358676866746368757578687579817284798382".equals(PropertiesManager.getAAA())
					|| RegistrationDialog.BCD(PropertiesManager.getAAA())) { 
			System.exit(0);}
		}
		long time = System.currentTimeMillis();
		MetricsLauncher mc = new ValidationLauncher();
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		mc.launch(args);
		mc.reporter.logTime(System.currentTimeMillis() - time);
	}
}
