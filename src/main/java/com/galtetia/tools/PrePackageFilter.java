package com.galtetia.tools;

public class PrePackageFilter extends ClassFilter
{
	public PrePackageFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		// Prefix match on the class name, not the package name.
		return className.startsWith(args[0]);
	}

}
