/*
 * Builds and runs the shop screen as a container of tab buttons and item tiles, grouped into four
 * lists (money, power-ups, customization, unique) that are filled from App.shopItems the first
 * time their tab opens. onEnter creates the bars, buttons and gold text, clears the lists and
 * opens menu 301. changeToMenu builds the requested list, lays it out through buildPositions and
 * swaps its tiles in as itemsActual. select tracks the highlighted tile and drives the buy button,
 * and tryToBuyTheItem spends gold or calls payItem, then reapplies the unique-item locks. onAction
 * animates the background tint that onRender draws, and onLeave frees every layer and button, so
 * onEnter must run again before reuse.
 */
package com.gx.flyingsquirrel.layouts;

import android.graphics.Color;

import com.elrinix.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.UIButtonBump;
import com.gx.flyingsquirrel.UIButtonBumpTwoState;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.SceneShop;

import java.util.ArrayList;
import java.util.HashMap;

public class LayoutShop extends Container {

	/**
	 * Current tab id: changeToMenu only reacts to 300 (money), 301 (power-ups), 302
	 * (customization) and 777 (unique), and tryToBuyTheItem and select branch on the same values.
	 */
	public int actualMenu;
	Layer bg;
	private Layer goldLayer;
	ShopMenuItem itemAt0;

	public boolean start = false;
	public boolean goback = false;
	public boolean quit = false;
	boolean quitBack = false;
	public Text goldText;
	Layer[] squirrel = new Layer[4];
	public float factor;
	long lastFrameTime, lastMovementTime, animStartTime;
	int actualFrame, selected = 0;
	public int actualItem;
	/**
	 * Slot index to screen position, rebuilt by buildPositions for each list as it is built; tiles
	 * take their position when they are constructed, so later rebuilds don't move existing tiles.
	 */
	public HashMap<Integer, Position> positions = new HashMap<Integer, Position>();
	public HashMap<Integer, Position> positionsOneRow = new HashMap<Integer, Position>();
	public ArrayList<ShopMenuItem> itemsPowerup = new ArrayList<ShopMenuItem>();
	public ArrayList<ShopMenuItem> itemsUnique = new ArrayList<ShopMenuItem>();
	public ArrayList<ShopMenuItem> itemsCusto = new ArrayList<ShopMenuItem>();
	public ArrayList<ShopMenuItem> itemsMoney = new ArrayList<ShopMenuItem>();
	/**
	 * Holds a reference to whichever of the four lists is on screen, not a copy, so actualItem
	 * indexes straight into that list.
	 */
	public ArrayList<ShopMenuItem> itemsActual = new ArrayList<ShopMenuItem>();
	public UIButton btnBuy;
	public UIButtonBumpTwoState btnGold;
	public UIButtonBumpTwoState btnCustomization;
	public UIButtonBumpTwoState btnPowerups;
	public UIButtonBumpTwoState btnUnique;
	public UIButtonBump btnReturn;
	public TextStyleStroked style;
	int numberOfItems;
	final Position positionNull = new Position(1500, 315, 0.25f);
	/**
	 * Screen coordinates (already scaled by the callers) and zoom for one tile slot.
	 */
	public class Position {
		public int X1, Y1;
		public float zoom;
		Position(final int X1, final int Y1, final float zoom){
			this.X1 = X1;
			this.Y1 = Y1;
			this.zoom = zoom;
		}
	}
	/**
	 * Set once a list has been filled, so switching tabs again reuses the tiles; onEnter resets
	 * them together with clearing the lists.
	 */
	boolean builtCollectibles = false;
	boolean builtUnique = false;
	boolean builtCusto = false;
	boolean builtPowerUps = false;

	boolean anim = false;
	//Color
	final float animDelay = 1000; // miliseconds
	/**
	 * Background brightness, moved by step3 each frame between roughly minColor and maxColor and
	 * used as the RGB tint in onRender.
	 */
	float color = 0.9f;
	final  float step3 = 0.001f;
	int direction3 = -1;
	protected final float maxColor = 1f;
	protected final float minColor = 0.6f;
	final float FULL_ANIM_DELAY = 300; 

