package com.elrinix;

/**
 * A queued touch in virtual units. type: 1 down, 2 move, 3 up, 4 focus.
 */
public class TouchEvent
{
	public int x;
	public int y;
	public int type;

	public TouchEvent(int x, int y, int type)
	{
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
