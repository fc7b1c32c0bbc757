package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class AirJetEditor extends Plateform{
	public AirJetEditor(float X,float Y) 
	{
		super(X,Y);
		layer=LayerManager.get(107);

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		// Borrows the cloud platform's bounding shape. The size comes from layer 107, the same
		// index the AirJet bubbles use.
		bbox.add(LevelGenerator.plateformCloudBB.makeCopy());
		bb.put(0,bbox);

		actualBB=0;

		width=layer.getWidth();
		height=layer.getHeight();
	}	

}
