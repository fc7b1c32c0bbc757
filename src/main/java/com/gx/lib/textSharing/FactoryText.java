package com.gx.lib.textSharing;

import com.elrinix.Text;
import com.elrinix.TextStyle;

import java.util.HashMap;

/**
 * Makes TextContents out of one shared Text per character, rendered once in the factory's
 * style, so a string that changes every frame costs no rendering.
 */
public class FactoryText {

	TextStyle style;
	HashMap<Character, Text> glyphs = new HashMap<Character, Text>();

	public FactoryText(TextStyle style) {
		this.style = style;
	}

	public TextContent make(String s) {
		Text[] t = new Text[s.length()];
		for (int i = 0; i < t.length; i++) {
			t[i] = glyph(s.charAt(i));
		}
		return new TextContent(t);
	}

	Text glyph(char c) {
		synchronized (glyphs) {
			Text t = glyphs.get(c);
			if (t == null) {
				t = Text.create(String.valueOf(c));
				t.setStyle(style);
				glyphs.put(c, t);
			}
			return t;
		}
	}

	/**
	 * Frees the shared glyphs; contents made before must not be drawn afterwards.
	 */
	public void free() {
		synchronized (glyphs) {
			for (Text t : glyphs.values()) {
				if (t.getLayer() != null) {
					t.getLayer().free();
				}
			}
			glyphs.clear();
		}
	}
}
