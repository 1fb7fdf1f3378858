/*
 * Runs the configured metric visitors over classes named on the command line and sends the results
 * to a reporter. The switch arguments -c, -p, -P and -m select class, package, project or metric
 * mode, and every other argument is handled in the current mode. Packages expand to their
 * compilation units and projects to their packages, so every path ends in launchClass. One
 * composite visitor is shared across classes, built from every configured metric or from the
 * single one chosen with -m.
 */
package com.galtetia.tools.metrics;

import com.galtetia.appl.ApplUtilities;
import com.galtetia.appl.ErrorManager;
import com.galtetia.appl.NullErrorHandler;
import com.galtetia.tools.ClassFilter;
import com.galtetia.tools.ClassManager;
import com.galtetia.tools.ClassWrapper;
import com.galtetia.tools.PropertiesManager;
import com.galtetia.tools.Reporter;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.visitor.CompositeTreeVisitor;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.UIManager;

public class MetricsLauncher
{	
	private CompositeTreeVisitor visitor;
	protected Reporter reporter;
	private String metric;

	/**
	 * Runs the shared setup with no reporter, then takes the reporter from initReporter, which a
	 * subclass may override.
	 */
	protected MetricsLauncher()
	{
		this(null);

		reporter = initReporter();
	}
	
	public MetricsLauncher(Reporter reporter)
	{
		ErrorManager.setHandler(new NullErrorHandler());
		
		try
		{
			// On a Mac the screen menu bar is requested, elsewhere the Windows look and feel is
			// set, and any failure here is only passed to ErrorManager.
			if (ApplUtilities.isMac())
				System.setProperty("com.apple.macos.useScreenMenuBar", "true");
			else
				UIManager.setLookAndFeel(new WindowsLookAndFeel());
		}
		catch(Throwable th)
		{
			ErrorManager.handleException(th);
		}

		visitor = null;
		metric = null;
		
		this.reporter = reporter;
	}
	
	protected Reporter initReporter()
	{
		return PropertiesManager.getReporter();
	}
	
	protected void initVisitor()
	{
		// With no chosen metric the visitor wraps every configured metric. With one, it wraps only
		// that metric, and for an unknown name the visitor is left unchanged.
		if (metric == null)
		{
			JavaTreeBuilderVisitor metrics[];

			Vector list = PropertiesManager.getMetrics();
			metrics = new JavaTreeBuilderVisitor[list.size()];

			list.copyInto(metrics);

			visitor = new CompositeTreeVisitor(metrics);
		}
		else
		{
			JavaTreeBuilderVisitor metrics[] = new JavaTreeBuilderVisitor[1];
			metrics[0] = PropertiesManager.getMetric(metric);

			if (metrics[0] != null)
				visitor = new CompositeTreeVisitor(metrics);
		}
	}
	
	public final void launch(String[] args)
	{
		try
		{
			// Mode starts as class mode, so arguments before any switch are class names: "A -p b
			// c" visits class A, then packages b and c.
			byte mode = 0;
	
			for (int i = 0; i < args.length; i++)
			{
				if (args[i].equals("-c"))
					mode = 0;
				else if (args[i].equals("-p"))
					mode = 1;
				else if (args[i].equals("-P"))
					mode = 2;
				else if (args[i].equals("-m"))
					mode = 3;
				else if (mode == 0)
					launchClass(args[i]);
				else if (mode == 1)
					launchPackage(args[i]);
				else if (mode == 2)
					launchProject(args[i]);
				else if (mode == 3)
				{
					// The visitor is built again for the classes that follow.
					metric = args[i];
					visitor = null;
				}
			}
		}
		catch (Throwable th)
		{
			ErrorManager.handleException(th);
		}
	}
	
	private void launchClass(String className) throws Exception
	{
		try
		{
			ErrorManager.reset();
			
			// The visitor is built once, and again after -m, and then only reinitialised for each
			// later class.
			if (visitor == null)
				initVisitor();
			else
				visitor.reInit();

			// Classes the global filter rejects are logged as skipped and not visited.
			ClassWrapper wrapper = ClassManager.getInstance().getClass(className);
			
			if (! ClassFilter.filterGlobally(wrapper))
			{
				reporter.logProcessing(wrapper);
		
				try
				{
					wrapper.visit(visitor);
					reporter.log(visitor);
				}
				catch (ParseException e)
				{
					// A parse error is reported against its class; other failures go to
					// ErrorManager, and in both cases the later arguments are still processed.
					reporter.logError(e, wrapper);
				}
				catch(Throwable th)
				{
					ErrorManager.handleException(th);
				}
			}
			else
				reporter.logSkipping(wrapper);
		}
		catch (Throwable th)
		{
			ErrorManager.handleException(th);
		}
	}

	private void launchPackage(String packageName) throws Exception
	{	
		// Each compilation unit in the package is launched as a class, in the set's iteration
		// order.
		HashSet elements = ClassManager.getInstance().getCompilationUnitsInPackage(packageName);
		
		for(Iterator e = elements.iterator(); e.hasNext(); )
			launchClass((String) e.next());
	}
	
	private void launchProject(String projectName) throws Exception
	{	
		HashSet packages = ClassManager.getInstance().getPackagesInProject(projectName);
		
		for(Iterator e = packages.iterator(); e.hasNext(); )
			launchPackage((String) e.next());
	}

    public static void main(String[] args)
    {
		long time = System.currentTimeMillis();
        MetricsLauncher launcher = new MetricsLauncher();

        // The run is timed from before construction until every argument is processed, and the
        // current thread runs at minimum priority.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                
        launcher.launch(args);        
        
        launcher.reporter.logTime(System.currentTimeMillis() - time);
    }
}
