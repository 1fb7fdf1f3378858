package com.galtetia.appl;

/**
 * Renouvelable handler for errors.
 */
public interface ErrorHandler {

/**
 * Receives every throwable passed to ErrorManager while this handler is installed.
 */
void handleException(Throwable e);
/**
 * Called by ErrorManager.reset.
 */
void reset();
}
