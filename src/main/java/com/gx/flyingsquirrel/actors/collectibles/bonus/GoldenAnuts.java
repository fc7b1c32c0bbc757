/*
 * Golden-nut bonus: its constructor picks its base and pulse layers, installs one collectible
 * bounding shape under key 0, tags the collectible type and sizes itself from the layer.
 */
package com.gx.flyingsquirrel.actors.collectibles.bonus;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class GoldenAnuts extends Bonus{
	public GoldenAnuts(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(46);
		layerPulse=LayerManager.get(47);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.collectibleBB.makeCopy());
		bb.put(0,bbox);
		actualBB=0;
		collType=Collectible.COL_TYPE.GoldenAnuts;
		// This runs last because it reads the layer assigned above.
		setWidthAndHeightFromLayer();

	}
}
