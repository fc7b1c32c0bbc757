package com.elrinix;

import android.util.Log;

/**
 * Engine debug log helper.
 */
public final class Debug
{
	private static final String TAG = "Engine";

	private Debug()
	{
	}

	public static void d(String msg)
	{
		Log.d(TAG, msg);
	}
}
