package com.elrinix;

import java.io.IOException;

/**
 * A sound effect of the pack, loaded into Engine.soundPool. It plays only while sound effects are
 * enabled. The volume is left at full: sfxVolume follows the stream volume, which the system
 * already applies.
 */
public class Sound {

	protected final int id;

	protected Sound(int id) {
		this.id = id;
	}

	public static Sound createFromK(int k) {

		try {
			return new Sound(Engine.soundPool.load(Engine.getPack().get(k).getFile().getPath(), 1));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	public void play() {
		if (Engine.isSFXEnabled()) Engine.soundPool.play(id, 1F, 1F, 1, 0, 1F);
	}

}
