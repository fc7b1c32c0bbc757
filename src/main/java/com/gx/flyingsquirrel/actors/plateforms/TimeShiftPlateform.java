/*
 * Platform whose picture depends on a TIMESHIFT value and can cross-fade to another value.
 * switchTo records a start time and a target. Each onActionProc then derives alpha from the
 * elapsed time until delay has passed, at which point the target becomes actual. onRenderProc
 * draws the actual layer alone, or during a fade draws it fully opaque with the target layer over
 * it at alpha.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.HashMap;

public class TimeShiftPlateform extends Plateform
{
	public TimeShiftPlateform(float X, float Y, TIMESHIFT time)
	{
		super(X, Y);	
		this.actual = time;
	}
	
	/**
	 * Subclasses fill this map; a value of actual or to with no entry yields null at render time.
	 */
	protected HashMap<TIMESHIFT, Layer> layers = new HashMap<TIMESHIFT, Layer>();
	
	boolean changed = false;
	
	TIMESHIFT to;
	public TIMESHIFT actual;
	
	long timeStart;
	long lastTime;
	float alpha;
	float delay;

	/**
	 * Calling this again mid-fade restarts from alpha 0, and actual stays unchanged until the new
	 * delay passes.
	 */
	public void switchTo(TIMESHIFT to, float delay)
    {
        this.timeStart = Timer.currentTimeMillis();
        this.lastTime = this.timeStart;	    
        this.alpha = 0;
        changed = true;
        this.to = to;
        this.delay = delay;
    }
	
	@Override
    public void onActionProc()
    {
	    super.onActionProc();

	    if (changed)
	    {
    		if (Timer.currentTimeMillis() - timeStart > delay)
    		{
    			alpha = 1;
    			changed = false;
    			this.actual = to;
    		}
    		else
    		{
    			// Linear ramp: with delay 500 and 250 ms elapsed, alpha is 0.5.
    			alpha = (float)(Timer.currentTimeMillis() - timeStart) / delay;
    		}	    	
	    }
    }

	@Override
	public void onRenderProc()
	{
	    moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);		
		if (!inOnScreen())
			return;

		if (!changed)
 	    {
 	        layers.get(actual).drawXY((int)(X + cameraAddX), (int)(Y + cameraAddY));  	           	
	    }
 	    else
 	    {
 	        // Cross-fade from the current layer to the target one
 	        layers.get(actual).drawXYWHB((int)(X + cameraAddX), (int)(Y + cameraAddY), width, height, 1.0f);
 	        layers.get(to).drawXYWHB((int)(X + cameraAddX), (int)(Y + cameraAddY), width, height, alpha);
 	    }
	}
	
	@Override
	public void deAllocate()
	{
	    // Frees each layer that a subclass registered in the map.
	    for (Layer layer : layers.values())
	    {
	        layer.free();
	    }
	}

}
