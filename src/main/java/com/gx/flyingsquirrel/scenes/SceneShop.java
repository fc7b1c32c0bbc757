/*
 * Shop scene: each entry builds a new shop layout and item list, wires the tab, buy and return
 * buttons and a not-enough-gold popup to this scene's dispatcher, and shows the ad banner. Button
 * ids, popup answers and horizontal swipes all end up in onDispatchTouchDown, which switches tabs
 * and records the matching screen index in ActivitySquirrel. The back button only sets a flag, and
 * the save and the move to the menu happen later in onRenderProc.
 */
package com.gx.flyingsquirrel.scenes;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.interfaces.ITouchable;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutLoading;
import com.gx.flyingsquirrel.layouts.LayoutShop;
import com.gx.flyingsquirrel.layouts.PopUp;
import com.gx.textStyles.StyleGoodJobWhite2;

public class SceneShop extends TransitionScene  implements UIButton.OnDispatchTouchDownListener, ITouchable {
	public LayoutShop layout;
	public PopUp popUpBuyMoney;
	/**
	 * Set by onBackButton and consumed once by onRenderProc.
	 */
	boolean goBackToMenuFromRenderThread;
	/**
	 * Time of the last accepted press on the first item cell of the customization tab.
	 */
	long timeFirstDown;
	/**
	 * Where the current press began; move and up events measure drag distance from here.
	 */
	int xDown,yDown;
	final float DELAY_DBLE_TAP = 200;
	/**
	 * True once a press drifts more than 20 px; only then does a release count as a swipe.
	 */
	boolean move = false;
	/**
	 * Set in onLeave and cleared in onEnter so a back press during the exit cannot start a second
	 * exit.
	 */
	boolean leaving = false;
	@Override
	public void onInitialize() {
		super.onInitialize();
	}

	public void onEnter() {
		leaving = false;
		super.onEnter();
		removeAllChildren();
		App.shopItems = new ShopItems();
		layout = new LayoutShop();
		layout.onEnter();
		addChild(layout);

		layout.btnGold.setTouchDownListener(this);
		layout.btnCustomization.setTouchDownListener(this);
		layout.btnPowerups.setTouchDownListener(this);
		layout.btnUnique.setTouchDownListener(this);
		layout.btnReturn.setTouchDownListener(this);

		layout.btnBuy.setTouchDownListener(this);
				
		// Id 0 matches the show-banner case in onCall.
		call(0);

		popUpBuyMoney = new PopUp(Engine.getResString(R.string.notenoughgold), Engine.getResString(R.string.buygold),

				new StyleGoodJobWhite2(), App.style, Engine.getResString(R.string.res_yes), Engine.getResString(R.string.res_no),
				0.90f, 0.7f,
				0.1f, 0.37f,

				// dispatch id of the yes button
				778,

				// dispatch id of the no button
				779,

				289,

				0xff00ff00,

				296, 296,

				1.0f
				);

		// Yes and no presses come back through onDispatchTouchDown as 778 and 779.
		popUpBuyMoney.setListener(this);
		addChild(popUpBuyMoney);
		popUpBuyMoney.hide();

		// Cleared so a back press from an earlier visit cannot trigger an exit right after entry.
		goBackToMenuFromRenderThread = false;
	}

	@Override
	public void onBackButton() {
		if(leaving == false) {
			super.onBackButton();
			goBackToMenuFromRenderThread = true;
			ActivitySquirrel.setScreenIdx(0);
		}
	}

