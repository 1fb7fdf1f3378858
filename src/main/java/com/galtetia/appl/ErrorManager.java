package com.galtetia.appl;

public class ErrorManager {

	private static ErrorHandler handler = null;

private ErrorManager() {
    super();
}
/**
 * With no handler installed, the stack trace goes to System.err.
 */
public static void handleException(Throwable e) {
            if (handler != null) {
                handler.handleException(e);
            } else
                e.printStackTrace();
}
/**
 * Reset the state of the used error handler.
 */
public static void reset() {
	if (handler != null) // eviter une exception supplementaire
		handler.reset();
}
/**
 * Passing null restores the default printing.
 */
public static void setHandler(ErrorHandler newHandler) {
            handler = newHandler;
}
}
