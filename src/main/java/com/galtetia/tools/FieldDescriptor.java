/*
 * Describes a field in one of two ways. A field declared in parsed code is built by the public
 * constructor, with a DefinitionUnit and no reflective Field. A field taken by reflection from a
 * loaded class has its Field set and def null. isDeclared tells the two apart, and only reflective
 * fields can report final or static.
 */
package com.galtetia.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldDescriptor {

	private final TypeDescriptor link;
	private final String name;
	private final TypeDescriptor type;

	/**
	 * Unchange according the definition unit.
	 */
	private final DefinitionUnit def;
	private final Field field;

public FieldDescriptor(TypeDescriptor link, String name, TypeDescriptor type, DefinitionUnit def) {
    this.link = link;
    this.name = name;
    this.type = type;
    field = null;
    this.def = def;
}

/**
 * Externals fields constructor.
 */
FieldDescriptor(Field field) {
	this (field,
		field.getName(),
		TypeDescriptor.transform(field.getType()));

}

/**
 * Internal constructor.
 */
private FieldDescriptor(Field field, String name, TypeDescriptor type) {
    // The declaring type is taken from the reflective field's declaring class, not passed in.
    link = TypeDescriptor.transform(field.getDeclaringClass());
    this.name = name;
    this.type = type;
    this.field = field;
    def = null;
}

/**
 * Declared fields match on name and the same DefinitionUnit instance, while reflective ones, with
 * def null on both sides, match on name and declaring type. hashCode uses the name alone, which
 * stays consistent with this.
 */
public boolean equals(Object param) {
	if (param == null)
		return false;
	else if (!(param instanceof FieldDescriptor))
		return false;
	else if (
		((FieldDescriptor) param).name.equals(name)
			&& ((FieldDescriptor) param).def == def
			&& (def != null || ((FieldDescriptor) param).link.equals(link)))
		return true;
	else
		return false;
}

public TypeDescriptor getDeclaringType() {
    return link;
}

public DefinitionUnit getDefinitionUnit() {
    return def;
}

public String getName() {
    return name;
}

public TypeDescriptor getType() {
    return type;
}

public int hashCode() {
	return name.hashCode();
}

public boolean isDeclared() {
	if (field == null)
		return true;
	else
		return false;
}

public boolean isFinal() {
	// Declared fields always answer false here, as does isStatic below.
	if (field != null && Modifier.isFinal(field.getModifiers()))
		return true;
	else
		return false;
}

public boolean isStatic() {
	if (field != null && Modifier.isStatic(field.getModifiers()))
		return true;
	else
		return false;
}
}
