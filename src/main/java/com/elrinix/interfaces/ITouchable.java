/*
 * Touch callbacks given x,y, each returning a boolean handled flag.
 */
package com.elrinix.interfaces;

public interface ITouchable
{
	boolean onProcessTouchDown(int x, int y);
	boolean onProcessTouchMove(int x, int y);
	boolean onProcessTouchUp(int x, int y);
	boolean onProcessTouchFocus(int x, int y);	
}
