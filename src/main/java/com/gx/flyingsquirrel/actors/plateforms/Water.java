/*
 * Scrolling water strip with one child fish. The constructor and reset size a single box shape to
 * the given area and work out how many copies of the water layer fit across it. onActionProc moves
 * a scroll offset by STEP each tick and wraps it within one layer width, and onRenderProc draws
 * the copies shifted by that offset. The fish gets X bounds inside the strip, and Y bounds from Y
 * to a scaled 40 above it.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.bounding.BoundingBox;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

public class Water extends BoundedObject
{
	Layer waterLayer;
	int nbOfLayers;

	Fish1 fish;
	
	final int STEP = 2;
	
	int actualStep;
	
	public Water(float X, float Y, int width, int height)
	{
		super(X, Y);		
		
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(new BoundingBox(0, 0, width, height));

		this.bb.put(0, bbox);
		this.actualBB = 0;
		
		this.width = width;
		this.height = height;

	    waterLayer = LayerManager.get(164);
	    // Integer division drops the remainder, so a width of 200 with 64-pixel tiles gives 3
	    // copies.
	    nbOfLayers = width / waterLayer.getWidth();
	    
	    fish = new Fish1((int)X, (int)Y);
	    fish.XStart = (int)(X + Engine.scalei(25));
	    // Wide water caps the fish range at a random share of a scaled 300: at scale 1, width 500
	    // with a draw of 120 gives XEnd = X + 95.
	    float realWidth = (width > Engine.scalei(300)) ? (float)(Math.random() * Engine.scalei(300)) : (float)width;
	    fish.XEnd = (int)(X + realWidth - Engine.scalei(25));
	    
	    // Clamping keeps the range from inverting when the water is narrower than the two 25
	    // margins.
	    if (fish.XEnd < fish.XStart) fish.XEnd = fish.XStart;
	    
	    fish.YStart = (int)Y;
	    fish.YEnd = (int)(Y - Engine.scalei(40));
	    
	    addChild(fish);	    
	}
	
	public void reset(float X, float Y, int width, int height)
	{
		this.X = X;
		this.Y = Y;		
		
		this.width = width;
		this.height = height;
		
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(new BoundingBox(0, 0, width, height));

		this.bb.put(0, bbox);
		
		nbOfLayers = width / waterLayer.getWidth();		
		
	    fish.X = X;
	    fish.Y = Y;
	    
	    fish.XStart = (int)(X + Engine.scalef(25));
	    // Unlike the constructor, reset uses the full width for the fish range, with no random
	    // cap.
	    float realWidth = (float)width;
	    fish.XEnd = (int)(X + realWidth - Engine.scalef(25));
	    
	    if (fish.XEnd < fish.XStart) fish.XEnd = fish.XStart;
	    
	    fish.YStart = (int)Y;
		fish.YEnd = (int)(Y - Engine.scalef(40));
	}
	
	@Override
    public void onActionProc()
    {
	    super.onActionProc();
	    
	    actualStep += STEP;
	    
	    // Keeps actualStep in (0, layer width]: with width 64, a value of 64 stays, and 66 becomes
	    // 2.
	    if (actualStep > waterLayer.getWidth())
	    {
	        actualStep -= waterLayer.getWidth();
	    }
    }

	@Override
	public void onRenderProc()
	{
	    moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
	    
		// Starting at -2 adds copies on the left, so that shifting right by actualStep leaves no
		// gap at the left edge.
		for (int i = -2; i < nbOfLayers; i++)
		{
			waterLayer.drawXY((int)(X + (waterLayer.getWidth() * i) + cameraAddX + actualStep), (int)(Y + cameraAddY));
		}
	}

	@Override
	public boolean needCheck()
	{
		return false;
	}	
	
	public void removeFishes()
	{
	    this.removeChild(fish);
	}
	
	public void deAllocate()
	{
	    waterLayer.free();
	    fish.layer.free();
	}
}
