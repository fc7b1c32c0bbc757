package com.elrinix;

import android.graphics.Bitmap;

/**
 * An image, drawn through the current Renderer in virtual units. B variants take an alpha, C
 * variants multiply the r, g, b and a channels (0..1). AZ variants are centred on (x, y), turned
 * by an angle in radians and zoomed about the centre. After free() a pack layer reloads its
 * bitmap on the next draw; a layer with no K (a Text's) draws nothing.
 */
public class Layer {

	protected final int k;
	protected final int width;
	protected final int height;
	protected volatile Bitmap bitmap;

	/**
	 * k is -1 for a bitmap that does not come from LayerManager.
	 */
	Layer(int k, Bitmap bitmap) {

		this.k = k;
		this.bitmap = bitmap;
		width = (bitmap != null) ? bitmap.getWidth() : 0;
		height = (bitmap != null) ? bitmap.getHeight() : 0;

	}

	public static Layer createFromK(int k) {
		return LayerManager.get(k);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void free() {

		bitmap = null;
		if (k >= 0) LayerManager.free(k);

	}

	boolean isFreed() {
		return bitmap == null;
	}

	public void draw() {
		render(0, 0, width, height, 0F, 1F, 1F, 1F, 1F);
	}

	public void drawXY(int x, int y) {
		render(x, y, width, height, 0F, 1F, 1F, 1F, 1F);
	}

	public void drawXYWH(int x, int y, int w, int h) {
		render(x, y, w, h, 0F, 1F, 1F, 1F, 1F);
	}

	public void drawXYWHB(int x, int y, int w, int h, float alpha) {
		render(x, y, w, h, 0F, 1F, 1F, 1F, alpha);
	}

	public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a) {
		render(x, y, w, h, 0F, r, g, b, a);
	}

	public void drawXYAZ(int x, int y, float angle, float zoom) {
		drawXYAZC(x, y, angle, zoom, 1F, 1F, 1F, 1F);
	}

	public void drawXYAZB(int x, int y, float angle, float zoom, float alpha) {
		drawXYAZC(x, y, angle, zoom, 1F, 1F, 1F, alpha);
	}

	public void drawXYAZC(int x, int y, float angle, float zoom, float r, float g, float b, float a) {

		float w = width * zoom;
		float h = height * zoom;
		render(x - w / 2F, y - h / 2F, w, h, angle, r, g, b, a);

	}

	private void render(float x, float y, float w, float h, float angle, float r, float g, float b, float a) {

		Bitmap bm = bitmap;
		if (bm == null && k >= 0) bitmap = bm = LayerManager.load(k);

		if (bm != null) Engine.getRenderer().drawBitmap(bm, x, y, w, h, angle, r, g, b, a);

	}

}
