/*
 * Wing bonus: its constructor sets its two layers, one collectible bounding shape under key 0, the
 * Wing type tag and a size taken from its layer.
 */
package com.gx.flyingsquirrel.actors.collectibles.bonus;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class Wing extends Bonus{
	public Wing(float X,float Y) {
		super(X,Y);
		layer=LayerManager.get(44);
		layerPulse=LayerManager.get(45);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(LevelGenerator.collectibleBB.makeCopy());
		bb.put(0,bbox);
		actualBB=0;
		collType=Collectible.COL_TYPE.Wing;
		// Runs after layer is assigned, because the size comes from it.
		setWidthAndHeightFromLayer();

	}
}