	//Squirrel automatic animation
	protected final float maxX = 60;
	protected final float minX = 0;
	/**
	 * Bounced by onAction between about minX and maxX; the bounds check runs after the move, so
	 * the value overshoots by one step before turning (for example 60, 61, then back to 60).
	 */
	protected float actualX = 50;
	int direction = 1;
	final float step = 1f;
	final float minXNuts = 140;
	final float maxXNuts = 200;
	final float minYNuts = 610;
	final float maxYNuts = 640;
	final float zoomSquirrel = 1.2f;

	/**
	 * Every widget is created here rather than in a constructor, and onLeave frees them, so this
	 * must run before changeToMenu, onRender or any purchase.
	 */
	public void onEnter() {
		if(App.sound) {
			if(!Mus.isPlaying(Mus.MUS_MENU)) {
				Mus.resume(Mus.MUS_MENU);
			}
		}


		upBar = new PositionableLayer(0, 0, 172,1.0f);
		leftBar = new PositionableLayer(0, 0, 186,1.0f);
		btnGold = new UIButtonBumpTwoState("",Engine.scalei(-2),Engine.scalei(250),300,179,180,0.9f,1.35f,0.012f);
		btnCustomization = new UIButtonBumpTwoState("",Engine.scalei(-2),Engine.scalei(180),302,177,178,0.9f,1.35f,0.012f);
		btnPowerups = new UIButtonBumpTwoState("",Engine.scalei(-2),Engine.scalei(40),301,183,184,0.9f,1.35f,0.012f);
		btnUnique = new UIButtonBumpTwoState("",Engine.scalei(-2),Engine.scalei(110),777,175,176,0.9f,1.35f,0.012f);
		btnReturn = new UIButtonBump("",Engine.scalei(400),Engine.scalei(250),305,182,182,332,1.0f,1.20f,0.006f);
		btnBuy = new UIButton(Engine.getResString(R.string.buy), Engine.scalei(170), Engine.scalei(240), 306, 174, 174, 331);
		addChild(btnBuy);

		style = new TextStyleStroked();
		style.setStrokeWidth(Engine.scalei(2));
		style.setStrokeColor(Color.rgb(154, 58, 46));
		style.setSize(Engine.scalei(50));
		style.setColor(Color.rgb(255, 180, 0));
		style.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		goldLayer = LayerManager.get(74);
		goldText = Text.create();
		goldText.setText(App.toAmericanFormat(App.actualGold));
		goldText.setStyle(App.style);
		bg = Layer.createFromK(39);
		
		addChild(upBar);
		addChild(leftBar);
		// The money tab button is only shown when App.showBillingParts is set, although
		// changeToMenu still enables and disables it.
		if(App.showBillingParts) {
			addChild(btnGold);
		}
		addChild(btnCustomization);
		addChild(btnPowerups);
		addChild(btnUnique);
		addChild(btnReturn);

		// onLeave unloads the tiles without clearing the lists, so they are emptied and marked
		// unbuilt here and recreated on the next tab change.
		builtCollectibles = false;
		builtUnique = false;
		builtCusto = false;
		builtPowerUps = false;
		itemsPowerup.clear();
		itemsUnique.clear();
		itemsCusto.clear();
		itemsMoney.clear();
		// Must come after the buttons and btnBuy exist, because it toggles them and select shows
		// or hides btnBuy.
		changeToMenu(301);

		squirrel[0] = LayerManager.get(220);
		squirrel[1] = LayerManager.get(221);
		squirrel[2] = LayerManager.get(222);
		squirrel[3] = LayerManager.get(223);

		selected = 0;
		
		App.sceneShop.call(0);
		// The music is restored here so that only track 0 plays inside the shop, and only with
		// the sound on.
		if (App.sound) {
			Mus.resume(Mus.MUS_MENU);
			Mus.pause(Mus.MUS_GAME1);
			Mus.pause(Mus.MUS_GAME2);
			Mus.pause(Mus.MUS_GAME3);
		}
	}

