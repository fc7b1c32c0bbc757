/*
 * Makes a toggle button: when autoTrigger is on, each touch-down flips state, swaps the background
 * between the off and on layers and plays the matching sound. It then always reports the button id
 * to the touch-down listener. Touch-up does nothing, so the background picked on touch-down stays
 * in place.
 */
package com.gx.flyingsquirrel;

public class TwoStatesUIButton extends UIButton {

	TwoStatesUIButton(String text, int x, int y, int id) {
		super(text, x, y, id);
	}
	
	public TwoStatesUIButton(String text, int x, int y, int id, int gfxOff, int gfxOn) {
		super(text, x, y, id, gfxOff, gfxOn);
	}
	
	public TwoStatesUIButton(String text, int x, int y, int id, int gfxOff, int gfxOn, int gfxfocus) {
		super(text, x, y, id, gfxOff, gfxOn, gfxfocus);
	}

	/**
	 * When false, state and background never change on touch and only the click sound plays, but
	 * the listener is still notified.
	 */
	public boolean	autoTrigger	= true;
	
	boolean	state	= true;
	
	public boolean isState() {
		return state;
	}
	
	/**
	 * True maps to layerButtonOff and false to layerButtonOn, the same mapping onTouchDown uses;
	 * this path plays no sound and notifies no listener.
	 */
	public void setState(boolean state) {
		this.state = state;
		if (state)
			setBackground(layerButtonOff);
		else
			setBackground(layerButtonOn);
	}

	@Override
	public void onTouchDown(int tx, int ty) {

		if (autoTrigger) {
			if (state) {
				state = false;
				setBackground(layerButtonOn);
				Sfx.play(App.SOUND_BUTTON_OFF);
			}
			else {
				state = true;
				Sfx.play(App.SOUND_BUTTON_ON);
				setBackground(layerButtonOff);
			}
		}
		else {
			Sfx.play(App.SOUND_CLICK);
		}
		
		if (listener != null)
			listener.onDispatchTouchDown(_id);
	}

	/**
	 * Empty on purpose relative to UIButton.onTouchUp, which would reset the background to the off
	 * layer and undo the toggle; the coordinate listener is therefore never called from this
	 * class.
	 */
	@Override
	public void onTouchUp(int tx, int ty) {
	}
	
	@Override
	public void setTouchDownListener(
			UIButton.OnDispatchTouchDownListener listener) {
		super.setTouchDownListener(listener);
	}

	
}
