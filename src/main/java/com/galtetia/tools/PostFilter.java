/*
 * Accepts a class when its simple name ends with the first argument.
 */
package com.galtetia.tools;

public class PostFilter extends ClassFilter
{
	
	
	public PostFilter(String[] args)
	{
		super(args);
	}

	public boolean filter(String packageName, String className)
	{
		return className.endsWith(args[0]);
	}

}
