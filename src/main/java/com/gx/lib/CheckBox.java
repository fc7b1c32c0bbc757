/*
 * A toggle built on the engine Button: each touch down flips active and swaps between the
 * subclass's on and off layers, touch up does nothing, and the size comes from the off layer.
 */
package com.gx.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Button;

public abstract class CheckBox extends Button {
	public boolean active = false;

	@Override
	public void onTouchDown(int tx, int ty) {
		active();
	}

	@Override
	public void onTouchUp(int tx, int ty) {
	}

	public CheckBox() {
		setBackground(getOff());

		Layer l = getBackground();
		setWidth(l.getWidth());
		setHeight(l.getHeight());
	}

	public void active() {
		active = !active;
		setBackground(active ? getOn() : getOff());
	}

	protected abstract Layer getOff();

	protected abstract Layer getOn();

	@Override
	public boolean hit(int x, int y) {
		return EControl.hit(this, x, y);
	}
}
