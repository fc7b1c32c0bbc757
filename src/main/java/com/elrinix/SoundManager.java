package com.elrinix;

import java.util.HashMap;

/**
 * Sounds by K, each loaded once. PACK_NO_ENTRY (-1) gives no sound.
 */
public final class SoundManager {

	private static final HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();

	private SoundManager() {
	}

	public static Sound get(int k) {

		if (k == Engine.PACK_NO_ENTRY) return null;

		synchronized (sounds) {

			Sound s = sounds.get(k);
			if (s == null) {

				s = Sound.createFromK(k);
				sounds.put(k, s);

			}
			return s;

		}

	}

	/**
	 * Releases the pool, and with it every loaded sound.
	 */
	public static void onQuit() {

		synchronized (sounds) {
			sounds.clear();
		}
		Engine.soundPool.release();

	}

}
