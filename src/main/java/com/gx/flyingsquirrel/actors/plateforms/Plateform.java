/*
 * Plateform is the base platform: a single-layer BoundedObject that, once the camera offset is
 * updated, draws its layer at its top-left corner while on screen. It also carries flags, set by
 * subclasses or callers, that other code reads through its accessors.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.scenes.ScenePlay;

public class Plateform extends BoundedObject{
	Layer layer;
	protected boolean restoreX=false;
	protected boolean jump=false;
	protected boolean used=false;
	public boolean displayGO=false;
	public boolean displayedGO=false;
	
	public Plateform(float X,float Y)
	{
		super(X,Y);
	}
	public void onRenderProc()
	{
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen())
		{
			// The layer is drawn at the top-left corner, not centred like the bonuses.
			layer.drawXY((int)(X+cameraAddX),(int)(Y+cameraAddY));
		}
	}
	
	public boolean isRestoreX() {
		return restoreX;
	}
	
	public boolean isDisplayGO() {
		return displayGO;
	}


	public boolean displayedGO() {
		return displayedGO;
	}
	public boolean isJump() {
		return jump;
	}
	public boolean isUsed() {
		return used;
	}
	/**
	 * This is the only setter shown; the other flags are protected or public fields.
	 */
	public void setUsed(boolean used) {
		this.used = used;
	}
	
	public void deAllocate()
	{
		// Only the single layer is freed; subclasses that hold more layers must free them
		// themselves.
		if (layer!=null) layer.free();
	}
}
