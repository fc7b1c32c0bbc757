/*
 * Shows the end-of-run tally, counting the Hud totals up on screen one row at a time: collected,
 * then distance, then gold, then level, then score. When every row has reached its target, it
 * shows a rank title chosen from the level and stores any new best rank. onAction advances the
 * displayed values, the per-row state fields and three oscillating values used for pulsing.
 * onRender reads that shared state to draw each row. show resets the tally before each display,
 * and onLeave frees what the constructor acquired.
 */
package com.gx.flyingsquirrel.layouts;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.AchievmentButton;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.UIButtonBump;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.textStyles.StyleGoodJobWhite;
import com.gx.textStyles.StyleGoodJobWhite2;

public class LayoutGameOver	extends Container 
{
	public UIButtonBump		btnRetry;
	public AchievmentButton btnAchievments;
	public UIButton			btnInApp;
	public TextStyleStroked	style;
	public Text				lblQuit;
	public float			factor;
	public boolean			start			= false;
	public boolean			goback			= false;
	public boolean			quit			= false;
	boolean	quitBack						= false;
	/**
	 * Set by onAction while a row is counting; onRender then plays the score sound on one frame in
	 * four.
	 */
	boolean playSound						= false;
	
	Layer bgUI;
	Layer collectedLayer;
	Layer distanceLayer;
	Layer goldLayer;
	Layer levelLayer;
	Layer scoreBack;
	
	Text collectedNumber;
	Text distanceNumber;
	Text goldNumber;
	Text comboNumber;
	Text levelNumber;
	Text scoreNumber;
	Text rankingTitle;
	Text goldMultiplicatorText;
	
	/**
	 * Values currently on screen; each climbs toward its Hud figure in onAction and is reset to
	 * zero by show.
	 */
	int actualCollected;
	int actualDistance;
	int actualGold;
	int actualCombo;
	int actualLevel;
	int actualScore;
	
	/**
	 * Row states read by onRender: 0 draws nothing, 1 means the row is counting and its icon
	 * pulses, 2 means it is finished and drawn at natural size; for the score row, 2 shows the
	 * rank title instead.
	 */
	int		increasingCollected		= 0;
	int		increasingDistance		= 0;
	int		increasingGold			= 0;
	int		increasingCombo			= 0;
	int		increasingLevel			= 0;
	int		increasingFinalScore	= 0;
	
	/**
	 * Bounds for the icon's width scale (actualZ) and height scale (actualZ2) while a row counts;
	 * they bounce between these at step and step2 per tick, so the icon stretches unevenly.
	 */
	protected final float		maxZ			= 1.0f;
	protected final float		minZ			= 0.6f;
	protected final float		maxZ2			= 1.9f;
	protected final float		minZ2			= 1.2f;
	protected float		actualZ			= 0.95f;
	protected float		actualZ2		= 0.70f;
	int					direction		= 1;
	int					direction2		= 1;
	final float			step			= 0.01f;
	final float			step2			= 0.015f;
	
	/**
	 * Tint passed to the row draw calls, swinging between the two colour bounds by step3 per tick
	 * and starting downward from 0.8.
	 */
	float				color			= 0.8f;
	final float			step3			= 0.01f;
	int					direction3		= -1;
	protected final float		maxColor		= 1.0f;
	protected final float		minColor		= 0.7f;
	
	
	
	/**
	 * Cycles 1, 2, 3, 0 in onRender so the score sound fires on every fourth frame.
	 */
	int playSoundOneThree= 0;
	
	
	public LayoutGameOver() 
	{
		super();
		// Everything the panel draws is acquired here, once, at construction; onLeave releases it.
		onEnter();
	}
	
