package com.ibm.ivj.util.builders;

import com.ibm.ivj.util.base.Package;
import com.ibm.ivj.util.base.Type;

import java.io.File;

/**
 * Stands in for the host IDE: makes the builders that read and write a type's source.
 */
public class BuilderFactory {
	public TypeBuilder createTypeBuilder(String name, Package pack) {
		return new TypeBuilder(new File(pack.getFile(), name + ".java"));
	}
	public TypeBuilder createTypeBuilder(Type type) {
		return new TypeBuilder(type.getFile());
	}
}
