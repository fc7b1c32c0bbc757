package com.elrinix.node;

import com.elrinix.Engine;

/**
 * A screen. It is initialised once and is ready between onEnter and onLeave; the engine acts,
 * draws and sends the back button only while it is ready.
 */
public class Scene extends Container
{
	protected boolean initialized;
	protected boolean ready;

	public boolean isInitialized()
	{
		return initialized;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void onInitialize()
	{
		initialized = true;
	}

	public void onEnter()
	{
		ready = true;
	}

	public void onLeave()
	{
		ready = false;
	}

	/** Receives call(id) on the UI thread while this is the current scene. */
	public void onCall(int id, Object params)
	{
	}

	public void onBackButton()
	{
	}

	public void call(int id)
	{
		Engine.call(id);
	}
}
