package com.elrinix;

import java.util.ArrayList;

/**
 * Every Music made. When the activity pauses, what plays is paused and resumed afterwards.
 */
public final class MusicsManager {

	private static final ArrayList<Music> musics = new ArrayList<Music>();

	private MusicsManager() {
	}

	static void add(Music m) {

		synchronized (musics) {
			musics.add(m);
		}

	}

	public static void onPause() {

		synchronized (musics) {

			for (Music m : musics) {

				m.suspended = m.isPlaying();
				if (m.suspended) m.pause();

			}

		}

	}

	public static void onResume() {

		synchronized (musics) {

			for (Music m : musics) {

				if (m.suspended) m.resume();
				m.suspended = false;

			}

		}

	}

	public static void onQuit() {

		synchronized (musics) {

			for (Music m : musics) m.release();
			musics.clear();

		}

	}

}
