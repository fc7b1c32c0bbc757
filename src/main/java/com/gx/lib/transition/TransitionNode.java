/*
 * A Control that fades in and out through its own Transition, with an optional delayed show or
 * hide checked on every render. onRender first fires any delay that is due, then advances the
 * fade, then renders. Enabled is turned off before a fade-out and only turned back on in onShow,
 * so input stays off while a fade runs.
 */
package com.gx.lib.transition;

import android.os.SystemClock;

import com.elrinix.ui.Control;

public abstract class TransitionNode extends Control implements Transitionable
{
	public Transition t = new Transition(this);
	boolean showInb;
	long showIn;
	boolean hideInb;
	long hideIn;
	String name;

	public TransitionNode(String name)
	{
		this.name = name;
	}

	public boolean inTransition()
	{
		return t.inTransition;
	}

	public void show()
	{
		setVisible(true);
		t.show();
	}

	public void showIn(long milis)
	{
		showIn = SystemClock.elapsedRealtime() + milis;
		showInb = true;
		setVisible(true);
	}

	public void hideNow()
	{
		setVisible(false);
		setEnabled(false);

		this.transition(0f);
		t.hideNow();
	}

	public void hide()
	{
		setEnabled(false);
		t.hide();
	}

	public void hideIn(long milis)
	{
		hideIn = SystemClock.elapsedRealtime() + milis;
		hideInb = true;
	}

	@Override
	public void onActionProc()
	{
	}

	@Override
	public void onRender()
	{
		if (showInb)
		{
			// While the delayed show is still pending, this return skips the hide check, the fade
			// update and the parent render for the frame.
			if (showIn >= SystemClock.elapsedRealtime())
				return;
			showInb = false;
			show();
		}
		if (hideInb)
		{
			if (hideIn < SystemClock.elapsedRealtime())
			{
				hideInb = false;
				hide();
			}
		}
		t.refreshTime();
		super.onRender();
	}

	@Override
	public void onShow()
	{
		super.setEnabled(true);
	}

	@Override
	public void onHide()
	{
		super.setVisible(false);
	}

}
