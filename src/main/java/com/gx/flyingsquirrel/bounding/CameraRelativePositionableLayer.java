/*
 * Draws one LayerManager layer at its camera-shifted top-left corner when on screen, taking its
 * own size from that layer.
 */
package com.gx.flyingsquirrel.bounding;

import com.elrinix.Layer;
import com.elrinix.LayerManager;

public class CameraRelativePositionableLayer extends CameraRelativeObject {

	protected int k;
	public Layer layer;
	
	public CameraRelativePositionableLayer(int X, int Y, int layerIndex) {
		super(X, Y);
		this.X = X;
		this.Y = Y;

		this.layer = LayerManager.get(layerIndex);
		// Width and height come from the layer, so inOnScreen tests the layer's real size.
		this.width = layer.getWidth();
		this.height = layer.getHeight();
	}
	
	@Override
	public void onRenderProc() {
		if(layer != null && inOnScreen()) {
			layer.drawXY((int)(X + cameraAddX), (int)(Y + cameraAddY));
		}
	}

	public int getK() {
		return k;
	}
}
