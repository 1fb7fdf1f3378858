/*
 * Provides a class manager that works on the local file system: packages are directories,
 * compilation units are .java files, and classes are loaded through a class loader built from the
 * classpath setting in PropertiesManager. One eagerly created instance is exposed through
 * getStandAloneInstance. The loader is created on the first forName call and reused afterwards.
 * Source lookups return StandAloneClassWrapper objects that pair a directory path with a file
 * name.
 */
package com.galtetia.tools;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

public class StandAloneClassManager extends ClassManager
{
	private static StandAloneClassManager instance = new StandAloneClassManager();	
	/**
	 * Stays null until setFullClassPath runs from the first forName call.
	 */
	private ClassLoader loader = null;
	
	static final String SEPARATOR = System.getProperty("file.separator");


	private FileFilter directoryFilter = new FileFilter()
		{
			public boolean accept(File pathname)
			{
				return pathname.isDirectory();
			}
		};
	private FilenameFilter sourceFilter = new FilenameFilter()
		{
			public boolean accept(File pathname, String fullName)
			{
				return (fullName.endsWith(".java"));
			}
		};
	/**
	 * @see com.galtetia.tools.ClassManager#forName(String)
	 */
	public Class forName(String name) throws ClassNotFoundException
	{
		// The classpath setting is read only once; changing it later has no effect on this loader.
		if (!fullClasspathSet)
		{
			setFullClassPath();
			fullClasspathSet = true;
		}
		// Passing false loads the class without running its static initializers.
		return Class.forName(name, false, loader);
	}

	/**
	 * @see com.galtetia.tools.ClassManager#getClass(String)
	 */
	public ClassWrapper getClass(String fullClassName) throws Exception
	{
		// Splits a file path at its last separator. On a '/' system, 'src/pkg/A.java' gives
		// directory 'src/pkg' and name 'A.java'. A bare name gets an empty package.
		int index = fullClassName.lastIndexOf(SEPARATOR);
		if (index == -1)
		{
			return getClass("", fullClassName);
		}
		else
			return getClass(fullClassName.substring(0, index), fullClassName.substring(index + 1));

	}

	/**
	 * @see com.galtetia.tools.ClassManager#getClass(String, String)
	 */
	public ClassWrapper getClass(String packageName, String className) throws Exception
	{
		return new StandAloneClassWrapper(packageName, className);
	}

	/**
	 * @see com.galtetia.tools.ClassManager#getCompilationUnitsInPackage(String)
	 */
	public HashSet getCompilationUnitsInPackage(String packageName)
	{
		// packageName is used as a directory path. File.list returns null when it is not a
		// readable directory, which yields an empty set. Each entry is joined back into a full
		// file path.
		String[] list = (new File(packageName)).list(sourceFilter);
		if (list != null)
		{
			HashSet result = new HashSet(list.length);
			for (int i = 0; i < list.length; i++)
			{
				result.add(packageName + SEPARATOR + list[i]);
			}
			return result;
		}
		return new HashSet(0);
	}

	private File[] getDirectoriesInDirectory(File dir)
	{
		return dir.listFiles(directoryFilter);
	}
	/**
	 * Method getPackagesInProject.
	 * @param projectName
	 * @return HashSet
	 */
	public HashSet getPackagesInProject(String projectName)
	{
		// Collects the root and all nested directories, keeps those holding at least one .java
		// file, and returns their absolute paths. A project path that is not a directory yields
		// null.
		File rootPackage = new File(projectName);
		if (rootPackage.isDirectory())
		{
			HashSet packages = getSubDirectories(rootPackage);
			packages.add(rootPackage);
			HashSet result = new HashSet(packages.size());
			File current;
			for (Iterator iter = packages.iterator(); iter.hasNext();)
			{
				current = (File) iter.next();
				if (current.listFiles(sourceFilter).length != 0)
				{
					result.add(current.getAbsolutePath());
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Method getPackagesInSameProject.
	 * @param packageName
	 * @return HashSet
	 */
	public HashSet getPackagesInSameProject(String packageName)
	{
		return new HashSet(0);
	}

	/**
	 * Method getStandAloneInstance.
	 * @return StandAloneClassManager
	 */
	public static StandAloneClassManager getStandAloneInstance()
	{
		return instance;
	}

	/**
	 * Recurses depth-first; a directory that cannot be listed contributes nothing.
	 */
	private HashSet getSubDirectories(File rootPackage)
	{
		HashSet packages = new HashSet();
		File[] subPackages = getDirectoriesInDirectory(rootPackage);
		if (subPackages != null)
		{
			for (int i = 0; i < subPackages.length; i++)
			{
				packages.add(subPackages[i]);
				packages.addAll(getSubDirectories(subPackages[i]));
			}
			return packages;
		}
		return packages;
	}

	/**
	 * Method getToolData.
	 * @param dataName
	 * @return String
	 */
	public String getToolData(String dataName)
	{
		return null;
	}

	/**
	 * Method importClass.
	 * @param packageName
	 * @param className
	 * @param source
	 * @return boolean
	 */
	public boolean importClass(String packageName, String className, String source) throws Exception
	{
		return false;
	}

	/**
	 * Method importClass.
	 * @param classSource
	 * @return boolean
	 */
	public boolean importClass(String classSource) throws Exception
	{
		return false;
	}

	/**
	 * Method isClassInProject.
	 * @param packageName
	 * @param parentProject
	 * @return boolean
	 */
	public boolean isClassInProject(String packageName,String className, String parentProject)
	{
		// Reports false for every class, whatever the arguments.
		return false;
	}

	/**
	 * Method openClassBrowser.
	 * @param className
	 */
	public void openClassBrowser(String className)
	{
	}

	/**
	 * Method openDirectoryBrowser.
	 * @param ref
	 * @param message
	 * @param initialDirectory
	 * @return String
	 */
	public String openDirectoryBrowser(
		Component ref,
		String message,
		String initialDirectory)
	{
		// The chooser opens in the parent of initialDirectory and preselects that directory, so
		// accepting at once returns it.
		JFileChooser fc =
			new JFileChooser(initialDirectory + SEPARATOR + "..");
		fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setDialogTitle(message);
		fc.setSelectedFile(new File(initialDirectory));
		// Cancel or error returns null.
		if (fc.showOpenDialog(ref) == JFileChooser.APPROVE_OPTION)
		{
			return fc.getSelectedFile().getPath();
		}
		else
			return null;
	}

	/**
	 * Method setFullClassPath.
	 */
	protected void setFullClassPath()
	{
		// The classpath property is split on ';' and each entry becomes a file: URL, so
		// 'lib/a.jar;classes/' gives two URLs. A URLClassLoader treats URLs ending in '/' as
		// directories and all others as jar files. Entries that fail to convert are printed and
		// skipped. Without the property, the system class loader is used.
		String value = PropertiesManager.getClasspath();
		if (value != null)
		{
			ArrayList path = new ArrayList();
			StringTokenizer tokenizer = new StringTokenizer(value, ";");
			while (tokenizer.hasMoreTokens())
			{
				try
				{
					path.add(new URL("file:" + tokenizer.nextToken()));
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			loader =
				new URLClassLoader((URL[])path.toArray(new URL[] {}));
		}
		else
			loader = ClassLoader.getSystemClassLoader();
	}

}
