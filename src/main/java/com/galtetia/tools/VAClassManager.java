package com.galtetia.tools;

import com.ibm.ivj.util.base.IvjException;
import com.ibm.ivj.util.base.Model;
import com.ibm.ivj.util.base.Package;
import com.ibm.ivj.util.base.Project;
import com.ibm.ivj.util.base.ToolEnv;
import com.ibm.ivj.util.base.Type;
import com.ibm.ivj.util.base.Workspace;
import com.ibm.ivj.util.builders.BuilderFactory;
import com.ibm.ivj.util.builders.TypeBuilder;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.imp.JavaParserForImport;

import java.awt.Component;
import java.io.StringReader;
import java.util.HashSet;

/**
 * A single instance is reached through getVAInstance. The workspace and builder factory are
 * connected on first use.
 */
public class VAClassManager extends ClassManager {
	private Workspace workspace = null;
	private BuilderFactory factory = null;
	private static VAClassManager instance = new VAClassManager();

	public Class forName(String name) throws ClassNotFoundException {
		// The classpath is widened once, before the first lookup, so Class.forName can reach
		// project classes.
		if (fullClasspathSet == false) {
			setFullClassPath();
			fullClasspathSet = true;
		}
		return Class.forName(name);
	}
	
	/* (non-Javadoc)
	 * @see com.galtetia.tools.ClassManager#getClass(java.lang.String, java.lang.String)
	 */
	public ClassWrapper getClass(String packageName, String className) throws Exception {
		return new VAClassWrapper(packageName, className);
	}

	/**
	 * Returns qualified type names, or null after reporting a failure such as a package that is
	 * not loaded.
	 */
	public HashSet getCompilationUnitsInPackage(String packageName) {
		try {
			Package pack = getWorkspace().loadedPackageNamed(packageName);
			Type[] types = pack.getTypes();
			HashSet list = new HashSet(types.length);
			for (int i = 0; i < types.length; i++) {
				list.add(types[i].getQualifiedName());
			}
			return list;
		} catch (Throwable e) {
			ErrorManager.handleException(e);
		}
		return null;
	}

	public BuilderFactory getFactory() {
		if (factory == null) {
			factory = getWorkspace().createBuilderFactory();
		}
		return factory;
	}

	/**
	 * Gets the package specified by packageName.
	 * @param packageName The name of the package to retrieve
	 * @return The found package or null
	 */
	private Package getPackage(String packageName) {
		return getWorkspace().loadedPackageNamed(packageName);
	}

	/**
	 * Returns package names, or null after reporting a failure such as an unknown project.
	 */
	public HashSet getPackagesInProject(String projectName) {
		try {
			Project project = getProject(projectName);
			Package[] packages = project.getPackages();
			HashSet list = new HashSet(packages.length);
			for (int i = 0; i < packages.length; i++) {
				list.add(((Model) packages[i]).getName());
			}
			return list;
		} catch (Throwable e) {
			ErrorManager.handleException(e);
		}
		return null;
	}

	/**
	 * Returns the names of every package in the project owning packageName, or null if that
	 * package is not loaded.
	 */
	public HashSet getPackagesInSameProject(String packageName) {
		try {
			Package pack = getPackage(packageName);
			Project project = pack.getProject();
			Package[] packages = project.getPackages();
			HashSet list = new HashSet(packages.length);
			for (int i = 0; i < packages.length; i++) {
				list.add(((Model) packages[i]).getName());
			}
			return list;
		} catch (Throwable e) {
			ErrorManager.handleException(e);
		}
		return null;
	}

	/**
	 * Gets the project specified by projectName.
	 * @param projectName The name of the project to retrieve
	 * @return The found project or null
	 */
	private Project getProject(String projectName) {
		return getWorkspace().loadedProjectNamed(projectName);
	}
	public String getToolData(String key) {
		return null;
	}

