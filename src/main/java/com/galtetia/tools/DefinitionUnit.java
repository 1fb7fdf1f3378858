/*
 * Contract for a unit that gathers a parsed definition. It records declared types, methods and
 * fields, resolves names to type, field and method descriptors, and registers referenced types,
 * methods and fields against syntax nodes, exposing them as sets. It also links to a previous unit
 * and reports its package and current type.
 */
package com.galtetia.tools;

import com.galtetia.tools.parser.SimpleNode;
import com.galtetia.tools.parser.Type;

import java.util.Set;

public interface DefinitionUnit {

FieldDescriptor[] _getFields(String name) throws ClassNotFoundException;
Object[] _getMethod(String name, TypeDescriptor[] params) throws ClassNotFoundException;
void addDeclaredMethod(MethodDescriptor method);
void addDeclaredType(TypeDescriptor type);
void addField(String name, Type type, int dimension);
TypeDescriptor getCurrentType();
FieldDescriptor getField(String name) throws ClassNotFoundException;
String getPackage();
DefinitionUnit getPreviousDefinitionUnit();
Set getReferencedFields();
Set getReferencedMethods();
Set getReferencedTypes();
TypeDescriptor getType(String name) throws ClassNotFoundException;
TypeDescriptor getType(String name, int dimension) throws ClassNotFoundException;
void register(FieldDescriptor field, SimpleNode node);
void register(MethodDescriptor method, SimpleNode node);
void register(TypeDescriptor type, SimpleNode node);
void update() throws ClassNotFoundException;
void validFields(String[] names);
}
