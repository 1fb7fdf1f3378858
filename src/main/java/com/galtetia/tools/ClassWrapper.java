/*
 * Abstraction of a class to analyse: its names, a Reader over its content, and a way to run a
 * parser visitor over it.
 */
package com.galtetia.tools;

import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.ParseException;

import java.io.Reader;

public interface ClassWrapper {

String getClassName();
String getFullClassName();
String getPackageName();
Reader getReader();
void visit (JavaTreeBuilderVisitor visitor) throws ParseException;
}
