/*
 * Accepts a class when its package name ends with the first argument.
 */
package com.galtetia.tools;

public class PostPackageFilter extends ClassFilter
{
	public PostPackageFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		return packageName.endsWith(args[0]);
	}
}
