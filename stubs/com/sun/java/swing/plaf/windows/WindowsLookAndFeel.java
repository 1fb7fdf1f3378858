package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in, in stubs/, for the Windows look and feel that only Windows JDKs hold: it hands on to
 * the cross-platform look and feel that every JDK has.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {
}
