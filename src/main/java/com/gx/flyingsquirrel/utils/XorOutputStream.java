/*
 * Wraps an output stream and XORs each byte with the next key entry, cycling through the key;
 * XorInputStream with the same key reverses it.
 */
package com.gx.flyingsquirrel.utils;

import java.io.IOException;
import java.io.OutputStream;

/** an output stream that performs xor encryption before writing data */
public final class XorOutputStream extends java.io.OutputStream {
	

	private OutputStream output;
	private int key[];
	private int position = 0;
	
	public XorOutputStream(OutputStream output,int[] keyXor){
		this.output = output;
		key = keyXor;
	}
	
	@Override public void write(int value) throws IOException {
		// An empty key array makes the modulo throw ArithmeticException.
		output.write(key[position++ % key.length] ^ value);
	}

	@Override public void flush() throws IOException {
		output.flush();
	}

	@Override public void close() throws IOException {
		output.close();
	}
}
