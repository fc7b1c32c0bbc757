/*
 * Builds a right-triangle bounding shape inside a width-by-height box placed at relX, relY from
 * the shape's X, Y position, with triangleType choosing which box corner holds the right angle.
 * The constructor creates the three Point objects and stores them in the inherited points array,
 * and recalculatePoints later moves those same objects. collisionAgainst checks each vertex
 * against a sphere's radius or another shape's polygon.
 */
package com.gx.flyingsquirrel.bounding;

import com.gx.flyingsquirrel.utils.Point;

public class BoundingTriangle extends BoundingShape {
	
	Point p1, p2, p3;
	TRIANGLETYPE triangleType;
	
	public enum TRIANGLETYPE { CORNER_UPRIGHT, CORNER_UPLEFT, CORNER_DOWNRIGHT, CORNER_DOWNLEFT };
	
	public BoundingTriangle(float relX, float relY, float width, float height, TRIANGLETYPE triangleType) {
		super();
		this.triangleType = triangleType;
		points = new Point[3];
		this.relX = relX;
		this.relY = relY;
		this.width = width;
		this.height = height;
		
		// Example with X+relX and Y+relY both 0, width 10, height 5: CORNER_UPRIGHT gives (0,0),
		// (10,0), (10,5), with the right angle at (10,0); CORNER_DOWNLEFT gives (0,0), (10,5),
		// (0,5), with the right angle at (0,5).
		switch(triangleType) {
		case CORNER_UPRIGHT:
			p1 = new Point(X + relX, Y + relY);
			p2 = new Point(X + relX + width, Y + relY);
			p3 = new Point(X + relX + width, Y + relY + height);			
			break;
		case CORNER_UPLEFT:
			p1 = new Point(X + relX, Y + relY);
			p2 = new Point(X + relX + width, Y + relY);
			p3 = new Point(X + relX, Y + relY + height);
			break;
		case CORNER_DOWNRIGHT:
			p1 = new Point(X + relX + width, Y + relY);
			p2 = new Point(X + relX + width, Y + relY + height);
			p3 = new Point(X + relX, Y + relY + height);
			break;
		case CORNER_DOWNLEFT:
			p1 = new Point(X + relX, Y + relY);
			p2 = new Point(X + relX + width, Y + relY + height);
			p3 = new Point(X + relX, Y + relY + height);
			break;
		}
		
		points[0] = p1;
		points[1] = p2;
		points[2] = p3;
	}

	@Override
	public Coll collisionAgainst(BoundingShape b, Direction d) {
		// No collision result is built here; c stays null
		Coll c = null;
		if(b instanceof BoundingSphere) {
			BoundingSphere bSphere = (BoundingSphere)b;
			for(int i = 0; i < 3; i++) {
				if(distanceTo(bSphere.center, points[i]) <= bSphere.radius) {
					break;
				}
			}
		}
		else {
			for(int i = 0; i < 3; i++) {
				if(points[i].isInPolygon(b.points)) {
					break;
				}
			}
		}
		return c;
	}

	@Override
	public void recalculatePoints() {
		// Calls set on the existing points instead of making new ones, so the entries in points
		// stay the same references and follow the shape after X or Y change.
		switch(triangleType) {
		case CORNER_UPRIGHT:
			p1.set(X + relX, Y + relY);
			p2.set(X + relX + width, Y + relY);
			p3.set(X + relX + width, Y + relY + height);			
			break;
		case CORNER_UPLEFT:
			p1.set(X + relX, Y + relY);
			p2.set(X + relX + width, Y + relY);
			p3.set(X + relX, Y + relY + height);
			break;
		case CORNER_DOWNRIGHT:
			p1.set(X + relX + width, Y + relY);
			p2.set(X + relX + width, Y + relY + height);
			p3.set(X + relX, Y + relY + height);
			break;
		case CORNER_DOWNLEFT:
			p1.set(X + relX, Y + relY);
			p2.set(X + relX + width, Y + relY + height);
			p3.set(X + relX, Y + relY + height);
			break;
		}
	}

}
