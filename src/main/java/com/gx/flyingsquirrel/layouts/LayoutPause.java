/*
 * Pause overlay shown during play: a panel with a title, continue and home buttons, and four stat
 * rows (collected, distance, gold, level), each pairing an icon layer with a number. The
 * constructor creates everything once. show copies the current values from the Hud singleton into
 * the number texts, sends two tracking events and resets pause focus; hide only disables and hides
 * the container. onAction pulses a shared color value that onRender applies to every stat row, and
 * onLeave frees the buttons and layers.
 */
package com.gx.flyingsquirrel.layouts;

import static com.elrinix.Engine.getResString;
import static com.elrinix.Engine.scalei;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.UIButtonBump;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.textStyles.StyleGoodJobWhite;
import com.gx.textStyles.StyleGoodJobWhite2;

public class LayoutPause extends Container {
	public TextStyleStroked style;
	public boolean start = false;
	public boolean goback = false;
	public boolean quit = false;
	boolean quitBack = false;
	private Text lblPause;
	public UIButtonBump btnContinue;
	public UIButton btnHome;
	public float factor;
	Layer bgUI;

	Layer collectedLayer;
	Layer distanceLayer;
	Layer goldLayer;
	Layer levelLayer;

	Text collectedNumber;
	Text distanceNumber;
	Text goldNumber;
	Text comboNumber;
	Text levelNumber;

	Text goldMultiplicatorText;

	/**
	 * Pulsing color component: starting at 0.8 it falls by 0.01 per onAction call until it drops
	 * just below 0.7, then rises until it goes just past 1.0, and so on.
	 */
	float color = 0.8f;
	float step3 = 0.01f;
	protected final float maxColor = 1f;
	protected final float minColor = 0.7f;
	int direction3 = -1;

	public LayoutPause() {
		super();
		// onEnter runs from the constructor, so all texts, layers and buttons exist once the
		// overlay is built; nothing else calls it.
		onEnter();
	}

	private void onEnter() {
		lblPause = Text.create(getResString(R.string.pause));
		lblPause.setStyle(App.styleTitle);
		// Panel layer that onRender stretches behind the stat rows.
		bgUI = LayerManager.get(290);

		collectedNumber = Text.create("0");
		distanceNumber = Text.create("0");
		goldNumber = Text.create("0");
		comboNumber = Text.create("0");
		levelNumber = Text.create("0");

		// Each number text gets its own style instance.
		collectedNumber.setStyle(new StyleGoodJobWhite());
		distanceNumber.setStyle(new StyleGoodJobWhite());
		goldNumber.setStyle(new StyleGoodJobWhite());
		comboNumber.setStyle(new StyleGoodJobWhite());
		levelNumber.setStyle(new StyleGoodJobWhite());

		collectedLayer = LayerManager.get(312);
		distanceLayer = LayerManager.get(319);
		goldLayer = LayerManager.get(310);
		levelLayer = LayerManager.get(311);

		factor = 0;
		btnContinue = new UIButtonBump("", scalei(415), scalei(257), 17,
				182, 181, 332, 1.0f, 1.2f, 0.002f);
		btnHome = new UIButton("", scalei(350), scalei(252), 16,
				301, 301, 325);

		style = new TextStyleStroked();
		style.setStrokeWidth(scalei(2));
		style.setStrokeColor(Color.rgb(154, 58, 46));
		style.setSize(scalei(50));
		style.setColor(Color.rgb(255, 180, 0));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());

		// Only the two buttons are children; every other element is drawn directly in onRender.
		addChild(btnContinue);
		addChild(btnHome);

		// The multiplier label exists only when a branch below matches. If both flags are set, the
		// second block frees the first label's layer and replaces the label, which then reads x3.
		if (App.difficulty == 0) {
			if (LevelGenerator.collectibleMultiplierAtScoreEasyx2) {
				goldMultiplicatorText = Text.create("x2");
				goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
				goldMultiplicatorText.validate();
			}
		}

