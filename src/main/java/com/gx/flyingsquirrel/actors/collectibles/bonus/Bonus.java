/*
 * Bonus is a collectible that, while not yet collected, draws a pulsing glow layer blended with
 * its base layer, then plays a short spin-and-shrink animation once collected. Both draws are
 * centred on the object and offset by the camera, refreshed at the start of each render from
 * ScenePlay's camera position. Subclasses must assign layer and layerPulse before use, because
 * onRenderProc draws both without null checks.
 */
package com.gx.flyingsquirrel.actors.collectibles.bonus;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class Bonus extends Collectible{
	/**
	 * Pulse phase, stepped by pulseStep each action tick and wrapped from above maxPulse back to
	 * minPulse; starting from 0.7 it takes about 36 ticks to wrap.
	 */
	float actualPulse;
	Layer layerPulse;
	final float minPulse=0.7f;
	final float maxPulse=1.4f;
	final float pulseStep=0.02f;


	public Bonus(float X,float Y) {
		super(X,Y);
	}

	public void onRenderProc()
	{
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen())
		{
			if (collected==false){
				// Scales the zoom distance above minZ into a blend weight; for example,
				// actualZ-minZ of 0.1 gives percent of about 0.5, so glow and base are drawn at
				// equal weight.
				float percent=(actualZ-minZ)*5.0000005f;
				layerPulse.drawXYAZB((int)(getCenterX()+cameraAddX),(int)(getCenterY()+cameraAddY),0.0f,actualZ,percent);
				// The base layer gets the complementary weight 1-percent, so the two layers
				// cross-fade rather than add up.
				layer.drawXYAZB((int)(getCenterX()+cameraAddX),(int)(getCenterY()+cameraAddY),0.0f,actualZ,1.0f-percent);

			}
			else
			{
				if(Timer.currentTimeMillis()-timeCollected<Collectible.DELAY_ANIM_COLLECTED){
					float percent = (Timer.currentTimeMillis()-timeCollected)/Collectible.DELAY_ANIM_COLLECTED;
					// Over the collect delay it turns 6π (three full turns) and its zoom falls
					// linearly from zStartAnim toward 0; after the delay nothing is drawn.
					layer.drawXYAZ((int)(getCenterX()+cameraAddX), (int)(getCenterY()+cameraAddY),(float)Math.PI*6.0f*percent,zStartAnim-zStartAnim*percent);
				}
			}

		}
	}

	public void onActionProc()
	{
		// Nothing advances, including the inherited action logic and the pulse, until
		// initializedAtDistance is set.
		if (initializedAtDistance){
			super.onActionProc();
			actualPulse+=pulseStep;
			if ((actualPulse)>maxPulse)
			{
				actualPulse=minPulse;
			}
		}
	}

	public void deAllocate(){
		if (layer!=null) layer.free();
		if (layerPulse!=null) layerPulse.free();
	}
}
