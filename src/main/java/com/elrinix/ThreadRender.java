package com.elrinix;

/**
 * Runs the engine's render loop. It starts itself, since the engine only creates it.
 */
public class ThreadRender extends Thread
{
	public ThreadRender()
	{
		super("ThreadRender");
		start();
	}

	@Override
	public void run()
	{
		Engine.onRenderThread();
	}
}
