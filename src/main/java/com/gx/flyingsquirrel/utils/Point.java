package com.gx.flyingsquirrel.utils;

/**
 * Float point of the bounding shapes.
 */
public class Point {
	float x, y;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * quad is upLeft, upRight, downRight, downLeft of an axis-aligned box. A point on an edge
	 * counts as inside.
	 */
	public boolean isInQuad(Point[] quad) {
		return x >= quad[0].x && x <= quad[1].x && y >= quad[0].y && y <= quad[3].y;
	}

	/**
	 * Even-odd ray cast to the right over the polygon's edges.
	 */
	public boolean isInPolygon(Point[] poly) {
		boolean in = false;
		for (int i = 0, j = poly.length - 1; i < poly.length; j = i++) {
			if ((poly[i].y > y) != (poly[j].y > y)
					&& x < (poly[j].x - poly[i].x) * (y - poly[i].y) / (poly[j].y - poly[i].y) + poly[i].x) {
				in = !in;
			}
		}
		return in;
	}
}
