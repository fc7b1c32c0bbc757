package com.gx.flyingsquirrel.scenes;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.App;

/**
 * Base scene that draws a fullscreen fade using layer 43. While a fade runs, inTransition() is
 * true and subclasses ignore input.
 */
public class TransitionScene extends Scene {

	/** fade out indicate if the scene is in a fade out transition effect */
	public boolean fadeOut = false;
	/** fade in indicate if the scene is in a fade in transition effect */
	public boolean fadeIn = false;

	/** texture containing the fade in / fade out effect*/
	protected Layer effect;
	/**
	 * Requests from fadeIn()/fadeOut(). Start times are stamped on the next onRender, so each 500
	 * ms fade counts from the first drawn frame.
	 */
	boolean programFadeIn,programFadeOut;
	/** time when fade in transition effect started*/
	long timeFadeInStart;
	/** time when fade out transition effect started*/
	long timeFadeOutStart;
	/**Delay for the fade in*/
	final float delayIN = 500;
	/**Delay for the fade out*/
	final float delayOUT = 500;

	public TransitionScene(){
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		effect = LayerManager.get(43);

	}

	/** indicate that the scene is going to do a fade out transition effect*/
	public void fadeOut() {
		fadeOut = true;
		programFadeOut= true;
	}

	/** indicate that the scene is going to do a fade in transition effect*/
	public void fadeIn() {
		fadeIn = true;
		programFadeIn = true;
	}

	/** redefined here to do nothing */
	@Override
	public void onBackButton()
	{		
	}

	/**
	 * return true if the scene is going to do a transition effect
	 * @return true if transition effect
	 */
	public boolean inTransition() {
		return fadeIn || fadeOut;
	}

	@Override
	public void onActionProc()
	{
		super.onActionProc();

		//update the timers of transitions effects
		if((System.currentTimeMillis() - timeFadeOutStart) > delayOUT && fadeOut) {			
			App.afterFadeOutsetScene();
		}
		// Fade in ends on the first tick after 500 ms.
		if((System.currentTimeMillis() - timeFadeInStart) > delayIN && fadeIn) {
			fadeIn = false;
		}
	}

	@Override
	public void onRender() {
		super.onRender();

		//reset the start time if fade in or out are required
		if(programFadeOut) {
			timeFadeOutStart = System.currentTimeMillis();
			programFadeOut = false;
		}
		if(programFadeIn) {
			timeFadeInStart = System.currentTimeMillis();
			programFadeIn = false;
		}
		
		if(fadeIn || fadeOut)
		{
			//compute transition percent
			if(fadeIn ) {
				// Progress from 0 to 1 over 500 ms, e.g. 250 ms gives 0.5. Fade in draws with
				// 1-percent, so the overlay goes from full to none. The value can pass 1 before
				// the action tick clears the flag.
				float percent = (System.currentTimeMillis() - timeFadeInStart) / delayIN;
				
				
				if(percent < 0.4f){
					effect.drawXYAZB(Engine.getVirtualWidth()/2, Engine.getVirtualHeight() / 2, 0, 1.0f, 1.0f-percent);
				}
				else{
					effect.drawXYAZB(Engine.getVirtualWidth()/2, Engine.getVirtualHeight() / 2, 0, 1.0f, 1.0f-percent);
				}
			}
			if(fadeOut) {

				// Fade out draws with percent itself, so the overlay grows from none to full.
				float percent = (System.currentTimeMillis() - timeFadeOutStart) / delayOUT;
				

				if(percent > 0.8f){
					effect.drawXYAZB(Engine.getVirtualWidth()/2, Engine.getVirtualHeight() / 2, 0, 1.0f, percent);
				}
				else {
					effect.drawXYAZB(Engine.getVirtualWidth()/2, Engine.getVirtualHeight() / 2, 0, 1.0f, percent);
				}
			}
		}
	}

	/** free the memory of the transition texture */
	public void clearTransitionTexture() {
		effect.free();
	}

}
