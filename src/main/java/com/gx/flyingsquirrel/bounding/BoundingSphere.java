package com.gx.flyingsquirrel.bounding;

import com.gx.flyingsquirrel.utils.Point;

public class BoundingSphere extends BoundingShape {
	
	// Rayon et centre.
	float radius;
	Point center;
	
	/*Constructeur par prorpriétés*/
	public BoundingSphere(float relX, float relY, float radius) {
		super();
		this.relX=relX;
		this.relY=relY;
		this.radius=radius;
		
		// The center sits radius/2 past the offset on each axis. For example, relX 10 with radius
		// 20 gives center x 20.
		center = new Point(radius/2+relX,radius/2+relY);
		
		return;
	}

	public BoundingSphere makeCopy(){
		return new BoundingSphere(relX, relY, radius);
	}

	public Coll collisionAgainst(BoundingShape b, Direction d){
		
		Coll c = new Coll();

        if (!(b instanceof BoundingSphere)){
        	        	
            // Checks the other shape's first four points for a box, otherwise its first three.
            for (int i=0; i<((b instanceof BoundingBox)?4:3);++i){
 
            	if (distanceTo(center, b.points[i])<=radius){
            		c.collide=true;
            		return c;
            	}
            }
            // A sphere inside a box or across one of its edges holds no corner: the box's point
            // nearest the center is tested too.
            if (b instanceof BoundingBox && distanceTo(center, new Point(Math.max(b.points[0].getX(), Math.min(center.getX(), b.points[2].getX())),
            		Math.max(b.points[0].getY(), Math.min(center.getY(), b.points[2].getY()))))<=radius){
            	c.collide=true;
            	return c;
            }
        }else{
            BoundingSphere bSphere = (BoundingSphere)b;
            // Both radii are used in the distance test, so the order of the two spheres does not
            // matter.
            if (distanceTo(this.center, bSphere.center)<=radius+bSphere.radius){
            	c.collide=true;
            	c.p=new Point();
            	c.p.setY(Math.abs(this.center.getY()-bSphere.center.getY()));
            	c.p.setX(Math.abs(this.center.getX()-bSphere.center.getX()));
            	
            	return c;
            }

        }

        c.collide=false;
        return c;
	}
	
	
	public void recalculatePoints(){
		
		center.set(X+relX + radius/2, Y+relY + radius/2);
	}
	
}
