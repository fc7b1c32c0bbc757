package com.gx.flyingsquirrel.bounding;

import com.elrinix.Engine;
import com.elrinix.node.Container;

/**
 * Base of everything placed in the game: a top-left position and a size, in virtual units.
 */
public class PositionableObject extends Container {
	public float X, Y;
	public int width, height;

	public PositionableObject(float X, float Y) {
		this.X = X;
		this.Y = Y;
	}

	public float getX() {
		return X;
	}

	public void setX(float x) {
		X = x;
	}

	public float getY() {
		return Y;
	}

	public void setY(float y) {
		Y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getCenterX() {
		return X + width / 2f;
	}

	public float getCenterY() {
		return Y + height / 2f;
	}

	/**
	 * False once the box lies wholly past an edge of the virtual screen.
	 */
	public boolean inOnScreen() {
		return !(X > Engine.getVirtualWidth() || X + width < 0 || Y > Engine.getVirtualHeight() || Y + height < 0);
	}

	/**
	 * Out once the right edge has passed the left of the screen.
	 */
	public boolean isOut() {
		return X + width < 0;
	}

	/**
	 * Distance from centre to centre.
	 */
	public float distanceTo(PositionableObject o) {
		float dx = o.getCenterX() - getCenterX();
		float dy = o.getCenterY() - getCenterY();
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
