package com.elrinix;

/**
 * A queued touch in virtual units. t: 1 down, 2 move, 3 up, 4 focus.
 */
public class TouchEvent
{
	public int x;
	public int y;
	public int t;

	public TouchEvent(int x, int y, int t)
	{
		this.x = x;
		this.y = y;
		this.t = t;
	}
}
