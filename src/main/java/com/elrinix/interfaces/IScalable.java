package com.elrinix.interfaces;

/**
 * Scale about the pivot.
 */
public interface IScalable
{
	float getScaleX();
	float getScaleY();
	void setScaleX(float value);
	void setScaleY(float value);
}
