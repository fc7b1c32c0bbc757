package com.gx.lib.transition;

import android.os.SystemClock;

/**
 * Drives a 0..1 progress value over thistimeAnim ms and reports it to a Transitionable.
 */
public class Transition
{
	/**
	 * Default duration in ms, copied into each instance at construction.
	 */
	public static long timeAnim = 750;

	Transitionable scene;
	public long start;
	public float f;
	boolean inTransition;
	boolean show;
	public long thistimeAnim;

	public Transition(Transitionable callback)
	{
		this.scene = callback;
		thistimeAnim = timeAnim;
	}

	public void show()
	{
		start = SystemClock.elapsedRealtime();
		show = true;
		inTransition = true;
		refreshTime();
	}

	public void hide()
	{
		start = SystemClock.elapsedRealtime();
		show = false;
		inTransition = true;
		refreshTime();
	}

	public void refreshTime()
	{
		if (inTransition)
		{
			// Elapsed fraction: 375 ms of 750 gives 0.5.
			f = (float) (SystemClock.elapsedRealtime() - start) / thistimeAnim;

			if (f > 1.0f)
			{
				// Ends once past 1. onShow or onHide fires once, before the final transition call.
				inTransition = false;
				if (show)
				{
					scene.onShow();
				}
				else
				{
					scene.onHide();
				}
				f = 1.0f;
			}

			if (f < 0.0f)
				f = 0.0f;

			if (!show)
			{
				// A hide runs from 1 down to 0.
				f = (1.0f - f);
			}

			scene.transition(f);
		}
	}

	public void hideNow()
	{
		show = false;
		inTransition = false;
		start = 0;
		f = 1.0f;
	}
}
