package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

/**
 * Draws each frame in virtual units into a back buffer of the virtual size. onBlast swaps it with
 * the front buffer (the last finished frame) and puts that, scaled, onto the surface when the
 * surface gives a canvas.
 */
public class RendererCanvas extends Renderer {

	private final Object lock = new Object();
	private Bitmap back;
	private Bitmap front;
	private Canvas canvas;
	private Canvas frontCanvas;
	private final Paint paint = new Paint();
	private final Paint bitmapPaint = new Paint();
	private final Rect screen = new Rect();
	private final RectF dst = new RectF();
	private final ColorMatrix matrix = new ColorMatrix();

	public void onInitialize() {

		int w = Engine.getVirtualWidth();
		int h = Engine.getVirtualHeight();

		synchronized (lock) {

			back = Bitmap.createBitmap(w, h, Engine.getPixelFormat());
			front = Bitmap.createBitmap(w, h, Engine.getPixelFormat());
			canvas = new Canvas(back);
			frontCanvas = new Canvas(front);

		}

	}

	public void onSurfaceCreate() {
	}

	public void onSurfaceChanged() {
	}

	public void onSurfaceDestroy() {
	}

	public void onTerminate() {
		clearLayers();
	}

	public void onClear() {

		canvas.restoreToCount(1);
		canvas.drawColor(Color.BLACK);

	}

	public void onBlast() {

		synchronized (lock) {

			Bitmap b = back;
			back = front;
			front = b;

			Canvas c = canvas;
			canvas = frontCanvas;
			frontCanvas = c;

		}

		SurfaceHolder holder = Engine.getSurfaceHolder();
		Canvas c = holder.lockCanvas();

		if (c != null) {

			screen.set(0, 0, c.getWidth(), c.getHeight());
			bitmapPaint.setFilterBitmap(Engine.rendererAntialiasing);
			bitmapPaint.setAlpha(255);
			bitmapPaint.setColorFilter(null);
			c.drawBitmap(front, null, screen, bitmapPaint);
			holder.unlockCanvasAndPost(c);

		}

	}

	/**
	 * A copy of the last finished frame, virtual size; the frame a user sees.
	 */
	public Bitmap getBackBuffer() {

		synchronized (lock) {
			return front.copy(front.getConfig(), false);
		}

	}

	public void save() {
		canvas.save();
	}

	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	public void rotate(float degrees) {
		canvas.rotate(degrees);
	}

	public void scale(float x, float y) {
		canvas.scale(x, y);
	}

	public void restore() {
		canvas.restore();
	}

	public void drawRect(int x, int y, int w, int h, int argb) {

		paint.setColor(argb);
		canvas.drawRect(x, y, x + w, y + h, paint);

	}

	public void drawLine(int x1, int y1, int x2, int y2, int argb) {

		paint.setColor(argb);
		canvas.drawLine(x1, y1, x2, y2, paint);

	}

	public void clearLayers() {
		LayerManager.clear();
	}

	void drawBitmap(Bitmap bitmap, float x, float y, float w, float h, float angle,
			float r, float g, float b, float a) {

		bitmapPaint.setFilterBitmap(Engine.rendererAntialiasing);
		bitmapPaint.setAlpha((int) (255 * Math.max(0F, Math.min(1F, a))));

		if (r == 1F && g == 1F && b == 1F) bitmapPaint.setColorFilter(null);
		else {

			matrix.setScale(r, g, b, 1F);
			bitmapPaint.setColorFilter(new ColorMatrixColorFilter(matrix));

		}

		dst.set(x, y, x + w, y + h);

		if (angle != 0F) {

			canvas.save();
			canvas.rotate((float) Math.toDegrees(angle), x + w / 2F, y + h / 2F);
			canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
			canvas.restore();

		} else canvas.drawBitmap(bitmap, null, dst, bitmapPaint);

	}

}
