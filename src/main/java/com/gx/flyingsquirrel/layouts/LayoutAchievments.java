/*
 * Achievements screen: onEnter loads the backdrop layers and squirrel frames, reloads the
 * achievement data and builds one AchievementsMenuItem row per non-null entry, and onLeave frees
 * all of them, so the two calls must come in pairs. onAction animates the squirrel and the pulsing
 * colour and eases pending scroll distance into each row's scrollY, while scroll records that
 * distance after clamping it. onRender draws the backdrop, rows, overlays, scroll indicator,
 * squirrel and button in that order.
 */
package com.gx.flyingsquirrel.layouts;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.AchievmentButton;
import com.gx.flyingsquirrel.Achievments;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.scenes.SceneAchievements;

import java.util.Vector;

public class LayoutAchievments extends Container {

	private final int startItemsX = Engine.scalei(12);
	private final int startItemsY = Engine.scalei(50);
	private final int endItemsY = Engine.scalei(40);
	private final int spacingY = 1;
	private final int itemHeight = Engine.scalei(58);
	/**
	 * Bottom of the list content plus the end margin; build sets it and scrolling is clamped
	 * against it.
	 */
	private int limitY;
	/**
	 * Scroll distance not yet passed on to the rows; scroll adds to it and onAction drains it.
	 */
	int scrolling;
	float scrollPercent;

	Vector<AchievementsMenuItem> ach;
	
	Layer bg;
	Layer bg_100;
	Layer bg_40_down;	
	Layer scrollBar;
	Layer scrollLevel;
	Layer []squirrel = new Layer[4];
	
	public AchievmentButton btnAchievments;
	
	private Text logoText;

	int actualFrame;
	long lastFrameTime;
	float color = 0.90f;
	final float step3 = 0.003f;
	int direction3 = -1;
	protected final float maxColor = 1f;
	protected final float minColor = 0.6f;
	
	final float FULL_ANIM_DELAY = 300;
	
	protected final float maxX = 300;
	protected final float minX = 100;
	protected float actualX = 100;
	
	int direction = 1;
	final float step = 1;
	int scrollStep = 1;
	
	final float zoomSquirrel = 1.2f;
	
	/**
	 * Total clamped scroll offset, running from 0 down to the virtual height minus limitY.
	 */
	int actualScrollY = 0;
	
	public void onEnter() {
		logoText = Text.create();
		logoText.setText(Engine.getResString(R.string.achievemnts));
		logoText.setStyle(App.styleTitle);
		
		bg = LayerManager.get(39);
		bg_100 = LayerManager.get(40);
		bg_40_down = LayerManager.get(41);
		scrollBar = LayerManager.get(270);
		scrollLevel = LayerManager.get(268);
		ach = new Vector<AchievementsMenuItem>();
		actualScrollY = 0;
		scrolling = 0;
		App.achievments.reload();
		build();
		squirrel[0] = LayerManager.get(220);
		squirrel[1] = LayerManager.get(221);
    	squirrel[2] = LayerManager.get(222);
    	squirrel[3] = LayerManager.get(223);
    	
		btnAchievments = new AchievmentButton("", Engine.scalei(400), Engine.scalei(0), -1, 299, 299);
		
		if(!Mus.isPlaying(Mus.MUS_MENU)) {
			Mus.resume(Mus.MUS_MENU);
			Mus.pause(Mus.MUS_GAME1);
			Mus.pause(Mus.MUS_GAME2);
			Mus.pause(Mus.MUS_GAME3);
		}
		
		addChild(btnAchievments);
	}
	
	private void build() {
		int itemListNumber = 0;
		AchievementsMenuItem a;
		for (Achievments.Achievment ac: App.achievments.achievments) {
			if (ac != null) {
				// Rows are placed itemHeight plus spacingY apart, and null entries are skipped
				// without leaving a gap.
				a = new AchievementsMenuItem(ac.number, ac.description, ac.done, 55, startItemsX, startItemsY + itemHeight * itemListNumber + itemListNumber * spacingY, itemListNumber);
				ach.add(a);
				addChild(a);
				itemListNumber++;
			}
		}
		// Taking each scaled value at its plain size, three rows give 50 + 174 + 2 + 40 = 266.
		limitY = startItemsY + itemHeight * itemListNumber + (itemListNumber-1) * spacingY + endItemsY;
	}
	
	public void reset() {
		
	}
	
