/*
 * Shows a loading screen while the play scene is built in stages across frames. It draws a tiled
 * background, a centred label and a progress bar. onAction waits two ticks, then onRender runs one
 * ScenePlay setup step per frame and switches the engine to that scene on the fifth step. onEnter
 * must run first, since it fetches the layers and label used later.
 */
package com.gx.flyingsquirrel.layouts;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.TransitionScene;

public class LayoutLoading 
	extends Container 
{	
	Layer bg;
	
	Layer progressBack;
	Layer progressFront;
	
	/**
	 * Counts ticks up to 2, then is parked at -1 so counting stops.
	 */
	int launch = 0;
	int scenePlayLoading = 0;
	
	boolean loadingScenePlay = false;
	
	public static boolean fromShop = false;
	
	private Text lblLoading;
	
	public void onEnter()
	{
		bg	= LayerManager.get(38);
		
		progressBack	= LayerManager.get(285);
		progressFront	= LayerManager.get(287);
		lblLoading	= Text.create(Engine.getResString(R.string.loading));
		
		
			lblLoading.setStyle(App.styleTitle);
			lblLoading.validate();
			
		launch = 0;
		scenePlayLoading = 0;
		loadingScenePlay = false;
		
	}
	
	@Override
	public void onAction() 
	{
		super.onAction();
		if (launch!=-1) launch++;
		if (launch == 2){
			loadingScenePlay = true;
			launch = -1;
		}
		
	}
	
	@Override
	public void onRender() 
	{
		
		
		// Running one step per frame lets the screen redraw between steps; steps 5 and 6 only
		// advance the counter, and nothing runs after that.
		if (loadingScenePlay){
			if (scenePlayLoading == 0){
				((TransitionScene) App.sceneMenu).clearTransitionTexture();
				App.scenePlay.onEnter0();
				scenePlayLoading++;
			} else if (scenePlayLoading == 1){
				App.scenePlay.onEnter2();
				scenePlayLoading++;
			} else if (scenePlayLoading == 2){
				App.scenePlay.onEnter3();
				scenePlayLoading++;
			} else if (scenePlayLoading == 3){
				App.scenePlay.onEnter3b();
				scenePlayLoading++;
			} else if (scenePlayLoading == 4){
				App.scenePlay.onEnter4();
				App.scenePlay.onEnter5();
				App.scenePlay.onEnter6();
				scenePlayLoading++;
				Engine.setScene(App.scenePlay);
			} else if (scenePlayLoading == 5){
				scenePlayLoading++;
			} else if (scenePlayLoading == 6){
				scenePlayLoading++;
			}
		}
		
		
		// Integer division means a strip narrower than one tile is not drawn; an 800-wide screen
		// with 300-wide tiles draws two tiles.
		for (int i = 0; i < Engine.getVirtualWidth()/bg.getWidth(); i++)
		{
			bg.drawXYWH(bg.getWidth()*i, 0, bg.getWidth() , Engine.getVirtualHeight());
		}
		
		
		lblLoading.drawXY((int)((Engine.getVirtualWidth()/2) - (lblLoading.getWidth()/2.0f)), (int)((Engine.getVirtualHeight()/2) - lblLoading.getHeight()/2.0f));
		
		
		progressBack.drawXYWH(Engine.scalei(80), Engine.scalei(190), Engine.scalei(320)*1,Engine.scalei(30));
		// Front bar width is the full bar width times ScenePlay.percentLoading, so 0.5 fills half
		// the bar.
		progressFront.drawXYWH(Engine.scalei(80), Engine.scalei(190), (int)(Engine.scalei(320)*ScenePlay.percentLoading),Engine.scalei(30));
	}

	
	public void onLeave() 
	{
		lblLoading.getLayer().free();
		bg.free();
		progressBack.free();
		progressFront.free();
	}
}