		if (App.difficulty == 0) {
			if (LevelGenerator.collectibleMultiplierAtScoreMediumx3) {
				if (goldMultiplicatorText != null) goldMultiplicatorText.getLayer().free();
				goldMultiplicatorText = Text.create("x3");
				goldMultiplicatorText.setStyle(new StyleGoodJobWhite2());
				goldMultiplicatorText.validate();
			}
		}

	}

	@Override
	public void onAction() {
		// The direction flips only after a bound is crossed, so color briefly goes slightly past
		// 0.7 or 1.0 before it turns.
		color = color + direction3 * step3;
		if (color > maxColor || color < minColor) {
			direction3 *= -1;
		}

		super.onAction();
	}

	@Override
	public void onRender() {
		super.onRender();
		// The panel runs from x 285 to 15 short of the right edge, and from y 60 to 10 short of
		// the bottom; with an unscaled 800x480 screen that is 500 wide and 410 tall.
		bgUI.drawXYWHB(scalei(285), scalei(60), Engine.getVirtualWidth()
				- scalei(285) - scalei(15), Engine.getVirtualHeight()
				- scalei(60) - scalei(10), 0.8f);
		// Centers the title: half the screen width minus half the title width.
		lblPause.drawXY((int) (Engine.getVirtualWidth() / 2 - lblPause
				.getWidth() / 2f), scalei(5));
		// The buttons are rendered again after the panel so they appear on top of it.
		btnContinue.onRender();
		btnHome.onRender();

		// Number rows sit at y 85, 125, 170 and 215, each with its icon centered at x 310 and the
		// number at x 395; only these rows use the pulsing color.
		collectedNumber.drawXYAZC(scalei(395), scalei(85), 0f, 0.9f, 1f, 1f,
				color, 1f);
		// Subtracting half the icon's width and height centers it on (310, 85); the "* 1" factors
		// keep the icon at its own size.
		collectedLayer.drawXYWHC(scalei(310) - collectedLayer.getWidth() * 1
				/ 2, scalei(85) - collectedLayer.getHeight() * 1 / 2,
				collectedLayer.getWidth() * 1, collectedLayer.getHeight() * 1,
				1f, 1f, color, 1f);

		distanceNumber.drawXYAZC(scalei(395), scalei(125), 0f, 0.9f, 1f, 1f,
				color, 1f);
		distanceLayer.drawXYWHC(scalei(310) - distanceLayer.getWidth() * 1 / 2,
				scalei(125) - distanceLayer.getHeight() * 1 / 2,
				distanceLayer.getWidth() * 1, distanceLayer.getHeight() * 1,
				1f, 1f, color, 1f);

		goldNumber.drawXYAZC(scalei(395), scalei(170), 0f, 0.9f, 1f, 1f, color,
				1f);
		goldLayer.drawXYWHC(scalei(310) - goldLayer.getWidth() * 1 / 2,
				scalei(170) - goldLayer.getHeight() * 1 / 2,
				goldLayer.getWidth() * 1, goldLayer.getHeight() * 1, 1f, 1f,
				color, 1f);

		levelNumber.drawXYAZC(scalei(395), scalei(215), 0f, 0.9f, 1f, 1f,
				color, 1f);
		levelLayer.drawXYWHC(scalei(310) - levelLayer.getWidth() * 1 / 2,
				scalei(215) - levelLayer.getHeight() * 1 / 2,
				levelLayer.getWidth() * 1, levelLayer.getHeight() * 1, 1f, 1f,
				color, 1f);

		// Drawn only when a multiplier was set up in onEnter, tilted by -π/12 (-15°) beside the
		// gold row and at a fixed color rather than the pulsing one.
		if (goldMultiplicatorText != null)
			goldMultiplicatorText.drawXYAZC(scalei(320), scalei(170),
					-(float) Math.PI / 12f, 0.7f, 1f, 1f, 1f, 1f);

	}

	public void hide() {
		setVisible(false);
		setEnabled(false);
	}

	/**
	 * The numbers are refreshed each time the overlay appears, so they match the Hud at the moment
	 * of pausing.
	 */
	public void show() {
		setVisible(true);
		setEnabled(true);

		collectedNumber.setText(App.toAmericanFormat(Hud.getInstance().collected));
		distanceNumber.setText(App.toAmericanFormat(Hud.getInstance().distance));
		goldNumber.setText(App.toAmericanFormat(Hud.getInstance().gold));
		comboNumber.setText(String.valueOf(Hud.getInstance().combo));
		levelNumber.setText(String.valueOf(Hud.getInstance().level));

		Engine.track(
				"play/pause/diff/" + App.difficulty + "/level/"
						+ Hud.getInstance().level);
		
		// The gold figure is divided by 100 before it is sent.
		Engine.track(
				"play/pause/diff/" + App.difficulty + "/gold/"
						+ Hud.getInstance().gold/100);
		
		// reset focus
		ActivitySquirrel.gamePauseIdx = 0;
		ActivitySquirrel.gameInstance.pauseBtnFocusClick(0, 0);
	}

	/**
	 * Text layers are null-checked because they may not have been created yet; the icon and panel
	 * layers came from LayerManager in onEnter and are freed without checks.
	 */
	public void onLeave() {

		btnContinue.deAllocate();
		btnHome.deAllocate();

		if (lblPause != null && lblPause.getLayer() != null)
			lblPause.getLayer().free();

		if (collectedNumber.getLayer() != null)
			collectedNumber.getLayer().free();
		if (distanceNumber.getLayer() != null)
			distanceNumber.getLayer().free();
		if (goldNumber.getLayer() != null)
			goldNumber.getLayer().free();
		if (comboNumber.getLayer() != null)
			comboNumber.getLayer().free();
		if (levelNumber.getLayer() != null)
			levelNumber.getLayer().free();
		if (goldMultiplicatorText != null && goldMultiplicatorText.getLayer() != null)
			goldMultiplicatorText.getLayer().free();

		collectedLayer.free();
		distanceLayer.free();
		goldLayer.free();
		levelLayer.free();

		bgUI.free();

	}
}
