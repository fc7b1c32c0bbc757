package com.elrinix;

import android.view.SurfaceHolder;

/**
 * Passes the surface lifecycle to the engine, which only sets flags for the render loop.
 */
public class SurfaceCallback implements SurfaceHolder.Callback
{
	public void surfaceCreated(SurfaceHolder holder)
	{
		Engine.onSurfaceCreated(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		Engine.onSurfaceChanged(holder, format, width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Engine.onSurfaceDestroyed(holder);
	}
}
