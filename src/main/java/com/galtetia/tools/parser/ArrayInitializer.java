package com.galtetia.tools.parser;

/***************************************************************
 * definition-unit:
 * ( ( VariableInitializer )* [",",] )*
 * <p>
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class ArrayInitializer extends SimpleNode {
	/**
	 * Holds no state of its own; everything it carries comes from SimpleNode.
	 */
	public ArrayInitializer(int id) {
	   super(id);
	}
	public ArrayInitializer(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new ArrayInitializer(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new ArrayInitializer(p, id);
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		// Dispatches to the ArrayInitializer overload of the visitor and passes its int result
		// back unchanged.
		return visitor.visit(this, data);
	}
}
