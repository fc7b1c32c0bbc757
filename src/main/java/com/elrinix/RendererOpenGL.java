package com.elrinix;

// Stand-in: there is no GL host here (none under Robolectric), so this renderer draws nothing;
// the game runs on RendererCanvas.

import android.graphics.Bitmap;

public class RendererOpenGL extends Renderer {

	public void onInitialize() {}

	public void onSurfaceCreate() {}

	public void onSurfaceChanged() {}

	public void onSurfaceDestroy() {}

	public void onTerminate() {}

	public void onClear() {}

	public void onBlast() {}

	public void save() {}

	public void translate(float x, float y) {}

	public void rotate(float degrees) {}

	public void scale(float x, float y) {}

	public void restore() {}

	public void drawRect(int x, int y, int w, int h, int argb) {}

	public void drawLine(int x1, int y1, int x2, int y2, int argb) {}

	public void clearLayers() {}

	void drawBitmap(Bitmap bitmap, float x, float y, float w, float h, float angle,
			float r, float g, float b, float a) {}

}
