/*
 * Base for collision shapes, holding absolute X, Y, the offsets relX and relY, and points.
 * Subclasses override collisionAgainst and recalculatePoints, whose base versions return null and
 * do nothing.
 */
package com.gx.flyingsquirrel.bounding;

import com.gx.flyingsquirrel.utils.Point;

public class BoundingShape {

	public float X,Y;
	public Point [] points;
	public float relX, relY;
	float width, height;
	
	public enum Direction{
		moveDown,
		moveUp,
		moveLeft,
		moveRight
	}
	
	/**
	 * p carries a gap or offset only when the shape fills it; otherwise it stays null.
	 */
	public class Coll{

        public Point p;
        public boolean collide=false;

		public Coll() {
			super();
		}

	}
	
	public Coll collisionAgainst(BoundingShape b, Direction dir){
		
		return null;	
	}
	
	public void recalculatePoints(){
		
	}
	
	// Calcul Pythagore distance entre deux points.
	protected float distanceTo(Point p, Point p2){
		return (float) Math.sqrt(Math.pow(p.getX()-p2.getX(),2)+Math.pow(p.getY()-p2.getY(),2));
	}
	
}
