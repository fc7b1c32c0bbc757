package com.elrinix;

/**
 * Pace of a loop: time is the ms between passes, pauseTime the sleep while paused.
 */
public class CycleRate
{
	public long time;
	public long pauseTime;

	public CycleRate(long time, long pauseTime)
	{
		this.time = time;
		this.pauseTime = pauseTime;
	}

	public void setFPS(float fps)
	{
		time = (long) (1000f / fps);
	}
}
