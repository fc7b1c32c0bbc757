/*
 * Lazily parses every level in the first pack entry into one shared list, kept for the process
 * lifetime.
 */
package com.gx.flyingsquirrel.level;

import com.elrinix.Engine;

import java.util.ArrayList;

public final class PatternCache {
	
	private static ArrayList<LevelData> data = null;

	public static final void preLoad() {
		// Parses on a background thread; because get is synchronized, a caller arriving mid-parse
		// waits for it.
		new Thread() {
			@Override
			public void run() {
				get();
			}
		}.start();
	}

	public static final synchronized ArrayList<LevelData> get() {
		if (data == null) {
			try {
				final ArrayList<LevelData> temp = new ArrayList<LevelData>();
				final LevelInputStreamNoZip levelStream = new LevelInputStreamNoZip(
						Engine.getPack().get(0).getStream(), 546518);
				for (;;) {
					LevelData level = null;
					level = levelStream.readLevel();
					if (level == null)
						break;
					else
						temp.add(level);
				}
				levelStream.close();
				// data is set only after a full read, so a failure leaves it null and the next get
				// retries.
				data = temp;
			} catch (Exception e) {
				throw new RuntimeException (e);
			}
		}
		return data;
	}

}
