/*
 * Holds one shared, publicly writable URL, null until a caller assigns it.
 */
package com.galtetia.appl;

import java.net.URL;

public class EnvManager {

	public static URL url = null;

private EnvManager() {
    super();
}
}
