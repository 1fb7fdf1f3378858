package com.galtetia.tools;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;

public abstract class ClassManager {
	/**
	 * This initializer runs before NEWLINE is assigned, so code reached from initInstance sees
	 * NEWLINE as null. If creation fails, getInstance returns null.
	 */
	private static ClassManager instance = initInstance();
	protected static final String NEWLINE = System.getProperty("line.separator");
	protected boolean fullClasspathSet = false;

public abstract Class forName(String classFullName) throws ClassNotFoundException;
/**
 * Finds a class into the debug classpath of the launch configuration.
 * Throws an exception if found a class in several packages or not found. 
 */
public ClassWrapper getClass(String className) throws Exception {
	// Splits at the last dot, so "a.b.C" gives ("a.b", "C"). A name without a dot goes to the
	// default package "".
	int i = className.lastIndexOf('.');
	return (i == -1) ? getClass("", className)
		: getClass(className.substring(0, i), className.substring(i + 1));
}
/**
 * Finds a class into the debug classpath of the launch configuration.
 * Throws an exception if found a class in several packages or not found. 
 */
public abstract ClassWrapper getClass(String packageName, String className) throws Exception;
/**
 * The returned HashSet contains CompilationUnitWrappers.
 * If the packageName is not valid, the HashSet is empty.
 */
public abstract HashSet getCompilationUnitsInPackage(String packageName);
public static ClassManager getInstance() {
	return instance;
}
public abstract HashSet getPackagesInProject(String projectName); 
public abstract HashSet getPackagesInSameProject(String packageName);
public abstract String getToolData(String dataName);
public abstract boolean importClass(String classSource) throws Exception;
/**
 * CR: may throw an exception if the creation is not allowed.
 */
public abstract boolean importClass(String packageName, String className, String source) throws Exception; 
/**
 * Lines are joined with the platform separator, and the reader is closed even if reading fails.
 * The full text is passed to importClass(String).
 */
public boolean importClassFromFile(String fileName) throws IOException, Exception {
	BufferedReader reader = new BufferedReader(new FileReader(fileName));
	StringBuffer buffer = new StringBuffer();
	try {
		String line = reader.readLine();
		while (line != null) {
			buffer.append(line);
			buffer.append(NEWLINE);
			line = reader.readLine();
		}
	} finally {
		reader.close();
	}
	return importClass(buffer.toString());
}
/**
 * Chooses the implementation by the isVA probe and loads it by name through a static no-argument
 * factory. Any Throwable, including a missing class, is reported and gives null.
 */
private static ClassManager initInstance() {
	try {
		if (ApplUtilities.isVA()) {
			Class clazz = Class.forName("com.galtetia.tools.VAClassManager");
			Method getInstance =
				clazz.getDeclaredMethod("getVAInstance", new Class[0]);
			return (ClassManager) getInstance.invoke(clazz, new Object[0]);
		} else {
			Class clazz = Class.forName("com.galtetia.tools.StandAloneClassManager");
			Method getInstance =
				clazz.getDeclaredMethod("getStandAloneInstance", new Class[0]);
			return (ClassManager) getInstance.invoke(clazz, new Object[0]);
		}
	} catch (Throwable t) {
		ErrorManager.handleException(t);
		return null;
	}
}
public abstract boolean isClassInProject(String packageName, String className, String projectName);
/**
 * Opens the class of the given class name. 
 * Provides that the given class name is fully qualified.
 */
public abstract void openClassBrowser(String className); 
/**
 * description goes to a Label in the directory browser. 
 */
public abstract String openDirectoryBrowser(Component parent, String description, String startingDir);
protected abstract void setFullClassPath();
}
