/*
 * Mutable float point; set overwrites both coordinates at once, which Area's transforms use to
 * move corners in place.
 */
package com.elrinix.math;

public class Point
{
	protected float x;
	protected float y;

	public Point()
	{
	}

	public Point(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
}
