package com.elrinix;

/**
 * Runs the engine's temporal loop. It starts itself, since the engine only creates it.
 */
public class ThreadTemporal extends Thread
{
	public ThreadTemporal()
	{
		super("ThreadTemporal");
		start();
	}

	@Override
	public void run()
	{
		Engine.onTemporalThread();
	}
}
