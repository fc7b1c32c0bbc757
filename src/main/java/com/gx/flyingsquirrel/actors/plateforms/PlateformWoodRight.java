/*
 * Right end piece of a wooden platform. It is sized from its own layer and gets a copy of
 * LevelGenerator's right-hand wood shape. It keeps Plateform's needCheck, unlike the left piece.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformWoodRight extends Plateform
{
	public PlateformWoodRight(float X, float Y)
	{
		super(X, Y);
		layer = LayerManager.get(141);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(LevelGenerator.plateformWoodBBRight.makeCopy());

		this.bb.put(0, bbox);
		this.actualBB = 0;
		this.width = layer.getWidth();
		this.height = layer.getHeight();
	}
}
