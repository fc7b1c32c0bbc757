package com.elrinix;

/**
 * Runs the engine's action loop. It starts itself, since the engine only creates it.
 */
public class ThreadAction extends Thread
{
	public ThreadAction()
	{
		super("ThreadAction");
		start();
	}

	@Override
	public void run()
	{
		Engine.onActionThread();
	}
}
