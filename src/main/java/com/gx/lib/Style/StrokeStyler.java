package com.gx.lib.Style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Draws only the outline of the text, width pixels wide, in the color from setColor.
 */
public class StrokeStyler extends AbstractStyler {

	Paint p;

	public StrokeStyler(int width) {
		p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(width);
	}

	@Override
	public void setSize(float value) 
	{
		p.setTextSize(value);
		super.setSize(value);
	}

	@Override
	public void setTypeface(Typeface value) 
	{
		p.setTypeface(value);
		super.setTypeface(value);
	}

	@Override
	public void setColor(int value) 
	{
		p.setColor(value);
		super.setColor(value);
	}

	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) 
	{
		// The stroke reaches half its width outside the glyphs.
		p.getTextBounds(text, start, end, bounds);
		int d = (int) Math.ceil(p.getStrokeWidth() / 2);
		bounds.inset(-d, -d);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) 
	{
		canvas.drawText(text, x, y, p);
	}
}
