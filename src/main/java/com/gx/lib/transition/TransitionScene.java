/*
 * A Scene that fades in when enabled and fades out when disabled, and after the fade-out hands
 * over to target through Engine.setScene. A back press only sets a flag. onAction or
 * onActionTestBackButton later clears that flag and calls goBack.
 */
package com.gx.lib.transition;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

public abstract class TransitionScene extends Scene implements Transitionable
{
	protected Transition t = new Transition(this);
	protected Scene target;

	public boolean inTransition()
	{
		return t.inTransition;
	}

	@Override
	public void setEnabled(boolean b)
	{
		if (b)
		{
			t.show();
		}
		else
		{
			t.hide();
		}
		// Disabling takes effect at once, so input stops during the fade-out. Enabling waits for
		// onShow when the fade-in ends.
		if (!b)
			super.setEnabled(false);
	}

	@Override
	public void onAction()
	{
		if (goback)
		{
			goback = false;
			goBack();
		}
		else
			super.onAction();
	}

	private boolean goback;

	public void onActionTestBackButton()
	{
		if (goback)
		{

			goback = false;
			goBack();
		}
	}

	@Override
	public void onRender()
	{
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
		super.setEnabled(false);
		super.setVisible(false);
		if (target != null)
		{
			target.setEnabled(true);
			target.setVisible(true);
			Engine.setScene(target);
			target = null;
		}
	}

	@Override
	public final void onBackButton()
	{
		goback = true;
	}

	public abstract void goBack();
}
