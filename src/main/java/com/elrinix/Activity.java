package com.elrinix;

import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Base game activity: creates the engine view and forwards lifecycle, key and focus callbacks to
 * the engine.
 */
public class Activity extends android.app.Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Engine.onActivityCreate(this);
	}

	@Override
	protected void onDestroy()
	{
		Engine.onActivityDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Engine.onActivityStart();
	}

	@Override
	protected void onStop()
	{
		Engine.onActivityStop();
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		Engine.onActivityPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Engine.onActivityResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return Engine.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return Engine.onKeyUp(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		Engine.onWindowFocusChanged(hasFocus);
	}
}
