/*
 * Static flags and error-logging helpers over Android Log; the Object overload uses toString() as
 * the tag.
 */
package com.gx.flyingsquirrel.utils;

import android.util.Log;

public final class Logg {
	public static final boolean beta = false;
	public static final boolean debug = false;
	public static final boolean log = false;

	
	public static final void e(String filename, String text) {
		Log.e(filename, text);
	}
	
	public static final void e(Object object, String text) {
		Log.e(object.toString(), text);
	}
}
