package com.norrobex.util;

import java.io.ByteArrayOutputStream;

/**
 * A growing array of bytes, written one at a time.
 */
public class ByteBuffer extends ByteArrayOutputStream {
	public void append(int b) {
		write(b);
	}

	public void clear() {
		reset();
	}
}
