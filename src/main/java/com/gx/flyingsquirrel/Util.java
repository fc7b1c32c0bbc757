/*
 * Game-side shortcut that forwards the TV check to the engine unchanged.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;

public final class Util {

	public static boolean isGoogleTV() {
		return Engine.isGoogleTV();
	}
}
