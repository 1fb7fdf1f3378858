/*
 * An ErrorHandler that, when isVA reports the debug-support environment, redirects System.err and
 * printed exceptions to a stream class loaded by name. Otherwise out stays null and handled
 * exceptions print nothing.
 */
package com.galtetia.appl;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A null handler for errors.
 */
public class NullErrorHandler implements ErrorHandler {
	private PrintStream out;
public NullErrorHandler() {
	try {
		if (ApplUtilities.isVA()) {
			OutputStream nullOut = (OutputStream) (Class
				.forName("com.ibm.uvm.support.dev.NullStream").newInstance());
			out = new PrintStream(nullOut);
		} else
			out = null;
	} catch (Throwable ex) {
	}
	if (out != null)
		System.setErr(out);
}
public void handleException(Throwable e) {
	reset();
	if (out != null)
		e.printStackTrace(out);
}
public void reset() {
	// This puts out back as System.err if other code has replaced it since.
	if (out != null && System.err != out)
		System.setErr(out);
}
}
