package com.ibm.ivj.util.base;

/**
 * Stands in for the host IDE: the failure of a call to its tool API.
 */
public class IvjException extends Exception {
	public IvjException(Throwable cause) {
		super(cause);
	}
}
