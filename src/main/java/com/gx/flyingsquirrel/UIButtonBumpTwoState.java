/*
 * Extends the pulsing button so the background depends on a local enabled flag. When enabled, the
 * on layer pulses with bumpActual; when disabled, the off layer is drawn still at scale 1. The
 * text always pulses.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;

public class UIButtonBumpTwoState extends UIButtonBump {

	protected UIButtonBumpTwoState(String text, int x, int y, int id, float min, float max,
			float step) {
		super(text,x,y,id,min,max,step);
	}
	
	public UIButtonBumpTwoState(String text, int x, int y, int id, int gfxOff, int gfxOn, float min, float max,
			float step) {
		
		super(text,x,y,id,gfxOff,gfxOn,min,max,step);
	}
	/**
	 * Defaults to false, so a new button shows the still off layer until setEnabled(true) is
	 * called.
	 */
	boolean	enabled;
	
	/**
	 * Stores the flag only here and does not call super.setEnabled, so the base Button's own
	 * enabled handling is left unchanged.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		
		this.enabled = enabled;
	}

	@Override
	public void onRenderProc() {
		
		if (pressed) {
			Engine.getRenderer().translate(bevelX, bevelY);
		}

		if (background != null) {
			// background only gates the draw; the layers actually drawn are layerButtonOn and
			// layerButtonOff, so both gfxOn and gfxOff must be non-zero.
			if ( enabled )
				layerButtonOn.drawXYAZ(background.getWidth() / 2, background.getHeight() / 2, 0, bumpActual);
			else
				layerButtonOff.drawXYAZ(background.getWidth() / 2, background.getHeight() / 2, 0, 1.f);
		}

		// Same text layout as UIButtonBump.onRenderProc, so changes to alignment must be made in
		// both classes.
		if (text != null && text.isEmpty() == false) {
			int nx = 0;
			if (alignHorizontal == 1) {
				nx += 0;
			}
			else if (alignHorizontal == 2) {
				nx += width - text.getWidth(); 
			}
			else {
				nx += (int) ((width - text.getWidth()) / 2f);
			}
			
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
	
	
}
