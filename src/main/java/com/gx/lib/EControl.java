/*
 * Static helpers that move points between screen space and a control's local space along the
 * parent chain, then build on this for hit tests, outline drawing and row or column layout. The
 * touch overrides run the base handling but report the event as not consumed.
 */
package com.gx.lib;

import android.graphics.Matrix;

import com.elrinix.Engine;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;

public class EControl extends Control {

	/**
	 * Scale is applied first, then rotation about the pivot, then translation to the control's
	 * position.
	 */
	public static Matrix matrix(Control sprite) {
		Matrix m = new Matrix();
		m.reset();
		m.preRotate(sprite.getAngle(), sprite.getPivotX(), sprite.getPivotY());
		m.preScale(sprite.getScaleX(), sprite.getScaleY(), sprite.getPivotX(), sprite.getPivotY());
		m.postTranslate(sprite.getX(), sprite.getY());
		return m;
	}

	/**
	 * Recurses to the root first, so each parent's inverse is applied before the child's. This
	 * turns screen points into c's local space. p may hold several x,y pairs and is changed in
	 * place; nodes that aren't Controls add nothing.
	 */
	public static void mapPoint(Node c, float[] p) {
		if (c != null) {
			mapPoint(c.getParent(), p);
			if (c instanceof Control) {
				Control s = (Control) c;
				Matrix m = new Matrix();
				Matrix m2 = matrix(s);
				m2.invert(m);
				m.mapPoints(p);
			}
		}
	}

	/**
	 * Applies the child's own transform first and then each parent's, taking local points out to
	 * screen space.
	 */
	public static void mapPoint_rev(Node c, float[] p) {
		if (c != null) {
			if (c instanceof Control) {
				Control s = (Control) c;
				Matrix m = matrix(s);
				m.mapPoints(p);
			}
			mapPoint_rev(c.getParent(), p);
		}
	}

	public static void debug(Control debug, int color) {
		if (debug != null) {
			float[] p = new float[] { 0, 0, debug.getWidth(), 0, debug.getWidth(), debug.getHeight(), 0, debug.getHeight() };
			EControl.mapPoint_rev(debug, p);
			Engine.getRenderer().drawLine((int)p[0], (int)p[1], (int)p[2], (int)p[3], color);
			Engine.getRenderer().drawLine((int)p[2], (int)p[3], (int)p[4], (int)p[5], color);
			Engine.getRenderer().drawLine((int)p[4], (int)p[5], (int)p[6], (int)p[7], color);
			Engine.getRenderer().drawLine((int)p[6], (int)p[7], (int)p[0], (int)p[1], color);
		}

	}

	public static boolean hit(Control item, int tx, int ty) {
		float[] pt = new float[] { 0, 0 };
		pt[0] = tx;
		pt[1] = ty;
		mapPoint(item, pt);
		// Half-open bounds: a 100-wide control accepts local x from 0 up to 99.99.
		return pt[0] >= 0 && pt[0] < item.getWidth() && pt[1] >= 0 && pt[1] < item.getHeight();
	}

	@Override
	public boolean hit(int x, int y) {
		return hit(this, x, y);
	}

	/**
	 * Equal gaps at both ends and between controls. For example, width 480 and two 100-wide
	 * controls give margin 280/3 ≈ 93.3, so x = 93.3 and 286.7.
	 */
	public static void align(float y, Control... array) {
		float w = Engine.getVirtualWidth();
		float width = 0;
		for (Control s : array)
			width += s.getWidth();

		int nMargins = array.length + 1;
		float margin = (w - width) / nMargins;
		float x = margin;

		for (Control s : array) {
			s.setX(x);
			s.setY(y - s.getHeight() / 2f);
			x += s.getWidth() + margin;
		}
	}

	public static void align(float from, float to, float y, Control... array) {
		float w = to - from;
		float width = 0;
		for (Control s : array)
			width += s.getWidth();

		int nMargins = array.length + 1;
		float margin = (w - width) / nMargins;
		float x = from + margin;

		for (Control s : array) {
			s.setX(x);
			s.setY(y - s.getHeight() / 2f);
			x += s.getWidth() + margin;
		}
	}

	/**
	 * center weights the end gaps: from 0 to 300 with two 50-high items and center 1 gives margin
	 * 200/3, so y = 66.7 and 183.3. With center 0 the items sit at 0 and 250.
	 */
	public static void valign(float center, float from, float to, Control... array) {
		float h = to - from;
		float height = 0;
		for (Control s : array)
			height += s.getHeight();

		float nMargins = (array.length - 1) + 2 * center;
		float margin = (h - height) / nMargins;
		float y = from + center*margin;

		for (Control s : array) {
			s.setY(y);
			y += s.getHeight() + margin;
		}
	}

	// Touch events are handled but never consumed
	@Override
	public boolean onProcessTouchUp(int x, int y) {
		super.onProcessTouchUp(x, y);
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		super.onProcessTouchMove(x, y);
		return false;
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		super.onProcessTouchDown(x, y);
		return false;
	}
}
