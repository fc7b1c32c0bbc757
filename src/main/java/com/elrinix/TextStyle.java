package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * How a Text is measured and painted. render draws the string with its baseline at y.
 */
public interface TextStyle {

	void setTextObject(Text value);

	Text getTextObject();

	void setTypeface(Typeface value);

	Typeface getTypeface();

	void setSize(float value);

	float getSize();

	void setColor(int value);

	int getColor();

	void getTextBounds(String text, int start, int end, Rect bounds);

	void render(Canvas canvas, float x, float y, String text);

}
