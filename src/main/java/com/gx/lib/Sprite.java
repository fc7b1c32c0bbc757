package com.gx.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Control;

/**
 * A control that draws its layer stretched to its own size (Button2bg's two backgrounds).
 */
public class Sprite extends Control {

	public Layer layer;

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	@Override
	public void onRenderProc() {
		// Button2bg leaves layer null when it has no layers.
		if (layer != null) layer.drawXYWH(0, 0, (int) width, (int) height);
		super.onRenderProc();
	}
}
