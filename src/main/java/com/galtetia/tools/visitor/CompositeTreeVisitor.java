/*
 * Sends each parse-tree node to an array of visitors, calling them in array order before the
 * node's children, then walks the children itself so that every child comes back through this
 * composite. Each visitor has a counter in results. At 0 the visitor is called, a positive count
 * tracks how many nested levels it is still being skipped for, and a negative value such as STOP
 * keeps it silent until initResults or reInit runs. Every visit method raises positive counters on
 * entry and fixChildren lowers them on exit, so a skip ends when the walk climbs back out of the
 * chosen level. reInit, setPackage and setClassName go to all visitors, while getPackage asks only
 * the first.
 */
package com.galtetia.tools.visitor;

import com.galtetia.tools.parser.AllocationExpression;
import com.galtetia.tools.parser.ArrayDimsAndInits;
import com.galtetia.tools.parser.ArrayInitializer;
import com.galtetia.tools.parser.Block;
import com.galtetia.tools.parser.BreakStatement;
import com.galtetia.tools.parser.CastExpression;
import com.galtetia.tools.parser.ClassDeclaration;
import com.galtetia.tools.parser.CompilationUnit;
import com.galtetia.tools.parser.ConstructorDeclaration;
import com.galtetia.tools.parser.ContinueStatement;
import com.galtetia.tools.parser.DoStatement;
import com.galtetia.tools.parser.EmptyStatement;
import com.galtetia.tools.parser.ExplicitConstructorInvocation;
import com.galtetia.tools.parser.Expression;
import com.galtetia.tools.parser.FieldDeclaration;
import com.galtetia.tools.parser.ForStatement;
import com.galtetia.tools.parser.FormalParameter;
import com.galtetia.tools.parser.IfStatement;
import com.galtetia.tools.parser.ImportDeclaration;
import com.galtetia.tools.parser.Initializer;
import com.galtetia.tools.parser.InterfaceDeclaration;
import com.galtetia.tools.parser.JavaTreeBuilderVisitor;
import com.galtetia.tools.parser.LabeledStatement;
import com.galtetia.tools.parser.LocalVariableDeclaration;
import com.galtetia.tools.parser.MethodDeclaration;
import com.galtetia.tools.parser.NameList;
import com.galtetia.tools.parser.NestedClassDeclaration;
import com.galtetia.tools.parser.NestedInterfaceDeclaration;
import com.galtetia.tools.parser.PackageDeclaration;
import com.galtetia.tools.parser.ResultType;
import com.galtetia.tools.parser.ReturnStatement;
import com.galtetia.tools.parser.SimpleNode;
import com.galtetia.tools.parser.StatementExpression;
import com.galtetia.tools.parser.StatementExpressionList;
import com.galtetia.tools.parser.SwitchLabel;
import com.galtetia.tools.parser.SwitchStatement;
import com.galtetia.tools.parser.SynchronizedStatement;
import com.galtetia.tools.parser.ThrowStatement;
import com.galtetia.tools.parser.TryStatement;
import com.galtetia.tools.parser.Type;
import com.galtetia.tools.parser.UnmodifiedClassDeclaration;
import com.galtetia.tools.parser.UnmodifiedInterfaceDeclaration;
import com.galtetia.tools.parser.VariableDeclarator;
import com.galtetia.tools.parser.VariableDeclaratorId;
import com.galtetia.tools.parser.WhileStatement;

/**
 * Runs multiple visitors of the parse tree at once.
 * 
 */
public class CompositeTreeVisitor implements JavaTreeBuilderVisitor {
    /**
     * Visitor methods may return this value to indicate that no
     * further processing is required for this {@see SimpleNode},
     * for this visitor.
     */
    public static final int STOP = -1;
    
    // return CHILDREN to have children of the current node 
    // be processed by this Visitor
    private static final int CHILDREN = 0;
    
