package com.galtetia.tools.parser;

/**
 * Keeps no state beyond SimpleNode; its only behaviour is node creation and visitor dispatch.
 */
public class ContinueStatement extends SimpleNode {
	public ContinueStatement(int id) {
	   super(id);
	}
	public ContinueStatement(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new ContinueStatement(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new ContinueStatement(p, id);
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
}
