/*
 * Draws text with a vertical gradient from color0 at the top of the glyph bounds to color1 at the
 * bottom, mirrored beyond them. The shader is rebuilt from the current text's bounds on every
 * render and when size, typeface or colours change.
 */
package com.gx.lib.Style;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradiantStyler extends AbstractStyler {

	int color0;
	int color1;
	
	Paint p;
	
	public GradiantStyler(int color0, int color1) {
		this.color0 = color0;
		this.color1 = color1;
		p = new Paint();
		p.setAntiAlias(true);
	}

	public void resetGradiant() {
		// With no attached text there is nothing to measure, so the previous shader stays.
		if(textObject!=null && textObject.getText() != null) {
			Rect r = new Rect();
			getTextBounds(textObject.getText(), 0, textObject.getText().length(), r);
			LinearGradient l = new LinearGradient(0,r.top,0,r.bottom,color0, color1, Shader.TileMode.MIRROR);
			p.setShader(l);
		}
	}


	@Override
	public void setSize(float value) 
	{
		// The paint takes the new size first so the rebuilt gradient measures the resized text.
		p.setTextSize(value);
		resetGradiant();
		super.setSize(value);
	}

	@Override
	public void setTypeface(Typeface value) 
	{
		p.setTypeface(value);
		resetGradiant();
		super.setTypeface(value);
	}


	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) 
	{
		p.getTextBounds(text, start, end, bounds);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) 
	{
		resetGradiant();
		// Inherited setColor only stores a colour; the paint draws with the gradient.
		canvas.drawText(text, x, y, p);
	}

	public void setColors(int color0, int color1) {
		this.color0 = color0;
		this.color1 = color1;
		resetGradiant();
	}
}
