/*
 * Float getters and setters for an x and y position.
 */
package com.elrinix.interfaces;

/**
 * Position.
 */
public interface IMoveable
{
	float getX();
	float getY();
	void setX(float value);
	void setY(float value);
}
