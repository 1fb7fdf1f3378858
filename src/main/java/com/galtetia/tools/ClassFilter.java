/*
 * Base for class filters: a subclass decides from a package name and class name, and
 * filterGlobally asks whether any filter in a shared list accepts a class. The list comes from
 * PropertiesManager on first use and is kept for later calls.
 */
package com.galtetia.tools;

import java.util.Enumeration;
import java.util.Vector;

public abstract class ClassFilter {

	protected final String[] args; //useful to add some parameters
	private static Vector globalFilters = null;

protected ClassFilter(String[] args) {
	this.args = args;
}

public boolean filter(ClassWrapper _class) {
	return filter(_class.getPackageName(), _class.getClassName());
}

public abstract boolean filter(String packageName, String className);

public static boolean filterGlobally(ClassWrapper _class) {
	Enumeration filters = getGlobalFilters();
	// The loop stops at the first filter returning true, and an empty list gives false.
	while (filters.hasMoreElements())
		if (((ClassFilter) filters.nextElement()).filter(_class))
			return true;
	return false;
}
private static Enumeration getGlobalFilters() {
	if (globalFilters == null)
		globalFilters = PropertiesManager.getGlobalFilters();
	return globalFilters.elements();
}
}
