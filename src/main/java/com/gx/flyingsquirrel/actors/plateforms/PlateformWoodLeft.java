/*
 * Left end piece of a wooden platform. It is sized from its own layer and gets a copy of
 * LevelGenerator's left-hand wood shape. Unlike the middle and right pieces, it overrides
 * needCheck to return false.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformWoodLeft extends Plateform
{
	public PlateformWoodLeft(float X, float Y)
	{
		super(X, Y);
		layer = LayerManager.get(142);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

	    bbox.add(LevelGenerator.plateformWoodBBLeft.makeCopy());

	    this.bb.put(0, bbox);
	    this.actualBB = 0;	    
	    this.width = layer.getWidth();
	    this.height = layer.getHeight();		
	}
	
	@Override
	public boolean needCheck()
	{
        return false;
	}
}
