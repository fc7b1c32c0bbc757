/*
 * Builds and animates the main menu screen. onEnter fetches the logo, background and four squirrel
 * frame layers, creates the buttons and the quit label, and starts menu music if it is not already
 * playing. onAction moves the squirrel to its next frame every 200 ms and slides it back and
 * forth; onRender draws the quit label sliding in or out when a flag is set, then the logo and the
 * current squirrel frame. onLeave frees what onEnter acquired, so the two are meant to be called
 * in pairs.
 */
package com.gx.flyingsquirrel.layouts;

import static com.elrinix.Engine.getResString;
import static com.elrinix.Engine.scalei;

import android.graphics.Color;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;
import com.gx.flyingsquirrel.AchievmentButton;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.Util;

public class LayoutMenu extends Container {

	/**
	 * Progress value passed to lerpOvershoot when the quit label slides; onEnter resets it to 0
	 * and nothing in this class advances it.
	 */
	public float factor;
	/**
	 * Of these three flags, only quit is read here: it selects the slide-in path for the quit
	 * label in onRender.
	 */
	public boolean start = false;
	public boolean goback = false;
	public boolean quit = false;
	/**
	 * Used only when quit is false, to slide the quit label back out; nothing in this class sets
	 * it.
	 */
	boolean quitBack = false;

	public Text lblQuit;
	private Layer logo;

	public TextStyleStroked style;

	public UIButton btnPlay, btnMoreGames, btnFacebook, btnShare, btnSettings,
	btnEditor, btnInApp;
	
	public AchievmentButton btnAchievements;

	Layer[] squirrel = new Layer[4];

	/**
	 * Bounds of the squirrel's horizontal sway in scaled units; actualX starts between them and
	 * moves one step per onAction call.
	 */
	protected final float maxX = scalei(80.0f);
	protected final float minX = scalei(0);
	protected float actualX = scalei(40.0f);
	/**
	 * Either +1 or -1; onAction flips it once actualX passes minX or maxX.
	 */
	int direction = 1;

	final float step = 1.0f;
	/**
	 * Milliseconds each squirrel frame stays on screen before onAction moves to the next.
	 */
	final float FULL_ANIM_DELAY = 200.0f;
	final float zoomSquirrel = 1.2f;
	Background bg;
	/**
	 * Index into squirrel, kept in 0..3 by onAction; lastFrameTime starts at 0, so the first
	 * onAction call always advances the frame.
	 */
	int actualFrame;
	long lastFrameTime;

	Layer bgg;
	Layer bgg2;
	Layer white;

	public LayoutMenu() {
	}

	public void onEnter() {
		logo = LayerManager.get(321);
		factor = 0;

		String btnText =  getResString(R.string.res_play);
		int btnPlX = scalei(250);		Debug.log(btnPlX, "layoutmenu, play.x:");
		int btnPlY = scalei(120);		Debug.log(btnPlY, "layoutmenu, play.y:");
		btnPlay = new UIButton(btnText, btnPlX , btnPlY, 0, 297,
				297, 330);

		btnText = getResString(R.string.res_moregames);
		btnMoreGames = new UIButton(btnText, scalei(250), scalei(180), 1, 297,
				297, 330);

		btnFacebook = new UIButton("", scalei(400), scalei(260), 5,
				300, 300, 328);
		btnSettings = new UIButton("", scalei(280), scalei(260), 6,
				305, 305, 326);
		btnShare = new UIButton("", scalei(340), scalei(260), 4,
				306, 306, 329);
		btnInApp =  new UIButton("", scalei(160), scalei(260), 14,
				307, 307, 327);
		btnAchievements =  new AchievmentButton("", scalei(220), scalei(260), 15,
				299, 299, 324);
		
		// The editor button exists only when App.showEditor is set, and onLeave checks the same
		// flag before deallocating it; it is never added as a child here.
		if (App.showEditor) {
			btnEditor = new UIButton("", scalei(20), scalei(20), 18,
					305, 305);
		}

		// Stroked title style applied to the quit label.
		style = new TextStyleStroked();
		style.setStrokeWidth(scalei(2));
		style.setStrokeColor(Color.rgb(154, 58, 46));
		style.setSize(scalei(50));
		style.setColor(Color.rgb(255, 180, 0));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked stroke = new TextStyleStroked();
		stroke.setStrokeWidth(scalei(0));
		stroke.setStrokeColor(Color.rgb(255, 255, 255));
		stroke.setSize(scalei(19));
		stroke.setColor(Color.rgb(255, 255, 255));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());

