package com.gx.flyingsquirrel.bounding;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.actors.plateforms.Plateform;
import com.gx.flyingsquirrel.actors.plateforms.PlateformWood;
import com.gx.flyingsquirrel.bounding.BoundingShape.Coll;
import com.gx.flyingsquirrel.bounding.BoundingShape.Direction;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Shape groups are keyed by index, and actualBB picks the group used by every check. It must be a
 * key present in bb.
 */
public class BoundedObject extends CameraRelativeObject{

	/**
	 * Returned by the directional checks when no pair collides. Callers compare against this
	 * value.
	 */
	public static final float NO_COLLISION=99999f;
    
    protected HashMap<Integer, Vector<BoundingShape>> bb = new HashMap<Integer, Vector<BoundingShape>>();
    public int actualBB; //Le bounding actuel.
    public String name;
    protected float angle;
    boolean firstTime = true;
    
    public class Coord{
    	
    	float RAZ=987654321;
    	
    	public float centerX, centerY, angle, height, width,
    				 Y2, X2, Y, X;
    	
    	public void reset(){
    		X2=Y2=X=Y=centerX=centerY=angle=width=height=RAZ;
    	}
    }
    
    Coord boundingCoord;
    
    public BoundedObject(float X, float Y) {
        super(X,Y);
    }

    public Coord getCollisionInfos(){
    	Coord c = new Coord();
    	
    	
    	
    	return c;
    }
    
    /* Fonction qui créé une boundingBox à partir des proportion du layer. rectangle vertical complet. */
    public void createBoxBoundingFromLayer(){
        Vector<BoundingShape> bbox = new Vector<BoundingShape>();
        // The box sits at offset 0,0 with the current width and height. Later size changes do not
        // reach it.
        bbox.add(new BoundingBox(0, 0, width, height));
        bb.put(0,bbox);
        actualBB=0;
    }
    
    // Fonction à surcharger.
    public void updateBounding(){
    	// Moves every shape of the active group to the object's position. Offsets relX/relY are
    	// added in recalculatePoints.
    	for (BoundingShape b: bb.get(actualBB)){
			 b.X=X;
			 b.Y=Y;
			 b.recalculatePoints();
		}
    }
    
    public Vector<BoundingShape> getActualBounding(){
    	return bb.get(actualBB);
    }
    
    public BoundingShape getBoundingIfSimpleBS(){
    	// Returns null when the active group holds more than one shape.
    	return (bb.get(actualBB).size()==1)?bb.get(actualBB).get(0):null;
    }
    
    /* Check de collision avec un autre bounding, dans les deux sens. */
    
    public boolean collisionAgainst(BoundedObject bObject){
        
    	Direction d = null;
    	
    	//Boucle sur les box du groupe qu'on déplace.
    	for (BoundingShape b: bb.get(actualBB)){
   
    		 // Each shape test looks at one side's points only, so each pair is tested both ways.
    		 // d is null, so no edge distance is stored.
    		 b.recalculatePoints();//On le fait qu'une fois.
    		 
    		 // Boucle sur les box du groupe avec lequel on veut comparer.
    		 for (BoundingShape b2: bObject.bb.get(bObject.actualBB)){
    			 
    			 b2.recalculatePoints();
    			 
    			 Coll c1=b.collisionAgainst(b2, d);
    			 if (c1.collide){
  
    				return true;
    			 }
    			 
    			 Coll c2=b2.collisionAgainst(b, d);
    			 if (c2.collide){

    				return true;

    			 }
    		 }
    	 }
    	return false;

    }
    
    /* Regarde si l'objet a besoin d'etre check (proche du joueur). */
    public boolean needCheck(){
		// Objects more than scalef(150) from the player on either axis need no check.
		if (X>ScenePlay.player.X+Engine.scalef(150) || X < ScenePlay.player.X-Engine.scalef(150) ||
			Y>ScenePlay.player.Y+Engine.scalef(150) || Y < ScenePlay.player.Y-Engine.scalef(150)){
			return false;
		}else{
			
			return true;
		}
	}
    
