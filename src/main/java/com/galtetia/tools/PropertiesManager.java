/*
 * Holds the metric tool's settings in one lazily loaded Properties object and turns its string
 * entries into filter, metric and reporter objects by reflection. Settings come from
 * metrics.properties in the working directory, or from default.properties if that cannot be read.
 * Setters only change memory until saveProperties writes metrics.properties. Lists live under
 * numbered keys prefix1, prefix2, ..., and every lookup except the metrics listing stops at the
 * first missing number. Each entry has the form 'ClassName,arg,arg;arg,arg': createData builds it,
 * getData splits it, and the create methods pass the argument arrays to a constructor taking
 * String[] parameters.
 */
package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class PropertiesManager
{
	/**
	 * Shared by every method; stays null until the first getProperties call loads it.
	 */
	private static Properties prop = null;
	
	/**
	 * Builds 'X,a,b;c' from Value "X" and args {{"a","b"},{"c"}}: commas join the items of a group
	 * and ';' joins the groups. A null args yields Value unchanged.
	 */
	private static String createData(String Value, String[][] args)
	{
		if (args != null)
		{
			StringBuffer buffer = new StringBuffer(Value);
			buffer.append(',');
			for(int i = 0; i < args.length; i++)
			{
				for(int j = 0; j < args[i].length; j++)
				{
					buffer.append(args[i][j]);
					if (j < args[i].length - 1)
					{
						buffer.append(',');
					}
				}
				if (i < args.length - 1)
				{
					buffer.append(';');
				}
			}
			return buffer.toString();
		}
		else
		{
			return Value;
		}
	}
	/**
	 * The class named before the first comma must be a ClassFilter with a public String[]
	 * constructor. That constructor receives the comma-separated arguments, or null when the value
	 * has no comma. The array is wrapped in Object[] so that newInstance passes it as a single
	 * argument.
	 */
	private static ClassFilter createFilter(String Value) throws Exception
	{
		Object[] data = getData(Value);
		Class instanceClass = Class.forName((String) data[0]);
		return (ClassFilter)instanceClass.getConstructor(
			new Class[]{ String[].class })
				.newInstance(new Object[] { data[1] });
	}
	/**
	 * Metric classes need a (String[], String[]) constructor. The first array holds the arguments
	 * before ';' and the second holds those after it; either is null when absent.
	 */
	private static JavaTreeBuilderVisitor createMetric(String Value) throws Exception
	{
		Object[] data = getData(Value);
		Class instanceClass = Class.forName((String) data[0]);
		return (JavaTreeBuilderVisitor)instanceClass.getConstructor(
			new Class[]{ String[].class, String[].class })
				.newInstance(new Object[] { data[1],data[2] });
	}
	/**
	 * Follows the same pattern as createFilter for Reporter classes. A null Value fails inside
	 * getData, and the exception reaches the caller.
	 */
	private static Reporter createReporter(String Value) throws Exception
	{
		Object[] data = getData(Value);
		Class instanceClass = Class.forName((String) data[0]);
		return (Reporter)instanceClass.getConstructor(
			new Class[]{ String[].class })
				.newInstance(new Object[] { data[1] });
	}
	public static String getAAA()
	{
		return (String) getProperties().get("com.galtetia.tools.aaa");
	}

	/**
	 * Splits on commas. StringTokenizer drops empty tokens, so 'a,,b' yields two items and an
	 * empty line yields an empty array.
	 */
	private static String[] getArgs(String line)
	{
		Vector args = new Vector(5);
		for (StringTokenizer values = new StringTokenizer(line, ",");
			values.hasMoreTokens();
			)
		{
			args.add(values.nextToken());
		}
		String[] _args = new String[args.size()];
		args.copyInto(_args);

		return _args;
	}

	public static String getClasspath()
	{
		return (String) getProperties().get("com.galtetia.tools.classpath");
	}

	/**
	 * Returns {className, argsBeforeSemicolon, argsAfterSemicolon}. Tracing 'X,a,b;c': the comma
	 * at index 1 and the ';' at index 5 give {"X", ["a","b"], ["c"]}. Only the first ';' splits
	 * the value; all text after it is tokenized into the second array.
	 */
	public static Object[] getData(String Value)
	{
		int arg1=Value.indexOf(',');
		if (arg1 != -1)
		{
			int arg2 = Value.indexOf(';',arg1);
			String[] args=getArgs(
				(arg2==-1)
					?Value.substring(arg1+1)
					:Value.substring(arg1+1,arg2));
			String[] values=null;
			if (arg2 != -1)
			{
				values=getArgs(Value.substring(arg2+1));
			}
			return new Object[]
			{
				Value.substring(0, arg1),
				args,
				values };
		}
		else
		{
			// Without a comma there are no arguments, so both array slots stay null.
			Object[] values = new Object[3];
			values[0]= Value;
			return values;
		}
	}

	/**
	 * Reads entries shaped 'filterSpec;rest' under prefix1, prefix2, and so on. The part before
	 * the first ';' becomes a ClassFilter, and the rest is kept as a raw string in the parallel
	 * args vector. Entries without ';' are skipped here and are picked up by getGlobalFiltersFor
	 * instead.
	 */
	public static Vector[] getFiltersValidatorsFor(String prefix)
	{
		Vector filters = new Vector(10);
		Vector args = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get(prefix + Integer.toString(i));
			if (value == null)
				break;
			try
			{
				int argStart =value.indexOf(';');
				if (argStart != -1)
				{
					// If createFilter throws, args.add is skipped as well, so the two vectors stay
					// index-aligned.
					filters.add(createFilter(value.substring(0,argStart)));
					args.add(value.substring(argStart+1));
				}
			}
			catch (Exception e)
			{
				ErrorManager.handleException(e);
			}
		}
		// Callers get null, not empty vectors, when no entry qualified.
		if (filters.size() == 0)
			return null;
		return new Vector[] { filters, args };
	}
	/**
	 * Runs the same scan as getFiltersValidatorsFor but keeps the filter spec unparsed, so no
	 * class is loaded and no error is reported.
	 */
	public static Vector[] getFiltersValidatorsForAsString(String prefix)
	{
		Vector filters = new Vector(10);
		Vector args = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get(prefix + Integer.toString(i));
			if (value == null)
				break;
			int argStart =value.indexOf(';');
			if (argStart != -1)
			{
				filters.add(value.substring(0,argStart));
				args.add(value.substring(argStart+1));
			}
		}
		if (filters.size() == 0)
			return null;
		return new Vector[] { filters, args };
	}

	/**
	 * Unlike the prefix variants, this returns an empty vector rather than null when no global
	 * filter is configured. A filter that fails to build is reported and left out.
	 */
	static Vector getGlobalFilters()
	{
		Vector filters = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get("com.galtetia.tools.global.filter" + Integer.toString(i));
			if (value == null)
				break;
			try
			{
				filters.add(createFilter(value));
			}
			catch (Exception e)
			{
				ErrorManager.handleException(e);
			}
		}
		return filters;
	}
	public static Vector getGlobalFiltersAsString()
	{
		Vector filters = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get("com.galtetia.tools.global.filter" + Integer.toString(i));
			if (value == null)
				break;
			filters.add(value);
		}
		return filters;
	}

	/**
	 * Takes only the entries without ';', the complement of what getFiltersValidatorsFor reads
	 * under the same prefix.
	 */
	public static Vector getGlobalFiltersFor(String prefix)
	{
		Vector filters = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get(prefix + Integer.toString(i));
			if (value == null)
				break;
			try
			{
				if (value.indexOf(';') == -1)// ensure there no arguments
				{
					filters.add(createFilter(value));
				}
			}
			catch (Exception e)
			{
				ErrorManager.handleException(e);
			}
		}
		if (filters.size() == 0)
			return null;
		return filters;
	}
	public static Vector getGlobalFiltersForAsString(String prefix)
	{
		Vector filters = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get(prefix + Integer.toString(i));
			if (value == null)
				break;
			if (value.indexOf(';') == -1)// ensure there no arguments
			{
				filters.add(value);
			}
		}
		if (filters.size() == 0)
			return null;
		return filters;
	}
	
	public static String getLastDirectory()
	{
		return (String) getProperties().get("com.galtetia.tools.directory");
	}

	/**
	 * Matches on the start of the stored string, so the first entry beginning with metricName
	 * wins. A failing construction is reported and the scan continues.
	 */
	public static JavaTreeBuilderVisitor getMetric(String metricName)
	{
		Enumeration names = getMetricsAsString().elements();
		while (names.hasMoreElements())
		{
			try
			{
				String name = (String) names.nextElement();
				if (name.startsWith(metricName))
				{
					return createMetric(name);
				}
			}
			catch (Exception e) { ErrorManager.handleException(e); }
		}
		return null;
	}
	public static Vector getMetrics()
	{
		Vector metrics = new Vector(10);
		Enumeration names = getMetricsAsString().elements();
		while (names.hasMoreElements())
		{
			try
			{
				metrics.add(createMetric((String) names.nextElement()));
			}
			catch (Exception e) { ErrorManager.handleException(e); }
		}
		return metrics;
	}
	/**
	 * Uses continue rather than break, so gaps in the numbering are skipped and every key from
	 * metrics1 to metrics999 is checked.
	 */
	public static Vector getMetricsAsString()
	{
		Vector metrics = new Vector(10);
		Properties props = getProperties();
		String value;
		for (int i = 1; i < 1000; i++)
		{
			value = (String) props.get("com.galtetia.tools.metrics" + Integer.toString(i));
			if (value == null)
				continue;
			metrics.add(value);
		}
		return metrics;
	}
	/**
	 * Loads on first use; every accessor goes through here, so no caller sees prop while it is
	 * still null.
	 */
	public static Properties getProperties()
	{
		if (prop == null)
		{
			initProperties();
		}
		return prop;
	}
	/**
	 * A missing reporter entry or a failing constructor is reported and yields null.
	 */
	public static Reporter getReporter()
	{
		String ReporterAsString = getReporterAsString();
		try
		{
			return createReporter(ReporterAsString);
		}
		catch (Exception e)
		{
			ErrorManager.handleException(e);
		}
		return null;
	}
	public static String getReporterAsString()
	{
		return (String) getProperties().get("com.galtetia.tools.reporter");
	}
	public static String getSourcepath()
	{
		return (String) getProperties().get("com.galtetia.tools.sourcepath");
	}
	public static Reporter getValidationReporter()
	{
		String reporterAsString = getValidationReporterAsString();
		try
		{
			return createReporter(reporterAsString);
		}
		catch (Exception e)
		{
			ErrorManager.handleException(e);
		}
		return null;
	}
	public static String getValidationReporterAsString()
	{
		return (String) getProperties().get("com.galtetia.tools.validationReporter");
	}
	/**
	 * prop is created before loading, so if both files fail the settings are simply empty. Saved
	 * settings in metrics.properties take precedence over default.properties.
	 */
	private static void initProperties()
	{
		prop = new Properties();
		try
		{
			FileInputStream in = new FileInputStream("metrics.properties");
			prop.load(in);
			in.close();
		}
		catch (IOException e)
		{
			// fall back to the default settings
			try
			{
				FileInputStream in = new FileInputStream("default.properties");
				prop.load(in);
				in.close();
			}
			catch (IOException e1)
			{
				ErrorManager.handleException(e1);
			}
		}
	}
	/**
	 * Removes name1, name2, and so on up to the first gap; any keys beyond a gap remain.
	 */
	public static void removeGlobalFiltersFor(String name)
	{
		Properties props = getProperties();
		int i = 0;
		while (props.getProperty(name + Integer.toString(i + 1)) != null)
		{
			props.remove(name + Integer.toString(i + 1));
			i++;
		}
	}
	/**
	 * Finds the first metrics entry starting with metricName, then shifts each later entry down
	 * one slot and drops the last. With metrics1=A, metrics2=B, metrics3=C and "B", i stops at 2,
	 * metrics2 becomes C, and metrics3 is removed.
	 */
	public static void removeMetrics(String metricName)
	{
		Properties props = getProperties();
		int i = 0;
		String value;
		boolean found = false;
		while (!found)
		{
			value =
				props.getProperty("com.galtetia.tools.metrics" + Integer.toString(i + 1));
			if (value == null)
				break;
			found = value.startsWith(metricName);
			i++;
		}
		if (found)
		{
			while (true)
			{
				value =
					props.getProperty(
						"com.galtetia.tools.metrics" + Integer.toString(i + 1));
				if (value == null)
				{
					props.remove("com.galtetia.tools.metrics" + Integer.toString(i));
					break;
				}
				else
				{
					props.put("com.galtetia.tools.metrics" + Integer.toString(i), value);
				}
				i++;
			}
		}
		// Runs whether or not a metric matched, clearing the keys metricName1, metricName2, and so
		// on.
		removeGlobalFiltersFor(metricName);
	}
	/**
	 * Writes to metrics.properties, which initProperties prefers on the next start. Nothing is
	 * written if the properties were never loaded.
	 */
	public static void saveProperties()
	{
		if (prop != null)
		{
			try
			{
				FileOutputStream out = new FileOutputStream("metrics.properties");
				prop.store(out, "Properties file for the metric tools");
				out.close();
			}
			catch (IOException e)
			{
				ErrorManager.handleException(e);
			}
		}
	}
	public static void setAAA(String value)
	{
		getProperties().setProperty("com.galtetia.tools.aaa", value);
	}
	public static void setClasspath(String value)
	{
		getProperties().setProperty("com.galtetia.tools.classpath", value);
	}
	/**
	 * Appends after the existing consecutive entries: with prefix1 and prefix2 present, the first
	 * new filter goes to prefix3. argsGroups must line up with filters, and each element must be a
	 * String[][] or null.
	 */
	public static void setGlobalFiltersForVector(
		String filterPrefix,
		Vector filters,Vector argsGroups)
	{
		Properties props = getProperties();
		int i = 0;
		while (props.getProperty(filterPrefix + Integer.toString(i + 1)) != null)
		{
			i++;
		}
		for (int j = 0; j < filters.size(); j++)
		{
			props.setProperty(
				filterPrefix + Integer.toString(i + j + 1),
				createData((String)filters.elementAt(j),(String[][])argsGroups.elementAt(j)));
		}
	}
	/**
	 * Overwrites global.filter1 to global.filtern with the given list, then removes stale entries
	 * from n+1 up to the first gap, so the stored list matches the argument.
	 */
	public static void setGlobalFiltersVector(Vector filters,Vector argsGroups)
	{
		Properties props = getProperties();
		int i = 0;
		for (i = 0; i < filters.size(); i++)
		{
			props.setProperty(
				"com.galtetia.tools.global.filter" + Integer.toString(i + 1),
				createData((String)filters.elementAt(i),(String[][])argsGroups.elementAt(i)));
		}
		while (props.getProperty("com.galtetia.tools.global.filter" + Integer.toString(i + 1)) != null)
		{
			props.remove("com.galtetia.tools.global.filter" + Integer.toString(i + 1));
			i++;
		}
	}
	public static void setLastDirectory(String dir)
	{
		getProperties().setProperty("com.galtetia.tools.directory", dir);
	}

	/**
	 * Replaces the first entry starting with metricName in place; otherwise appends after the
	 * consecutive entries. With two non-matching entries, i ends at 2 and metrics3 is written.
	 */
	public static void setMetrics(String metricName,String[][] args)
	{
		Properties props = getProperties();
		int i = 0;
		String value;
		boolean found = false;
		while (!found)
		{
			value =
				props.getProperty("com.galtetia.tools.metrics" + Integer.toString(i + 1));
			if (value == null)
				break;
			found = value.startsWith(metricName);
			i++;
		}
		// The search loop moved i one step past the match, so step back to overwrite that entry.
		if (found)
			i--;
		props.put("com.galtetia.tools.metrics" + Integer.toString(i + 1), createData(metricName,args));
	}
	public static void setReporter(String type)
	{
		getProperties().setProperty("com.galtetia.tools.reporter", type);
	}
	public static void setSourcepath(String value)
	{
		getProperties().setProperty("com.galtetia.tools.sourcepath", value);
	}

	/**
	 * Stored in the same 'name,args;args' form that getValidationReporter parses.
	 */
	public static void setValidationReporter(String name,String[][] args)
	{
		getProperties().setProperty(
			"com.galtetia.tools.validationReporter",
			createData(name,args));
	}
}
