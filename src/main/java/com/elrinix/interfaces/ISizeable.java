/*
 * Float accessors for a width and height, each set separately.
 */
package com.elrinix.interfaces;

/**
 * Width and height.
 */
public interface ISizeable
{
	float getWidth();
	float getHeight();
	void setWidth(float value);
	void setHeight(float value);
}
