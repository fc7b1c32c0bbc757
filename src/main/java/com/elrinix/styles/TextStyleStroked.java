/*
 * Keeps two Paints sharing typeface and size: fill paints the text colour, stroke the outline.
 * Every setter updates the matching paint and then invalidates the attached Text so its
 * measurement and drawing follow the change. render draws the stroke before the fill, so the fill
 * covers the stroke's inner half and only the outer half shows.
 */
package com.elrinix.styles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

/**
 * Filled text with an outline stroke drawn under the fill.
 */
public class TextStyleStroked implements TextStyle {

	protected Text text;
	protected final Paint fill = new Paint();
	protected final Paint stroke = new Paint();

	public TextStyleStroked() {

		fill.setAntiAlias(true);
		stroke.setAntiAlias(true);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeJoin(Paint.Join.ROUND);

	}

	/**
	 * Does nothing while no Text is attached, so styles can be configured before setTextObject.
	 */
	private void changed() {
		if (text != null) text.invalidate();
	}

	public void setStrokeWidth(float value) {

		stroke.setStrokeWidth(value);
		changed();

	}

	public void setStrokeColor(int value) {

		stroke.setColor(value);
		changed();

	}

	public void setTextObject(Text value) {

		text = value;
		changed();

	}

	public Text getTextObject() {
		return text;
	}

	public void setTypeface(Typeface value) {

		fill.setTypeface(value);
		stroke.setTypeface(value);
		changed();

	}

	public Typeface getTypeface() {
		return fill.getTypeface();
	}

	public void setSize(float value) {

		fill.setTextSize(value);
		stroke.setTextSize(value);
		changed();

	}

	public float getSize() {
		return fill.getTextSize();
	}

	public void setColor(int value) {

		fill.setColor(value);
		changed();

	}

	public int getColor() {
		return fill.getColor();
	}

	/**
	 * The fill bounds grown by half the stroke width on every side.
	 */
	public void getTextBounds(String s, int start, int end, Rect bounds) {

		fill.getTextBounds(s, start, end, bounds);
		// Example: stroke width 5 gives 2.5, rounded up to 3, and the negative inset grows the
		// rect by 3 pixels on each side.
		int d = (int) Math.ceil(stroke.getStrokeWidth() / 2F);
		bounds.inset(-d, -d);

	}

	public void render(Canvas canvas, float x, float y, String s) {

		// A zero width is skipped because Android draws a zero-width stroke as a hairline, which
		// would still outline the text.
		if (stroke.getStrokeWidth() > 0F) canvas.drawText(s, x, y, stroke);
		canvas.drawText(s, x, y, fill);

	}

}
