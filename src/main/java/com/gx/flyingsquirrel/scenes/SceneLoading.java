/*
 * Displays the loading layout while ignoring back presses and button touches, and takes two calls
 * that show or hide the ad banner.
 */
package com.gx.flyingsquirrel.scenes;

import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutLoading;

//===========================================================================
public class SceneLoading extends Scene implements UIButton.OnDispatchTouchDownListener
{
	//-----------------------------------------------------------------------
	public LayoutLoading layout;

	//-----------------------------------------------------------------------
	@Override
	public void onEnter()
	{
		super.onEnter();
		
		// Children are cleared first so only the fresh layout remains after repeated entries.
		removeAllChildren();
		
		layout = new LayoutLoading();
		layout.onEnter();
		
		addChild(layout);
	}
	
	
	//-----------------------------------------------------------------------
	@Override
	public void onLeave()
	{
		// Relies on onEnter having run, since the layout is only created there.
		super.onLeave();
		
		layout.onLeave();
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onBackButton()
	{
		// do nothing...
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onDispatchTouchDown(int id)
	{
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onCall(int id, Object params)
	{
		// Id 0 shows the ad banner and id 1 hides it; any other id is ignored.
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
//===========================================================================
