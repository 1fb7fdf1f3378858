package com.galtetia.tools.gui.config;

/**
 * Interface implemented by configuration panels.
 * It provides methods for populating the panels consistently.
 * 
 */
public interface ConfigurationPanel {
	/**
	 * gets a descriptive name for the panel to be used as a header.
	 * 
	 * @return String
	 */
	String getName();
	/**
	 * Retrieves all Panels to be shown for this Panel.
	 * 
	 * @return ConfigurationPanel[]
	 */
	ConfigurationPanel[] getPanels();
	/**
	 * Initializes all values of the panel and its sub panels.
	 *
	 */
	void initValues();
	/**
	 * store values of visible panels into their respective value store.
	 *
	 */
	void storeValues();
}
