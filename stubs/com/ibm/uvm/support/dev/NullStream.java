package com.ibm.uvm.support.dev;

import java.io.OutputStream;

/**
 * Stands in for the host IDE: a stream of its runtime that drops everything written to it.
 */
public class NullStream extends OutputStream {
	public void write(int b) {
	}
}
