package com.elrinix;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A music track of the pack, played by a MediaPlayer from the entry's file. resume starts or
 * continues it, only while music is enabled. Every track registers with MusicsManager.
 */
public class Music {

	protected final MediaPlayer player;
	protected boolean suspended;

	protected Music(MediaPlayer player) {

		this.player = player;
		MusicsManager.add(this);

	}

	@SuppressWarnings("deprecation")
	public static Music createFromK(int k) {

		MediaPlayer p = new MediaPlayer();

		try {

			p.setDataSource(Engine.getPack().get(k).getFile().getPath());
			p.setAudioStreamType(Engine.MUSIC_STREAM);
			p.setLooping(Engine.MUSIC_LOOPING);
			p.prepare();

		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		return new Music(p);

	}

	public void setLooping(boolean value) {
		player.setLooping(value);
	}

	public void resume() {
		if (Engine.isMusicEnabled() && !player.isPlaying()) player.start();
	}

	public void pause() {
		if (player.isPlaying()) player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	void release() {
		player.release();
	}

}
