package com.elrinix;

import android.media.SoundPool;

/**
 * Android's SoundPool; its load, play and release are the SoundPoolIf methods.
 */
public class SoundPoolJava extends SoundPool implements SoundPoolIf {

	@SuppressWarnings("deprecation")
	public SoundPoolJava(int maxStreams, int streamType, int srcQuality) {
		super(maxStreams, streamType, srcQuality);
	}

}
