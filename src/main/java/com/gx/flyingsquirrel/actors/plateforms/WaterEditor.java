/*
 * Platform drawn with one layer and sized from that layer. Its collision shape is a copy of
 * LevelGenerator's cloud shape rather than a box fitted to an area like Water's.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class WaterEditor extends Plateform
{
	public WaterEditor(float X, float Y)
	{
		super(X, Y);
		layer = LayerManager.get(165);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(LevelGenerator.plateformCloudBB.makeCopy());

		this.bb.put(0, bbox);
		this.actualBB = 0;
		
		this.width = layer.getWidth();
		this.height = layer.getHeight();
	}

}
