package com.galtetia.tools.imp;

import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.JavaTreeBuilder;
import com.galtetia.tools.parser.JavaTreeBuilderConstants;
import com.galtetia.tools.parser.ParseException;
import com.galtetia.tools.parser.Token;

import java.io.Reader;

/**
 * Parses a class source for import and keeps its tree, the package statement's first token and the
 * name token of the first type declared.
 */
public class JavaParserForImport implements JavaTreeBuilderConstants {
	private final JavaTreeBuilder parser;
	private final Token first;
	private Token pack = null;
	private Token name = null;
	private CompilationUnit unit = null;

	public JavaParserForImport(Reader reader) {
		parser = new JavaTreeBuilder(reader);
		first = parser.token;
	}
	public CompilationUnit CompilationUnit() throws ParseException {
		unit = parser.CompilationUnit();
		// The parser links every token it read after the one it started with.
		for (Token t = first.next; t != null && name == null; t = t.next) {
			if (t.kind == PACKAGE) {
				pack = t;
			} else if (t.kind == CLASS || t.kind == INTERFACE) {
				name = t.next;
			}
		}
		return unit;
	}
	public String getClassName() {
		return name.image;
	}
	/** The package statement is child 0 of the tree. */
	public String getPackageName() {
		return unit.jjtGetChild(0).getName();
	}
	public int getPackageNameBeginColumn() {
		return pack.beginColumn;
	}
	public int getPackageNameLine() {
		return pack.beginLine;
	}
}
