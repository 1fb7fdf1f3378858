package com.galtetia.tools;

import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.JavaTreeBuilder;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;

/**
 * Wraps one source file at packageName + SEPARATOR + className. className includes the ".java"
 * extension.
 */
public class StandAloneClassWrapper implements ClassWrapper
{
	private String packageName,className;
	private CompilationUnit tree=null;
	StandAloneClassWrapper(String packageName,String className)
	{
		this.packageName=packageName;
		this.className=className;
	}
	/**
	 * Method getClassName.
	 * @return String
	 */
	public String getClassName()
	{
		return className;
	}

	/**
	 * Method getFullClassName.
	 * @return String
	 */
	public String getFullClassName()
	{
		return packageName + StandAloneClassManager.SEPARATOR + className;
	}

	/**
	 * Method getPackageName.
	 * @return String
	 */
	public String getPackageName()
	{
		return packageName;
	}

	/**
	 * Method getReader.
	 * @return Reader
	 */
	public Reader getReader()
	{
		try
		{
			return new BufferedReader(new FileReader(getFullClassName()));
		}
		catch (FileNotFoundException e)
		{
			// A missing file is reported and yields null rather than an exception.
			ErrorManager.handleException(e);
			return null;	
		}
	}

	/**
	 * Method getTree.
	 * @return CompilationUnit
	 */
	public CompilationUnit getTree() throws ParseException
	{
		// Parses only once. Later calls return the cached tree.
		if (tree == null)
		{
			Reader reader= getReader();
			try
			{
				tree=new JavaTreeBuilder(reader).CompilationUnit();
			}
			finally
			{
				// Closed after a parse error as well.
				try
				{
					reader.close();
				}
				catch (Throwable e)
				{
					ErrorManager.handleException(e);
				}
			}
			return tree;
		}
		else
			return tree;
	}

	/**
	 * Method visit.
	 * @param visitor
	 */
	public void visit(JavaTreeBuilderVisitor visitor) throws ParseException
	{
		CompilationUnit tree= getTree();
		// When a package declaration exists, it is child 0 of the tree.
		if (tree.isPack())
		{
			visitor.setPackage(
				tree.jjtGetChild(0).getName());
		}
		else
		{
			visitor.setPackage("");
		}
		// className must contain ".java". Otherwise index is -1 and substring throws.
		int index = className.lastIndexOf(".java");
		visitor.setClassName(className.substring(0, index));
		getTree().jjtAccept(visitor, 0);
	}

}
