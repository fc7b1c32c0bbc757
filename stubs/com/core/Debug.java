// Stand-in for the TV platform's debug log helper (com.core.Debug): writes to Android's log, nothing more.
package com.core;

import android.util.Log;

/**
 * Debug log helpers. The (value, label) forms log the label followed by the value.
 */
public final class Debug
{
	private static final String TAG = "Debug";

	private Debug()
	{
	}

	public static void log(String msg)
	{
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void log(int value, String label)
	{
		Log.d(TAG, label + value);
	}

	public static void log(float value, String label)
	{
		Log.d(TAG, label + value);
	}

	public static void log(boolean value, String label)
	{
		Log.d(TAG, label + value);
	}
}
