/*
 * Opens the market listing for this package through a view intent.
 */
package com.elrinix.utils;

import android.content.Intent;
import android.net.Uri;

import com.elrinix.Engine;

public final class MarketUtils
{
	private MarketUtils()
	{
	}

	/** Opens this application's page in the market. */
	public static void showMarket()
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Engine.getPackageName()));
		// The Application context is not an Activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Engine.getApplication().startActivity(i);
	}
}
