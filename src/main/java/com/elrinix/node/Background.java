package com.elrinix.node;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;

/**
 * A layer drawn over the whole virtual screen, under what is drawn after it.
 */
public class Background extends Node {

	protected Layer layer;

	protected Background(Layer layer) {
		this.layer = layer;
	}

	public static Background createFromK(int k) {
		return new Background(LayerManager.get(k));
	}

	public Layer getLayer() {
		return layer;
	}

	@Override
	public void onRenderProc() {
		layer.drawXYWH(0, 0, Engine.getVirtualWidth(), Engine.getVirtualHeight());
	}

}
