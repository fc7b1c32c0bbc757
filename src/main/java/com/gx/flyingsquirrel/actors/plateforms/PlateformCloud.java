/*
 * Plain cloud platform: layer 153, the shared cloud bounding shape under key 0, and a size taken
 * from the layer.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class PlateformCloud extends Plateform{
	public PlateformCloud(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(153);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.plateformCloudBB.makeCopy());
		bb.put(0,bbox);
		
		actualBB=0;
		
		width=layer.getWidth();
		height=layer.getHeight();
	}
}
