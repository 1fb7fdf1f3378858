/*
 * Contract for a settings panel that names its metric, provides a ValidatorPanel, and loads and
 * stores values.
 */
package com.galtetia.tools.metrics.gui.config;

public interface InnerConfigurationPanel {
	public abstract String getMetric();

	public abstract String getName();

	public abstract ValidatorPanel getValidatorPanel();

	public abstract void initValues(Object[] valueObjects);

	public abstract void storeValues();
}
