/*
 * End piece of a ground strip whose picture follows the time of day. It copies LevelGenerator's
 * right-hand shape and registers one layer per TIMESHIFT value for TimeShiftPlateform to draw or
 * cross-fade. Its size comes from the MATIN layer, and needCheck is left as Plateform defines it.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformGroundRight extends TimeShiftPlateform
{
	public PlateformGroundRight(float X, float Y, TIMESHIFT time)
	{
		super(X, Y, time);
		
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

	    bbox.add(LevelGenerator.plateformGroundBBRight.makeCopy());

	    this.bb.put(0, bbox);
	    this.actualBB = 0;

	    layers.put(TIMESHIFT.MATIN, LayerManager.get(151));
	    layers.put(TIMESHIFT.JOUR, LayerManager.get(147));
	    layers.put(TIMESHIFT.SOIR, LayerManager.get(162));
	    layers.put(TIMESHIFT.NUIT, LayerManager.get(157));
	    
	    this.width = layers.get(TIMESHIFT.MATIN).getWidth();
        this.height = layers.get(TIMESHIFT.MATIN).getHeight();
	}
}
