/*
 * Heart bonus, built like the other bonuses: two layers, one collectible bounding shape under key
 * 0, its own collectible type tag and a size taken from its layer.
 */
package com.gx.flyingsquirrel.actors.collectibles.bonus;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class Heart extends Bonus{
	public Heart(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(48);
		layerPulse=LayerManager.get(49);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.collectibleBB.makeCopy());
		bb.put(0,bbox);
		actualBB=0;
		collType=Collectible.COL_TYPE.Heart;
		// Must follow the layer assignment, since the size is taken from that layer.
		setWidthAndHeightFromLayer();

	}
}
