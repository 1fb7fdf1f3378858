package com.ibm.ivj.util.base;

import java.io.File;

/**
 * Stands in for the host IDE: a package of a project, a folder below the project's folder. Its
 * types are the folder's .java files.
 */
public class Package extends Model {
	private final Project project;

	Package(Project project, String name) {
		super(name, new File(project.getFile(), name.replace('.', File.separatorChar)));
		this.project = project;
	}
	public Project getProject() {
		return project;
	}
	public Type[] getTypes() {
		String[] files = getFile().list((folder, name) -> name.endsWith(".java"));
		Type[] types = new Type[files == null ? 0 : files.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = new Type(this, files[i].substring(0, files[i].length() - 5));
		}
		return types;
	}
}
