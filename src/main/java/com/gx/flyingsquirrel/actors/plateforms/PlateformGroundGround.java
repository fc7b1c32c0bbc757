/*
 * Ground filler platform that uses the same ground bounding shape and time-of-day layer scheme as
 * PlateformGround, but with a different layer for each time period.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformGroundGround extends TimeShiftPlateform{
	public PlateformGroundGround(float X,float Y, BackGroundManager.TIMESHIFT time) {
		super(X,Y,time);
		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.plateformGroundBB.makeCopy());
		bb.put(0,bbox);

		actualBB=0;

		// Each TIMESHIFT key must get a layer here, because the size below reads the MATIN entry
		// directly.
		layers.put(BackGroundManager.TIMESHIFT.MATIN,LayerManager.get(143));
		layers.put(BackGroundManager.TIMESHIFT.JOUR,LayerManager.get(149));
		layers.put(BackGroundManager.TIMESHIFT.SOIR,LayerManager.get(145));
		layers.put(BackGroundManager.TIMESHIFT.NUIT,LayerManager.get(144));
		

		// Width and height come from the MATIN layer only, so the other layers are taken to share
		// its size.
		width=layers.get(BackGroundManager.TIMESHIFT.MATIN).getWidth();
		height=layers.get(BackGroundManager.TIMESHIFT.MATIN).getHeight();
	}
}
