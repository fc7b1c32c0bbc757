/*
 * Fixed-size wooden platform. Its width and height come from its layer, and its collision shape is
 * made with makeCopy from LevelGenerator's wood shape. Drawing and needCheck are left to
 * Plateform.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformWood extends Plateform
{
	public PlateformWood(float X, float Y)
	{
		super(X, Y);
		layer = LayerManager.get(140);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(LevelGenerator.plateformWoodBB.makeCopy());

		this.bb.put(0, bbox);
		this.actualBB = 0;
		this.width = layer.getWidth();
		this.height = layer.getHeight();		
	}		
}
