/*
 * A UIButton that, on each render, draws a gauge filled by Achievments.achievmentPercent and,
 * while Achievments.newAch is set, a pulsing glow layer, all before the button's own rendering.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;

public final class AchievmentButton extends UIButton
{
	private float minZoom = 0.7f;
	private float maxZoom = 1f;
	private float step = 0.01f;	
	private float direction = 1;
	private float actualZoom = minZoom;	
	private Layer achGlow = LayerManager.get(298);
	
	public AchievmentButton(String text, int x, int y, int id, int resOn, int resOff)
	{
		super(text, x, y, id, resOff, resOn);
	}

	public AchievmentButton(String text, int x, int y, int id, int resNormal, int resMouseOver, int resPressed)
	{
		super(text, x, y, id, resMouseOver, resNormal, resPressed);
	}	

	@Override
	public void deAllocate()
	{
		super.deAllocate();
		achGlow.free();
	}

	@Override
	public void onRender()
	{
		// Zoom moves by step each frame and reverses once it passes a bound. From 0.7 it climbs
		// 0.01 per frame until it exceeds 1.0, then falls.
		actualZoom = actualZoom + direction * step;
		if (actualZoom > maxZoom || actualZoom < minZoom)
			direction *= -1;
		
		int zx=(int) (x+width/4);
		int zy=(int) (y+height/4+Engine.scalef(5));

		Engine.getRenderer().drawRect(zx, zy, 
				(int) (width/2f),(int) (height/2f-Engine.scalef(3)),-1);		

		// The fill rises from the gauge bottom. With height 100 and percent 0.5 it starts 25 below
		// zy and is 25 minus scalef(3) tall.
		Engine.getRenderer().drawRect(zx, (int) (zy+height/2f*(1-Achievments.achievmentPercent)), 
				(int) (width/2f),(int) (height/2f*Achievments.achievmentPercent-Engine.scalef(3)),0x80FF0000);
		
		if (Achievments.newAch)
			achGlow.drawXYAZC((int)(x+width/2), (int)(y+height/2), 0, 1.05f, actualZoom, actualZoom, 1, 1); 

		super.onRender();
	}


}
