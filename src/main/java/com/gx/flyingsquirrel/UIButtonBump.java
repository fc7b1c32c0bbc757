/*
 * Adds a pulsing effect to UIButton: each action tick moves a scale factor by one step toward the
 * current bound, and rendering draws both the background and the text with that factor. The factor
 * reverses direction once it passes bumpMin or bumpMax.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;

public class UIButtonBump extends UIButton {

	/**
	 * The scale starts at min and first grows, since directionBump is +1.
	 */
	protected UIButtonBump(String text, int x, int y, int id, float min, float max,
			float step) {
		super(text, x, y, id);
		// This assigns the _id declared in this class, which hides UIButton's _id; super already
		// set the parent copy, which UIButton.onTouchDown reads.
		_id = id;
		
		bumpStep = step;
		bumpMin = min;
		bumpMax = max;
		bumpActual = bumpMin;
		directionBump = +1;
	}
	
	public UIButtonBump(String text, int x, int y, int id, int gfxOff, int gfxOn, float min, float max,
			float step) {
		
		super(text, x, y, id, gfxOff, gfxOn);
		_id = id;
		
		bumpStep = step;
		bumpMin = min;
		bumpMax = max;
		bumpActual = bumpMin;
		directionBump = +1;
	}
	
	public UIButtonBump(String text, int x, int y, int id, int gfxOff, int gfxOn, int gfxfocus, float min, float max,
			float step) {
		
		super(text, x, y, id, gfxOff, gfxOn, gfxfocus);
		_id = id;
		
		bumpStep = step;
		bumpMin = min;
		bumpMax = max;
		bumpActual = bumpMin;
		directionBump = +1;
	}
	
	//
	// call back functions
	//
	public interface OnDispatchTouchDownListener {
		public void onDispatchTouchDown(int id);
	}
	
	public interface OnDispatchTouchDownListenerWithCoord {
		public void onDispatchTouchDown(int id,int x,int y,boolean down);
	}
	
	/**
	 * These fields hide UIButton's listeners of the same name; the inherited setters and touch
	 * handlers use UIButton's copies, not these.
	 */
	protected OnDispatchTouchDownListener	listener;
	protected OnDispatchTouchDownListenerWithCoord	listenerWithCoord;
	
	protected int						_id;
	
	float									bumpStep;
	float									bumpMin;
	float									bumpMax;
	float									bumpActual;
	int										directionBump;
	
	@Override
	public void onActionProc() {
		
		super.onActionProc();
		
		// scale oscillates between bumpMin and bumpMax
		bumpActual += directionBump*bumpStep;
		// The bound is tested after the step, so the value overshoots by up to one step before
		// turning. For example, with min 0.9, max 1.1 and step 0.1, the value reaches about 1.2,
		// flips, then falls back to about 0.8 before flipping again.
		if ( bumpActual > bumpMax || bumpActual < bumpMin )
			directionBump *= -1;
		
	}
	
	
	@Override
	public void onRenderProc() {
		
		// The UIButton constructors set the bevel to 0, so the pressed offset is zero unless
		// changed later.
		if (pressed) {
			Engine.getRenderer().translate(bevelX, bevelY);
		}

		if (background != null) {
			// Draws at the layer's own centre, with bumpActual as the last argument, the factor
			// that pulses.
			background.drawXYAZ(background.getWidth() / 2, background.getHeight() / 2, 0, bumpActual);
		}

		if (text != null && text.isEmpty() == false) {
			int nx = 0;
			// 1 keeps the left edge, 2 aligns right, and anything else centres; the UIButton
			// constructors set 0, so text is centred by default. For example, width 200 and text
			// width 120 give nx = 40.
			if (alignHorizontal == 1) {
				nx += 0;
			}
			else if (alignHorizontal == 2) {
				nx += width - text.getWidth(); 
			}
			else {
				nx += (int) ((width - text.getWidth()) / 2f);
			}
			
			// The vertical offset starts from the text baseline and then gets the same 1, 2 or
			// centred adjustment using height.
			int ny = (int) text.getBaseLine();
			if (alignVertical == 1) {
				ny += 0;
			}
			else if (alignVertical == 2) {
				ny += height - text.getHeight();
			}
			else {
				ny += (int) ((height - text.getHeight()) / 2f);
			}
			
			text.drawXYAZ(nx, ny, 0, bumpActual);
		}
		
	}
	
	@Override
	public void deAllocate()
	{
		// Unlike UIButton.deAllocate, this does not check text for null first.
		if (text.getLayer() != null)
			text.getLayer().free();
		if (layerButtonOn != null)
			layerButtonOn.free();
		if (layerButtonOff != null)
			layerButtonOff.free();
		if (background != null)
			background.free();
		if (layerButtonFocus != null)
			layerButtonFocus.free();
	}
}
