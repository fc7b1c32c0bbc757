package com.elrinix;

/**
 * The sound pool Engine plays sound effects through (Engine.soundPool).
 */
public interface SoundPoolIf {

	/**
	 * Loads the sound file at path; returns its sound id.
	 */
	int load(String path, int priority);

	int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate);

	void release();

}
