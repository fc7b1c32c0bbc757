/*
 * Float accessors for a rotation angle and the pivot it turns about.
 */
package com.elrinix.interfaces;

/**
 * Angle about a pivot.
 */
public interface IRotable
{
	float getAngle();
	void setAngle(float value);
	float getPivotX();
	float getPivotY();
	void setPivotX(float value);
	void setPivotY(float value);
}