	/**
	 * A type builder gets created if necessary.
	 * @param packageName The name of the package
	 * @param className The name of the class
	 * @return TypeBuilder
	 * @throws Exception
	 */
	TypeBuilder getTypeBuilder(String packageName, String className) throws Exception {
		// getPackage connects the workspace, which the direct uses of the workspace field below
		// rely on.
		Package pack = getPackage(packageName);
		if (pack == null) {
			// For a package that is not loaded, the user picks a project. Cancelling creates a
			// project named "Test" instead.
			Project project = workspace.promptForProject("", "", "");
			if (project == null) {
				project = workspace.createProject("Test", true);
			}
			pack = project.createPackage(packageName, true);
		}
		Type type = workspace.loadedTypeNamed(packageName + '.' + className);
		TypeBuilder builder;

		// A new type gets a builder bound to its package. An existing type gets a builder for that
		// type, so saving merges with it.
		if (type == null) {
			builder = getFactory().createTypeBuilder(className, pack);
		} else {
			builder = getFactory().createTypeBuilder(type);
		}
		return builder;
	}
	/**
	 * Returns the VA instance of ClassManager.
	 * @return VAClassManager
	 */
	public static VAClassManager getVAInstance() {
		return instance;
	}
	/**
	 * Returns the workspace.
	 * @return Workspace
	 */
	public Workspace getWorkspace() {
		if (workspace == null) {
			workspace = ToolEnv.connectToWorkspace();
		}
		return workspace;
	}
	/**
	 * The parse supplies the package name, class name and the position of the package statement.
	 * The statement is cut from the source because the package is passed separately.
	 */
	public boolean importClass(String classSource) throws Exception {
		long time = System.currentTimeMillis();
		JavaParserForImport parser = new JavaParserForImport(new StringReader(classSource));
		parser.CompilationUnit();
		System.out.println("Parsing took: " + (System.currentTimeMillis() - time) + " ms");
		
		time = System.currentTimeMillis();
		String source =
			removePackage(
				classSource,
				parser.getPackageNameLine(),
				parser.getPackageNameBeginColumn());
		System.out.println("Removing package took: " + (System.currentTimeMillis() - time) + " ms");
				
		time = System.currentTimeMillis();		
		boolean success = importClass(parser.getPackageName(), parser.getClassName(), source);
		System.out.println("Saving took: " + (System.currentTimeMillis() - time) + " ms");		
	
		return success;
	}
	public boolean importClass(String packageName, String className, String source) throws Exception {
		TypeBuilder builder = getTypeBuilder(packageName, className);
		builder.setSource(source);
		// Save new sources, merge into existing ones
		if (builder.getExistingSource() == null) {
			builder.save();
		} else {
			builder.saveMerge();
		}

		return true;
	}
	/**
	 * True only when the package's project has this exact name. Any failure, including an unloaded
	 * package, gives false. className is not consulted.
	 */
	public boolean isClassInProject(
		String packageName,
		String className,
		String projectName) {
		try {
			Package pack = getPackage(packageName);
			Project project = pack.getProject();
			return ((Model) project).getName().equals(projectName);
		} catch (Throwable e) {
			ErrorManager.handleException(e);
		}
		return false;
	}
	/**
	 * Opens the class browser for the class specified by fullClassName.
	 * @param fullClassName The class which needs to be displayed
	 */
	public void openClassBrowser(String fullClassName) {
		// First of all, cut out any inner classes
		int firstDollar = fullClassName.indexOf('$');
		// Cuts at the first '$', so "a.B$C$D" opens "a.B".
		if (firstDollar != -1) {
			fullClassName = fullClassName.substring(0, firstDollar);
		}
		try {
			Workspace workspace = getWorkspace();
			Type type = workspace.loadedTypeNamed(fullClassName);
			// A type that is no longer loaded in the workspace opens nothing.
			if (type != null)
				type.openBrowser();
		} catch (IvjException e) {
			// The class can be bogus
			ErrorManager.handleException(e);
		}
	}
	public String openDirectoryBrowser(
		Component c,
		String title,
		String startingDirectory) {
		return getWorkspace().promptForDirectoryName(title, startingDirectory);
	}
	/**
	 * Removes the package statemement and returns the rest of the source.
	 * @param source The source to be fixed
	 * @param packageLine The line where the package statement is located
	 * @param packageColumn The colum of the first character
	 * @return String
	 */
	private String removePackage(String source, int packageLine, int packageColumn) {
		// Find the package statement and remove it.
		int index = 0;
		// Line and column are 1-based, and the source must use NEWLINE as its line break. The loop
		// leaves index at the start of the package's line; the cut ends just past the next ';'.
		for (int i = 0; i < (packageLine - 1); i++) {
			// keep looking for the correct line;
			index = source.indexOf(NEWLINE, index) + NEWLINE.length();
		}
		index += packageColumn - 1;
		int endIndex = source.indexOf(';', index);
		StringBuffer buffer = new StringBuffer(source.substring(0, index));
		buffer.append(source.substring(endIndex + 1));
		return buffer.toString();
	}

	/**
	 * A failure in setClassPath is only reported. forName still marks the classpath as set, so it
	 * is not retried.
	 */
	protected void setFullClassPath() {
		Object[] classPathEntries = getWorkspace().getClassPathEntries();
		Project[] projects = getWorkspace().getProjects();
		// Workspace entries come first, then every project, in a single array.
		Object[] fullClasspath = new Object[classPathEntries.length + projects.length];
		System.arraycopy(classPathEntries, 0, fullClasspath, 0, classPathEntries.length);
		System.arraycopy(
			projects,
			0,
			fullClasspath,
			classPathEntries.length,
			projects.length);
		try {
			getWorkspace().setClassPath(fullClasspath);
		} catch (Throwable e) {
			ErrorManager.handleException(e);
		}
	}

}