    /* Retourne le x de la collision coté porteur, 99999 si pas de colision. */
    public float checkCollisionLeftToRight(float addX, Plateform bObject){
        
    	Direction d = null;
    	if (addX>=0) d=Direction.moveRight;
    	if (addX<0) d=Direction.moveLeft;
  
    	
    	// Places the shapes at X+addX to test the position after the move.
    	recalcPointsAddX(addX);
    	
    	//Boucle sur les box du groupe qu'on déplace.
    	for (BoundingShape b: bb.get(actualBB)){
   
    		 // Boucle sur les box du groupe avec lequel on veut comparer.
    		 for (BoundingShape b2: bObject.bb.get(bObject.actualBB)){


    			 Coll c2;
    			 if (bObject instanceof PlateformWood){

    			 }

    			 Coll c1=b.collisionAgainst(b2, d);
    			 // The reverse test measures from the other shape, so moveRight becomes moveLeft
    			 // for it, and moveLeft moveRight.
    			 Direction dBack=(d==Direction.moveRight)?Direction.moveLeft:Direction.moveRight;
    			 
    			 if (!c1.collide)
    			 	c2=b2.collisionAgainst(b, dBack);
    			 else
    				 c2=c1;
    			 
    			 if (c2.collide){
					 recalcPointsAddX(-addX);
					 // For two boxes this is the absolute distance between the facing edges
					 // computed in BoundingBox. With a sphere no point is given, and the whole
					 // move is stopped.
					 return (c2.p==null)?Math.abs(addX):c2.p.getX();
				 }
    		 }
    	 }
    	
    	recalcPointsAddX(-addX);
    	return NO_COLLISION;

    }
    
    /**
     * Returns the Y from the first colliding pair, or NO_COLLISION. Each pair is tested both ways,
     * as in checkCollisionLeftToRight.
     */
    public float checkCollisionUpToDown(float addY, BoundedObject bObject){
        
    	Direction d = null;
    	if (addY>=0) d=Direction.moveDown;
    	if (addY<0) d=Direction.moveUp;
    	
    	recalcPointsAddY(addY);
    	
    	//Boucle sur les box du groupe qu'on déplace.
    	for (BoundingShape b: bb.get(actualBB)){
   
    		 // Boucle sur les box du groupe avec lequel on veut comparer.
    		 for (BoundingShape b2: bObject.bb.get(bObject.actualBB)){


    			 Coll c1=b.collisionAgainst(b2, d);
    			 // The reverse test measures from the other shape, so moveDown becomes moveUp for
    			 // it, and moveUp moveDown.
    			 Direction dBack=(d==Direction.moveDown)?Direction.moveUp:Direction.moveDown;

    			 if (!c1.collide)
    			 	c1=b2.collisionAgainst(b, dBack);

    			 if (c1.collide){
					 recalcPointsAddY(-addY);
					 // With a sphere no point is given, and the whole move is stopped.
					 return (c1.p==null)?Math.abs(addY):c1.p.getY();
				 }
    		 }
    	 }
    	
    	recalcPointsAddY(-addY);
    	return NO_COLLISION;
    }
    
    
    private void recalcPointsAddY(float addY){
	   	for (BoundingShape b: bb.get(actualBB)){
			 b.X=X;
			 b.Y=Y+addY;
			 b.recalculatePoints();
		}
    }
    
    private void recalcPointsAddX(float addX){
    	for (BoundingShape b: bb.get(actualBB)){
			 b.X=X+addX;
			 b.Y=Y;
			 b.recalculatePoints();
		}
    }
    public void logCollisionBox0(){
        if (bb.get(actualBB).get(0) instanceof BoundingBox){
            BoundingBox b = (BoundingBox)bb.get(actualBB).get(0);
        }
    }

    @Override
    public void onActionProc() {
        super.onActionProc();


        // Re-syncs the shapes after super.onActionProc() so later tests use the current position.
        updateBounding();
    }


}
