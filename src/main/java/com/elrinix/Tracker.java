package com.elrinix;

/**
 * Page-view tracker, started and stopped by the engine with the application.
 */
public abstract class Tracker
{
	protected abstract void start();

	protected abstract void stop();

	public abstract void track(String path);
}