    /**
     * The constructor stores the caller's array and getVisitors returns that same reference, so
     * replacing an element changes which visitor runs at that index.
     */
    private final JavaTreeBuilderVisitor[] visitors;
    /**
     * One counter per visitor, at the same index, and its length must match visitors.length. A
     * positive value n means n levels of nesting remain before the visitor is called again. Any
     * negative value, STOP included, is neither raised nor lowered, so that visitor stays skipped
     * for the rest of the walk.
     */
    private final int[] results;
    
    /**
     * Create the composite form of the specified array of visitors
     * @param visitors the visitors
     */
    public CompositeTreeVisitor(JavaTreeBuilderVisitor[] visitors) {
        this.visitors = visitors;
        // A null array throws NullPointerException here through visitors.length. An empty array is
        // accepted; every visit then only walks children.
        this.results = new int[visitors.length];
        // Every visitor starts active, so the first node is offered to all of them.
        initResults();
    }

    // leaving a node: each positive skip-depth counter goes back up one level
    private void fixChildren() {
        // Runs once at the end of every visit method, after the node's children. Example: a
        // visitor returned 1 at node N, so its counter is 1. Each child raises it to 2 on entry
        // and drops it back to 1 on exit, and the call made when leaving N brings it to 0, so N's
        // next sibling is offered to that visitor again.
        for (int i = 0; i < results.length; i++) {
            // Counters at 0 or below are left as they are; only skip counts move.
            if (results[i] > 0)
                results[i]--;
        }
    }

    /**
     * Answers from the first visitor alone, although setPackage hands the name to all of them.
     * With an empty visitors array the index access throws ArrayIndexOutOfBoundsException.
     */
    public String getPackage() {
        return this.visitors[0].getPackage();
    }

    /**
     * Returns the array of visitors for this composite visitor
     * @return the array of visitors for this composite visitor
     */
    public JavaTreeBuilderVisitor[] getVisitors() {
        // The live array, not a copy. Callers can replace its elements but cannot change its
        // length, which keeps it aligned with results.
        return visitors;
    }

    /**
     * Sets every counter back to CHILDREN, which also revives visitors that had returned STOP.
     */
    void initResults() {
        for (int i = 0; i < results.length; i++) {
            this.results[i] = CHILDREN;
        }
    }

    public void reInit() {
        // Counters are reset before the visitors, so a walk that ended mid-skip, or with some
        // visitors stopped, does not carry that state into the next tree.
        initResults();
        // Each visitor then clears its own state, in array order.
        for (int i = 0; i < visitors.length; i++) {
            this.visitors[i].reInit();
        }
    }

    /**
     * Passed to every visitor in array order; the composite keeps no copy of the name.
     */
    public void setClassName(String className) {
        for (int i = 0; i < visitors.length; i++) {
            this.visitors[i].setClassName(className);
        }
    }

    public void setPackage(String pkg) {
        for (int i = 0; i < visitors.length; i++) {
            this.visitors[i].setPackage(pkg);
        }
    }

