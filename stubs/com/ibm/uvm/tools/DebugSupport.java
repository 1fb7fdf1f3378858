package com.ibm.uvm.tools;

/**
 * Stands in for the host IDE: a class of its runtime. The program only tests whether it can be
 * loaded (ApplUtilities.isVA), so it has no members.
 */
public class DebugSupport {
}
