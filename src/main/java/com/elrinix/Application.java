package com.elrinix;

import android.content.res.Configuration;

/**
 * Base application: starts the engine before any activity. The game's subclass supplies its
 * Parameters and fills the engine callbacks it needs.
 */
public class Application extends android.app.Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		Engine.onApplicationCreate(this);
	}

	@Override
	public void onTerminate()
	{
		Engine.onApplicationTerminate();
		super.onTerminate();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Engine.onApplicationLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration c)
	{
		super.onConfigurationChanged(c);
		Engine.onConfigurationChanged(c);
	}

	/**
	 * Read once by the engine when the application is created; must not return null.
	 */
	public Parameters getParameters()
	{
		return new Parameters();
	}

	/** Called on the first launch only. */
	public void onFirstUse()
	{
	}

	/** Called once the engine threads are made (on the temporal thread in temporal mode). */
	public void onEngineInitialize()
	{
	}

	/** Called just before the process exits on Quit. */
	public void onEngineTerminate()
	{
	}
}
