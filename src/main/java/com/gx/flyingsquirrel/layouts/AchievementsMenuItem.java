/*
 * One row of the achievements list: it loads a background and a done-mark layer, builds a text for
 * the description, and draws them at X, Y shifted by scrollY, which the owning list changes to
 * scroll the row. onAction pulses the text colour on each tick, and deAllocate frees the three
 * layers the row holds.
 */
package com.gx.flyingsquirrel.layouts;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Node;
import com.elrinix.styles.TextStyleStroked;
import com.gx.textStyles.StyleGoodJobWhite2Ach;

public class AchievementsMenuItem extends Node {
	
	int id, itemListNumber;
	int X, Y;
	String name;
	Text descriptionText;
	protected Layer layerButtonOn;
	protected int _id;
	Layer backGround;
	Layer doneLayer;
	String description;
	boolean done;
	float baseHeight, baseWidth;
	float zoom = 1;
	public int scrollY;
	LayoutShop.Position from, to;
	float delay;
	boolean moved = true;
	long timeStart;

	float color = 0.8f;
	final float step3 = 0.001f;
	int direction3 = -1;
	protected final float maxColor = 1f;
	protected final float minColor = 0.7f;

	protected OnDispatchTouchDownListener listener;
	
	public AchievementsMenuItem(int id, String description, boolean done, int icon, int X, int Y, int itemListNumber) {
		super();
		this.id = id;
		this.itemListNumber = itemListNumber;
		this.done = done;
		this.X = X;
		this.Y = Y;
		this.description = description;
		TextStyleStroked stroke = new TextStyleStroked();
		stroke.setStrokeWidth(Engine.scalei(2));
		stroke.setStrokeColor(Color.rgb(154, 58, 46));
		stroke.setSize(Engine.scalei(27));
		stroke.setColor(Color.rgb(255, 180, 0));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		backGround = LayerManager.get(269);
		doneLayer = LayerManager.get(293);
		
		descriptionText = Text.create();
		descriptionText.setStyle(new StyleGoodJobWhite2Ach());
		descriptionText.setText(description);
		
		// The background's base size is the reference for every offset in onRender, multiplied by
		// zoom.
		baseHeight = backGround.getHeight();
		baseWidth = backGround.getWidth();
	}
	
	@Override
	public void onRender() {
		
		// With zoom 1 and a 400-wide background, the background gets X+200, the done mark X+25 and
		// the text X+50; every y includes scrollY, so the whole row moves together.
		backGround.drawXYAZ((int)(X + baseWidth * zoom / 2), (int)(Y + baseHeight * zoom / 2 + scrollY), 0, zoom);
		if(done) doneLayer.drawXYAZ((int)(X + baseWidth*zoom/16), (int)(Y + baseHeight * zoom / 2 + scrollY), 0, zoom);
		// Red stays at 1 while green and blue follow the pulsing color value.
		descriptionText.drawXYWHC((int)(X + baseWidth * zoom / 8), (int)(Y + baseHeight * zoom / 5 + scrollY), (int)descriptionText.getWidth(), (int)descriptionText.getHeight(), 1, color, color, zoom);

	}
	
	public void deAllocate() {
		// Frees the done-mark layer even when the achievement is not done, because the constructor
		// loads it in both cases.
		descriptionText.getLayer().free();
		doneLayer.free();
		backGround.free();
	}

	@Override
	public void onAction() {
		color += direction3 * step3;
		// Moves 0.001 per call and reverses once it leaves the 0.7 to 1 range; going down from
		// 0.8, that takes about 100 calls.
		if(color>maxColor || color < minColor) direction3 *=-1;
	}
	
	public interface OnDispatchTouchDownListener {
		public void onDispatchTouchDown(int id);
	}
}
