package com.ibm.ivj.util.builders;

import com.ibm.ivj.util.base.IvjException;

import java.io.File;
import java.nio.file.Files;

/**
 * Stands in for the host IDE: reads a type's source from its file and writes the source it is
 * given back there, making the package and project folders of a new type.
 */
public class TypeBuilder {
	private final File file;
	private String source;

	TypeBuilder(File file) {
		this.file = file;
	}
	/** The methods are part of the type's source here, so there are none apart from it. */
	public MethodBuilder[] getExistingMethods() {
		return null;
	}
	public String getExistingMethodSource(MethodBuilder method) {
		return "";
	}
	/** The file's text, or null for a new type. */
	public String getExistingSource() throws IvjException {
		try {
			return file.isFile() ? Files.readString(file.toPath()) : null;
		} catch (Exception e) {
			throw new IvjException(e);
		}
	}
	public void save() throws IvjException {
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), source);
		} catch (Exception e) {
			throw new IvjException(e);
		}
	}
	/** Writes the source over the type's, as save does. */
	public void saveMerge() throws IvjException {
		save();
	}
	public void setSource(String source) {
		this.source = source;
	}
}
