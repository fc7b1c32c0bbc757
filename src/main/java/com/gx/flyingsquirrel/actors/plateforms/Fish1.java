/*
 * Fish1 is a decorative fish that waits a random time, then plays a 600 ms leap and repeats. Each
 * cycle, X moves linearly from XStart to XEnd while Y eases out to YEnd and back to YStart. The
 * public endpoints are not set by the constructor, so callers must fill them in. The drawing is
 * tilted by an angle that depends on which half of the leap is playing, and only while the leap is
 * active.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.utils.MathUtils;
import com.gx.flyingsquirrel.bounding.CameraRelativeObject;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class Fish1 extends CameraRelativeObject{
		static public int ANIM_RUN=0;
		public int XEnd;
		public int XStart;

		public int YEnd;
		public int YStart;
		public float animAddX;
		public float animAddY;

		public long timeStart;
		public float timeToWait;
		/**
		 * Length of one leap in timer milliseconds; the progress fraction is elapsed/delayAnim.
		 */
		public final float delayAnim=600.0f;
		boolean waiting=true;
		/**
		 * Upper bound of the random wait between leaps, so the gap falls between 0 and 7000.
		 */
		final float MAX_DELAY=7000;
		Layer layer;
		
	public Fish1(int X,int Y)
	{
		super(X,Y);
		
		// Each of the four layers has an equal 25% chance.
		float type=(float)Math.random();
		if (type<0.25f)
		{
			layer=LayerManager.get(166);
		}
		else if (type<0.5f)
		{
			layer=LayerManager.get(167);
		}
		else if (type<0.75f)
		{
			layer=LayerManager.get(168);
		}
		else
		{
			layer=LayerManager.get(169);
		}
	}
	
	public void onActionProc()
	{
		super.onActionProc();
		if (waiting)
		{
			// Because timeStart and timeToWait start at 0, the first wait ends as soon as the
			// timer reads above 0.
			if ((Timer.currentTimeMillis()-timeStart)>timeToWait)
			{
	 			timeStart=Timer.currentTimeMillis();
	 			waiting=false;
			}
		}
		// This is checked after the wait test, so the first leap frame plays on the same tick the
		// wait ends.
		if (waiting==false)
		playAnim((Timer.currentTimeMillis()-timeStart)/delayAnim);
		
	}
	
	private void playAnim(float percent)
	{
	   // Once progress passes 1, the fish picks a new random wait and starts waiting again,
	   // keeping the last animAdd values.
	   if (percent>1.0f)
	   {
		   timeToWait=(float)(Math.random()*MAX_DELAY);
		   timeStart=Timer.currentTimeMillis();
		   waiting=true;
	   }
	   else
	   {
		   animAddX=MathUtils.lerpLinear(XStart, XEnd,percent);
		   if (percent<0.5f)
		   {
			  // For the first half, the scaled progress runs from 0 to 1 as Y eases toward YEnd;
			  // for example, percent 0.25 gives 0.5.
			  animAddY=MathUtils.lerpDecelerate(YStart, YEnd,percent*2.0f);  
		   }
		   else
		   {
			   // For the second half, Y goes from YEnd back to YStart, reusing the scaled 0..1
			   // progress.
			   animAddY=MathUtils.lerpAccelerate(YEnd, YStart,(percent-0.5f)*2.0f);  
		   }
	   }
	}

	public void onRenderProc()
	{
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen()&&(waiting==false))
		{
		float value;
		float percent=(Timer.currentTimeMillis()-timeStart)/delayAnim;
		double MIN_ANGLE=Math.PI/3;
		double MAX_ANGLE=0.0;
		// With MAX_ANGLE at 0, the first half draws at π/3 (for example at percent 0.3), and the
		// second half draws at 0 (for example at percent 0.7).
		if (percent<0.5f)
		  value=(float)(MIN_ANGLE-MAX_ANGLE*MathUtils.lerpDecelerate(0.0f, 1.0f,percent*2.0f));
		else
		  value=(float)(-MAX_ANGLE*MathUtils.lerpAccelerate(0.0f, 1.0f,(percent-0.5f)*2.0f));
														 
		// The position comes only from animAddX and animAddY plus the camera offset.
		layer.drawXYAZ((int)(animAddX+cameraAddX),(int)(animAddY+cameraAddY),value,1.0f);
		}
	}

}