	/**
	 * Lays out up to two rows for counts of 8, 7, 6, 4 or 3, with size 0.55 for every slot. For 7
	 * the top row holds four slots at x 75, 185, 295, 405 (110 apart) and the bottom row three at
	 * 105, 240, 375 (135 apart), rows at y 65 and 155. Any other count leaves the map empty, so
	 * positions.get returns null for every slot.
	 */
	private void buildPositions(final int number){
		positions.clear();
		final float size = 0.55f;
		if(number == 8){
			positions.put(0, new Position(Engine.scalei(75),  Engine.scalei(65), size));
			positions.put(1, new Position(Engine.scalei(185), Engine.scalei(65), size));
			positions.put(2, new Position(Engine.scalei(295), Engine.scalei(65), size));
			positions.put(3, new Position(Engine.scalei(405), Engine.scalei(65), size));
			positions.put(4, new Position(Engine.scalei(75),  Engine.scalei(155), size));
			positions.put(5, new Position(Engine.scalei(185), Engine.scalei(155), size));
			positions.put(6, new Position(Engine.scalei(295), Engine.scalei(155), size));
			positions.put(7, new Position(Engine.scalei(405), Engine.scalei(155), size));
		}
		else if(number == 7){
			positions.put(0, new Position(Engine.scalei(75),  Engine.scalei(65), size));
			positions.put(1, new Position(Engine.scalei(185), Engine.scalei(65), size));
			positions.put(2, new Position(Engine.scalei(295), Engine.scalei(65), size));
			positions.put(3, new Position(Engine.scalei(405), Engine.scalei(65), size));
			positions.put(4, new Position(Engine.scalei(105),  Engine.scalei(155), size));
			positions.put(5, new Position(Engine.scalei(240), Engine.scalei(155), size));
			positions.put(6, new Position(Engine.scalei(375), Engine.scalei(155), size));
		}
		else if(number == 6){
			positions.put(0, new Position(Engine.scalei(105),  Engine.scalei(65), size));
			positions.put(1, new Position(Engine.scalei(240),  Engine.scalei(65), size));
			positions.put(2, new Position(Engine.scalei(375),  Engine.scalei(65), size));
			positions.put(3, new Position(Engine.scalei(105), Engine.scalei(155), size));
			positions.put(4, new Position(Engine.scalei(240), Engine.scalei(155), size));
			positions.put(5, new Position(Engine.scalei(375), Engine.scalei(155), size));
		}
		else if(number == 4){
			positions.put(0, new Position(Engine.scalei(75), Engine.scalei(110), size));
			positions.put(1, new Position(Engine.scalei(185), Engine.scalei(110), size));
			positions.put(2, new Position(Engine.scalei(295), Engine.scalei(110), size));
			positions.put(3, new Position(Engine.scalei(405), Engine.scalei(110), size));
		}
		else if(number == 3){
			positions.put(0, new Position(Engine.scalei(105), Engine.scalei(110), size));
			positions.put(1, new Position(Engine.scalei(240), Engine.scalei(110), size));
			positions.put(2, new Position(Engine.scalei(375), Engine.scalei(110), size));
		}
	}

