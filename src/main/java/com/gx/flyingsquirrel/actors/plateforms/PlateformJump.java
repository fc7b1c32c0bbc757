/*
 * Invisible marker platform: it has no layer, and onRenderProc only updates the camera offset, so
 * nothing is drawn. What it carries is a copy of the phantom shape and the jump flag set in the
 * constructor.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

public class PlateformJump extends Plateform
{
	
	public PlateformJump(float X, float Y)
	{
		super(X, Y);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

	    bbox.add(LevelGenerator.plateformPhantomBB.makeCopy());

	    this.bb.put(0, bbox);
	    this.actualBB = 0;
	    this.jump = true;
	    // Size is read from the shared shape, not the copy, which gives the same values at
	    // construction.
	    this.width = (int)LevelGenerator.plateformPhantomBB.width;
	    this.height = (int)LevelGenerator.plateformPhantomBB.height;
	}	

    @Override
    public void onRenderProc()
    {
        moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);        
    }
}
