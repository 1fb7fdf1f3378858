package com.galtetia.tools.parser;

/***************************************************************
 * definition-unit:
 *  (array)+ 
 *   | (array)+ ArrayInitializer
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class ArrayDimsAndInits extends SimpleNode {
	/**
	 * Number of array dimensions, 0 when none; AllocationExpression reads it for primitive and
	 * unresolved allocations.
	 */
	protected int array = 0;
	protected boolean expr = false;
	public ArrayDimsAndInits(int id) {
	   super(id);
	}
	public ArrayDimsAndInits(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	public int getArray() {
		return array;
	}
	
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new ArrayDimsAndInits(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new ArrayDimsAndInits(p, id);
	}
}
