/*
 * Runs the game's Android activity and turns remote-control key presses into synthetic taps and
 * focus events on the engine's surface view. The static screenIdx picks which key map onKeyDown
 * applies. Per-screen cursor fields keep their value between presses and choose a fixed design
 * coordinate, which myClickEvent or myClickFocus scales and divides by the engine's ratios.
 * payGame starts a purchase and records payID; onActivityResult then maps payID to a mode key, and
 * smsOK credits gold or stores the paid flag in private preferences. onPause and onResume forward
 * to the menus or to the play scene, depending on the current scene.
 */
package com.gx.flyingsquirrel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.core.Debug;
import com.core.testHttpConn;
import com.egame.tvfee.Fee;
import com.elrinix.Activity;
import com.elrinix.Engine;
import com.gx.flyingsquirrel.scenes.SceneLoading;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.SceneShop;

public final class ActivitySquirrel extends Activity implements SMSListener {

	/**
	 * Set in onCreate. gamePaid, getPaid and showInfo dereference it, so they need onCreate to
	 * have run first.
	 */
	public static ActivitySquirrel gameInstance;
	/**
	 * Selects the key map in onKeyDown. onCreate sets 0 for the main menu; a negative value makes
	 * onKeyDown swallow every key.
	 */
	public static int screenIdx;
	public static int upCounter = 0;
	public static int downCounter = 0;
	/**
	 * Main-menu cursor, 1 to 7 once moved. 0 means nothing is focused yet, so OK does nothing
	 * until an arrow key is pressed.
	 */
	public static int btnPositon = 0;
	/**
	 * Cursor on screen 4: 0-5 are grid items, 6 is the buy button and 7 the go button. goldIdx
	 * uses the same layout on screen 11.
	 */
	public static int powerIdx = 0;
	/**
	 * Cursors for screens 5 and 6: 0-7 are grid items, 8 is buy and 9 is go.
	 */
	public static int custoIdx = 0;
	public static int uniqueIdx = 0;
	public static int goldIdx = 0;
	public static int currentShopIdx = 0;
	/**
	 * Shop tab 0-3, wrapped by up and down on every shop screen.
	 */
	public static int currentShopID = 0;
	/**
	 * When 0, left and right on the shop screens skip the buy slot and move straight between the
	 * last grid item and go.
	 */
	public static int btnBuyEnabled = 0;
	public static int gamePauseIdx = 0;
	public static int gameSettingIdx = 0;
	public static int gameoverIdx = 0;
	public static int gameTurtoIdx = 0;
	/**
	 * Item of the last payGame call. The result intent carries only isPay, so onActivityResult
	 * reads this to know what was bought.
	 */
	public static int payID;
	public static int popMoneyIdx = 0;
	/**
	 * Private preferences holding the paymentsuccess flag. It is opened in onCreate, so isPaid and
	 * logPaidstatus need onCreate first.
	 */
	private SharedPreferences aprefs;
	/**
	 * Created lazily by stat or statEvent and shared by both.
	 */
	private testHttpConn test;

