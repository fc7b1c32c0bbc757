package com.elrinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.core.Debug;

/**
 * Receives "com.gx.debugtool" broadcasts when the debug tool is enabled; it logs them.
 */
public class DebugToolReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Debug.log("DebugToolReceiver", String.valueOf(intent.getExtras()));
	}
}
