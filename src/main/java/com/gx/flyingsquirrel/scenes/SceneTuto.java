/*
 * Tutorial scene: each entry builds a new LayoutTuto and routes its previous, next and skip
 * buttons to this scene. Skip frees the current page and, depending on launchGame, either starts
 * loading the game or returns to the menu.
 */
package com.gx.flyingsquirrel.scenes;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.interfaces.ITouchable;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutTuto;

public class SceneTuto extends TransitionScene implements UIButton.OnDispatchTouchDownListener, ITouchable {

	private LayoutTuto layout;

	/**
	 * True sends skip to the loading scene, false to the menu.
	 */
	public boolean launchGame = true;

	public SceneTuto() {
	}

	@Override
	public void onEnter() {
		super.onEnter();
		removeAllChildren();
		layout = new LayoutTuto();
		layout.onEnter();
		layout.nextTuto.setTouchDownListener(this);
		layout.previousTuto.setTouchDownListener(this);
		layout.skip.setTouchDownListener(this);
		addChild(layout);
	}

	@Override
	public void onLeave() {
		super.onLeave();
		layout.onLeave();
	}

	@Override
	public void onBackButton() {
		// Shows the ad banner again (id 0) and returns to the shop at screen index 4.
		call(0);
		App.setScene(App.sceneShop);
		ActivitySquirrel.setScreenIdx(4);
	}

	@Override
	public void onDispatchTouchDown(int id) {
		Debug.log("SceneTuto.onDispatchtouchDown entered...");
		if(inTransition() == false) {
			switch (id) {
			case 4443: // previous
				layout.previousTuto();
				break;

			case 4444: // next
				layout.nextTuto();
				break;

			case 4445: // skip
				// The current page is freed whichever way skip then goes.
				layout.actualTuto.free();
				if(launchGame) {
					enterGame();
				}
				else {

					App.setScene(App.sceneMenu);
					ActivitySquirrel.setScreenIdx(0);
				}
				break;
			}
		}
	}

	public void enterGame() {
		// Uses Engine.setScene directly, as SceneShop does for the same scene.
		Engine.setScene(App.sceneLoading);
		ActivitySquirrel.setScreenIdx(9);
	}

	@Override
	public void onCall(int id, Object params) {
		switch (id) {
		case 0:
			App.showAdBanner();
			break;
		case 1:
			App.hideAdBanner();
			break;
		}
	}

	@Override
	public boolean onProcessTouchFocus(int tx, int ty) {
		return false;
	}
}
