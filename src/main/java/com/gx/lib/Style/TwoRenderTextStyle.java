/*
 * Combines two text styles: text is drawn by t1 then t2 at the same point, so t2 lands on top, and
 * measured as the union of both bounds. Setters reach both styles except colour, which only t2
 * takes; getters read t2, except size, which is the larger of the two.
 */
package com.gx.lib.Style;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TwoRenderTextStyle<T1 extends TextStyle,T2 extends TextStyle> implements TextStyle {

	public T1 t1;
	public T2 t2;

	/**
	 * Scratch rectangle reused by getTextBounds for t2's bounds.
	 */
	private Rect r;

	public TwoRenderTextStyle(T1 t1, T2 t2) {
		this.t1 = t1;
		this.t2 = t2;
		r = new Rect();
	}

	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) {
		t1.getTextBounds(text, start, end, bounds);
		t2.getTextBounds(text, start, end, r);

		// Example: t1 bounds (0,-20,100,5) and t2 bounds (-2,-22,102,7) merge to (-2,-22,102,7).
		bounds.left = Math.min(bounds.left, r.left);
		bounds.top = Math.min(bounds.top, r.top);
		bounds.right = Math.max(bounds.right, r.right);
		bounds.bottom = Math.max(bounds.bottom, r.bottom);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) {
		t1.render(canvas, x, y, text);
		t2.render(canvas, x, y, text);
	}

	@Override
	public void setTextObject(Text value) {
		// Each member is bound only if not already, and the text is pointed at this wrapper rather
		// than at a member.
		if(t2.getTextObject() != value) {
			t2.setTextObject(value);
		}
		if(t1.getTextObject() != value) {
			t1.setTextObject(value);
		}
		if(value.getStyle() != this){
			value.setStyle(this);
		}
	}

	@Override
	public Text getTextObject() {
		return t2.getTextObject();
	}

	@Override
	public void setTypeface(Typeface value) {
		t1.setTypeface(value);
		t2.setTypeface(value);
	}

	@Override
	public Typeface getTypeface() {
		return t2.getTypeface();
	}

	@Override
	public void setSize(float value) {
		t1.setSize(value);
		t2.setSize(value);
	}

	@Override
	public float getSize() {
		return Math.max(t1.getSize(), t2.getSize());
	}

	@Override
	public void setColor(int value) {
		t2.setColor(value);
	}

	@Override
	public int getColor() {
		return t2.getColor();
	}
}
