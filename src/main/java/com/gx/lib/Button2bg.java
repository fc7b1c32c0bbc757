/*
 * A push button drawn with two stacked background sprites, one shown while pressed and one while
 * released. The constructor runs align, which takes both layers from the subclass, sizes the
 * sprites and the control to the released layer and shows it. Touch down shows the pressed sprite,
 * and touch up shows the released one after the base handler. Hit tests use the released sprite.
 */
package com.gx.lib;

import com.elrinix.Layer;

public abstract class Button2bg extends EControl {

	Sprite backgroundOn = new Sprite();
	Sprite backgroundOff = new Sprite();
	Layer lOn;
	Layer lOff;
	float marginLeft;
	float marginTop;
	Layer disabledLayer;

	@Override
	public void onTouchDown(int tx, int ty) {
		setBackgroundOn();
	}

	private void setBackgroundOff() {
		backgroundOn.hide();
		backgroundOff.show();
	}

	@Override
	public void onTouchUp(int tx, int ty) {
		super.onTouchUp(tx, ty);
		setBackgroundOff();
	}

	private void setBackgroundOn() {
		backgroundOn.show();
		backgroundOff.hide();
	}

	/**
	 * Runs from the constructor, so getBgBtnOn and getBgBtnOff execute before subclass field
	 * initializers. If either returns null, the sprites keep no layer and only copy the control's
	 * current size.
	 */
	public void align() {
		lOn = getBgBtnOn();
		lOff = getBgBtnOff();
		addChild(backgroundOn);
		addChild(backgroundOff);
		if (lOn != null && lOff != null) {
			backgroundOn.layer = lOn;
			backgroundOff.layer = lOff;

			backgroundOn.setWidth(lOn.getWidth());
			backgroundOn.setHeight(lOn.getHeight());
			backgroundOff.setWidth(lOff.getWidth());
			backgroundOff.setHeight(lOff.getHeight());

			backgroundOn.setPivotX(0);
			backgroundOn.setPivotY(0);
			backgroundOff.setPivotX(0);
			backgroundOff.setPivotY(0);

			setWidth(lOff.getWidth());
			setHeight(lOff.getHeight());

			setBackgroundOff();

			setBgMarginLeft(0);
			setBgMarginTop(0);
		} else {
			backgroundOn.setWidth(getWidth());
			backgroundOn.setHeight(getHeight());
			backgroundOff.setWidth(getWidth());
			backgroundOff.setHeight(getHeight());

			backgroundOn.setPivotX(0);
			backgroundOn.setPivotY(0);
			backgroundOff.setPivotX(0);
			backgroundOff.setPivotY(0);
		}
	}

	@Override
	public boolean hit(int x, int y) {
		return EControl.hit(backgroundOff, x, y);
	}

	protected abstract Layer getBgBtnOn();

	protected abstract Layer getBgBtnOff();

	public void setBgMarginLeft(float left) {
		marginLeft = left;
		backgroundOff.setX(left);
		backgroundOn.setX(left);
	}

	public void setBgMarginTop(float top) {
		marginTop = top;
		backgroundOff.setY(top);
		backgroundOn.setY(top);
	}

	/**
	 * Scales from the stored layer sizes, not the current sprite width, so calls don't compound:
	 * for a 100-wide layer, v = 1.5 and then v = 2 gives 200. Requires align to have found both
	 * layers.
	 */
	public void setBgScaleX(float v) {
		backgroundOn.setWidth(lOn.getWidth() * v);
		backgroundOff.setWidth(lOff.getWidth() * v);
		setWidth(backgroundOn.getWidth());
	}

	public void setBgScaleY(float v) {
		backgroundOn.setHeight(lOn.getHeight() * v);
		backgroundOff.setHeight(lOff.getHeight() * v);
		setHeight(backgroundOn.getHeight());
	}

	public Button2bg() {
		align();
	}

	@Override
	public void onRender() {
		// The layer is chosen again on every frame, so enabling the control restores lOff with no
		// extra call.
		if (disabledLayer != null && !enabled)
			backgroundOff.layer = disabledLayer;
		else
			backgroundOff.layer = lOff;

		super.onRender();
	}

	public void setDisabledLayer(Layer backDisabled) {
		disabledLayer = backDisabled;
	}
}
