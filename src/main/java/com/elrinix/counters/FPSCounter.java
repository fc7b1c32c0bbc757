package com.elrinix.counters;

import android.os.SystemClock;

import com.core.Debug;

/**
 * Counts loop passes and logs the rate once a second.
 */
public class FPSCounter
{
	protected int frames;
	protected long start;

	public void reset()
	{
		frames = 0;
		start = SystemClock.elapsedRealtime();
	}

	public void next()
	{
		frames++;
		long t = SystemClock.elapsedRealtime();
		if (t - start >= 1000)
		{
			Debug.log(frames * 1000f / (t - start), "FPSCounter, fps:");
			frames = 0;
			start = t;
		}
	}
}
