/*
 * Records event times in a ten-slot ring buffer. Once more than ten are stored, onAction counts
 * back over entries within 1000 ms of time and divides that count by the elapsed span. It adds 15,
 * caps the result at 35 and sets it as the engine render rate.
 */
package com.gx.lib;

import android.util.Log;

import com.elrinix.Engine;

public class FpsManager {

	static long[] changed;
	static int index;

	public static void init() {
		changed = new long[10];
		index = 0;
	}

	public static void changed(long time) {
		if (changed == null)
			init();
		changed[index % changed.length] = time;
		index++;
	}

	public static void onAction(final long time) {
		if (changed == null)
			init();

		if (index > changed.length) {
			int from = index - 1;
			while (from > index - changed.length && time - changed[from % changed.length] <= 1000)
				from--;
			float fps = 15f + 1000f * (index - from) / (time - changed[from % changed.length]);

			if (fps > 12) {
				Log.d("Jordan", "from = " + from + " index = " + index);
				Log.d("Jordan", "fps = " + fps);
			}

			if (fps > 35)
				fps = 35;

			Engine.getRenderRate().setFPS(fps);
		}
	}
}
