/*
 * Keeps a world position plus a camera offset set by moveWithCamera, and answers visibility and
 * screen-position questions from their sum.
 */
package com.gx.flyingsquirrel.bounding;

import com.elrinix.Engine;

public class CameraRelativeObject extends PositionableObject {
	public float cameraAddX, cameraAddY;
	
	public char type;
	public float ratio = 1;

	public CameraRelativeObject(float X, float Y) {
		super(X, Y);
	}
	
	@Override
	public boolean inOnScreen() {
		// Off screen only when fully past one edge of the virtual screen; ratio scales the
		// horizontal extent only.
		if(
				X + cameraAddX > Engine.getVirtualWidth() ||
				X + (width * ratio) + cameraAddX < 0 ||
				Y + cameraAddY > Engine.getVirtualHeight() ||
				Y + cameraAddY < -height
		) return false;
		return true;
	}
	
	@Override
	public boolean isOut() {
		// Only leaving past the left edge counts: X 100, width 50, ratio 2 and cameraAddX -250
		// give -50, so the object is out.
		return (X + (width * ratio) + cameraAddX < 0);
	}
	
	public void moveWithCamera(float x, float y) {
		// Replaces the offset rather than adding to it.
		cameraAddX = x;
		cameraAddY = y;
	}

	public float getXCameraRelative() {
		return X + cameraAddX;
	}
	
	public float getYCameraRelative() {
		return Y + cameraAddY;
	}
	
	public float getCenterXCameraRelative() {
		return X + cameraAddX + width/2;
	}
	
	public float getCenterYCameraRelative() {
		return Y + cameraAddY + height/2;
	}
}
