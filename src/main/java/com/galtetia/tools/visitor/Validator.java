package com.galtetia.tools.visitor;

import java.util.Vector;

/**
 * This class defines the method that must be implemented by any checker that validates
 * the messages created for a specific visitor.
 */
public abstract class Validator {
	/**
	 * Validate a list of messages and return another list.
	 * 
	 * @param messages The list of messages.
	 * 
	 * @return The messages still valid after the validation task.
	 */
	public abstract Vector validate(Vector messages);
}
