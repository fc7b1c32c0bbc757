package com.gx.flyingsquirrel.utils;

import java.io.IOException;
import java.io.InputStream;

/** a data input stream that performs xor decryption before reading data */
public final class XorInputStream extends java.io.InputStream {

	private InputStream input;
	private int position = 0;
	private int key[];

	public XorInputStream(InputStream input, int[] keyXor){
		this.input = input;
		key = keyXor;
	}

	/**
	@see InputStream#read()
	**/
	@Override public int read() throws IOException {
		int value = input.read();
		// keep the end of stream marker intact
		if (value == -1) {
			return -1;
		}
		// The key index advances only for real bytes. The same key, read from the start, undoes
		// XorOutputStream. An empty key throws ArithmeticException.
		return value ^ key[position++ % key.length];
	}

	@Override public void close() throws IOException {
		input.close();
	}
}
