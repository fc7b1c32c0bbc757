/*
 * Base for text styles: stores typeface, size and colour and invalidates the attached Text on each
 * change; measuring and drawing stay with subclasses.
 */
package com.gx.lib.Style;

import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public abstract class AbstractStyler implements TextStyle {
	protected Text textObject;
	protected Typeface typeface;
	protected float size;
	protected int color;

	@Override
	public void setTextObject(Text value)
	{
		textObject = value; 
		// Needs a non-null value, unlike the setters below, which skip invalidation when no text
		// is attached.
		textObject.invalidate();
	}

	@Override
	public Text getTextObject()
	{
		return textObject;
	}

	@Override
	public void setTypeface(Typeface value) 
	{
		typeface = value;
		if(textObject != null) {
			textObject.invalidate();
		}
	}

	@Override
	public Typeface getTypeface()
	{
		return typeface;
	}
	

	@Override
	public void setSize(float value) 
	{
		size = value;
		if(textObject != null) {
			textObject.invalidate();
		}
	}

	@Override
	public float getSize()
	{
		return size;
	}
	
	@Override
	public void setColor(int value) 
	{
		color = value;
		if(textObject != null) {
			textObject.invalidate();
		}
	}

	@Override
	public int getColor() 
	{
		return color;
	}
}
