package com.ibm.ivj.util.base;

import java.io.File;

/**
 * Stands in for the host IDE: a named element of the workspace, kept in a folder or a file of it.
 */
public abstract class Model {
	private final String name;
	private final File file;

	Model(String name, File file) {
		this.name = name;
		this.file = file;
	}
	public String getName() {
		return name;
	}
	/** The folder or file the element is kept in (for the stand-in's builders). */
	public File getFile() {
		return file;
	}
}
