package com.galtetia.tools;

public class PreFilter extends ClassFilter
{

	
	
	public PreFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		// Prefix match on the package name, not the class name.
		return packageName.startsWith(args[0]);
	}

}
