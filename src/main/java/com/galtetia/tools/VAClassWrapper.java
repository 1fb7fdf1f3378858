package com.galtetia.tools;

import com.ibm.ivj.util.builders.MethodBuilder;
import com.ibm.ivj.util.builders.TypeBuilder;
import com.galtetia.appl.ErrorManager;
import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.JavaTreeBuilder;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;

import java.io.Reader;
import java.io.StringReader;

/**
 * This class represents the VA for java class.
 *
 */
public class VAClassWrapper implements ClassWrapper {
	private String packageName;
	private String className;
	private TypeBuilder builder;
	private CompilationUnit tree = null;

	public VAClassWrapper(String packageName, String className) {
		this.packageName = packageName;
		this.className = className;
	}
	/**
	 * Returns the builder.
	 * If the builder is null it gets created
	 * @return TypeBuilder
	 */
	private TypeBuilder getBuilder() throws Exception {
		// Built once per wrapper. getSource reads the field directly afterwards, so this call must
		// come first.
		if (builder == null) {
			builder = VAClassManager.getVAInstance().getTypeBuilder(packageName, className);
		}
		return builder;
	}
	public String getClassName() {
		return className;
	}
	/**
	 * Returns the full classname.
	 * @return String
	 */
	public String getFullClassName() {
		// String.valueOf turns a null package into "null", giving "null.Foo".
		StringBuffer buffer = new StringBuffer(String.valueOf(packageName));
		buffer.append('.').append(className);
		return buffer.toString();
	}
	public String getPackageName() {
		return packageName;
	}
	public Reader getReader() {
		return new StringReader(getSource());
	}
	/**
	 * Returns the source to be analyzed.
	 * The existing methods are added before the last closing bracket.
	 * @return String
	 */
	public String getSource() {
		try {
			String source = getBuilder().getExistingSource();
			// find last } and add methods before that point
			int lastBracket = source.lastIndexOf('}');
			
			StringBuffer buffer = new StringBuffer(source.substring(0, lastBracket));
			buffer.append(ClassManager.NEWLINE);
			MethodBuilder[] methods = builder.getExistingMethods();
			if (methods != null) {
				for (int i = 0; i < methods.length; i++) {
					buffer.append(builder.getExistingMethodSource(methods[i]));
					buffer.append(ClassManager.NEWLINE);
				}
			}
			buffer.append(source.substring(lastBracket));
			return buffer.toString();
		} catch (Exception e) {
			ErrorManager.handleException(e);
			return null;
		}
	}
	/**
	 * If tree == null it gets created
	 * @return CompilationUnit
	 * @throws ParseException
	 */
	public CompilationUnit getTree() throws ParseException {
			// Parsed once and cached, so later source changes are not seen by this wrapper.
			if (tree == null) {
				tree = new JavaTreeBuilder(getReader()).CompilationUnit();
			}
			return tree;
	}
	public void visit(JavaTreeBuilderVisitor visitor) throws ParseException {
		// Package and class name must be set before the traversal starts.
		visitor.setPackage(packageName);
		visitor.setClassName(className);
		getTree().jjtAccept(visitor, 0);
	}
}
