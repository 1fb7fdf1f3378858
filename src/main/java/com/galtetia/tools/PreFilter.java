package com.galtetia.tools;

public class PreFilter extends ClassFilter
{

	
	
	public PreFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		// Prefix match on the class name against args[0].
		return className.startsWith(args[0]);
	}

}
