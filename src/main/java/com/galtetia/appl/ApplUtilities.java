/*
 * Reports facts about the running environment through static methods. isDevelopment and isVA each
 * try to load the same debug-support class by name and cache the outcome in their own pair of
 * flags. isMac reads the os.name system property.
 */
package com.galtetia.appl;

public class ApplUtilities {
	public static boolean TRIAL =
		true;
	public final static boolean DEBUG =
		false;
	public final static boolean TEST = false; // set to true if to be tested
	private static boolean alreadyTested = false;
	private static boolean development = true;
	public static boolean alreadyTestedVA = false;
	private static boolean isVA = false;
    public static boolean isInitialized = false;

private ApplUtilities() {
    super();
}
	public static boolean isDevelopment() {
            // The probe runs only on the first call, and later calls return the cached flag.
            if (!alreadyTested) {
                try {
                    Class.forName("com.ibm.uvm.tools.DebugSupport");
                    development = true;
                } catch (ClassNotFoundException e) {
                    development = false;
                }
                alreadyTested = true;
            }
            return development;
	}
	/**
	 * Return whether or not the OS is MacOs.
	 */
	public static boolean isMac() {
		// The match ignores case and needs only a substring, so any os.name containing "mac" in
		// any case counts.
		if (System.getProperty("os.name").toUpperCase().indexOf("MAC")
			!= -1) {
			return true;
		}
		return false;
	}
	public static boolean isVA() {
            // alreadyTestedVA is public, so setting it to true from outside skips the probe and
            // leaves isVA at its initial false.
            if (!alreadyTestedVA) {
                try {
                    Class.forName("com.ibm.uvm.tools.DebugSupport");
                    isVA = true;
                } catch (ClassNotFoundException e) {
                    isVA = false;
                }
                alreadyTestedVA = true;
            }
            return isVA;
	}
}
