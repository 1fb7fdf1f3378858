package com.ibm.ivj.util.builders;

/**
 * Stands in for the host IDE: the builder of one method. The stand-in keeps a type's methods in
 * the type's source, so none is ever made.
 */
public class MethodBuilder {
}
