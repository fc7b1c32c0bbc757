/*
 * Base overlay for a power-up or malus: it tracks whether the effect is active, toggles a blink
 * flag once the effect nears its end, and draws a three-phase banner (glass strip, icon, caption)
 * timed from the moment addBanner stamps its start. onActionProc advances the blink state and
 * onRenderProc draws the banner, so subclasses call onRenderProc from their own render and read
 * activated and blinking to decide whether to draw their effect. Subclasses must assign banner,
 * iconBanner and textBanner before any render or deAllocate, because this class only reads them.
 */
package com.gx.flyingsquirrel.actors.bonus;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.utils.MathUtils;
import com.gx.flyingsquirrel.actors.PowerupManager;
import com.gx.flyingsquirrel.actors.VirtualPlayer;
import com.gx.flyingsquirrel.utils.Timer;

public class VisualBonus extends Container  {

	/**
	 * Static, so it switches the glass strip on or off for every overlay at once; the icon and
	 * caption are drawn either way.
	 */
	public static boolean bannerActive=true;
	public boolean malus=false;
	boolean activated=false;
	float DELAY_BLINK=50;
	public boolean blink=false,blinking=true;
	long lastTimeBlink;
	float timeStartBlink;

	final float DELAY_COMEIN = 700;
	final float DELAY_IN = 700;
	final float DELAY_COMEOUT = 700;
	final float DELAY_BANNER = 3*700; //time the entire display takes

	long timeStartBanner;
	public Layer banner,iconBanner;
	public Text textBanner;
	
	VirtualPlayer player;
	PowerupManager powerupManager;

	VisualBonus(PowerupManager powerupManager,VirtualPlayer player){
		this.player=player;
		this.powerupManager=powerupManager;
	}


	public void activate(){
		// note : here, we don't re-init the Timer
		activated=true;
		blink=false;
		blinking=true;
	}

	public void nearingEndTime(float percent){
		blink=true;
		timeStartBlink=Timer.currentTimeMillis();
		// When percent exceeds 0.5 the flag flips every 25 ms instead of 50, so the blink speeds
		// up.
		if(percent>(float)0.5){
			DELAY_BLINK=25;
		}
		else{
			DELAY_BLINK=50;
		}
	}
	public void deactivate(){
		activated=false;
	}

	public void addBanner(){
		timeStartBanner=Timer.currentTimeMillis();
	}

	@Override
	public void onActionProc(){

		super.onActionProc();


		// Blinking
		if(blink){
			// The flag flips at most once per DELAY_BLINK ms, checked on each action tick;
			// subclasses hide their effect while it is false.
			if(Timer.currentTimeMillis()-lastTimeBlink>DELAY_BLINK)
			{
				blinking=!blinking;
				lastTimeBlink= Timer.currentTimeMillis();
			}
		}
	}


	@Override
	public void onRenderProc(){

		super.onRenderProc();

		// GLASS BANNER------------

		if(Timer.currentTimeMillis()-timeStartBanner<DELAY_BANNER)
		{

			// Phases run 0–700 ms slide-in, 700–1400 ms hold, 1400–2100 ms slide-out, together
			// DELAY_BANNER. Example at 350 ms: percent is 0.5, and the icon's x is scaled -400
			// plus 425 times the interpolated fraction, reaching 25 at the end, where the hold
			// phase keeps it; the caption likewise moves from 750 to 250.
			if(Timer.currentTimeMillis()-timeStartBanner<DELAY_COMEIN)
			{
				float percent=(float) (Timer.currentTimeMillis()-timeStartBanner)/DELAY_COMEIN;

				// The bonus and malus strips differ only in two arguments, 1,1 versus 0,0; the
				// last argument ramps from 0 to 0.7.
				if(bannerActive){
					if(!malus)
					{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 1,1,(float) (0.7)*MathUtils.lerpAccelerate(0, 1,percent));
					}
					else{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 0,0,0.7f*MathUtils.lerpAccelerate(0, 1,percent));
					}
				}
				iconBanner.drawXYAZB(
						(int)(Engine.scalef(-400)+Engine.scalef(825-400)*MathUtils.lerpAccelerate(0, 1,percent))
						, (int)Engine.scalef(125), 0, 3, 1*MathUtils.lerpAccelerate(0, 1,percent));
				textBanner.drawXYAZB(
						(int)(Engine.scalef(750)-Engine.scalef(750-250)*MathUtils.lerpAccelerate(0, 1,percent))
						, (int)Engine.scalef(100), 0, 2, 1*MathUtils.lerpAccelerate(0, 1,percent));

			}
			else if(Timer.currentTimeMillis()-timeStartBanner<DELAY_COMEIN+DELAY_IN)
			{
				float percent=(float) (Timer.currentTimeMillis()-timeStartBanner-DELAY_COMEIN)/DELAY_IN;

				if(bannerActive){
					if(!malus)
					{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 1,1,0.7f);
					}
					else{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 0,0,0.7f);
					}
				}
				iconBanner.drawXYAZB( (int)(Engine.scalef(25)),(int) Engine.scalef(125), 0, 3, 1);
				textBanner.drawXYAZB( (int)(Engine.scalef(250)),(int)Engine.scalef(100), 0, 2, 1);

			}

			else
			{
				// Mirrors the slide-in: the strip's last argument falls from 0.7 to 0, the icon
				// heads back toward -400 and the caption toward 750 as percent goes from 0 to 1.
				float percent=(float) (Timer.currentTimeMillis()-timeStartBanner-DELAY_COMEIN-DELAY_IN)/DELAY_COMEOUT;
				if(bannerActive){
					if(!malus)
					{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 1,1,0.7f-MathUtils.lerpDecelerate(0, 1,percent)*0.7f);
					}
					else{
						banner.drawXYAZC((int) Engine.scalef(240), (int)Engine.scalef(100), 0, 3, 1, 0,0,0.7f-MathUtils.lerpDecelerate(0, 1,percent)*0.7f);
					}
				}
				iconBanner.drawXYAZB(
						(int)(Engine.scalef(25)-Engine.scalef(825-400)*MathUtils.lerpDecelerate(0, 1,percent))
						, (int)Engine.scalef(125), 0, 3, 1-MathUtils.lerpDecelerate(0, 1,percent)*1);
				textBanner.drawXYAZB(
						(int)(Engine.scalef(250)+Engine.scalef(750-250)*MathUtils.lerpDecelerate(0, 1,percent))
						, (int)Engine.scalef(100), 0, 2, 1-MathUtils.lerpDecelerate(0, 1,percent)*1);

			}
		}
		// END GLASS BANNER -----------


	}
	
	/**
	 * Frees the three banner layers; the caption's layer is freed only when the text has one.
	 */
	public void deAllocate(){
		iconBanner.free();banner.free();if(textBanner.getLayer()!=null)textBanner.getLayer().free();
	}


}
