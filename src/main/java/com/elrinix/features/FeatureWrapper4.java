package com.elrinix.features;

import android.graphics.BitmapFactory;

import com.elrinix.Engine;

/**
 * SDK 4: bitmaps are decoded without density scaling.
 */
public class FeatureWrapper4 extends FeatureWrapper
{
	@Override
	public boolean isOrientationInverted()
	{
		return false;
	}

	@Override
	public boolean isGoogleTV()
	{
		return false;
	}

	@Override
	public BitmapFactory.Options getBitmapOptions()
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		o.inPreferredConfig = Engine.getPixelFormat();
		return o;
	}
}
