/*
 * Draws a LayerManager layer with rotation, zoom and transparency, taking the object's size from
 * the layer so visibility tests use its dimensions.
 */
package com.gx.flyingsquirrel.bounding;

import com.elrinix.Layer;
import com.elrinix.LayerManager;

public class PositionableLayer extends PositionableObject {
	
	int k;
	public Layer layer;
	
	public float angle;
	public float zoom = 1;
	public float alpha = 1;
	
	public PositionableLayer(int X, int Y, int layerIndex) {
		super(X, Y);
		this.X = X;
		this.Y = Y;

		this.layer = LayerManager.get(layerIndex);
		this.width = layer.getWidth();
		this.height = layer.getHeight();
	}

	/**
	 * Same as the three-argument constructor, but starts with the given alpha instead of 1.
	 */
	public PositionableLayer(int X, int Y, int layerIndex, float alpha) {
		super(X, Y);
		this.X = X;
		this.Y = Y;

		this.layer = LayerManager.get(layerIndex);
		this.width = layer.getWidth();
		this.height = layer.getHeight();
		this.alpha = alpha;
	}
	
	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	@Override
	public void onRenderProc() {
		if(layer != null && inOnScreen()) {
			// Passes the centre from getCenterX and getCenterY, truncated to int, with the current
			// angle, zoom and alpha.
			layer.drawXYAZB((int) getCenterX(), (int) getCenterY(), this.angle, this.zoom, this.alpha);
		}
	}

	public int getK() {
		return k;
	}
}