		lblQuit = Text.create(getResString(R.string.res_quit));
		lblQuit.setStyle(style);

		// The background is added before the buttons, and its layer is freed in onLeave.
		bg = Background.createFromK(35);
		addChild(bg);

		addChild(btnPlay);
		addChild(btnMoreGames);
		addChild(btnShare);
		addChild(btnFacebook);
		addChild(btnSettings);
		addChild(btnInApp);
		addChild(btnAchievements);
		if (App.showEditor) {
		}

		squirrel[0] = LayerManager.get(220);
		squirrel[1] = LayerManager.get(221);
		squirrel[2] = LayerManager.get(222);
		squirrel[3] = LayerManager.get(223);

		// If menu music is already playing, no track is touched; otherwise menu music resumes and
		// all three game tracks are paused.
		if (!Mus.isPlaying(Mus.MUS_MENU)) {
			Mus.resume(Mus.MUS_MENU);
			Mus.pause(Mus.MUS_GAME1);
			Mus.pause(Mus.MUS_GAME2);
			Mus.pause(Mus.MUS_GAME3);
		}

		if (!Util.isGoogleTV()) {

		}
	}

	@Override
	public void onAction() {
		super.onAction();

		// Advances at most one frame per call, and only after more than 200 ms have passed since
		// the last advance.
		if (System.currentTimeMillis() - lastFrameTime > FULL_ANIM_DELAY) {
			actualFrame++;
			lastFrameTime = System.currentTimeMillis();
		}

		// Wraps after the last frame so the index stays within squirrel's four entries: 3 goes to
		// 4, which is reset to 0.
		if (actualFrame > 3) {
			actualFrame = 0;
		}

		// direction flips only after actualX has passed a bound, so it overshoots by one step:
		// with maxX at 80.0, x reaches 81.0 and then turns back.
		actualX += direction * step;
		if (actualX > maxX || actualX < minX) {
			direction *= -1;
		}
	}

	@Override
	public void onRender() {
		super.onRender();

		// quit takes precedence over quitBack; the slide in runs from scalei(-200) toward
		// scalei(100), and the slide out runs the reverse path.
		if (quit) {
			int quitX = (int) MathUtils.lerpOvershoot(scalei(-200), scalei(100),
					factor);
			lblQuit.drawXY(quitX, scalei(80));
		} else if (quitBack) {
			int quitX = (int) MathUtils.lerpOvershoot(scalei(100), scalei(-200),
					factor);
			lblQuit.drawXY(quitX, scalei(80));
		}

		logo.drawXYAZB(scalei(120), scalei(110), 0f, 1f, 1f);
		
		
		squirrel[actualFrame].drawXYAZB((int) (scalei(10) + actualX), scalei(240),
				0f, zoomSquirrel, 1f);
	}

	/**
	 * Releases exactly what onEnter fetched or created. Only the quit label's layer, made when it
	 * is first drawn, is checked for null, so this relies on onEnter having run.
	 */
	public void onLeave() {
		logo.free();
		bg.getLayer().free();
		
		squirrel[0].free();
		squirrel[1].free();
		squirrel[2].free();
		squirrel[3].free();
		
		btnPlay.deAllocate();
		btnMoreGames.deAllocate();
		btnFacebook.deAllocate();
		btnShare.deAllocate();
		btnSettings.deAllocate();
		btnInApp.deAllocate();
		btnAchievements.deAllocate();
		if (lblQuit.getLayer() != null) lblQuit.getLayer().free();
		// Guarded by the same flag that decided in onEnter whether the editor button was created.
		if (App.showEditor) btnEditor.deAllocate();
	}
}
