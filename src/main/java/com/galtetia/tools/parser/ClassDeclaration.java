package com.galtetia.tools.parser;

/***************************************************************
 * definition-unit:
 *   Modifiers "class" identifier { "." identifier } (Extends | Modifiers)* ClassBody [";"]
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/

public class ClassDeclaration extends TypeDeclaration {
	public ClassDeclaration(int id) {
	   super(id);
	}
	public ClassDeclaration(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		// All declaration behaviour comes from TypeDeclaration; this subclass only supplies its
		// own node type, factories and visitor overload.
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new ClassDeclaration(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new ClassDeclaration(p, id);
	}
}
