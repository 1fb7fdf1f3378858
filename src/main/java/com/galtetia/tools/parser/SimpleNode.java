/*
 * Base parse-tree node that holds an id, a parent link and a child array, plus three lazily
 * created maps that link expression nodes to the field, method and type descriptors they
 * reference. Children are attached through jjtAddChild, which also sets each child's parent.
 * Visitors reach a node through jjtAccept and recurse with childrenAccept. The referenced sets are
 * built by copying map values, and getReferencedTypes also drops primitive types and array
 * dimensions. getPrevious climbs the parent chain to the enclosing definition unit and caches it.
 */
package com.galtetia.tools.parser;

import com.galtetia.tools.DefinitionUnit;
import com.galtetia.tools.FieldDescriptor;
import com.galtetia.tools.MethodDescriptor;
import com.galtetia.tools.TypeDescriptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpleNode implements Node {

  protected Node[] children;
  protected int id;
  protected JavaTreeBuilder parser;
  protected Node parent;

  protected String name = null;
  protected DefinitionUnit previous = null;
  protected Map types = null;
  protected Map fieldsMap = null;
  protected Map methods = null;

  public SimpleNode(int i) {
    id = i;
  }

  public SimpleNode(JavaTreeBuilder p, int i) {
    this(i);
    parser = p;
  }

  /**
   * Returns null for primitive types so they never enter a referenced-type set, and reduces an
   * array type to the same type with zero dimensions; a field of type String[][] contributes the
   * plain String descriptor.
   */
  protected TypeDescriptor allowedReferencedType(TypeDescriptor type) {
    if(type.isPrimitive())
      return null;
    if(type.getArray() != 0)
      return type.createNewTypeForArray(0);
    else
      return type;
  }

  /**
   * Allows a visitor class to do something when visiting this node and
   * all its children.
   * @return Data of some type.
   */
  public int childrenAccept(JavaTreeBuilderVisitor visitor, int data) {
    // Every child receives the same data value and the children's results are discarded, so the
    // method always returns the value it was given.
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].jjtAccept(visitor, data);
      }
      return data;
    }
    return data;
  }


  public void dump(String prefix) {
    System.out.println(toString(prefix));
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        // Assumes every child is a SimpleNode; null slots, which jjtAddChild leaves when indexes
        // are skipped, are passed over.
        SimpleNode n = (SimpleNode)children[i];
        if (n != null) {
          n.dump(prefix + " ");
        }
      }
    }
  }


  public String getName() {
    return name;
  }

  public DefinitionUnit getPrevious() {
      // Asks the parent for the unit and caches the answer, so later calls skip the walk;
      // UnmodifiedInterfaceDeclaration overrides this to return itself, which ends the climb.
      if(previous == null)
        previous = ((SimpleNode)parent).getPrevious();
      return previous;
  }

  public Set getReferencedFields() {
    if(fieldsMap != null) {
      // Copies the values into a new set, so several expressions that reference the same field
      // give one entry; returns null when no field was ever registered.
      Set res = new HashSet();
      for(Iterator i = fieldsMap.values().iterator();i.hasNext();)
        res.add(i.next());
      return res;
    } else
      return null;
  }

  public Set getReferencedMethods() {
    if(methods != null) {
      // Same scheme as for fields: a new set of distinct method descriptors, or null when none
      // were registered.
      Set res = new HashSet();
      for(Iterator i = methods.values().iterator();i.hasNext();)
        res.add(i.next());
      return res;
    } else
      return null;
  }

  public Set getReferencedTypes() {
    // Unlike the two getters above, this always returns a set, possibly empty, holding the types
    // of registered fields as well as the registered types.
    Set res = new HashSet();
    if(fieldsMap != null) {
      for(Iterator i = fieldsMap.values().iterator();i.hasNext();) {
        TypeDescriptor type = allowedReferencedType(((FieldDescriptor)i.next()).getType());
        if(type != null)
          res.add(type);
      }
    }
    if(types != null) {
      for(Iterator i = types.values().iterator();i.hasNext();) {
        TypeDescriptor type = allowedReferencedType((TypeDescriptor)i.next());
        if(type != null)
          res.add(type);
      }
    }
    return res;
  }

  public boolean isInMethod() {
    // Looks only at the direct parent, so a node nested deeper inside a method body gives false.
    if(jjtGetParent() instanceof Block ||
       jjtGetParent() instanceof SwitchStatement ||
       jjtGetParent() instanceof ConstructorDeclaration)
      return true;
    else
      return false;
  }

  /**
   * Accept the visitor.
   **/
  public int jjtAccept(JavaTreeBuilderVisitor visitor, int data) {
    return visitor.visit(this, data);
  }

  /**
   * This method tells the node to add its argument to the node's
   * list of children.
   */
  public void jjtAddChild(Node n, int i) {
    // Sets the parent link before the child is stored.
    n.jjtSetParent(this);
    if (children == null) {
      // The array grows to exactly i+1 and keeps existing children; adding index 3 to an empty
      // node gives length 4, with slots 0 to 2 null until they are filled.
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  /**
   * This method is called after all the child nodes have been
   * added.
   */
  public void jjtClose() {
  }

  public static Node jjtCreate(int id) {
    return new SimpleNode(id);
  }

  public static Node jjtCreate(JavaTreeBuilder p, int id) {
    return new SimpleNode(p, id);
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    // Counts array slots, including any that are still null.
    return children == null ? 0 : children.length;
  }

  public Node jjtGetParent() {
    return parent;
  }

  /**
   * This method is called after the node has been made the current
   * node.  It indicates that child nodes can now be added to it.
   */
  public void jjtOpen() {
  }

  public void jjtSetParent(Node n) {
    parent = n;
  }

  public void register(FieldDescriptor field,SimpleNode expression) {
    // Keyed by the expression node, so registering the same expression again replaces the earlier
    // field.
    if(fieldsMap == null)
      fieldsMap = new HashMap(13);
    fieldsMap.put(expression,field);
  }

  public void register(MethodDescriptor method,SimpleNode expression) {
    if(methods == null)
      methods = new HashMap(13);
    methods.put(expression,method);
  }

  public void register(TypeDescriptor  type,SimpleNode expression) {
    // A null type is ignored here, unlike the field and method registrations.
    if(type == null)
      return ;
    if(types == null)
      types = new HashMap(13);
    types.put(expression,type);
  }

  public final void setPrevious(DefinitionUnit previous) {
    this.previous = previous;
  }

  public String toString() {
    return Integer.toString(id);
  }

  public String toString(String prefix) {
    return prefix + toString();
  }
}
