/*
 * Drives a timed fade. show or hide stamps a start time, and each refreshTime call turns the
 * elapsed time into a progress from 0 to 1, inverted when hiding, and hands it to the callback.
 * Once the span has passed it calls onShow or onHide once, then stops updating.
 */
package com.gx.lib.transition;

import android.os.SystemClock;

public class Transition
{
	public static long timeAnim = 750;

	Transitionable callback;
	public long start;
	public float progress;
	boolean inTransition;
	boolean show;
	public long thistimeAnim;

	public Transition(Transitionable callback)
	{
		this.callback = callback;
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
			// With 750 ms, 300 ms after hide gives 0.4, which is sent as 0.6.
			progress = (float) (SystemClock.elapsedRealtime() - start) / thistimeAnim;

			if (progress > 1.0f)
			{
				inTransition = false;
				if (show)
				{
					callback.onShow();
				}
				else
				{
					callback.onHide();
				}
				progress = 1.0f;
			}

			if (progress < 0.0f)
				progress = 0.0f;

			if (!show)
			{
				progress = (1.0f - progress);
			}

			callback.transition(progress);
		}
	}

	public void hideNow()
	{
		show = false;
		inTransition = false;
		start = 0;
		progress = 1.0f;
	}
}
