package com.elrinix;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * The engine's drawing view. Touches go to the engine, and the remote-key code feeds it synthetic
 * events in screen pixels.
 */
public class SurfaceView extends android.view.SurfaceView
{
	public SurfaceView(Context context)
	{
		super(context);
		Engine.onSurfaceViewCreated();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Engine.onAttachedToWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return Engine.onTouchEvent(event);
	}

	/** A tap: down then up at (x, y). */
	public void myClickEvent(float x, float y)
	{
		mySteps(x, y, MotionEvent.ACTION_DOWN);
		mySteps(x, y, MotionEvent.ACTION_UP);
	}

	/** A pointer-down, which the engine turns into a focus event. */
	public void FoucusEvent(float x, float y)
	{
		mySteps(x, y, MotionEvent.ACTION_POINTER_DOWN);
	}

	/** One event with the given action at (x, y). */
	public void mySteps(float x, float y, int action)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
		Engine.onTouchEvent(ev);
		ev.recycle();
	}
}
