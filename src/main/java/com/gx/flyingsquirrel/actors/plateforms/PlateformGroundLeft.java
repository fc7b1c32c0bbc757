/*
 * End piece of a ground strip whose picture follows the time of day. It copies LevelGenerator's
 * left-hand shape and registers one layer per TIMESHIFT value for TimeShiftPlateform to draw or
 * cross-fade. Its width and height come from the MATIN layer, and a cross-fade draws both layers
 * at that size.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformGroundLeft extends TimeShiftPlateform
{
	public PlateformGroundLeft(float X, float Y, TIMESHIFT time)
	{
		super(X, Y, time);
		
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

	    bbox.add(LevelGenerator.plateformGroundBBLeft.makeCopy());

	    this.bb.put(0, bbox);
	    this.actualBB = 0;
	    layers.put(TIMESHIFT.MATIN, LayerManager.get(152));
	    layers.put(TIMESHIFT.JOUR, LayerManager.get(148));
	    layers.put(TIMESHIFT.SOIR, LayerManager.get(163));
	    layers.put(TIMESHIFT.NUIT, LayerManager.get(158));	    
	    
	    this.width = layers.get(TIMESHIFT.MATIN).getWidth();
	    this.height = layers.get(TIMESHIFT.MATIN).getHeight();
	}
	
	@Override
	public boolean needCheck()
	{
        // Returns false, whereas the heart strip returns true.
        return false;
	}
}
