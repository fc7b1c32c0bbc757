/*
 * Cross-fades a camera-relative sprite from one time-of-day layer to another. switchTo starts a
 * fade, and onActionProc turns the elapsed milliseconds into alpha, then ends the fade by making
 * the target current. onRenderProc draws the current layer opaque with the target layer over it at
 * that alpha.
 */
package com.gx.flyingsquirrel.background;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.bounding.CameraRelativeObject;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.HashMap;

public class TimeShiftObject extends CameraRelativeObject{

	/**
	 * Subclasses must fill an entry for every TIMESHIFT in use, as Tree does for all four; a
	 * missing key gives null when drawing.
	 */
	protected HashMap<TIMESHIFT, Layer> layers = new HashMap<TIMESHIFT, Layer>();
	boolean changed = false;
	float alpha, delay;
	long lastTime, timeStart;
	TIMESHIFT to;
	public TIMESHIFT actual;

	public TimeShiftObject(float X, float Y, TIMESHIFT time) {
		super(X, Y);
		actual = time;
	}

	public void switchTo(TIMESHIFT to, float delay){
		timeStart = Timer.currentTimeMillis();
		lastTime = timeStart;
		alpha = 0;
		changed = true;
		this.to = to;
		this.delay = delay;
	}

	public void onActionProc(){
		super.onActionProc();
		if (changed){
			if (Timer.currentTimeMillis()-timeStart > delay){
				alpha = 1;
				changed = false;
				actual = to;
			}else{
				// Linear ramp: with a delay of 1000 and 250 ms elapsed, alpha is 0.25.
				alpha = (float)(Timer.currentTimeMillis()-timeStart)/delay;
			}
		}
	}

	public void onRenderProc(){
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen()){
			if (!changed){
				layers.get(actual).drawXYWH((int)(X+cameraAddX), (int)(Y+cameraAddY), (int)(width*ratio), (int)(height*ratio));
			}else{
				layers.get(actual).drawXYWHB((int)(X+cameraAddX), (int)(Y+cameraAddY), (int)(width*ratio), (int)(height*ratio), 1);
				layers.get(to).drawXYWHB((int)(X+cameraAddX), (int)(Y+cameraAddY), (int)(width*ratio), (int)(height*ratio), alpha);
			}	
		}
	}
	
	public void deAllocate(){
		for (Layer l: layers.values())
			l.free();
	}

}