	/**
	 * The cursors are static and outlive any instance, so a new activity starts with no menu or
	 * shop item focused.
	 */
	public ActivitySquirrel() {
		upCounter = 0;
		downCounter = 0;
		btnPositon = 0;
		powerIdx = 0;
		custoIdx = 0;
		uniqueIdx = 0;
		goldIdx = 0;
		currentShopIdx = 0;
		currentShopID = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (null != data) {
			boolean ispay = data.getBooleanExtra("isPay", false);
			if (ispay) {
				String smskind = "";
				int smsid = payID;
				switch (smsid) {
				case 0:
					smskind = "mode_A";
					break;
				case 1:
					smskind = "mode_B";
					break;
				case 2:
					smskind = "mode_C";
					break;
				case 3:
					smskind = "mode_D";
					break;
				case 4:
					smskind = "mode_E";
					break;
				case 5:
					smskind = "mode_F";
					break;
				case 6:
					smskind = "mode_G";
					break;
				default:
					return;
				}
				smsOK(smskind);
				// A duration of 1 is Toast.LENGTH_LONG.
				Toast.makeText(ActivitySquirrel.this, "付费成功", 1).show();
			} else {
				Toast.makeText(ActivitySquirrel.this, "付费失败", 1).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		return true;
	}

	/**
	 * Targets one of two side-by-side buttons in the buy-money popup. The popup is centred and
	 * takes 90% of the virtual width and 70% of the height; each button is centred in its half,
	 * with its top 63% down the popup. With width 800, height 480 and a 100-wide button, idx 0
	 * gives x = 40 + (360 - 100) / 2 = 170 and y = 72 + 211.68, truncated to 283; idx 1 adds 360.
	 * These values are already virtual, so scalei is not applied.
	 */
	public void buyMoneyFocusClick(int idx, int eventID) {
		Debug.log(idx, "pauseBtn, itemIdx:");
		Debug.log(eventID, "pauseBtn, eventID:");
		int x = 0;
		int y = 0;
		switch (idx) {
		case 0:
			x = (int) (Engine.getVirtualWidth() * (1.0f - 0.9f) / 2 + (Engine.getVirtualWidth() * 0.9f / 2 - ((SceneShop) App.sceneShop).popUpBuyMoney.getLayerButton().getWidth()) / 2);
			y = (int) (Engine.getVirtualHeight() * (1.0f - 0.7f) / 2 + Engine.getVirtualHeight() * 0.7f * (1.0f - 0.37f));
			Debug.log(x, "Activiy, yes x:");
			Debug.log(y, "Activiy, yes y:");
			break;
		case 1:
			x = (int) (Engine.getVirtualWidth() * (1.0f - 0.9f) / 2 + Engine.getVirtualWidth() * 0.9f / 2 + (Engine.getVirtualWidth() * 0.9f / 2 - ((SceneShop) App.sceneShop).popUpBuyMoney.getLayerButton().getWidth()) / 2);
			y = (int) (Engine.getVirtualHeight() * (1.0f - 0.7f) / 2 + Engine.getVirtualHeight() * 0.7f * (1.0f - 0.37f));
			Debug.log(x, "Activiy, no x:");
			Debug.log(y, "Activiy, no y:");
			break;
		default:
			return;
		}

		// Moves the point 10 units right and down from the button's corner so it lands inside the
		// button.
		x = x + 10;
		y = y + 10;
		Debug.log(x, "Activiy, x:");
		Debug.log(y, "Activiy, y:");
		// An eventID of 0 only moves focus; any other value clicks.
		if (eventID == 0) {
			final float xf = (float) x / Engine.getMulRatioX();
			final float yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().FoucusEvent(xf, yf);
		} else {
			final float xf = (float) x / Engine.getMulRatioX();
			final float yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().myClickEvent(xf, yf);
		}
	}

	/**
	 * Maps itemID 0-6 to a price and description and passes them to Fee.pay. Item 0 uses its own
	 * buy ID, while items 1-6 share one and differ only by price and text. An unknown item returns
	 * without paying or touching payID.
	 */
	public void payGame(int itemID) {
		String gameId = "731251";
		String gameName = "快跑小松鼠TV";
		String buyID = "";
		String price = "";
		String payContent = "";
		String cpCode = "C44027";
		switch (itemID) {
		case 0:
			buyID = "53829";
			price = "5";
			payContent = "激活更多关卡";
			break;
		case 1:
			buyID = "53830";
			price = "2";
			payContent = "购买2000金币";
			break;
		case 2:
			buyID = "53830";
			price = "3";
			payContent = "购买4000金币";
			break;
		case 3:
			buyID = "53830";
			price = "5";
			payContent = "购买8000金币";
			break;
		case 4:
			buyID = "53830";
			price = "6";
			payContent = "购买10000金币";
			break;
		case 5:
			buyID = "53830";
			price = "7";
			payContent = "购买20000金币";
			break;
		case 6:
			buyID = "53830";
			price = "10";
			payContent = "购买50000金币";
			break;
		default:
			return;
		}

		Fee.pay(this, gameId, gameName, buyID, price, cpCode, payContent);
		// onActivityResult reads this later to decide what to credit.
		payID = itemID;
	}

	/**
	 * Reloading first makes the increment build on the stored count, not on whatever the static
	 * field last held.
	 */
	public void incrementRating() {
		Prefs.loadPreferences(this);
		Prefs.prefGameCount += 1;
		Prefs.savePreferences(this);
	}

	/**
	 * Sends three mySteps calls with third arguments 0, 2 and 1. For 0 the stroke starts at scaled
	 * 100 and ends at 200; for any other value it runs from 200 back to 100, so the up and down
	 * keys produce strokes in opposite directions.
	 */
	public void achrUpDown(int upOrDown) {
		float xf, yf;
		int x, y;
		if (upOrDown == 0) {
			x = Engine.scalei(100);
			y = Engine.scalei(100);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 0);
			x = Engine.scalei(200);
			y = Engine.scalei(200);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 2);
			x = Engine.scalei(200);
			y = Engine.scalei(200);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 1);
		} else {
			x = Engine.scalei(200);
			y = Engine.scalei(200);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 0);
			x = Engine.scalei(100);
			y = Engine.scalei(100);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 2);
			x = Engine.scalei(100);
			y = Engine.scalei(100);
			xf = (float) x / Engine.getMulRatioX();
			yf = (float) y / Engine.getMulRatioY();
			Engine.getSurfaceView().mySteps(xf, yf, 1);
		}
	}

	/**
	 * On screen 9, every key except back becomes a tap at design point (50, 50).
	 */
	public void gameClickEvent() {
		int x = Engine.scalei(50);
		int y = Engine.scalei(50);
		final float xf = (float) x / Engine.getMulRatioX();
		final float yf = (float) y / Engine.getMulRatioY();
		Engine.getSurfaceView().myClickEvent(xf, yf);
	}

	/**
	 * Converts a design coordinate to surface input space: scalei first, then division by the
	 * engine's X or Y ratio. The int from scalei is cast to float, so any rounding happens inside
	 * scalei.
	 */
	public void myClickEvent(int x, int y) {
		x = Engine.scalei(x);
		y = Engine.scalei(y);
		final float xf = (float) x / Engine.getMulRatioX();
		final float yf = (float) y / Engine.getMulRatioY();
		Engine.getSurfaceView().myClickEvent(xf, yf);
	}

	/**
	 * Same conversion as myClickEvent, but it sends FoucusEvent, so nothing is activated.
	 */
	public void myClickFocus(int x, int y) {
		x = Engine.scalei(x);
		y = Engine.scalei(y);
		final float xf = (float) x / Engine.getMulRatioX();
		final float yf = (float) y / Engine.getMulRatioY();
		Engine.getSurfaceView().FoucusEvent(xf, yf);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		screenIdx = 0;
		gameInstance = this;
		aprefs = getBaseContext().getSharedPreferences("com.gx.flyingsquirrel", Context.MODE_PRIVATE);
		Prefs.loadPreferences(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int idx;
		Debug.log(screenIdx, "now screenIdx:");
		Debug.log(keyCode, "keycode:");
		if (screenIdx < 0) {
			return true;
		}
		switch (screenIdx) {
		case 0:
			switch (keyCode) {

			case 4:
			case 111: // back key
				quitClick();
				return true;
			case 8: // number key: 1
				setScreenIdx(4);
				playClick();
				return true;
			case 9: // number key: 2
				moreClick();
				return true;
			case 10: // numberkey: 3
				setScreenIdx(4);
				shopClick();
				return true;
			case 11: // number key: 4
				setScreenIdx(3);
				achClick();
				return true;
			case 12: // numberkey: 5
				setScreenIdx(2);
				settingClick();
				return true;
			case 13: // numberkey: 6
				setScreenIdx(1);
				aboutClick();
				return true;
			case 14: // number key: 7
				Engine.Quit();
				return true;
			case 19: // keycode key: up
			case 21: // keycode key: left
				// Moves backwards through buttons 1-7. 1 wraps to 7, each other button goes to the
				// one below it, and 0 (nothing focused) lands on 1.
				idx = btnPositon;
				Debug.log(idx, "up, before btnPosition:");
				 {
					if (0 == btnPositon) {
						btnPositon = 1;
						idx = 1;
					} else if (1 == btnPositon) {
						btnPositon = 7;
						idx = 7;
					} else if (2 == btnPositon) {
						btnPositon = 1;
						idx = 1;
					} else if (3 == btnPositon) {
						btnPositon = 2;
						idx = 2;
					} else if (4 == btnPositon) {
						btnPositon = 3;
						idx = 3;
					} else if (5 == btnPositon) {
						btnPositon = 4;
						idx = 4;
					} else if (6 == btnPositon) {
						btnPositon = 5;
						idx = 5;
					} else if (7 == btnPositon) {
						btnPositon = 6;
						idx = 6;
					} else {
						return true;
					}
				}
				Debug.log(idx, "btnPosition id:");
				// idx always mirrors btnPositon here; the default branch focuses play.
				switch (idx) {
				case 1:
				default:
					playFocus();
					break;
				case 2:
					moreFocus();
					break;
				case 3:
					shopFocus();
					break;
				case 4:
					achFocus();
					break;
				case 5:
					settingFocus();
					break;
				case 6:
					aboutFocus();
					break;
				case 7:
					quitFocus();
					break;
				}
				return true;
			case 20: // keycode key: down
			case 22: // keycode key: right
				// Moves forwards with wrap: 7 goes to 1, and 0 goes to 1.
				idx = btnPositon;
				Debug.log(idx, "down, before btnPostion:");
				{
					idx += 1;
					if (idx == 8) {
						idx = 1;
					}

					btnPositon += 1;
					if (btnPositon == 8) {
						btnPositon = 1;
					}
				}
				Debug.log(idx, "btnPosition id:");
				switch (idx) {
				case 1:
				default:
					playFocus();
					break;
				case 2:
					moreFocus();
					break;
				case 3:
					shopFocus();
					break;
				case 4:
					achFocus();
					break;
				case 5:
					settingFocus();
					break;
				case 6:
					aboutFocus();
					break;
				case 7:
					quitFocus();
					break;
				}
				return true;
			case 23: // keycode key: ok
			case 66:
				int btnID = btnPositon;
				// With nothing focused, OK breaks out to the escape check and the superclass
				// instead of being consumed.
				if (0 == btnID) {
					break;
				} else if (1 == btnID) {
					setScreenIdx(4);
					playClick();
				} else if (2 == btnID) {
					moreClick();
				} else if (3 == btnID) {
					setScreenIdx(4);
					shopClick();
				} else if (4 == btnID) {
					setScreenIdx(3);
					achClick();
				} else if (5 == btnID) {
					setScreenIdx(2);
					settingClick();
				} else if (6 == btnID) {
					setScreenIdx(1);
					aboutClick();
				} else if (7 == btnID) {
					Engine.Quit();
				}
				return true;
			}
			break;
		case 1:
			break;
		case 2:
			// Back and escape go to the engine's back handling here; every other key falls
			// through.
			if (111 == keyCode || 4 == keyCode) {
				Engine.backClick();
				return true;
			}
			break;
		case 3:
			// Up and down break rather than return, so after scrolling they also reach the
			// superclass.
			switch (keyCode) {
			case 19: // keycode key: up
				achrUpDown(0);
				break;
			case 20: // keycode key: down
				achrUpDown(1);
				break;
			default:
				if (111 == keyCode || 4 == keyCode) {
					Engine.backClick();
					return true;
				}
				break;
			}
			break;
		case 4:
			switch (keyCode) {
			case 21: // keycode key: left
				// From 0 the cursor wraps to 7 (go); from 7 with buy disabled it skips 6 and lands
				// on 5. Grid items get a focus event at the origin and then a tap, while buy and
				// go only get focus.
				if (powerIdx == 0) {
					powerIdx = 7;
				} else if (powerIdx == 7 && btnBuyEnabled == 0) {
					powerIdx = 5;
				} else {
					powerIdx -= 1;
				}
				if (powerIdx <= 5) {
					myClickFocus(0, 0);
					poweritemClick(powerIdx);
				} else {
					buyandgoFocus(powerIdx);
				}
				return true;
			case 22: // keycode key: right
				// 7 wraps to 0, and 5 jumps to 7 when buy is disabled.
				if (powerIdx == 7) {
					powerIdx = 0;
				} else if (powerIdx == 5 && btnBuyEnabled == 0) {
					powerIdx = 7;
				} else {
					powerIdx += 1;
				}
				if (powerIdx <= 5) {
					myClickFocus(0, 0);
					poweritemClick(powerIdx);
				} else {
					buyandgoFocus(powerIdx);
				}
				return true;
			case 19: // keycode key: up, previous shop tab
				// Tabs wrap from 0 to 3 going up. Only the tab is tapped; the item cursor keeps
				// its value.
				Debug.log(currentShopID, "up, currentShopID:");
				if (currentShopID == 0) {
					currentShopID = 3;
				} else {
					currentShopID -= 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 20: // keycode key: down, next shop tab
				Debug.log(currentShopID, "down, currentShopID:");
				if (currentShopID == 3) {
					currentShopID = 0;
				} else {
					currentShopID += 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 23: // keycode key: ok
			case 66:
				int btnID = powerIdx;
				// OK acts only on buy or go. On a grid item it falls through to the superclass.
				if (6 == btnID) {
					buyClick();
					return true;
				} else if (7 == btnID) {
					goClick();
					return true;
				}
				break;
			}
			break;
		// Same scheme as screen 4 but with eight grid items: 0-7, buy 8, go 9, and a skip from 7
		// to 9 when buy is disabled.
		case 5:
			switch (keyCode) {
			case 21: // keycode key: left
				if (custoIdx == 0) {
					custoIdx = 9;
				} else if (custoIdx == 9 && btnBuyEnabled == 0) {
					custoIdx = 7;
				} else {
					custoIdx -= 1;
				}
				if (custoIdx <= 7) {
					myClickFocus(0, 0);
					custouniqueitemClick(custoIdx);
				} else {
					buyandgoFocus(custoIdx);
				}
				return true;
			case 22: // keycode key: right
				if (custoIdx == 9) {
					custoIdx = 0;
				} else if (custoIdx == 7 && btnBuyEnabled == 0) {
					custoIdx = 9;
				} else {
					custoIdx += 1;
				}
				if (custoIdx <= 7) {
					myClickFocus(0, 0);
					custouniqueitemClick(custoIdx);
				} else {
					buyandgoFocus(custoIdx);
				}
				return true;
			case 19: // keycode key: up, previous shop tab
				Debug.log(currentShopID, "up, currentShopID:");
				if (currentShopID == 0) {
					currentShopID = 3;
				} else {
					currentShopID -= 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 20: // keycode key: down, next shop tab
				Debug.log(currentShopID, "down, currentShopID:");
				if (currentShopID == 3) {
					currentShopID = 0;
				} else {
					currentShopID += 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 23: // keycode key: ok
			case 66:
				int btnID = custoIdx;
				if (8 == btnID) {
					buyClick();
					return true;
				} else if (9 == btnID) {
					goClick();
					return true;
				}
				break;
			}
			break;
		// Same as screen 5 but with uniqueIdx. Both screens use custouniqueitemClick, so their
		// grids share positions.
		case 6:
			switch (keyCode) {
			case 21: // keycode key: left
				if (uniqueIdx == 0) {
					uniqueIdx = 9;
				} else if (uniqueIdx == 9 && btnBuyEnabled == 0) {
					uniqueIdx = 7;
				} else {
					uniqueIdx -= 1;
				}
				if (uniqueIdx <= 7) {
					myClickFocus(0, 0);
					custouniqueitemClick(uniqueIdx);
				} else {
					buyandgoFocus(uniqueIdx);
				}
				return true;
			case 22: // keycode key: right
				if (uniqueIdx == 9) {
					uniqueIdx = 0;
				} else if (uniqueIdx == 7 && btnBuyEnabled == 0) {
					uniqueIdx = 9;
				} else {
					uniqueIdx += 1;
				}
				if (uniqueIdx <= 7) {
					myClickFocus(0, 0);
					custouniqueitemClick(uniqueIdx);
				} else {
					buyandgoFocus(uniqueIdx);
				}
				return true;
			case 19: // keycode key: up, previous shop tab
				Debug.log(currentShopID, "up, currentShopID:");
				if (currentShopID == 0) {
					currentShopID = 3;
				} else {
					currentShopID -= 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 20: // keycode key: down, next shop tab
				Debug.log(currentShopID, "down, currentShopID:");
				if (currentShopID == 3) {
					currentShopID = 0;
				} else {
					currentShopID += 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 23: // keycode key: ok
			case 66:
				int btnID = uniqueIdx;
				if (8 == btnID) {
					buyClick();
					return true;
				} else if (9 == btnID) {
					goClick();
					return true;
				}
				break;
			}
			break;
		// Three buttons 0-2 wrap in either direction; arrows focus and OK clicks the current one.
		case 7:
			switch (keyCode) {
			case 19: // keycode key: up
			case 21: // keycode key: left
				if (gameoverIdx == 0) {
					gameoverIdx = 2;
				} else {
					gameoverIdx -= 1;
				}
				overBtnFocus(gameoverIdx, 0);
				return true;
			case 20: // keycode key: down
			case 22: // keycode key: right
				if (gameoverIdx == 2) {
					gameoverIdx = 0;
				} else {
					gameoverIdx += 1;
				}
				overBtnFocus(gameoverIdx, 0);
				return true;
			case 23: // keycode key: ok
			case 66:
				overBtnFocus(gameoverIdx, 1);
				return true;
			}
			break;
		case 8:
			// Back switches to screen 9 without tapping anything. Every arrow toggles between the
			// two pause buttons.
			switch (keyCode) {
			case 4:
			case 111: // back key
				setScreenIdx(9);
				return true;
			case 19: // keycode key: up
			case 20: // keycode key: down
			case 21: // keycode key: left
			case 22: // keycode key: right
				if (gamePauseIdx == 0) {
					gamePauseIdx = 1;
				} else {
					gamePauseIdx = 0;
				}
				pauseBtnFocusClick(gamePauseIdx, 0);
				return true;
			case 23: // keycode key: ok
			case 66:
				pauseBtnFocusClick(gamePauseIdx, 1);
				return true;
			}
			break;
		case 9:
			// Back sets screen 8 and breaks, so the key continues to the escape check and the
			// superclass.
			switch (keyCode) {
			case 4:
			case 111: // back key
				setScreenIdx(8);
				break;
			default:
				gameClickEvent();
				return true;
			}
			break;
		case 10:
			// Back and escape are swallowed here, so they cannot leave this screen.
			if (4 == keyCode || 111 == keyCode) {
				return true;
			}
			switch (keyCode) {
			case 19: // keycode key: up
			case 20: // keycode key: down
			case 21: // keycode key: left
			case 22: // keycode key: right
				if (popMoneyIdx == 0) {
					popMoneyIdx = 1;
				} else {
					popMoneyIdx = 0;
				}
				buyMoneyFocusClick(popMoneyIdx, 0);
				return true;
			case 23: // keycode key: ok
			case 66:
				buyMoneyFocusClick(popMoneyIdx, 1);
				return true;
			}
			break;
		// Mirror of screen 4, using goldIdx.
		case 11:
			switch (keyCode) {
			case 21: // keycode key: left
				if (goldIdx == 0) {
					goldIdx = 7;
				} else if (goldIdx == 7 && btnBuyEnabled == 0) {
					goldIdx = 5;
				} else {
					goldIdx -= 1;
				}
				if (goldIdx <= 5) {
					myClickFocus(0, 0);
					poweritemClick(goldIdx);
				} else {
					buyandgoFocus(goldIdx);
				}
				return true;
			case 22: // keycode key: right
				if (goldIdx == 7) {
					goldIdx = 0;
				} else if (goldIdx == 5 && btnBuyEnabled == 0) {
					goldIdx = 7;
				} else {
					goldIdx += 1;
				}
				if (goldIdx <= 5) {
					myClickFocus(0, 0);
					poweritemClick(goldIdx);
				} else {
					buyandgoFocus(goldIdx);
				}
				return true;
			case 19: // keycode key: up, previous shop tab
				Debug.log(currentShopID, "up, currentShopID:");
				if (currentShopID == 0) {
					currentShopID = 3;
				} else {
					currentShopID -= 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 20: // keycode key: down, next shop tab
				Debug.log(currentShopID, "down, currentShopID:");
				if (currentShopID == 3) {
					currentShopID = 0;
				} else {
					currentShopID += 1;
				}
				Debug.log(currentShopID, "handled, currentShopID:");
				shopidClick(currentShopID);
				return true;
			case 23: // keycode key: ok
			case 66:
				int btnID = goldIdx;
				if (6 == btnID) {
					buyClick();
					return true;
				} else if (7 == btnID) {
					goClick();
					return true;
				}
				break;
			}
			break;
		case 12:
			// Left and right tap fixed points near each edge. OK taps 70 scaled units in from the
			// bottom-right corner, plus 10, taking the virtual size as is.
			switch (keyCode) {
			case 21: // keycode key: left
				Debug.log("tuto, left pressed!");
				myClickEvent(20 + 10, 120 + 10);
				return true;
			case 22: // keycode key: right
				Debug.log("tuto, right pressed!");
				myClickEvent(424 + 10, 120 + 10);
				return true;
			case 23: // keycode key: ok
			case 66:
				Debug.log("tuto, ok pressed!");
				{
					int x = Engine.getVirtualWidth() - Engine.scalei(70);
					int y = Engine.getVirtualHeight() - Engine.scalei(70);
					final float xf = (float) (x + 10) / Engine.getMulRatioX();
					final float yf = (float) (y + 10) / Engine.getMulRatioY();
					Engine.getSurfaceView().myClickEvent(xf, yf);
				}
				return true;
			}
			break;
		}
		// Escape that no screen consumed goes to the engine's back handling; plain back goes to
		// the superclass.
		if (111 == keyCode) {
			Engine.backClick();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		if ((!(Engine.getScene() instanceof ScenePlay)) && (!(Engine.getScene() instanceof SceneLoading))) {
			App.resumeFromActivityIfInMenus();
		} else if (((ScenePlay.exiting == false) && (Engine.getScene() instanceof ScenePlay)) || (Engine.getScene() instanceof SceneLoading)) {
			App.scenePlay.resumeFromActivityIfInGame();
		}
	}

	/**
	 * Passes this activity to SMS both as the context and as the listener, so results come back
	 * through smsOK, smsFail and smsCancel.
	 */
	private boolean checkFee(String key, String purchaseTip, String successTip, String gameName) {
		boolean paid = false;
		paid = SMS.checkFee(key, this, this, gameName, purchaseTip, successTip);
		return paid;
	}

	private boolean checkFeeA(String key, String purchaseTip, String successTip, String gameName, boolean autoPay) {
		boolean paid = false;
		paid = SMS.checkFeeA(key, this, this, gameName, purchaseTip, successTip, autoPay);
		return paid;
	}

	/**
	 * commit writes synchronously, so isPaid returns true immediately afterwards.
	 */
	public void logPaidstatus() {

		SharedPreferences.Editor prefsPrivateEditor = aprefs.edit();
		prefsPrivateEditor.putBoolean("paymentsuccess", true);
		prefsPrivateEditor.commit();

	}

	@Override
	public void onPause() {
		if ((!(Engine.getScene() instanceof ScenePlay)) && (!(Engine.getScene() instanceof SceneLoading))) {
			App.pauseFromActivityIfInMenus();
		} else if (((ScenePlay.exiting == false) && (Engine.getScene() instanceof ScenePlay)) || (Engine.getScene() instanceof SceneLoading)) {
			App.scenePlay.pauseFromActivityIfInGame();
		}

		super.onPause();
	}

	/**
	 * Shows the about string resource as HTML in a WebView dialog. Both the close button and
	 * cancel set screenIdx back to aboutScrIdx, so the key map matches the screen beneath. Dialogs
	 * need the UI thread, which showInfo arranges.
	 */
	public static void showAbout(final int aboutScrIdx) {
		final Context c = Engine.getContext();
		final AlertDialog.Builder ad = new AlertDialog.Builder(c);
		final LayoutInflater infl = LayoutInflater.from(c);
		final View v = infl.inflate(R.layout.about, null);
		final WebView web = (WebView) v.findViewById(R.id.webAbout);
		final String about = Engine.getResString(R.string.about);
		web.loadDataWithBaseURL(null, about, "text/html", "utf-8", "about:blank");
		ad.setView(v);
		ad.setIcon(R.drawable.icon32);
		ad.setCancelable(true);
		ad.setTitle(String.format(Engine.getResString(R.string.about_title), Engine.getResString(R.string.app_name)));
		ad.setPositiveButton(Engine.getResString(R.string.res_close), new DialogInterface.OnClickListener() {
			private int srcIdx = aboutScrIdx;

			public void onClick(DialogInterface dialog, int whichButton) {
				ActivitySquirrel.setScreenIdx(srcIdx);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			private int srcIdx = aboutScrIdx;

			public final void onCancel(DialogInterface dialog) {
				ActivitySquirrel.setScreenIdx(srcIdx);
			}
		}).show();
	}

	public void showAsk4Rate() {
	}

	public void showAsk4RateIfNeeded() {
	}

	/**
	 * Credits the purchase named by key and always sends the result statistic with value 1. mode_A
	 * stores the paid flag, shows a toast, then reaches the final else and returns. mode_B to
	 * mode_G add 2000, 4000, 8000, 10000, 20000 or 50000 gold, save progress, and refresh the
	 * shop's coin label if the shop and its layout exist.
	 */
	public void smsOK(String key) {

		statEvent("SMSResult", "payment", "result", 1);
		final String success = "模式" + key + "已计费完成，无限次游戏功能已打开.";
		final String content = "亲爱的玩家，您已经成功付费，请你继续游戏。。。";
		if (key.equals("mode_A")) {
			logPaidstatus();
			Toast.makeText(ActivitySquirrel.this, new StringBuilder("").append(content).toString(), Toast.LENGTH_SHORT).show();
		}
		if (key.equals("mode_B")) {
			App.actualGold += 2000;
			ManagerProgress.save();
		} else if (key.equals("mode_C")) {
			App.actualGold += 4000;
			ManagerProgress.save();
		} else if (key.equals("mode_D")) {
			App.actualGold += 8000;
			ManagerProgress.save();
		} else if (key.equals("mode_E")) {
			App.actualGold += 10000;
			ManagerProgress.save();
		} else if (key.equals("mode_F")) {
			App.actualGold += 20000;
			ManagerProgress.save();
		} else if (key.equals("mode_G")) {
			App.actualGold += 50000;
			ManagerProgress.save();
		} else {
			return;
		}

		SceneShop shop = (SceneShop) App.sceneShop;
		if (shop != null && shop.layout != null) {
			((SceneShop) App.sceneShop).layout.updateCoins();
		}

	}

	/**
	 * Returns false until logPaidstatus has run.
	 */
	public boolean isPaid() {
		return aprefs.getBoolean("paymentsuccess", false);
	}

	/**
	 * The statistic value 3 marks failure, and smsCancel uses 2, next to the 1 that smsOK sends.
	 */
	public void smsFail(String key, int errorno) {
		statEvent("SMSResult", "payment", "result", 3);
		Debug.log("SMSListener", "计费失败!计费点:" + key + " 错误码:" + errorno);
	}

	public void smsCancel(String key, int reason) {
		statEvent("SMSResult", "payment", "result", 2);
		Debug.log("SMSListener", "用户点击取消!计费点:" + key + " 错误码:" + reason);
	}

	public static boolean gamePaid() {
		return gameInstance.isPaid();
	}

	/**
	 * Starts payment for item 0 through payItem. Any crediting happens later, in onActivityResult.
	 */
	public static boolean getPaid() {
		if (gameInstance.payItem(0)) {
			return true;
		}
		return false;
	}

	/**
	 * No range check; any value, including a negative one, changes how onKeyDown behaves.
	 */
	public static void setScreenIdx(int idx) {
		Debug.log(idx, "set screenIdx:");
		screenIdx = idx;
	}

	public static void showInfo() {
		// showAbout builds a dialog, so it is posted to the UI thread.
		gameInstance.runOnUiThread(new Runnable() {
			public void run() {
				showAbout(0);
			}
		});
	}

	/**
	 * Each Click/Focus pair shares one design coordinate. Click taps and, for navigation buttons,
	 * switches screenIdx; Focus only highlights.
	 */
	public void aboutClick() {
		myClickEvent(350, 270);
		setScreenIdx(1);
	}

	public void aboutFocus() {
		myClickFocus(350, 270);
	}

	public void achClick() {
		myClickEvent(230, 270);
		setScreenIdx(3);
	}

	public void achFocus() {
		myClickFocus(230, 270);
	}

	/**
	 * Taps (180, 250), which is the buy focus point (170, 240) from buyandgoFocus plus the 10-unit
	 * inset. goClick taps (410, 260), the go point (400, 250) plus 10, in the same way.
	 */
	public void buyClick() {
		myClickEvent(180, 250);
	}

	/**
	 * Every screen maps buy to (170, 240) and go to (400, 250). The screen only decides which
	 * indices count as buy and go: 6 and 7 on screens 4, 11 and others, 8 and 9 on screens 5 and
	 * 6. An index a screen does not accept returns without any event.
	 */
	public void buyandgoFocus(int btnIdx) {
		int x = 0, y = 0;
		switch (screenIdx) {
		case 4:
			switch (btnIdx) {
			case 6:
				x = 170;
				y = 240;
				break;
			case 7:
				x = 400;
				y = 250;
				break;
			default:
				return;
			}
			break;
		case 5:
			switch (btnIdx) {
			case 8:
				x = 170;
				y = 240;
				break;
			case 9:
				x = 400;
				y = 250;
				break;
			default:
				return;
			}
			break;
		case 6:
			switch (btnIdx) {
			case 8:
				x = 170;
				y = 240;
				break;
			case 9:
				x = 400;
				y = 250;
				break;
			default:
				return;
			}
			break;
		case 11:
			switch (btnIdx) {
			case 6:
				x = 170;
				y = 240;
				break;
			case 7:
				x = 400;
				y = 250;
				break;
			default:
				return;
			}
			break;
		default:
			switch (btnIdx) {
			case 6:
				x = 170;
				y = 240;
				break;
			case 7:
				x = 400;
				y = 250;
				break;
			default:
				return;
			}
			break;
		}
		myClickFocus(x + 10, y + 10);
	}

	/**
	 * Maps idx to a 4-by-2 grid with columns 75, 185, 295 and 405 and rows 65 and 155. For
	 * example, idx 6 taps (305, 165) before scaling. An out-of-range idx taps item 0.
	 */
	public void custouniqueitemClick(int idx) {
		int x = 0, y = 0;
		switch (idx) {
		case 0:
		default:
			x = 75;
			y = 65;
			break;
		case 1:
			x = 185;
			y = 65;
			break;
		case 2:
			x = 295;
			y = 65;
			break;
		case 3:
			x = 405;
			y = 65;
			break;
		case 4:
			x = 75;
			y = 155;
			break;
		case 5:
			x = 185;
			y = 155;
			break;
		case 6:
			x = 295;
			y = 155;
			break;
		case 7:
			x = 405;
			y = 155;
			break;
		}
		myClickEvent(x + 10, y + 10);
	}

	public void goClick() {
		myClickEvent(410, 260);
	}

	public void moreClick() {
		myClickEvent(260, 190);
	}

	public void moreFocus() {
		myClickFocus(260, 190);
	}

	/**
	 * An evenID of 0 focuses; any other value clicks. Button 2 sits 12 units higher than the other
	 * two.
	 */
	public void overBtnFocus(int idx, int evenID) {
		Debug.log(idx, "overBtn, itemIdx:");
		Debug.log(evenID, "overBtn, eventID:");
		int x = 0, y = 0;
		switch (idx) {
		case 0:
			x = 270;
			y = 252;
			break;
		case 1:
			x = 330;
			y = 252;
			break;
		case 2:
			x = 390;
			y = 240;
			break;
		default:
			return;
		}
		x = x + 10;
		y = y + 10;
		if (evenID == 0) {
			myClickFocus(x, y);
		} else {
			myClickEvent(x, y);
		}

	}

	/**
	 * Starts the payment through payGame; crediting happens in onActivityResult.
	 */
	public boolean payItem(int itemId) {
		boolean result = false;
		payGame(itemId);
		return result;
	}

	/**
	 * Toggles between two pause buttons. An evenID of 0 focuses, and any other value clicks.
	 */
	public void pauseBtnFocusClick(int idx, int evenID) {
		Debug.log(idx, "pauseBtn, itemIdx:");
		Debug.log(evenID, "pauseBtn, eventID:");
		int x = 0, y = 0;
		switch (idx) {
		case 0:
			x = 350;
			y = 252;
			break;
		case 1:
			x = 415;
			y = 257;
			break;
		default:
			return;
		}
		x = x + 10;
		y = y + 10;
		if (evenID == 0) {
			myClickFocus(x, y);
		} else {
			myClickEvent(x, y);
		}

	}

	public void playClick() {
		myClickEvent(260, 130);
		setScreenIdx(4);
	}

	public void playFocus() {
		myClickFocus(260, 130);
	}

	/**
	 * Maps idx to a 3-by-2 grid with columns 105, 240 and 375 and rows 65 and 155. For example,
	 * idx 4 taps (250, 165) before scaling; out of range taps item 0.
	 */
	public void poweritemClick(int idx) {
		int x = 0, y = 0;
		switch (idx) {
		case 0:
		default:
			x = 105;
			y = 65;
			break;
		case 1:
			x = 240;
			y = 65;
			break;
		case 2:
			x = 375;
			y = 65;
			break;
		case 3:
			x = 105;
			y = 155;
			break;
		case 4:
			x = 240;
			y = 155;
			break;
		case 5:
			x = 375;
			y = 155;
			break;
		}
		myClickEvent(x + 10, y + 10);
	}

	public void quitClick() {
		myClickEvent(410, 270);
	}

	public void quitFocus() {
		myClickFocus(410, 270);
	}

	public void settingClick() {
		myClickEvent(290, 270);
		setScreenIdx(2);
	}

	public void settingFocus() {
		myClickFocus(290, 270);
	}

	public void shopClick() {
		myClickEvent(170, 270);
		setScreenIdx(4);
	}

	public void shopFocus() {
		myClickFocus(170, 270);
	}

	/**
	 * The horizontal position is fixed at 8, and the per-tab value goes into the vertical one. For
	 * example, tab 2 taps (8, 190) before scaling.
	 */
	public void shopidClick(int idx) {
		int x = 0;
		switch (idx) {
		case 0:
		default:
			x = 40;
			break;
		case 1:
			x = 110;
			break;
		case 2:
			x = 180;
			break;
		case 3:
			x = 250;
			break;
		}
		myClickEvent(-2 + 10, x + 10);
	}

	/**
	 * Shares one lazily created testHttpConn with statEvent.
	 */
	public void stat(String page) {
		if (test == null) {
			test = new testHttpConn();
		}
		test.statPageview(this, page);
	}

	public void statEvent(String category, String event, String target, int value) {
		if (test == null) {
			test = new testHttpConn();
		}
		test.statEvent(this, category, event, target, value);
	}

}
