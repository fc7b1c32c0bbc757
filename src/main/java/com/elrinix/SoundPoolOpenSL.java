package com.elrinix;

// Stand-in: the OpenSL pool needs the native library "opensl-soundpool", which does not exist
// here. Engine builds this only when that library loads on SDK 9-10, so it is never used.

public class SoundPoolOpenSL implements SoundPoolIf {

	public SoundPoolOpenSL(int maxStreams, int streamType, int srcQuality, int flags) {
	}

	public int load(String path, int priority) {
		return 0;
	}

	public int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return 0;
	}

	public void release() {
	}

}
