/*
 * Draws a floor strip of any width by repeating one layer's tile left to right, with one collision
 * shape that LevelGenerator builds from that width. The constructor and set both rebuild the shape
 * and the tile list from the current width. onRenderProc pulls the camera offset from ScenePlay on
 * each frame and shifts every tile by it.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

/**
 * Floor strip built from identical tiles laid left to right; the tile count depends on width, so
 * `width` and `layer` must be set before calculateTilePositions runs.
 */
public class PlateformGroundHeart extends Plateform
{
	/**
	 * Tile rectangles relative to the platform origin, refilled by calculateTilePositions whenever
	 * the width changes.
	 */
	Vector<Coord> coords = new Vector<Coord>();
	int width;
	int minWidth;
	int minHeight;
	long lastTimeUpdate;
	
	public PlateformGroundHeart(float X, float Y, int width)
	{
		super(X, Y);
		this.width = width;

		// Must be assigned before calculateTilePositions, which divides by this layer's width.
		layer = LayerManager.get(123);
		Vector<BoundingShape> bbox = new Vector<BoundingShape>();

		bbox.add(LevelGenerator.plateformGroundHeartBB(width));

		this.bb.put(0, bbox);
		this.actualBB = 0;
    
    	calculateTilePositions();
    	
        this.width = width;
        this.height = layer.getHeight();
	}
	
	@Override
	public boolean isOut()
	{
		// Out once the camera-shifted right edge passes zero; e.g. X 100, width 300, cameraAddX
		// -450 gives -50.
		return X + width + cameraAddX < 0;
	}
	
	@Override
	public boolean needCheck()
	{
	    return true;
	}
	
	/**
	 * Reuses this platform at a new place and width; the collision shape is replaced rather than
	 * resized.
	 */
	public void set(float X, float Y, int width)
    {
        this.X = X;
        this.Y = Y;
        this.width = width;
        
        Vector<BoundingShape> bbox = new Vector<BoundingShape>();

        bbox.add(LevelGenerator.plateformGroundHeartBB(width));
        
        this.bb.put(0, bbox);
        this.actualBB = 0;
    
        calculateTilePositions();
        
        this.width = width;
        this.height = layer.getHeight();
    }

	// Lays tiles of the layer side by side across the platform width
	private void calculateTilePositions()
	{
		coords.clear();

		// Integer division drops the remainder: width 250 with 64-pixel tiles gives 3 tiles
		// covering 192 pixels, and a width below one tile gives none.
		int numberOfCoords = width/ layer.getWidth();

		for (int i = 0; i < numberOfCoords; i++)
		{
			Coord coord = new Coord();

			coord.X = layer.getWidth() * i;
			coord.Y = 0;
			coord.width = layer.getWidth();
			coord.height = layer.getHeight();

			coords.add(coord);
		}
	}
	
	@Override
	public void moveWithCamera(float x, float y)
	{
		cameraAddX = x;
		cameraAddY = y;		
	}

	@Override
	public void onRenderProc()
	{
	    moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		
		if(inOnScreen())
		{
			for (Coord coord : coords)
			{
				layer.drawXYWH((int)(X + coord.X + cameraAddX), (int)(Y + coord.Y + cameraAddY), (int)(coord.width), (int)(coord.height));
			}
		}
	}

	@Override
	public boolean inOnScreen()
	{
		return true;
	}
}
