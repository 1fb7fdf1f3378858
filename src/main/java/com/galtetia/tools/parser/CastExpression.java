package com.galtetia.tools.parser;

import com.galtetia.tools.TypeDescriptor;

/***************************************************************
 * definition-unit:
 *  "(" PrimitiveType ")" UnaryExpression
 * | "(" PrimitiveType ")" UnaryExpressionNotPlusMinus
 * | "(" Expression ")" UnaryExpressionNotPlusMinus
 *
 * parameters:
 *   id - see JavaTreeBuilderTreeConstants.java for details
 ***************************************************************/
public class CastExpression extends Expression {
	public CastExpression(int id) {
	   super(id);
	}
	public CastExpression(JavaTreeBuilder builder, int id) {
	   super(builder, id);
	}
	public TypeDescriptor getTypeDescriptor() throws ClassNotFoundException
	{
		// Computed once. The Type child's own descriptor is used when present; otherwise its name
		// and dimensions are looked up, which may throw ClassNotFoundException.
		if(typeDesc == null) {
			typeDesc = (((Type)jjtGetChild(0)).getTypeDescriptor());
			if(typeDesc == null) {
				typeDesc = getPrevious().getType(((Type)jjtGetChild(0)).getName(), ((Type)jjtGetChild(0)).getArray());
			}
			// Registered only on first computation, since later calls return the cached
			// descriptor.
			getPrevious().register(typeDesc,this);
		}
		return typeDesc;
	}
	/** Accept the visitor. **/
	public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
		return visitor.visit(this, data);
	}
	/** Create a new node
	 * @param id int The id of the node to be created
	 **/
	public static Node jjtCreate(int id) {
		return new CastExpression(id);
	}
	/** Create a new node for a JavaTreeBuilder
	 * @param p JavaTreeBuilder The JavaTreeBuilder within which the node will
	 * be added
	 * @param id int The id of the node to be created
	 **/
        public static Node jjtCreate(JavaTreeBuilder p, int id) {
		return new CastExpression(p, id);
	}
}
