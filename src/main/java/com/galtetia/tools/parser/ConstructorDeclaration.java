package com.galtetia.tools.parser;

/***************************************************************
 * definition-unit:
 *   [Modifiers identifier formalParameters [Throws]] "{" [ExplicitConstructorInvocation] (BlockStatement)* "}" 
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class ConstructorDeclaration extends MethodDeclaration {
	public ConstructorDeclaration(int id) {
	   super(id);
	}
	public ConstructorDeclaration(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		// Only the node type, factories and visitor overload differ; parameter and body handling
		// come from MethodDeclaration.
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new ConstructorDeclaration(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new ConstructorDeclaration(p, id);
	}
}
