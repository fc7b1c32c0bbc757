package com.elrinix;

/**
 * Sensor listeners follow the activity; the game registers none, so there is nothing to do.
 */
public final class SensorsManager
{
	private SensorsManager()
	{
	}

	public static void onPause()
	{
	}

	public static void onResume()
	{
	}
}