	@Override
	public void onAction() {
		super.onAction();
		// All animation and scrolling pause while the scene is in transition.
		if(!((SceneAchievements)App.sceneAchievements).inTransition()) {
			if(System.currentTimeMillis() - lastFrameTime > FULL_ANIM_DELAY) {
	    		actualFrame ++;
	    		lastFrameTime = System.currentTimeMillis();
	    	}
			
			actualX += direction * step;
	    	if(actualX > maxX || actualX < minX) direction *=-1;
	    	
			// Frames run from 0 to 3, one every 300 ms, matching the four squirrel layers.
			if(actualFrame > 3) actualFrame = 0;
			color += direction3*step3;
			if(color>maxColor || color < minColor) direction3 *=-1;
			
			int oldScrolling = scrolling;
			if(scrolling != 0) {
				
				// Each tick moves a sixteenth of the remainder, at least one pixel: 40 gives a
				// step of 2 and leaves 38, while 10 gives 0, which is raised to 1.
				float scrollStepFloat = scrolling / 16f;
				scrollStep = (int)scrollStepFloat;
				if(scrolling > 0 && scrollStep < 1) scrollStep = 1;
				if(scrolling < 0 && scrollStep > -1) scrollStep = -1;
				if(scrolling > 0) scrolling -= scrollStep;
				if(scrolling < 0) scrolling -= scrollStep;
				// If the remainder changes sign, the whole old remainder becomes the step and
				// scrolling stops at zero.
				if(oldScrolling > 0 && scrolling < 0) { scrollStep = oldScrolling; scrolling = 0; }
				if(oldScrolling < 0 && scrolling > 0) { scrollStep = oldScrolling; scrolling = 0; }
				
				if(ach != null) {
					
					for(AchievementsMenuItem a: ach) {
							a.scrollY += scrollStep;
					}
				}
			}
			
			// With limitY 800, virtual height 480 and endItemsY 40 the divisor is -360, so an
			// actualScrollY of -180 gives 0.5.
			scrollPercent = actualScrollY / (float) (-limitY+Engine.getVirtualHeight()-endItemsY);
		}
	}
	
	@Override
	public void onRender() {
		bg.drawXYWHC(0, 0, bg.getWidth(), bg.getHeight(), color, color, color, 1);
		super.onRender();
		// The header and footer overlays are drawn after the children, so rows scrolled beneath
		// them are covered.
		bg_100.drawXYWHC(0, 0, bg_100.getWidth(), bg_100.getHeight(), color, color, color, 1);
		bg_40_down.drawXYWHC(0, Engine.getVirtualHeight() - Engine.scalei(20), bg_40_down.getWidth(), bg_40_down.getHeight(), color, color, color, 1);
		logoText.drawXYWHC(Engine.scalei(50), Engine.scalei(15), (int)logoText.getWidth(), (int)logoText.getHeight(), color, color, color, 1);
		
		scrollBar.drawXY(Engine.scalei(5), Engine.scalei(45));
		// The indicator moves down the bar by scrollPercent of the bar's height.
		scrollLevel.drawXYAZ(Engine.scalei(5) + scrollBar.getWidth() / 2, (int)(Engine.scalei(45) + scrollBar.getHeight() * scrollPercent), 0, 1);
		
		squirrel[actualFrame].drawXYAZB((int)(Engine.scalei(50) + actualX), (int)(Engine.getVirtualHeight() - squirrel[actualFrame].getHeight()/2 * zoomSquirrel), 0, zoomSquirrel, 1);
		
		btnAchievments.onRender();
	}
	
	public void onLeave() {
		bg.free();
		bg_100.free();
		bg_40_down.free();
		squirrel[0].free();
		squirrel[1].free();
		squirrel[2].free();
		squirrel[3].free();
		logoText.getLayer().free();
		scrollBar.free();
		scrollLevel.free();
		for(AchievementsMenuItem a: ach) {
			a.deAllocate();
			removeChild(a);
		}
		removeChild(btnAchievments);
	}
	
	public void scroll(int scrollY) {
		float scrollYDiv = scrollY/1f;

		// Keeps actualScrollY at or below 0 and at or above the virtual height minus limitY; for
		// example, at -10 a scroll(30) is cut to 10, which ends at 0 and adds 10 to scrolling.
		if(actualScrollY + scrollYDiv > 0) scrollYDiv = -actualScrollY;
		if(actualScrollY + scrollYDiv < -limitY+Engine.getVirtualHeight()) scrollYDiv = -limitY+Engine.getVirtualHeight()-actualScrollY;

		actualScrollY += (int) scrollYDiv;
		scrolling += (int) scrollYDiv;
	}
}
