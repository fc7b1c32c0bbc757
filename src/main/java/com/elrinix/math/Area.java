package com.elrinix.math;

/**
 * A four-corner polygon. The transforms move the corners in place.
 */
public class Area
{
	protected Point[] p = { new Point(), new Point(), new Point(), new Point() };

	public Point getP1()
	{
		return p[0];
	}

	public Point getP2()
	{
		return p[1];
	}

	public Point getP3()
	{
		return p[2];
	}

	public Point getP4()
	{
		return p[3];
	}

	public void translate(float dx, float dy)
	{
		for (Point q : p)
			q.set(q.x + dx, q.y + dy);
	}

	public void scale(float sx, float sy)
	{
		for (Point q : p)
			q.set(q.x * sx, q.y * sy);
	}

	/**
	 * Rotates about the origin by angle degrees (the Control angle unit).
	 */
	public void rotate(float angle)
	{
		double r = Math.toRadians(angle);
		float c = (float) Math.cos(r);
		float s = (float) Math.sin(r);
		for (Point q : p)
			q.set(q.x * c - q.y * s, q.x * s + q.y * c);
	}

	/**
	 * Even-odd crossing test.
	 */
	public boolean PtInArea(Point pt)
	{
		boolean in = false;
		for (int i = 0, j = p.length - 1; i < p.length; j = i++)
		{
			if (((p[i].y > pt.y) != (p[j].y > pt.y))
					&& (pt.x < (p[j].x - p[i].x) * (pt.y - p[i].y) / (p[j].y - p[i].y) + p[i].x))
				in = !in;
		}
		return in;
	}
}