	/**
	 * Counts the money items first so the layout matches their number, then creates one tile per
	 * item in array order, numbering them from 0 so each tile's slot equals its list index.
	 */
	private void buildCollectibles(){
		if(!builtCollectibles){
			int number = 0;
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.money){
					number++;
				}
			}
			buildPositions(number);
			int i = 0;
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.money){
					final ShopMenuItem item = new ShopMenuItem(s.name, s.bought, s.price, s.number, App.toAmericanFormat(s.price), 188, s.layer, positions.get(i), s.description,i,s.dollars,s.type);
					if( i == 0){
						itemAt0 = item;
					}
					// i always equals the list's size at this point, so this inserts at the end
					// and keeps list index and slot in step.
					itemsMoney.add(i, item);
					i++;
				}
			}
			builtCollectibles = true;
		}
	}
	
	/**
	 * Removes the previous tab's tiles from the container, adds this list's tiles, and selects the
	 * first one; an empty list makes get(0) throw IndexOutOfBoundsException.
	 */
	private void changeToCollectibles(){
		for (final ShopMenuItem item : itemsActual) {
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsMoney) {
			addChild(item);
		}
		itemsActual = itemsMoney;
		numberOfItems = itemsMoney.size();
		actualItem = 0;
		select(itemsActual.get(actualItem));
		itemAt0 = itemsActual.get(0);
	}

	private void changeToUnique(){
		for (final ShopMenuItem item : itemsActual) {
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsUnique) {
			addChild(item);
		}
		itemsActual = itemsUnique;
		numberOfItems = itemsUnique.size();
		actualItem = 0;
		select(itemsActual.get(actualItem));
		itemAt0 = itemsActual.get(0);
	}

	private void changeToCusto(){
		for (final ShopMenuItem item : itemsActual) {
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsCusto) {
			addChild(item);
		}
		itemsActual = itemsCusto;
		numberOfItems = itemsCusto.size();
		actualItem = 0;
		itemAt0 = itemsActual.get(0);
		// Unlike the other tabs, the highlight starts on the saved skin index App.lastSkin, so the
		// skin chosen earlier shows as selected; that index must be within the customization list.
		select(itemsActual.get(App.lastSkin));
	}

	private void changeToPowerup(){
		for (final ShopMenuItem item : itemsActual) {
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsPowerup) {
			addChild(item);
		}
		itemsActual = itemsPowerup;
		numberOfItems = itemsPowerup.size();
		actualItem = 0;
		select(itemsActual.get(actualItem));
		itemAt0 = itemsActual.get(0);
	}

	/**
	 * The layout comes from the count of unique items, but the tiles are added from eight fixed
	 * array indices in a fixed slot order, so the display order differs from array order. Locks
	 * are applied straight away so items blocked by earlier purchases appear locked on first view.
	 */
	private void buildUnique(){
		if(!builtUnique){
			int number = 0;
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.unique){
					number++;
				}
			}
			buildPositions(number);

			addShopItemUnique(15,0);
			addShopItemUnique(27,1);
			addShopItemUnique(16,2);
			addShopItemUnique(26,3);
			addShopItemUnique(17,4);
			addShopItemUnique(20,5);
			addShopItemUnique(24,6);
			addShopItemUnique(25,7);
			makeLocksForUnique();

			builtUnique = true;
		}
	}

	/**
	 * Builds the tile for App.shopItems.shopItems[i] and places it at slot pos; pos also becomes
	 * its list index, so calls must use slots in increasing order from 0.
	 */
	private void addShopItemUnique(final int i, final int pos){
		final ShopItems.ShopItem s= App.shopItems.shopItems[i];
		final ShopMenuItem item = new ShopMenuItem(s.name, s.bought, s.price, s.number, App.toAmericanFormat(s.price), 188, s.layer, positions.get(pos), s.description, pos,s.dollars,s.type);
		itemsUnique.add(pos, item);
	}

	private void buildPowerups(){
		if(!builtPowerUps){
			int i = 0; 
			int number = 0;
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.powerUps){
					number++;
				}
			}

			buildPositions(number);
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				// The i <= 7 guard stops at eight tiles, the largest layout buildPositions
				// supports; further power-ups are skipped.
				if(s != null && s.type == ShopItems.Kind.powerUps && i <= 7){
					final ShopMenuItem item = new ShopMenuItem(s.name, s.bought, s.price, s.number, App.toAmericanFormat(s.price), 188, s.layer, positions.get(i), s.description, i,s.dollars,s.type);
					itemsPowerup.add(i, item);
					i++;
				}
			}

			builtPowerUps = true;
		}
	}

	private void buildCustomization(){
		if(!builtCusto){
			int i = 0; 
			int number = 0;
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.custo){
					number++;
				}
			}
			buildPositions(number);
			for (final ShopItems.ShopItem s: App.shopItems.shopItems){
				if(s != null && s.type == ShopItems.Kind.custo && i <= 7){
					final ShopMenuItem item = new ShopMenuItem(s.name, s.bought, s.price, s.number, App.toAmericanFormat(s.price), 188, s.layer, positions.get(i), s.description, i,s.dollars,s.type);
					itemsCusto.add(i, item);
					i++;
				}
			}
			builtCusto = true;
		}
	}

	/**
	 * Each branch records the screen index and resets that tab's index in ActivitySquirrel, builds
	 * its list if needed, enables only the matching tab button and swaps the tiles in; unknown ids
	 * only change actualMenu.
	 */
	public void changeToMenu(final int menu){
		actualMenu = menu;
		if(actualMenu == 300){
			ActivitySquirrel.setScreenIdx(11);
			ActivitySquirrel.goldIdx = 0;
			buildCollectibles();
			btnGold.setEnabled(true);
			btnCustomization.setEnabled(false);
			btnPowerups.setEnabled(false);
			btnUnique.setEnabled(false);
			changeToCollectibles();
		}
		if(actualMenu == 302){
			ActivitySquirrel.setScreenIdx(5);
			ActivitySquirrel.custoIdx = 0;
			buildCustomization();
			btnGold.setEnabled(false);
			btnCustomization.setEnabled(true);
			btnPowerups.setEnabled(false);
			btnUnique.setEnabled(false);
			changeToCusto();
		}
		if(actualMenu == 301){
			ActivitySquirrel.setScreenIdx(4);
			ActivitySquirrel.powerIdx = 0;
			ActivitySquirrel.currentShopID = 0;
			buildPowerups();
			btnGold.setEnabled(false);
			btnCustomization.setEnabled(false);
			btnPowerups.setEnabled(true);
			btnUnique.setEnabled(false);
			changeToPowerup();
		}
		if(actualMenu == 777){
			ActivitySquirrel.setScreenIdx(6);
			ActivitySquirrel.uniqueIdx = 0;
			buildUnique();
			btnGold.setEnabled(false);
			btnCustomization.setEnabled(false);
			btnUnique.setEnabled(true);
			btnPowerups.setEnabled(false);
			changeToUnique();
		}
	}

	/**
	 * Advances the frame counter once per FULL_ANIM_DELAY (300 ms), wrapping it through 0 to 3,
	 * and moves the squirrel offset and the background tint by one step per call.
	 */
	@Override
	public void onAction() {
		super.onAction();

		if(System.currentTimeMillis() - lastFrameTime > FULL_ANIM_DELAY){
			actualFrame++;
			lastFrameTime = System.currentTimeMillis();
		}

		actualX+= direction * step;
		if(actualX > maxX || actualX < minX){
				direction *= -1;
		}
		
		if(actualFrame > 3) actualFrame = 0;

		// At step 0.001 per frame the tint needs about 300 frames to fall from 0.9 to below 0.6
		// before it turns back upward.
		color += direction3 * step3;
		if(color > maxColor || color < minColor){
				direction3 *= -1;
		}
    }

	private PositionableLayer upBar;
	private PositionableLayer leftBar;												   
	@Override
	public void onRender(){
		// The background is drawn first, tinted by color, so the children, the selected item's
		// text and the gold counter and icon all appear on top of it.
		bg.drawXYWHC(0, 0, bg.getWidth(), bg.getHeight(), color, color, color, 1);
		super.onRender();
		// Only the highlighted tile's text is drawn, through actualItem, which select keeps in
		// range of itemsActual.
		itemsActual.get(actualItem).drawText();
		goldText.drawXY(Engine.scalei(384), Engine.scalei(8));
		goldLayer.drawXY(Engine.scalei(350), Engine.scalei(2));
	}
	/**
	 * Unloads the tiles of all four lists, not only the visible one, then frees the bars, gold
	 * icon, squirrel frames and gold text layer and deallocates the buttons.
	 */
	public void onLeave(){
		Debug.d(" thread name ="+Thread.currentThread().getName());

		bg.free();
		for (final ShopMenuItem item : itemsCusto) {
			item.unload();
			item.unloadBase();
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsMoney) {
			item.unload();
			item.unloadBase();
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsPowerup) {
			item.unload();
			item.unloadBase();
			removeChild(item);
		}
		for (final ShopMenuItem item : itemsUnique) {
			item.unload();
			item.unloadBase();
			removeChild(item);
		}
		upBar.layer.free();
		leftBar.layer.free();
		
		
		goldLayer.free();
		squirrel[0].free();
		squirrel[1].free();
		squirrel[2].free();
		squirrel[3].free();
		if(goldText != null && goldText.getLayer() != null) {
			goldText.getLayer().free();
		}
		
		btnGold.deAllocate();
		btnCustomization.deAllocate();
		btnPowerups.deAllocate();
		btnUnique.deAllocate();
		btnReturn.deAllocate();
		btnBuy.deAllocate();
		// Leaves the container empty, so nothing freed above can be drawn again before onEnter
		// rebuilds it.
		removeAllChildren();
	}
	/**
	 * The selected tile's id is used directly as the index into App.shopItems.shopItems. Money
	 * items go through payItem, while other items are paid from App.actualGold, and locks are
	 * reapplied at the end of every path.
	 */
	public void tryToBuyTheItem() {
		int number = itemsActual.get(actualItem).id;
		com.core.Debug.log(number,"LayoutShop.tryToBuyTheItem, number:");//numero del elemento
		ShopItems.ShopItem s= App.shopItems.shopItems[number];
		com.core.Debug.log(actualMenu,"LayoutShop.tryToBuyTheItem, actualMenu:");//pantalla del menu
		if (actualMenu == 300) //if buy gold
		{
			boolean bought = s.bought;
			// Converts the shop index into the number passed to payItem: 9, 10, 21, 22, 23 become
			// 2 to 6, and every other index becomes 1.
			switch(number) //goldType
			{
				case 9:
					number = 2;
					break;
				case 10:
					number = 3;
					break;
				case 21:
					number = 4;
					break;
				case 22:
					number = 5;
					break;
				case 23:
					number = 6;
					break;
				default:
					number = 1;
			}
			// The gold text is refreshed whatever payItem returns, reading App.actualGold
			// afterwards.
			boolean p =ActivitySquirrel.gameInstance.payItem(number);
			com.core.Debug.log(p,"LayoutShop.trytoBuyItem, p(I)Z:");
			final Text t = goldText;
			int actualGold = App.actualGold;
			com.core.Debug.log(actualGold,"actualGold:");
			t.setText(App.toAmericanFormat(actualGold));
			t.setStyle(App.style);
		}
		else
		{

			// Items already bought do nothing here.
			if(!s.bought)
			{
				// A locked unique item only plays the refusal sound, and its price is not checked.
				if(actualMenu == 777 && getShopMenuItemUniqueWithId(s.number).locked){
					Sfx.play(App.SOUND_NOT_ENOUGH_MONEY);
				}
				else if (App.actualGold < s.price) 
				{
					// With too little gold the layout is disabled while the buy-gold popup shows,
					// and the screen index is set to 10.
					Sfx.play(App.SOUND_NOT_ENOUGH_MONEY);
					setEnabled(false);
					((SceneShop)App.sceneShop).popUpBuyMoney.show();
					number = 10;
					ActivitySquirrel.setScreenIdx(number);
				}
				else 
				{
					// For example, 800 gold and a price of 500 leave 300. The purchase is recorded
					// on the shop item, the tile and ShopItems.bought, then saved.
					App.actualGold -= s.price;
					s.bought = true;
					itemsActual.get(actualItem).bought = true;
					ShopItems.bought[s.number] = true;
					Engine.track("shop/buy/" + s.number);
					goldText.setText(App.toAmericanFormat(App.actualGold));
					Sfx.play(App.SOUND_BUY);
					ManagerProgress.save();
					// Reselecting after the purchase makes select equip the newly bought skin.
					if(actualMenu == 302){ //select item if it is on custo
						select(itemsActual.get(actualItem));
					}
				}
			}
		}
		// Runs after every purchase attempt so a unique item bought just now locks the items it
		// blocks.
		makeLocksForUnique();
	}
	/**
	 * actualItem is taken from the tile's itemListNumber, which equals its index in its own list.
	 * The previous tile's description text is freed before the new one is created, so only one
	 * exists at a time.
	 */
	public void select(final ShopMenuItem shopMenuItem) {
			this.actualItem = shopMenuItem.itemListNumber;
			for(ShopMenuItem s:itemsActual){
				s.selected(false);
			}
			if(lastSelected != null) lastSelected.freeDescriptionText();
			shopMenuItem.createDescriptionText();
			
			itemsActual.get(actualItem).selected(true);

			// The buy button and ActivitySquirrel.btnBuyEnabled are shown only for items that are
			// neither bought nor locked, as 1 and 0 respectively.
			if((!itemsActual.get(actualItem).bought) && (!itemsActual.get(actualItem).locked)){
			    ActivitySquirrel.btnBuyEnabled = 1;
				btnBuy.setVisible(true);
				btnBuy.setEnabled(true);				
			}
			else{
                ActivitySquirrel.btnBuyEnabled = 0;
				btnBuy.setVisible(false);
				btnBuy.setEnabled(false);
			}
			// On the customization tab selecting also equips: a bought tile's index becomes
			// ScenePlay.addOnPlayer and App.lastSkin, an unbought one resets both to 0, and
			// progress is saved on each selection.
			if(actualMenu == 302){ //if it is on custo
				if(itemsActual.get(actualItem).bought){
					ScenePlay.addOnPlayer = actualItem;
				}
				else
					ScenePlay.addOnPlayer = 0;
				App.lastSkin = ScenePlay.addOnPlayer;
				ManagerProgress.save();
				selected = actualItem;
			}
			lastSelected = shopMenuItem;
	}

	ShopMenuItem lastSelected;
	/**
	 * Locks are only ever set, never cleared. Owning 24 locks 20 and 17, owning 20 locks 17,
	 * owning 26 locks 16 and owning 27 locks 15.
	 */
	public void makeLocksForUnique(){
		if(ShopItems.bought[24]){
			lockItemUniqueWichId(20);
			lockItemUniqueWichId(17);
		}
		if(ShopItems.bought[20]){
			lockItemUniqueWichId(17);
		}
		if(ShopItems.bought[26]){
			lockItemUniqueWichId(16);
		}
		if(ShopItems.bought[27]){
			lockItemUniqueWichId(15);
		}
	}
	/**
	 * Marks every unique tile whose id equals i; ids with no tile are ignored.
	 */
	public void lockItemUniqueWichId(int i) {
		for (ShopMenuItem item : itemsUnique) {
			if(item.id == i) item.locked = true;
		}
	}
	/**
	 * Returns the first unique tile with that id, or null when none matches or the unique list is
	 * not built yet.
	 */
	public ShopMenuItem getShopMenuItemUniqueWithId(final int i){
		for (ShopMenuItem item : itemsUnique) {
			if(item.id == i) return item;
		}
		return null;
	}
	/**
	 * Rewrites the gold counter from App.actualGold for callers that change gold outside
	 * tryToBuyTheItem.
	 */
	public void updateCoins(){
		final Text t = goldText;
		int actualGold = App.actualGold;
		t.setText(App.toAmericanFormat(actualGold));
		t.setStyle(App.style);
	}

}
