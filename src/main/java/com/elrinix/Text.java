package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.elrinix.styles.TextStyleStroked;

import java.util.ArrayList;

/**
 * A string rendered through its TextStyle into a bitmap-backed Layer. Rendering is lazy: it
 * happens in validate(), which measuring and drawing call when the text changed or its layer was
 * freed. Lines come from '\n' and, with word wrap and a clip width, from wrapping at spaces; they
 * are left-aligned, interline apart. Draw calls behave as Layer's, on the rendered bitmap.
 */
public class Text {

	/**
	 * Styles are shared between texts and their paints are not thread-safe, so one text renders
	 * at a time.
	 */
	private static final Object renderLock = new Object();

	/**
	 * Measured with every line, so texts of one style share the line height and baseline.
	 */
	private static final String REFERENCE = "Mg";

	protected String text;
	protected TextStyle style;
	protected volatile Layer layer;
	protected volatile boolean dirty = true;

	protected int clipWidth;
	protected int clipHeight;
	protected int maxLines;
	protected boolean wordWrap;
	protected float interline;

	protected float width;
	protected float height;
	protected float baseLine;

	protected Text() {
		// With no style given: Engine's default typeface and size, in black, with no outline.
		TextStyleStroked plain = new TextStyleStroked();
		plain.setTypeface(Engine.getTypeface());
		plain.setSize(Engine.getTextSize());
		plain.setColor(Engine.DEFAULT_TEXT_COLOR);
		setStyle(plain);
	}

	public static Text create() {
		return create("");
	}

	public static Text create(String value) {

		Text t = new Text();
		t.text = value;
		return t;

	}

	public void setText(String value) {

		if (value == null ? text == null : value.equals(text)) return;
		text = value;
		invalidate();

	}

	public String getText() {
		return text;
	}

	/**
	 * The field is set before the style is told, so a style that calls back setStyle sees itself
	 * already in place.
	 */
	public void setStyle(TextStyle value) {

		style = value;
		invalidate();
		value.setTextObject(this);

	}

	public TextStyle getStyle() {
		return style;
	}

	public void invalidate() {
		dirty = true;
	}

	public void validate() {

		Layer l = layer;
		if (dirty || (l != null && l.isFreed()))
			synchronized (renderLock) {

				l = layer;
				if (dirty || (l != null && l.isFreed())) render();

			}

	}

	public boolean isEmpty() {
		return text == null || text.length() == 0;
	}

	public float getWidth() {

		validate();
		return width;

	}

	public float getHeight() {

		validate();
		return height;

	}

	/**
	 * From the top of the rendered bitmap to the first line's baseline.
	 */
	public float getBaseLine() {

		validate();
		return baseLine;

	}

	/**
	 * Null until the text is rendered, and for an empty text.
	 */
	public Layer getLayer() {
		return layer;
	}

	public void setClipWidth(int value) {

		clipWidth = value;
		invalidate();

	}

	public void setClipHeight(int value) {

		clipHeight = value;
		invalidate();

	}

	public void setMaxLines(int value) {

		maxLines = value;
		invalidate();

	}

	public void setWordWrap(boolean value) {

		wordWrap = value;
		invalidate();

	}

	public void setInterline(float value) {

		interline = value;
		invalidate();

	}

	public void drawXY(int x, int y) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXY(x, y);

	}

	public void drawXYWHB(int x, int y, int w, int h) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYWH(x, y, w, h);

	}

	public void drawXYWHB(int x, int y, int w, int h, float alpha) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYWHB(x, y, w, h, alpha);

	}

	public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYWHC(x, y, w, h, r, g, b, a);

	}

	public void drawXYAZ(int x, int y, float angle, float zoom) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYAZ(x, y, angle, zoom);

	}

	public void drawXYAZB(int x, int y, float angle, float zoom, float alpha) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYAZB(x, y, angle, zoom, alpha);

	}

	public void drawXYAZC(int x, int y, float angle, float zoom, float r, float g, float b, float a) {

		validate();
		Layer l = layer;
		if (l != null) l.drawXYAZC(x, y, angle, zoom, r, g, b, a);

	}

	/**
	 * Lays out, measures and paints the text into a new layer. Called under renderLock.
	 */
	private void render() {

		// Cleared first, so a change made while rendering marks the text dirty again.
		dirty = false;

		TextStyle s = style;
		ArrayList<String> lines = layout(text, s);
		Rect r = new Rect();

		s.getTextBounds(REFERENCE, 0, REFERENCE.length(), r);
		int top = r.top;
		int bottom = r.bottom;
		int left = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;

		for (String line : lines) {

			if (line.length() == 0) continue;
			s.getTextBounds(line, 0, line.length(), r);
			top = Math.min(top, r.top);
			bottom = Math.max(bottom, r.bottom);
			left = Math.min(left, r.left);
			right = Math.max(right, r.right);

		}

		float lineHeight = bottom - top;
		float w = right - left;
		float h = lines.size() * lineHeight + (lines.size() - 1) * interline;

		if (clipWidth > 0 && w > clipWidth) w = clipWidth;
		if (clipHeight > 0 && h > clipHeight) h = clipHeight;

		baseLine = -top;

		if (lines.isEmpty() || w <= 0F) {

			width = 0F;
			height = lines.isEmpty() ? 0F : h;
			layer = null;
			return;

		}

		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(w), (int) Math.ceil(h), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);

		for (int i = 0; i < lines.size(); i++)
			s.render(c, -left, -top + i * (lineHeight + interline), lines.get(i));

		width = w;
		height = h;
		layer = new Layer(-1, bitmap);

	}

	private ArrayList<String> layout(String value, TextStyle s) {

		ArrayList<String> lines = new ArrayList<String>();
		if (value == null || value.length() == 0) return lines;

		Rect r = new Rect();
		for (String paragraph : value.split("\n", -1)) {

			if (!wordWrap || clipWidth <= 0) {

				lines.add(paragraph);
				continue;

			}

			String line = null;
			for (String word : paragraph.split(" ")) {

				if (line == null) {

					line = word;
					continue;

				}

				String next = line + " " + word;
				s.getTextBounds(next, 0, next.length(), r);

				if (r.width() > clipWidth) {

					lines.add(line);
					line = word;

				} else line = next;

			}
			lines.add(line);

		}

		if (maxLines > 0) while (lines.size() > maxLines) lines.remove(lines.size() - 1);

		return lines;

	}

}
