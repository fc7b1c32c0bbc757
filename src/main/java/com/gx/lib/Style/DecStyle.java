/*
 * Holds no text state of its own: size, typeface, color and text object all live in the inner
 * style, so setting them through the wrapper or on the inner style directly has the same effect,
 * and only drawing and measuring see the offset.
 */
package com.gx.lib.Style;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

/**
 * Draws the inner style moved by (dx, dy), for drop shadows. Everything else is the inner
 * style's.
 */
public class DecStyle<T extends TextStyle> implements TextStyle {

	T inner;
	int dx;
	int dy;

	public DecStyle(int dx, int dy, T inner) {
		this.dx = dx;
		this.dy = dy;
		this.inner = inner;
	}

	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) {
		inner.getTextBounds(text, start, end, bounds);
		// Shifts the box by the same offset render adds, so the measured box covers the moved
		// drawing; with dx 2 and dy 3, a box (0, -20, 30, 5) becomes (2, -17, 32, 8).
		bounds.offset(dx, dy);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) {
		inner.render(canvas, x + dx, y + dy, text);
	}

	@Override
	public void setTextObject(Text value) {
		inner.setTextObject(value);
	}

	@Override
	public Text getTextObject() {
		return inner.getTextObject();
	}

	@Override
	public void setTypeface(Typeface value) {
		inner.setTypeface(value);
	}

	@Override
	public Typeface getTypeface() {
		return inner.getTypeface();
	}

	@Override
	public void setSize(float value) {
		inner.setSize(value);
	}

	@Override
	public float getSize() {
		return inner.getSize();
	}

	@Override
	public void setColor(int value) {
		inner.setColor(value);
	}

	@Override
	public int getColor() {
		return inner.getColor();
	}
}
