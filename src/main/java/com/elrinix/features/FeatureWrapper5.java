package com.elrinix.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Surface;
import android.view.WindowManager;

import com.elrinix.Engine;

/**
 * SDK 5 and later: TV detection through system features, display rotation and unscaled bitmaps.
 */
public class FeatureWrapper5 extends FeatureWrapper4
{
	/**
	 * True when the display is turned 180 or 270 degrees from its natural orientation.
	 */
	@Override
	public boolean isOrientationInverted()
	{
		WindowManager wm = (WindowManager) Engine.getApplication().getSystemService(Context.WINDOW_SERVICE);
		int r = wm.getDefaultDisplay().getRotation();
		return (r == Surface.ROTATION_180) || (r == Surface.ROTATION_270);
	}

	@Override
	public boolean isGoogleTV()
	{
		PackageManager pm = Engine.getApplication().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature("com.google.android.tv");
	}
}
