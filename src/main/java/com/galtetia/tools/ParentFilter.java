/*
 * Accepts classes assignable to a parent class named by the first argument, which is loaded once
 * at construction through the shared class manager; if that load fails, the error is reported and
 * every class is rejected.
 */
package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;

public class ParentFilter extends ClassFilter
{
	private final Class parentClass;	
	public ParentFilter(String[] args)
	{
		super(args);
		parentClass = initParentClass(args[0]);
	}
	public boolean filter(String packageName, String className)
	{
		if (parentClass == null)
			return false;
		try
		{
			// The qualified name is package plus '.' plus class; a class that cannot be loaded is
			// reported and rejected.
			return parentClass.isAssignableFrom(
				ClassManager.getInstance().forName(packageName + '.' + className));
		}
		catch (Throwable e)
		{
			ErrorManager.handleException(e);
			return false;
		}
	}

	private Class initParentClass(String parentClassName)
	{
		try
		{
			return ClassManager.getInstance().forName(parentClassName);
		}
		catch (Throwable e)
		{
			ErrorManager.handleException(e);
			return null;
		}
	}
}
