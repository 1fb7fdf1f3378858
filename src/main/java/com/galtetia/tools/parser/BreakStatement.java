package com.galtetia.tools.parser;

/***************************************************************
 * definition-unit:
 *   "break" name ";"
 *
 * The name is parsed, but not used in any way.
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class BreakStatement extends SimpleNode {
	public BreakStatement(int id) {
	   super(id);
	}
	public BreakStatement(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new BreakStatement(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new BreakStatement(p, id);
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		// Visitor dispatch is the only behaviour; the label is kept as the name, which no visitor
		// reads.
		return visitor.visit(this, data);
	}
}
