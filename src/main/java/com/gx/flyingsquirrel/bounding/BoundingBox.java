/*
 * Axis-aligned rectangle whose corners are held in points as upLeft, upRight, downRight, downLeft.
 * recalculatePoints mutates those same Point objects from X, Y and the offsets, so points always
 * stays current. collisionAgainst tests corner containment or full enclosure and reports the gap
 * along the direction of movement.
 */
package com.gx.flyingsquirrel.bounding;

import com.gx.flyingsquirrel.utils.Point;

public class BoundingBox extends BoundingShape {
	
	// Les quatres coins.
	public Point upLeft, upRight, downRight, downLeft;
	public float width, height;
	
	/*Constructeur par prorpriétés*/
	public BoundingBox(float relX, float relY, float width, float height) {
		super();
		
		points = new Point[4];
		this.relX=relX;
		this.relY=relY;
		this.width=width;
		this.height=height;
		

		// X and Y are still 0 here, so the corners sit at the offsets until recalculatePoints
		// runs.
		upLeft = new Point(X+relX,Y+relY);
		upRight = new Point(X+relX+width,Y+relY);
		downLeft = new Point(X+relX,Y+relY+height);
		downRight = new Point(X+relX+width,Y+relY+height);

		points[0]=upLeft;
		points[1]=upRight;
		points[2]=downRight;
		points[3]=downLeft;

		return;
	}

	public BoundingBox makeCopy(){
		return new BoundingBox(relX, relY, width, height);
	}
	
	public Coll collisionAgainst(BoundingShape b, Direction d){
		
		// The other shape is refreshed first so that its points match its current X and Y.
		b.recalculatePoints();
		
        Coll c = new Coll();

        if (b instanceof BoundingSphere){
            BoundingSphere bSphere = (BoundingSphere)b;

            for (int i=0; i<4;++i){
 
            	// Against a sphere only the collide flag is set; p stays null.
            	if (distanceTo(bSphere.center, points[i])<=bSphere.radius){
            		c.collide=true;
            		return c;
            	}
            }
        }else{
            // Test de collision entre un point et un quad. Vrai si le point est entre ou sur les lignes du quad. Quand l'abscisse ou l'ordonné est la meme il y une collision.            
            for (int i=0; i<5; ++i){
                // On test d'abord chaque point du bounding actuel  
            	if ((i<4 && points[i].isInQuad(b.points)) || (i==4 && isInsideOut((BoundingBox)b))){

                    // Reached on the first corner found inside the other quad or, at i==4, when
                    // this box encloses the other; only the gap for direction d is filled.
                    c.p=new Point();
                    c.collide=true;
                    if (d==Direction.moveUp){
                    	// Gap between this box's top and the other's bottom: a top of 100 and an
                    	// other bottom of 110 give 10.
                    	c.p.setY(Math.abs(points[1].getY()-b.points[3].getY()));
                    	break;
                    }
                    if (d==Direction.moveDown){
                    	c.p.setY(Math.abs(points[3].getY()-b.points[0].getY()));
                    	break;
                    }
                    if (d==Direction.moveRight){
                    	c.p.setX(Math.abs(points[1].getX()-b.points[3].getX()));
                    	break;
                    }
                    if (d==Direction.moveLeft){
                    	c.p.setX(Math.abs(points[3].getX()-b.points[1].getX()));
                    }
                    break;
                }
            }
        }

        return c;	
		
	}
	
	private boolean isInsideOut(BoundingBox b){
		assert(points[0].getX()<points[1].getX());
		assert(points[3].getY()>points[0].getY());
		assert(b.points[0].getX()<b.points[1].getX());
		assert(b.points[3].getY()>b.points[0].getY());
		
		// Strict comparisons, so this box must enclose b with no shared edge: (0,0)-(100,100)
		// encloses (10,10)-(50,50), but (0,0)-(50,50) does not.
		return  (points[0].getX()<b.points[0].getX() && 
				points[0].getY()<b.points[0].getY() &&
				points[3].getX()<b.points[3].getX() &&
				points[3].getY()>b.points[0].getY() &&
				points[1].getX()>b.points[1].getX() &&
				points[1].getY()<b.points[1].getY() &&
				points[2].getX()>b.points[2].getX() &&
				points[2].getY()>b.points[2].getY());
	}

	public void logCollisionBox0(){
    }
	
	public void recalculatePoints(){
		upLeft.set(X+relX, Y+relY);
		upRight.set(X+relX+width,Y+relY);
		downRight.set(X+relX+width,Y+relY+height);
		downLeft.set(X+relX,Y+relY+height);
	}

	
	public Point getCenter(){
		// Midpoint of two opposite corners: (0,0) and (100,50) give (50,25).
		return new Point((upLeft.getX()+downRight.getX())/2, (upLeft.getY()+downRight.getY())/2);
	}
	
}
