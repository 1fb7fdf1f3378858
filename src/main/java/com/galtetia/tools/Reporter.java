/*
 * Receives callbacks while classes are processed: visitor results, a parse error for a class,
 * processing or skipping notices, and the elapsed time.
 */
package com.galtetia.tools;

import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.visitor.CompositeTreeVisitor;

public interface Reporter
{
	public void log(CompositeTreeVisitor visitor);

	public void logError(ParseException parseException, ClassWrapper clazz);

	public void logProcessing(ClassWrapper clazz);

	public void logSkipping(ClassWrapper clazz);

	public void logTime(long time);
}
