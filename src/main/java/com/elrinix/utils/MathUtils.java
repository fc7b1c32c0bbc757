package com.elrinix.utils;

/**
 * Interpolation from a (t = 0) to b (t = 1) along different curves.
 */
public final class MathUtils
{
	/** How far lerpOvershoot passes the end point (the usual overshoot tension). */
	private static final float TENSION = 2f;

	private MathUtils()
	{
	}

	public static float lerpLinear(float a, float b, float t)
	{
		return a + (b - a) * t;
	}

	/** Starts slowly and speeds up (ease-in). */
	public static float lerpAccelerate(float a, float b, float t)
	{
		return a + (b - a) * t * t;
	}

	/** Starts fast and slows down into b (ease-out). */
	public static float lerpDecelerate(float a, float b, float t)
	{
		float u = 1f - t;
		return a + (b - a) * (1f - u * u);
	}

	/** Goes past b briefly, then settles back on it. */
	public static float lerpOvershoot(float a, float b, float t)
	{
		float u = t - 1f;
		return a + (b - a) * (u * u * ((TENSION + 1f) * u + TENSION) + 1f);
	}
}
