package com.gx.lib.textSharing;

import com.elrinix.Text;

/**
 * A string made by a FactoryText: its glyphs drawn side by side on a common baseline.
 */
public class TextContent {

	Text[] glyphs;

	TextContent(Text[] glyphs) {
		this.glyphs = glyphs;
	}

	/**
	 * (x, y) is the top-left corner, as for Text.drawXY.
	 */
	public void drawXY(int x, int y) {
		float base = 0;
		for (Text t : glyphs) {
			base = Math.max(base, t.getBaseLine());
		}
		float cx = x;
		for (Text t : glyphs) {
			t.drawXY((int) cx, (int) (y + base - t.getBaseLine()));
			cx += t.getWidth();
		}
	}

	public float getWidth() {
		float w = 0;
		for (Text t : glyphs) {
			w += t.getWidth();
		}
		return w;
	}

	/**
	 * Drops the glyphs without freeing them; they belong to the factory.
	 */
	public void deAllocate() {
		glyphs = new Text[0];
	}
}
