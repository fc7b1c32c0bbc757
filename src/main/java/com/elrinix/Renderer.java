package com.elrinix;

import android.graphics.Bitmap;

/**
 * Draws a frame in virtual units. Engine makes every call on the render thread (or the temporal
 * thread): the lifecycle calls, then onClear, the scene's drawing, and onBlast for each frame.
 * Layers and Texts draw through drawBitmap.
 */
public abstract class Renderer {

	public abstract void onInitialize();

	public abstract void onSurfaceCreate();

	public abstract void onSurfaceChanged();

	public abstract void onSurfaceDestroy();

	public abstract void onTerminate();

	/**
	 * Starts a frame.
	 */
	public abstract void onClear();

	/**
	 * Ends a frame and shows it.
	 */
	public abstract void onBlast();

	public abstract void save();

	public abstract void translate(float x, float y);

	/**
	 * The angle is in degrees, like Control's angle and Area.rotate.
	 */
	public abstract void rotate(float degrees);

	public abstract void scale(float x, float y);

	public abstract void restore();

	/**
	 * w and h are the width and height, not the right and bottom edges.
	 */
	public abstract void drawRect(int x, int y, int w, int h, int argb);

	public abstract void drawLine(int x1, int y1, int x2, int y2, int argb);

	/**
	 * Drops the cached layer bitmaps; layers still in use keep theirs.
	 */
	public abstract void clearLayers();

	/**
	 * Draws a bitmap stretched to the rectangle (x, y, w, h), turned by angle radians about the
	 * rectangle's centre, with its r, g, b and a channels multiplied by the given factors (0..1).
	 */
	abstract void drawBitmap(Bitmap bitmap, float x, float y, float w, float h, float angle,
			float r, float g, float b, float a);

}
