package com.galtetia.tools;

public class PrePackageFilter extends ClassFilter
{
	public PrePackageFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		// Prefix match on the package name against args[0].
		return packageName.startsWith(args[0]);
	}

}
