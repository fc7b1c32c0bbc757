package com.gx.lib.Style;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Draws the text blurred by radius pixels in one color, for shadows.
 */
public class Blur extends AbstractStyler {

	int radius;
	Paint p;

	public Blur(int radius, int color) {
		this.radius = radius;
		p = new Paint();
		p.setAntiAlias(true);
		p.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
		setColor(color);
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
		// The blur spreads up to radius pixels outside the glyphs.
		p.getTextBounds(text, start, end, bounds);
		bounds.inset(-radius, -radius);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) 
	{
		canvas.drawText(text, x, y, p);
	}
}
