/*
 * Describes a method by declaring type, name, parameter types and result type. A method declared
 * in parsed code carries no reflective Method; one obtained by reflection keeps its Method, so
 * isDeclared and isStatic can tell the two apart. A null result is stored as TypeDescriptor.VOID,
 * so getResult never returns null.
 */
package com.galtetia.tools;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * CR: Normalize the names of the methods here, there and everywhere. 
 */
public class MethodDescriptor {

	private final TypeDescriptor link;
	private final String name;

	/**
	 * Elements of this array represent the parameters.
	 */
	private final TypeDescriptor[] params;
	private final TypeDescriptor result;
	private final Method method;

public MethodDescriptor(TypeDescriptor link, String name, TypeDescriptor[] params, TypeDescriptor result) {
	this(link, name, params, result, null);
}

/**
 * Private constructor.
 */
private MethodDescriptor(TypeDescriptor link, String name, TypeDescriptor[] params, TypeDescriptor result,
	Method method) {
	this.link = link;
	this.name = name;
	this.params = params;
	this.result = (result == null) ? TypeDescriptor.VOID : result;
	this.method = method;
}

/**
 * Constructor for internal methods where the name is the same as in the declaration.
 */
public MethodDescriptor(Method method) {
	this(method,
		method.getName(),
		TypeDescriptor.transform(method.getParameterTypes()));
}

/**
 * Constructor for internal methods.
 */
public MethodDescriptor(Method method, String name, TypeDescriptor[] params) {
	// Name and parameters may be given apart from the Method's own, while the declaring and return
	// types always come from the Method itself.
	this(TypeDescriptor.transform(method.getDeclaringClass()),
		name,
		params,
		TypeDescriptor.transform(method.getReturnType()),
		method);

}

/**
 * Equality ignores the result type and whether the method is declared or reflective; it compares
 * the name, the parameter count and the declaring type, then each parameter.
 */
public boolean equals(Object param) {
	if (param == null)
		return false;
	else if (!(param instanceof MethodDescriptor))
		return false;
	else if (
		((MethodDescriptor) param).name.equals(name)
			&& ((MethodDescriptor) param).params.length == params.length
			&& ((MethodDescriptor) param).link.equals(link))
		for (int i = 0; i < params.length; i++) {
			// A parameter that is null on either side acts as a wildcard. For example, m(null)
			// equals m(String) when both have the same declaring type.
			if (params[i] != null
				&& ((MethodDescriptor) param).params[i] != null
				&& (!params[i].equals(((MethodDescriptor) param).params[i])))
				return false;
		} else
		return false;
	return true;
}

public TypeDescriptor getDeclaringType() {
    return link;
}

public String getName() {
    return name;
}

public TypeDescriptor[] getParams() {
    return params;
}

public TypeDescriptor getResult() {
    return result;
}

/**
 * The hash uses the name alone, which is consistent with equals because equal descriptors always
 * share a name.
 */
public int hashCode() {
	return name.hashCode();
}

public boolean isDeclared() {
	if (method == null)
		return true;
	else
		return false;
}

public boolean isStatic() {
	if (method != null && Modifier.isStatic(method.getModifiers()))
		return true;
	else
		return false;
}

/**
 * The output is the name and the parameter count, for example "foo 2".
 */
public String toString() {
    return new StringBuffer(name).append(" ").append(params.length).toString();
}
}