	@Override
	public void onDispatchTouchDown(int id) {
		// All input, swipes and popup answers included, is ignored while a fade runs.
		if(inTransition() == false) {
			Debug.log(id, "SceneShop.onDispatchtouchDown, id:");
			switch (id) {
			case 300: // gold
				if(App.showBillingParts == true)
				{
					layout.changeToMenu(300);
					ActivitySquirrel.setScreenIdx(11);
					ActivitySquirrel.goldIdx = 0;
				}
				break;

			case 301: // power-ups
				layout.changeToMenu(301);
				ActivitySquirrel.setScreenIdx(4);
				ActivitySquirrel.powerIdx = 0;
				break;

			case 302: // customization
				layout.changeToMenu(302);
				ActivitySquirrel.setScreenIdx(5);
				ActivitySquirrel.custoIdx = 0;
				break;

			case 777: // unique items
				layout.changeToMenu(777);
				ActivitySquirrel.setScreenIdx(6);
				ActivitySquirrel.uniqueIdx = 0;
				break;

			case 305: // play

				// Id 1 hides the ad banner before leaving for the game.
				call(1);

				ActivitySquirrel.setScreenIdx(9);
				App.difficulty = 0;
				LayoutLoading.fromShop = true;
				if(App.showTuto == true) {
					ActivitySquirrel.setScreenIdx(12);
					App.setScene(App.sceneTuto);
				}
				else {
					Engine.setScene(App.sceneLoading);
				}
				break;

			case 306: // buy
				// Remembered so that 779 can restore this tab's screen index once the popup
				// closes.
				ActivitySquirrel.currentShopIdx = ActivitySquirrel.screenIdx;
				tryToBuyTheItem();
				break;

			case 307: // return
				App.setScene(App.sceneMenu);
				break;

			case 778: // not enough gold: go to the gold shop
				popUpBuyMoney.hide();
				layout.changeToMenu(300);
				layout.setEnabled(true);
				ActivitySquirrel.setScreenIdx(11);
				ActivitySquirrel.goldIdx = 0;
				break;

			case 779: // not enough gold: stay
				popUpBuyMoney.hide();
				layout.setEnabled(true);
				ActivitySquirrel.setScreenIdx(ActivitySquirrel.currentShopIdx);
				break;

			case 303: // swipe to the left: the next tab, in the order of the tab buttons
			case 304: // swipe to the right: the previous tab
				if (ActivitySquirrel.screenIdx != 10) { // not under the popup
					// The search assumes actualMenu is one of these four ids.
					int[] tabs = {301, 777, 302, 300};
					int t = 0;
					while (tabs[t] != layout.actualMenu) t++;
					// Adding 1 moves forward and adding 3 modulo 4 moves back one, wrapping: on
					// 302 (index 2) a left swipe gives index 3, which is 300, and a right swipe
					// gives (2+3)%4 = 1, which is 777. The target id re-enters this method like a
					// button press.
					onDispatchTouchDown(tabs[(t + (id == 303 ? 1 : 3)) % 4]);
				}
				break;
			}
		}
	}



	@Override
	public boolean onProcessTouchFocus(int tx, int ty) {
		return false;
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		move = false;
		xDown = x;
		yDown = y;

		// Hit test on the first item cell: a 158 by 163 box, scaled for the screen, from that
		// cell's top-left corner.
		if(x > layout.positions.get(0).X1 && y > layout.positions.get(0).Y1 && x < layout.positions.get(0).X1 + Engine.scalef(158) && y < layout.positions.get(0).Y1 + Engine.scalef(163))
		{
			// The double-tap timer restarts only if at least 200 ms passed since the last accepted
			// press.
			if(layout.actualMenu == 302 && (System.currentTimeMillis() - timeFirstDown) >= DELAY_DBLE_TAP)
			{
				timeFirstDown = System.currentTimeMillis();
			}
		}
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {

		// 20 px on either axis separates a drag from a tap.
		if(Math.abs(x - xDown) > 20 ||Math.abs(y - yDown) > 20)
		{
			move = true;
		}
		return false;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y) {
		if(move)
		{
			int dx = x - xDown;

			// For example, a release 80 px right of the press dispatches 304, the previous tab;
			// vertical movement never switches tabs.
			if(dx>50)//left       ->right
			{
				onDispatchTouchDown(304);
			}
			if(dx<-50)
			{
				onDispatchTouchDown(303);
			}
		}
		move = false;
		return false;
	}

	@Override
	public void onActionProc()
	{
		super.onActionProc();
		Engine.addTouchListener(this);
	}




	@Override
	public void onRenderProc() {
		if (goBackToMenuFromRenderThread) {
			goBackToMenuFromRenderThread = false;

			// Achievements reload and progress is saved before the menu scene is set.
			App.achievments.reload();

			ManagerProgress.save();

			App.setScene(App.sceneMenu);
		}
	}

	@Override
	public void onLeave() {
		// Blocks onBackButton until the next onEnter.
		leaving = true;
		super.onLeave();
		layout.onLeave();
		popUpBuyMoney.onLeave();
	}

	private void tryToBuyTheItem() 
	{
		layout.tryToBuyTheItem();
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
}
