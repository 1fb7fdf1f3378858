package com.ibm.ivj.util.base;

import com.ibm.ivj.util.builders.BuilderFactory;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Stands in for the host IDE: the workspace, a folder whose sub-folders are the projects. It is
 * read anew on each call, so it always shows the folder as it stands.
 */
public class Workspace {
	private final File folder;
	private Object[] classPath = new Object[0];

	Workspace(File folder) {
		this.folder = folder;
	}
	public BuilderFactory createBuilderFactory() {
		return new BuilderFactory();
	}
	public Project createProject(String name, boolean create) {
		return new Project(new File(folder, name));
	}
	public Object[] getClassPathEntries() {
		return classPath;
	}
	public Project[] getProjects() {
		File[] files = folder.listFiles(File::isDirectory);
		Project[] projects = new Project[files == null ? 0 : files.length];
		for (int i = 0; i < projects.length; i++) {
			projects[i] = new Project(files[i]);
		}
		return projects;
	}
	/** The first project holding a folder of that dotted name with .java files, else null. */
	public Package loadedPackageNamed(String name) {
		Project[] projects = getProjects();
		for (int i = 0; i < projects.length; i++) {
			Package pack = projects[i].createPackage(name, false);
			if (pack.getTypes().length > 0) {
				return pack;
			}
		}
		return null;
	}
	public Project loadedProjectNamed(String name) {
		File file = new File(folder, name);
		return file.isDirectory() ? new Project(file) : null;
	}
	public Type loadedTypeNamed(String name) {
		int dot = name.lastIndexOf('.');
		Package pack = loadedPackageNamed(name.substring(0, Math.max(dot, 0)));
		Type type = pack == null ? null : new Type(pack, name.substring(dot + 1));
		return type != null && type.getFile().isFile() ? type : null;
	}
	/** Asks for one of the projects; Cancel gives null. */
	public Project promptForProject(String title, String message, String selected) {
		Project[] projects = getProjects();
		String[] names = new String[projects.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = projects[i].getName();
		}
		Object name = JOptionPane.showInputDialog(null, message, title, JOptionPane.QUESTION_MESSAGE, null, names, selected);
		return name == null ? null : loadedProjectNamed((String) name);
	}
	/** Asks for a folder; Cancel gives null. */
	public String promptForDirectoryName(String title, String startingDirectory) {
		JFileChooser chooser = new JFileChooser(startingDirectory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}
	public void setClassPath(Object[] classPath) {
		this.classPath = classPath;
	}
}