    /**
     * One line per visitor, in array order, each taken from that visitor's own toString and ended
     * by DefaultTreeVisitor.NEWLINE. An empty array gives an empty string.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < visitors.length; i++) {
            b.append(this.visitors[i]).append(DefaultTreeVisitor.NEWLINE);
        }
        return b.toString();
    }
    
    /**
     * Every visit method below has this same three-step shape. The state argument is ignored, and
     * the value returned comes from childrenAccept, not from any visitor's answer.
     */
    public int visit(AllocationExpression node, int state) {
            // Step one: offer the node to each visitor whose counter is 0 and store its answer as
            // the new counter. Because that counter is what gets passed, visitors are always
            // called with state CHILDREN. A visitor that is already skipping has its counter
            // raised by one, since the walk is going one level deeper.
            for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] + 1;
            }
            // Step two: walk the children with this composite as the visitor, so each child
            // re-enters one of these methods and is sent to the visitors again. Children are
            // walked even when every visitor is skipping or stopped, which keeps the counters
            // balanced.
            int state2 = node.childrenAccept(this,CHILDREN);
            // Step three: undo the level added on entry. Without it, a visitor that returned 1
            // would never be called again, because its counter would never fall back to 0.
            fixChildren();
            // The state reported upward is whatever childrenAccept returned, independent of the
            // visitors' answers.
            return state2;
    } 
    /**
     * Worked case for a visitor that returns 2 here. Its counter is 2 while the children are
     * walked, and fixChildren leaves it at 1 on exit. The next sibling pushes it to 2 and back to
     * 1, and only the parent's exit returns it to 0. So returning 2 also skips the rest of the
     * parent node.
     */
    public int visit(ArrayDimsAndInits node, int state) {
            for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    /**
     * The local state2 is taken before fixChildren runs, so the counter adjustment has no
     * influence on the returned value.
     */
    public int visit(ArrayInitializer node, int state) {
            for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    /**
     * A visitor that returns CHILDREN here keeps its counter at 0, so every node beneath is
     * offered to it.
     */
    public int visit(Block node, int state) {
            for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    /**
     * Visitors are called in array order, so an earlier visitor's work on this node is done before
     * a later one sees it, and both finish before any child is visited.
     */
    public int visit(BreakStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    /**
     * STOP returned here is stored as -1, which matches neither branch of the loop. That visitor
     * then misses this node's children, its later siblings and the rest of the tree until
     * initResults runs.
     */
    public int visit(CastExpression node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    }
    
    /**
     * The counter update and the walk over the children do not depend on the node type. Only
     * overload resolution on the node's static type picks which visitor method is called.
     */
    public int visit(ClassDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * Calling reInit before each new root keeps counters left by a previous walk, such as a STOP
     * or a skip that was cut short, from affecting this one.
     */
    public int visit(CompilationUnit node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * An exception from a visitor leaves the loop at once. Visitors later in the array are not
     * called for this node, and fixChildren is not reached, so the raised counters stay raised
     * until reInit.
     */
    public int visit(ConstructorDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
 
    /**
     * Two visitors with counters {0, 1} on entry: if the first answers 0, the children run with
     * {0, 2}, and after fixChildren the counters are {0, 1}.
     */
    public int visit(ContinueStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The skip counts stay exact because every visit method raises them once on entry and lowers
     * them once on exit. A new node type handled without both steps would unbalance them.
     */
    public int visit(DoStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * At a node with no children, returning 1 has the same effect as returning CHILDREN, since
     * fixChildren brings 1 back to 0 before the next node.
     */
    public int visit(EmptyStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * Only counters change in the composite; it stores nothing about the node, so any data
     * gathered lives inside the individual visitors.
     */
    public int visit(ExplicitConstructorInvocation node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * A visitor returning 5 here stays skipped until the walk has left this node and four of its
     * ancestors. If fewer ancestors remain, the count outlives the walk until initResults.
     */
    public int visit(Expression node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN); 
            fixChildren();
            return state2;
    } 
    
    /**
     * A visitor's answer replaces its counter outright rather than adding to it, because the call
     * is made only when the counter was 0.
     */
    public int visit(FieldDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * A visitor that is skipping still has its counter raised here, so the matching decrement on
     * exit restores the count it had before entering this node.
     */
    public int visit(FormalParameter node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The incoming state is not forwarded; each child is always visited with CHILDREN, whatever
     * the caller passed.
     */
    public int visit(ForStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * Visitors are independent: one visitor's STOP or skip count never changes whether another
     * visitor is called.
     */
    public int visit(IfStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * With three visitors whose counters are {0, -1, 3}, only the first is called here. The second
     * stays -1, and the third becomes 4 for the children and is 3 again after fixChildren.
     */
    public int visit(ImportDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = visitors[i].visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 
    
    /**
     * For a visitor whose skip starts at this node, its answer becomes the counter without the
     * entry increment and is lowered once on exit, so a returned 1 ends at 0.
     */
    public int visit(Initializer node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = this.visitors[i].visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 
    
    /**
     * Any negative answer, such as -2, acts like STOP, because the loop only tests for 0 and for
     * positive counts.
     */
    public int visit(InterfaceDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The order within one node is fixed: all visitor calls, then all children, then one
     * fixChildren pass. Running fixChildren before childrenAccept would cancel a returned 1 before
     * the children were reached.
     */
    public int visit(LabeledStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = visitors[i].visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 
    
    /**
     * A skip begun at any enclosing node is still counting when this node is reached, so such a
     * visitor only has its counter raised here.
     */
    public int visit(LocalVariableDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * A visitor that wants this node but nothing beneath it returns 1. It is offered the next node
     * after this subtree, whether that is a sibling or a node further up.
     */
    public int visit(MethodDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The per-visitor loop runs before the children, giving each active visitor a pre-order visit.
     * No visitor is called after a node's children are done.
     */
    public int visit(NameList node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = this.visitors[i].
                visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 
    
    /**
     * A visitor that returns STOP at the first node it sees is called exactly once per walk; the
     * other visitors carry on unaffected.
     */
    public int visit(NestedClassDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * A skipping visitor is not notified that it is being skipped; it only learns about the nodes
     * it is actually handed.
     */
    public int visit(NestedInterfaceDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * When every visitor answers 0, all counters stay at 0, the whole subtree is offered to
     * everyone and fixChildren changes nothing.
     */
    public int visit(PackageDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = this.visitors[i].
                visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 
    
    /**
     * Calling reInit in the middle of a walk zeroes the counters while nested visit calls are
     * still open. Their fixChildren calls then find nothing positive to lower, so every visitor is
     * offered the next node.
     */
    public int visit(ResultType node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * Counters are plain ints with no bound check. An answer of Integer.MAX_VALUE overflows to a
     * negative value on the first nested increment and then acts like STOP.
     */
    public int visit(ReturnStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 

    /**
     * The generic overload runs the same steps and calls each visitor's SimpleNode overload, so a
     * node handled here gets no type-specific visitor method.
     */
    public int visit(SimpleNode node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = this.visitors[i].visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    }
    

    public int visit(StatementExpression node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The results array is shared across all nested calls and all walks, so two walks running
     * through the same composite at once would mix their counters.
     */
    public int visit(StatementExpressionList node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * Returning 1 here lets the visitor be offered this node's next sibling. Returning 2 keeps it
     * away from everything else under the same parent.
     */
    public int visit(SwitchLabel node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * With an empty visitors array the loop body never runs; the children are still walked and
     * fixChildren has nothing to lower.
     */
    public int visit(SwitchStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * The composite itself is passed to childrenAccept instead of the individual visitors, which
     * keeps every child under counter control.
     */
    public int visit(SynchronizedStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * After leaving this node, a counter that was 0 on entry holds the visitor's answer, lowered
     * by one if that answer was positive. Any other counter is back where it was.
     */
    public int visit(ThrowStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    public int visit(TryStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    

    /**
     * A counter raised here for a skipping visitor is lowered again before this method returns, so
     * the parent sees the count unchanged.
     */
    public int visit(Type node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = visitors[i].
                visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    }
    
    public int visit(UnmodifiedClassDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    public int visit(UnmodifiedInterfaceDeclaration node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    /**
     * With two visitors and counters {1, 0} on entry, only the second is asked. If it answers 0,
     * the children run with {2, 0}, and on exit the counters are {1, 0} again.
     */
    public int visit(VariableDeclarator node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    } 
    
    public int visit(VariableDeclaratorId node, int state) {
        for (int i = 0; i < visitors.length; i++) {
            if (results[i] == CHILDREN)
                results[i] = this.visitors[i].
                visit(node, results[i]);
            else if (results[i] >0)
                results[i] = results[i] +1;
        }
        int state2 = node.childrenAccept(this,CHILDREN);
        fixChildren();
        return state2;
    } 

    /**
     * The last overload keeps the same contract: children through this composite with CHILDREN,
     * then fixChildren, then the childrenAccept result passed back up.
     */
    public int visit(WhileStatement node, int state) {
        for (int i = 0; i < visitors.length; i++) {
                if (results[i] == CHILDREN)
                    results[i] = this.visitors[i].
                        visit(node, results[i]);
                else if (results[i] >0)
                    results[i] = results[i] +1;
            }
            int state2 = node.childrenAccept(this,CHILDREN);
            fixChildren();
            return state2;
    }
}