	private void onEnter() 
	{
		bgUI = LayerManager.get(290);
		
		collectedNumber	= Text.create("0");
		distanceNumber	= Text.create("0");
		goldNumber		= Text.create("0");
		comboNumber		= Text.create("0");
		levelNumber		= Text.create("0");
		scoreNumber		= Text.create("0");
		rankingTitle	= Text.create("0");
		
		rankingTitle.setStyle(new StyleGoodJobWhite2());
		collectedNumber.setStyle(new StyleGoodJobWhite());
		distanceNumber.setStyle(new StyleGoodJobWhite());
		goldNumber.setStyle(new StyleGoodJobWhite());
		comboNumber.setStyle(new StyleGoodJobWhite());
		levelNumber.setStyle(new StyleGoodJobWhite());
		scoreNumber.setStyle(new StyleGoodJobWhite());
		
		collectedLayer	= LayerManager.get(312);
		distanceLayer	= LayerManager.get(319);
		goldLayer		= LayerManager.get(310);
		levelLayer		= LayerManager.get(311);
		
		factor = 0.0f;
		
		btnRetry = new UIButtonBump("", Engine.scalei(390), Engine.scalei(240), 18, 304, 304, 336,0.7f, 0.8f, 0.002f);
		btnAchievments = new AchievmentButton("", Engine.scalei(330), Engine.scalei(252), 20, 299, 299, 324);
		btnInApp = new UIButton("", Engine.scalei(270), Engine.scalei(252), 21, 307, 307, 327);
					
		style = new TextStyleStroked();
		style.setStrokeWidth(Engine.scalei(2));
		style.setStrokeColor(Color.rgb(154, 58, 46));
		style.setSize(Engine.scalei(50));
		style.setColor(Color.rgb(255, 180, 0));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		lblQuit = Text.create(Engine.getResString(R.string.res_quit));
		lblQuit.setStyle(style);
		
		
		scoreBack = LayerManager.get(288);
		
		// Only the buttons become children; the counters, icons and titles are drawn directly in
		// onRender.
		addChild(btnRetry);
		addChild(btnAchievments);
		addChild(btnInApp);
		
		
		
		// On difficulty 0 a multiplier label is drawn beside gold; if both flags are set, the
		// second block frees the x2 label's layer and replaces it, so x3 wins.
		if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreEasyx2)
		{
			goldMultiplicatorText = Text.create("x2");
			goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
			goldMultiplicatorText.validate();
		}
		if (App.difficulty == 0 && LevelGenerator.collectibleMultiplierAtScoreMediumx3)
		{
			if (goldMultiplicatorText != null) goldMultiplicatorText.getLayer().free();
			goldMultiplicatorText = Text.create("x3");
			goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
			goldMultiplicatorText.validate();
		}
	}
	
	/**
	 * Runs once per tick. The else-if chain advances only the first unfinished row, so rows fill
	 * strictly in order. Each step adds a tenth of the Hud target, at least 1, and clamps at the
	 * target. Example: collected 25 gives add 2, so the display reads 2, 4 … 24, then 26 clamped
	 * to 25, taking 13 ticks. Targets are re-read from Hud every tick.
	 */
	@Override
	public void onAction() 
	{
		super.onAction();
		
		if (actualCollected < Hud.getInstance().collected){
			int add = Hud.getInstance().collected / 10;
			if (add < 1){
				add = 1;
			}
			actualCollected +=add;
			// Clamp so the final step lands exactly on the Hud value instead of overshooting.
			if (actualCollected > Hud.getInstance().collected){
				actualCollected = Hud.getInstance().collected;
			}
			
			increasingCollected = 1;
			collectedNumber.setText(App.toAmericanFormat(actualCollected));
			
		}else if (actualDistance < Hud.getInstance().distance){
			int add = Hud.getInstance().distance / 10;
			if (add < 1){
				add = 1;
			}
			actualDistance +=add;
			if (actualDistance > Hud.getInstance().distance){
				actualDistance = Hud.getInstance().distance;
			}
			// Rows before the counting one are marked finished so they render at rest.
			increasingCollected =2;
			increasingDistance = 1;
			distanceNumber.setText(App.toAmericanFormat(actualDistance));
			
		}else if (actualGold < Hud.getInstance().gold){
			int add = Hud.getInstance().gold / 10;
			if (add < 1){
				add = 1;
			}
			actualGold +=add;
			if (actualGold > Hud.getInstance().gold){
				actualGold = Hud.getInstance().gold;
			}
			increasingCollected =2;
			increasingDistance =2;
			increasingGold = 1;
			goldNumber.setText(App.toAmericanFormat(actualGold));
			
		}else if (actualLevel < Hud.getInstance().level){
			int add = Hud.getInstance().level / 10;
			if (add < 1){
				add = 1;
			}
			actualLevel +=add;
			if (actualLevel > Hud.getInstance().level){
				actualLevel = Hud.getInstance().level;
			}
			increasingCollected =2;
			increasingDistance =2;
			increasingGold = 2;
			increasingCombo = 2;
			increasingLevel = 1;
			levelNumber.setText(String.valueOf(actualLevel));
			
		}else if (actualScore < Hud.getInstance().getScore()){
			int add = Hud.getInstance().getScore() / 10;
			if (add < 1){
				add = 1;
			}
			actualScore +=add;
			if (actualScore > Hud.getInstance().getScore()){
				actualScore = Hud.getInstance().getScore();
			}
			increasingCollected =2;
			increasingDistance =2;
			increasingGold = 2;
			increasingCombo = 2;
			increasingLevel = 2;
			increasingFinalScore = 1;
			scoreNumber.setText(String.valueOf(actualScore));
			
		}else{
			// All rows have reached their targets. This branch then runs on every later tick,
			// re-setting the title and re-checking the rank each time.
			increasingCollected =2;
			increasingDistance =2;
			increasingGold = 2;
			increasingCombo = 2;
			increasingLevel = 2;
			increasingFinalScore = 2;
			// Calcolo rango...
			
			int rank = 1;
			
			// Levels 1 to 17 map one-to-one to ranks 1 to 17; 18–20 share rank 18, 21–23 rank 19,
			// and anything above 23 gets rank 20. A level below 1 matches no branch, leaving rank
			// 1 and the title text unchanged.
			if (Hud.getInstance().level == 1){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_0));
				rank = 1;
			}
			
			else if (Hud.getInstance().level == 2){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_1));
				rank = 2;
			}
			
			else if (Hud.getInstance().level == 3){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_2));
				rank = 3;
			}
			
			else if (Hud.getInstance().level == 4){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_3));
				rank = 4;
			}
			
			else if (Hud.getInstance().level == 5){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_4));
				rank = 5;
			}
			
			else if (Hud.getInstance().level == 6){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_5));
				rank = 6;
			}
			
			else if (Hud.getInstance().level == 7){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_6));
				rank = 7;
			}
			
			else if (Hud.getInstance().level == 8){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_7));
				rank = 8;
			}
			
			else if (Hud.getInstance().level == 9){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_8));
				rank = 9;
			}
			
			else if (Hud.getInstance().level == 10){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_9));
				rank = 10;
			}
			
			else if (Hud.getInstance().level == 11){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_10));
				rank = 11;
			}
			
			else if (Hud.getInstance().level == 12){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_11));
				rank = 12;
			}
			
			else if (Hud.getInstance().level == 13){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_12));
				rank = 13;
			}
			
			else if (Hud.getInstance().level == 14){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_13));
				rank = 14;
			}
			
			else if (Hud.getInstance().level == 15){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_14));
				rank = 15;
			}
			
			else if (Hud.getInstance().level == 16){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_15));
				rank = 16;
			}
			
			else if (Hud.getInstance().level == 17){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_16));
				rank = 17;
			}
			
			else if (Hud.getInstance().level >= 18 && Hud.getInstance().level <= 20){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_17));
				rank = 18;
			}
			
			else if (Hud.getInstance().level > 20 && Hud.getInstance().level <= 23){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_18));
				rank = 19;
			}
			
			else if (Hud.getInstance().level > 23){
				rankingTitle.setText(Engine.getResString(R.string.res_rank_19));
				rank = 20;
			}
			// Saves only when this run beats the stored best rank, so repeated ticks do not save
			// again for the same rank.
			if (rank > App.maxRank){
				App.maxRank = rank;
				ManagerProgress.save();
			}
		}
		
		// True while the collected, distance, gold or score row is counting.
		if (increasingCollected==1 || increasingDistance == 1 || increasingGold == 1 
				|| increasingCombo == 1 || increasingFinalScore == 1){
			playSound = true;
		} else{
			playSound = false;
		}
		
		// Each oscillator flips direction only after passing a bound, so it can overshoot by one
		// step; actualZ goes 0.95, 0.96 … about 1.01, then turns back.
		actualZ +=direction*step;
		actualZ2+=direction2*step2;
		color+=direction3*step3;
		
		
		if (actualZ > maxZ || actualZ < minZ){
			direction *= -1;
		}
		
		if (actualZ2 > maxZ2 || actualZ2 < minZ2){
			direction2 *= -1;
		}
		
		if (color > maxColor || color < minColor){
			direction3 *= -1;
		}
	}
	
	/**
	 * Draws the panel background, the buttons, then each row by its state. Numbers sit at x 395
	 * and icons are centred on x 310 at fixed row heights.
	 */
	@Override
	public void onRender() 
	{
		super.onRender();
		
		bgUI.drawXYWHB(Engine.scalei(285), Engine.scalei(60), Engine.getVirtualWidth()-Engine.scalei(285)-Engine.scalei(15), Engine.getVirtualHeight()-Engine.scalei(60)-Engine.scalei(10), (float) 0.5);
		
		
		btnRetry.onRender();
		btnAchievments.onRender();
		btnInApp.onRender();
		
		if (increasingCollected == 1){
			collectedNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(85), 0, 0.9f, 1, 1, color, 1);
			// Subtracting half the scaled size keeps the icon centred while it stretches. For
			// example, a 40-wide icon at actualZ 0.8 draws 32 wide with its left edge 16 before
			// the centre.
			collectedLayer.drawXYWHC((int)(Engine.scalei(310) - (collectedLayer.getWidth()*actualZ/2)),(int)(Engine.scalei(85) - (collectedLayer.getHeight()*actualZ2/2)),(int)(collectedLayer.getWidth()*actualZ),(int)(collectedLayer.getHeight()*actualZ2),1, 1,color,1);
			
		}else if (increasingCollected == 2){
			collectedNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(85), 0, 0.9f, 1, 1, color, 1);
			collectedLayer.drawXYWHC(Engine.scalei(310) - (collectedLayer.getWidth()*1/2),Engine.scalei(85) - (collectedLayer.getHeight()*1/2),collectedLayer.getWidth()*1,collectedLayer.getHeight()*1,1, 1,color,1);
		}
		
		if (increasingDistance == 1){
			distanceNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(125), 0, 0.9f, 1, 1, color, 1);
			distanceLayer.drawXYWHC((int)(Engine.scalei(310) - (distanceLayer.getWidth()*actualZ/2)),(int)(Engine.scalei(125) - (distanceLayer.getHeight()*actualZ2/2)),(int)(distanceLayer.getWidth()*actualZ),(int)(distanceLayer.getHeight()*actualZ2),1, 1,color,1);
		}else if (increasingDistance == 2){
			distanceNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(125), 0, 0.9f, 1, 1, color, 1);
			distanceLayer.drawXYWHC(Engine.scalei(310) - (distanceLayer.getWidth()*1/2),Engine.scalei(125) - (distanceLayer.getHeight()*1/2),distanceLayer.getWidth()*1,distanceLayer.getHeight()*1,1, 1,color,1);
		}
		
		if (increasingGold == 1){
			goldNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(170), 0, 0.9f, 1, 1, color, 1);
			goldLayer.drawXYWHC((int)(Engine.scalei(310) - (goldLayer.getWidth()*actualZ/2)),(int)(Engine.scalei(170) - (goldLayer.getHeight()*actualZ2/2)),(int)(goldLayer.getWidth()*actualZ),(int)(goldLayer.getHeight()*actualZ2),1, 1,color,1);
			if (goldMultiplicatorText != null){
				// The angle is -15 degrees converted to radians, tilting the multiplier label.
				goldMultiplicatorText.drawXYAZC(Engine.scalei(320), Engine.scalei(170), (float) (-15.0f * Math.PI / 180.0f), 0.7f, 1, 1, 1, 1);
			}
		} else if (increasingGold == 2){
			goldNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(170), 0, 0.9f, 1, 1, color, 1);
			goldLayer.drawXYWHC(Engine.scalei(310) - (goldLayer.getWidth()*1/2),Engine.scalei(170) - (goldLayer.getHeight()*1/2),goldLayer.getWidth()*1,goldLayer.getHeight()*1,1, 1,color,1);
			if (goldMultiplicatorText != null){
				goldMultiplicatorText.drawXYAZC(Engine.scalei(320), Engine.scalei(170), (float) (-15.0f * Math.PI / 180.0f), 0.7f, 1, 1, 1, 1);
			}
		}
		
		if (increasingLevel == 1){
			levelNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(215), 0, 0.9f, 1, 1, color, 1);
			levelLayer.drawXYWHC((int)(Engine.scalei(310) - (levelLayer.getWidth()*actualZ/2)),(int)(Engine.scalei(215) - (levelLayer.getHeight()*actualZ2/2)),(int)(levelLayer.getWidth()*actualZ),(int)(levelLayer.getHeight()*actualZ2),1, 1,color,1);
		}else if (increasingLevel == 2){
			levelNumber.drawXYAZC(Engine.scalei(395), Engine.scalei(215), 0, 0.9f, 1, 1, color, 1);
			levelLayer.drawXYWHC(Engine.scalei(310) - (levelLayer.getWidth()*1/2),Engine.scalei(215) - (levelLayer.getHeight()*1/2),levelLayer.getWidth()*1,levelLayer.getHeight()*1,1, 1,color,1);
		}
		
		if (increasingFinalScore == 1){
			
		} else if (increasingFinalScore == 2){
			// The rank title appears only once every row has finished, centred horizontally near
			// the top.
			rankingTitle.drawXY((int)((Engine.getVirtualWidth()/2.0f)-(rankingTitle.getWidth()/2.0f)), Engine.scalei(5));
		} 
		
		playSoundOneThree++;
		if (playSoundOneThree > 3){
			playSoundOneThree =0;
		}
		// playSound is recomputed every tick, so the sound stops as soon as counting ends.
		if (playSound && playSoundOneThree == 1){
			Sfx.play(App.SOUND_SCORE);
		}
	}
	
	public void hide() 
	{
		setVisible(false);
		setEnabled(false);
	}
	
	/**
	 * Runs each time the panel appears. It logs two tracking paths and updates the best score,
	 * playing a sound if it is new. It then zeroes every row state and displayed value so the
	 * tally replays from the start. Gold is logged in hundreds: 1234 gold logs 12.
	 */
	public void show() 
	{
			setVisible(true);
			setEnabled(true);
			
			Engine.track("play/gameover/diff/" + App.difficulty + "/level/" + Hud.getInstance().level);
			Engine.track("play/gameover/diff/" + App.difficulty + "/gold/" + Hud.getInstance().gold / 100);
			
		boolean newScore = App.updateScore(true);
		if(newScore) Sfx.play(App.SOUND_NEW_HIGHSCORE);
		
		increasingCollected		= 0;
		increasingDistance		= 0;
		increasingGold			= 0;
		increasingCombo			= 0;
		increasingLevel			= 0;
		increasingFinalScore	= 0;
		
		actualCollected			= 0;
		actualDistance			= 0;
		actualGold				= 0;
		actualCombo				= 0;
		actualLevel				= 0;
		actualScore				= 0;
		
		// Focus of Gameover UI...
		newScore = false;
		ActivitySquirrel.gameoverIdx = newScore? 1:0;
		ActivitySquirrel.gameInstance.overBtnFocus(newScore? 1:0, newScore? 1:0);
	}
	
	/**
	 * Texts are null-checked and their layers freed only if present; the icon layers and buttons
	 * are released unconditionally.
	 */
	public void onLeave()
	{
		if (lblQuit.getLayer()!=null) lblQuit.getLayer().free();
		if (collectedNumber!=null && collectedNumber.getLayer()!=null) collectedNumber.getLayer().free();
		if (distanceNumber!=null && distanceNumber.getLayer()!=null) distanceNumber.getLayer().free();
		if (goldNumber!=null && goldNumber.getLayer()!=null) goldNumber.getLayer().free();
		if (comboNumber!=null && comboNumber.getLayer()!=null) comboNumber.getLayer().free();
		if (levelNumber!=null && levelNumber.getLayer()!=null) levelNumber.getLayer().free();
		if (scoreNumber!=null && scoreNumber.getLayer()!=null) scoreNumber.getLayer().free();
		
		btnRetry.deAllocate();
		btnAchievments.deAllocate();
		btnInApp.deAllocate();
		
		bgUI.free();
		collectedLayer.free();
		distanceLayer.free();
		goldLayer.free();
		levelLayer.free();
		scoreBack.free();
		
		
		if (goldMultiplicatorText != null){
			if (goldMultiplicatorText.getLayer()!=null) goldMultiplicatorText.getLayer().free();
		}
		
		if (rankingTitle != null){
			if (rankingTitle.getLayer()!=null) rankingTitle.getLayer().free();
		}
	}
}
