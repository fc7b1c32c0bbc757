package com.gx.flyingsquirrel.actors;

import com.elrinix.Engine;
import com.elrinix.math.Point;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

/**
 * Patrols along Y for `length` units and back, bouncing at both ends; its speed follows the frame
 * time and VirtualPlayer.speedFactor.
 */
public class Raven extends Actor{

	
	public int ANIM_RUN=0;
	float actualYFrom0=0;
	int direction=1; //movement's orientation along the path: 1 or -1
	final int step=6; //raven speed
	
	// length = length of the path traveled.
	public Raven(int X, int Y , float length, float pathDuration){
		
		super(X,Y,false);
		
		this.pathDuration = pathDuration;
		this.length  = length; 		
		actorType=ACTOR_TYPE.RAVEN;
		AI=AI_TYPE.UP_TO_DOWN;
		
		// Layer id 94 keys both the sequence and the sprite map, and width and height are read
		// from it, so all uses must change together.
		int [] layers={94};
		Point [] relAdds={new Point (0,0)};
		Sequence seq=new Sequence(ANIM_RUN,layers,relAdds,1,250); 				// One picture, persisting for 250 ms
		sprites.put(94,new PositionableLayer(0,0,94));
		sequences.put(ANIM_RUN, seq);
		playSequence(ANIM_RUN);
		
		Vector<BoundingShape> runBoxes=new Vector<BoundingShape>();
		int bShape=0;
		if(bShape==0)
		{
			runBoxes.add(LevelGenerator.ennemyBB.makeCopy());
		}
		
		bb.put(ANIM_RUN, runBoxes);
		actualBB=ANIM_RUN;
		// initializing the BS of the current playing action (first of the list)
		
		width=sprites.get(94).getWidth();
		height=sprites.get(94).getHeight();
	}
	
	/**
	 * Restarts the patrol at the start of the path, heading in the positive direction. Y itself is
	 * left unchanged here.
	 */
	@Override
	public void resetCurse()
	{
		actualYFrom0=0;
		direction=1;
	}
	
	// Moving the raven along Y axis, because he goes from top to bottom
	public void onActionProc()
	{
		super.onActionProc();  
		if(initializedAtDistance){
			// With step 6 and a frame time of 128, this is 6 units before speedFactor and screen
			// scaling; direction sets the sign.
			float move=Engine.scalef(direction*step*Timer.getTPF()/128*VirtualPlayer.speedFactor);
			actualYFrom0+=move;
			
			if(AI==Actor.AI_TYPE.UP_TO_DOWN ){
				Y+=move;
			}
			
			// Clamp and reverse so actualYFrom0 stays within [0, length].
			if(actualYFrom0>length){
				direction*=-1;
				actualYFrom0=length;
			}
			if(actualYFrom0<0){
				direction*=-1;
				actualYFrom0=0;
			}
		}
		
	}
	
}
