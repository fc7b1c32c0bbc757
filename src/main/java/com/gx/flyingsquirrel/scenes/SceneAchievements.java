/*
 * Shows the achievements list as a scene that scrolls with a vertical drag and is left with the
 * back button. On entry it rebuilds its layout and resets the global new-achievement flag. Touch
 * listening starts only in the action-proc step. A back press just sets a flag, and the switch to
 * the menu happens on the next action tick.
 */
package com.gx.flyingsquirrel.scenes;

import com.elrinix.Engine;
import com.elrinix.interfaces.ITouchable;
import com.gx.flyingsquirrel.Achievments;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutAchievments;

//===========================================================================
public class SceneAchievements extends TransitionScene implements UIButton.OnDispatchTouchDownListener, ITouchable
{
	//-----------------------------------------------------------------------
	private LayoutAchievments layout;	
	
	//-----------------------------------------------------------------------
	boolean move = false;
	
	//-----------------------------------------------------------------------
	@Override
	public void onEnter()
	{
		super.onEnter();

		// Children are cleared first so that entering again does not stack a second layout.
		removeAllChildren();
		
		layout = new LayoutAchievments();
		layout.onEnter();
		
		addChild(layout);
		backButton = false;
		
		// Reset on every entry to this scene, whatever the flag held before.
		Achievments.newAch = false;
	}
	
	@Override
	public void onActionProc() {
		super.onActionProc();
		
		Engine.addTouchListener(this);
	}
	
	//-----------------------------------------------------------------------
	boolean backButton;
	@Override
	public void onAction()
	{
		super.onAction();
		// The scene change requested in onBackButton runs here, inside the action tick, and the
		// flag is cleared so it fires once.
		if (backButton) {
			backButton = false;
			App.setScene(App.sceneMenu);
		}
	}
	
	//-----------------------------------------------------------------------
	@Override
	public void onBackButton() {
		backButton = true;
			ActivitySquirrel.setScreenIdx(0);
		}

	@Override
	public void onDispatchTouchDown(int id) {
		
		// Touches are ignored while a transition is running.
		if (!inTransition())
		{
			call(0);
		} 
	}

	//-----------------------------------------------------------------------
	@Override
	public void onLeave()
	{
		super.onLeave();

		layout.onLeave();
	}
	
	
	//-----------------------------------------------------------------------
	@Override
	public void onCall(int id, Object params)
	{
		ActivitySquirrel.showAbout(3);
		
		super.onCall(id, params);
	}
	
	
	//-----------------------------------------------------------------------
	int xDown, yDown;

	//-----------------------------------------------------------------------
	@Override
	public boolean onProcessTouchDown(int x, int y) {
			if (!inTransition())
		    {
				// Stores the starting point for the drag deltas computed in onProcessTouchMove.
				xDown = x;
			    yDown = y;
		    }
		
		return false;
	}
	
	//-----------------------------------------------------------------------
	@Override
	public boolean onProcessTouchMove(int tx, int ty) {
		
		if (!inTransition())
		{
	    // scroll the list by the vertical drag distance
	    int yDiff = ty - yDown;

	    
		layout.scroll(yDiff);

	    // Moving the stored point after each scroll makes every delta incremental: down at y=100
	    // and a move to 130 scrolls 30, then a move to 125 scrolls -5.
	    xDown = tx;
	    yDown = ty;
		}

		return false;
	}

	   //-----------------------------------------------------------------------
	@Override
    public boolean onProcessTouchUp(int x, int y) {
				
		// Touch up does nothing beyond the transition check, and like the other touch handlers
		// here it returns false.
		if (!inTransition())
		{
		} 
		
		return false;
    }
}
//===========================================================================
