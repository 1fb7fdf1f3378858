/*
 * Accepts a class when the shared class manager places it in the project named by the first
 * argument.
 */
package com.galtetia.tools;

public class ProjectFilter extends ClassFilter
{
	public ProjectFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		return ClassManager.getInstance().isClassInProject(packageName, className,args[0]);
	}
}
