/*
 * Right-end cloud piece: it uses layer 154, the right cloud bounding shape under key 0, and a size
 * taken from its layer.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformCloudRight extends Plateform{
	public PlateformCloudRight(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(154);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.plateformCloudBBRight.makeCopy());
		bb.put(0,bbox);
		
		actualBB=0;
		
		width=layer.getWidth();
		height=layer.getHeight();
	}
}
