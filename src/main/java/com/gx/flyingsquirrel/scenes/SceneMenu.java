/*
 * Runs the main menu. On each entry it makes itself the app's menu scene, rebuilds the menu layout
 * and a hidden quit-confirmation layout, and listens for touches on their buttons. Button touches
 * arrive in onDispatchTouchDown, where the button id selects another scene, a tracking event, the
 * browser or the quit path. The back button switches between the menu and the quit layout, using
 * the quit flag to know which one is showing; the flag is reset on each entry.
 */
package com.gx.flyingsquirrel.scenes;

import com.core.Debug;
import com.elrinix.Engine;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutMenu;
import com.gx.flyingsquirrel.layouts.LayoutQuit;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.start.MyTools;

//===========================================================================
public class SceneMenu extends TransitionScene implements UIButton.OnDispatchTouchDownListener
{
	//-----------------------------------------------------------------------
	public 	LayoutMenu layoutMenu;
	public 	LayoutQuit layoutQuit;
	
	/**
	 * True while the quit layout is showing; onBackButton reads it to choose between showing and
	 * hiding the dialog.
	 */
	boolean quit = false;
	/**
	 * Makes sure the play scene is built only on the first entry, not on later returns to the
	 * menu.
	 */
	boolean firstTime = true;
	
	//-----------------------------------------------------------------------
	@Override
	public void onInitialize() {
		super.onInitialize();
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onEnter()
	{
		// Set on every entry so other scenes can come back here through App.sceneMenu.
		App.sceneMenu = this;
		
		removeAllChildren();
		
		layoutMenu = new LayoutMenu();
		layoutMenu.onEnter();
		
			layoutMenu.btnPlay				.setTouchDownListener(this);
			layoutMenu.btnMoreGames			.setTouchDownListener(this);
			layoutMenu.btnShare				.setTouchDownListener(this);
			layoutMenu.btnFacebook			.setTouchDownListener(this);
			layoutMenu.btnSettings			.setTouchDownListener(this);
			if (App.showEditor) {
			}
			layoutMenu.btnInApp				.setTouchDownListener(this);
			layoutMenu.btnAchievements		.setTouchDownListener(this);

		addChild(layoutMenu);
		
		// onCall in this class handles no id.
		call(1);
		
		//--
		layoutQuit = new LayoutQuit();
		layoutQuit.onEnter();
		
		layoutQuit.btnYes				.setTouchDownListener(this);
		layoutQuit.btnNo				.setTouchDownListener(this);

		addChild(layoutQuit);
		
		// Added together with the menu but kept disabled and hidden until the back button shows
		// it.
		layoutQuit.setEnabled(false);
		layoutQuit.setVisible(false);
		
		// The base class's entry handling runs only once both layouts are in place.
		super.onEnter();
		
		if (firstTime) {
			App.scenePlay = new ScenePlay();
			firstTime = false;
		}
		
		quit = false;
	}

	//-----------------------------------------------------------------------
	@Override
	public void onLeave()
	{
		super.onLeave();
		layoutMenu.onLeave();
		layoutQuit.onLeave();
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onBackButton()
	{
		super.onBackButton();
		
		if (!quit)
			showQuitDialog();
		else
			hideQuitDialog();
	}

	//-----------------------------------------------------------------------
	private void showQuitDialog()
	{
		layoutMenu.setEnabled(false);
		layoutMenu.setVisible(false);
		layoutQuit.setEnabled(true);
		layoutQuit.setVisible(true);
		
		// Both dialog buttons go back to their off background each time the dialog opens.
		layoutQuit.btnNo  .setBackground(layoutQuit.btnNo  .layerButtonOff);
		layoutQuit.btnYes .setBackground(layoutQuit.btnYes .layerButtonOff);
		
		call(2);
		quit = true;
	}

	//-----------------------------------------------------------------------
	private void hideQuitDialog()
	{
		layoutMenu.setEnabled(true);
		layoutMenu.setVisible(true);
		layoutQuit.setEnabled(false);
		layoutQuit.setVisible(false);
		
		call(3);
		quit = false;
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onDispatchTouchDown(int id)
	{
        Debug.log("SceneMenu.onDispatchTouchDown(I)V entered...");
        Debug.log(id, "SceneMenu, touchdown:");
		// Every button id is ignored while a transition is in progress.
		if (!inTransition()) {
            Debug.log(id, "SceneMenu.onDispatchTouchdown, id:");
			switch (id) {
			case 0:
				ActivitySquirrel.setScreenIdx(4);
				Engine.track("menu/shop");
				// Turns off editor mode and both locks before going to the shop, whereas id 14
				// goes to the shop and leaves these flags unchanged.
				LevelGenerator.EDITOR = false;
				LevelGenerator.PLAYER_LOCK = false;
				LevelGenerator.LEVEL_LOCK = false;
				
				App.setScene(App.sceneShop);
				break;
			case 1:
				Engine.track("menu/moregames");
				MyTools.CallBrowser(Engine.getContext(), "http://wapgame.189.cn");
			break;
					
       		case 6:
				ActivitySquirrel.setScreenIdx(2);
				Engine.track("menu/settings");
				App.setScene(App.sceneSettings);
				break;
			case 5:
				Engine.track("menu/Quit");
				
				Engine.Quit();	
				break;       				

			case 14:                                                                                         
					ActivitySquirrel.setScreenIdx(4);
					Engine.track("menu/shop");
				
					App.setScene(App.sceneShop);
					break;

			// Id 999 quits at once, while id 998 closes the dialog and brings the menu back.
			case 999:
				Engine.Quit();
				break;
				
			case 998:
				hideQuitDialog();
				break;
			
						
			case 15:                                                                                         
					ActivitySquirrel.setScreenIdx(3);
					Engine.track("menu/ach");
					App.setScene(App.sceneAchievements);
					break;	
			case 4:                                                                                         
				{
					ActivitySquirrel.setScreenIdx(1);
					Engine.track("menu/About");
				
					ActivitySquirrel.showInfo();
				}
				break;

			case 777:
				Engine.track("menu/tuto");
				((SceneTuto)App.sceneTuto).launchGame = false;
				App.setScene(App.sceneTuto);
				break;
			case 18:
				call(1);
				// Id 18 turns on editor mode with the player locked and switches straight to the
				// play scene built on the first entry, through Engine.setScene instead of
				// App.setScene.
				LevelGenerator.EDITOR = true;
				LevelGenerator.PLAYER_LOCK = true;
				LevelGenerator.LEVEL_LOCK = false;
				Engine.setScene(App.scenePlay);
				break;

			// Ids 997 and 123456 only record a tracking event.
			case 997:
				Engine.track("menu/moregames");
				break;
				
			case 123456:
				Engine.track("menu/betatest");
				break;
			}
		}
	}

	//-----------------------------------------------------------------------
	@Override
	public void onCall(int id, Object params)
	{
		// No id is handled, so the calls made in onEnter and the quit dialog methods do nothing in
		// this method.
		switch (id) {
		default:
			break;
		}		
	}
	
	//-----------------------------------------------------------------------
}
//===========================================================================
