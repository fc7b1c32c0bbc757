/*
 * Left-end cloud piece: it uses layer 155 with the left cloud bounding shape, and it opts out of
 * collision checks.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformCloudLeft extends Plateform{
	public PlateformCloudLeft(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(155);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.plateformCloudBBLeft.makeCopy());
		bb.put(0,bbox);
		
		actualBB=0;
		
		width=layer.getWidth();
		height=layer.getHeight();
	}	

	public boolean needCheck()
	{
		// Always false, so this piece is never checked for collisions even though it has a
		// bounding shape.
		return false;
	}
}
