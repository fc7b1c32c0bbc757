/*
 * Base answers for the oldest platforms: orientation is never inverted, no TV is detected, and
 * bitmap options carry only the engine's pixel format for decoding.
 */
package com.elrinix.features;

import android.graphics.BitmapFactory;

import com.elrinix.Engine;

/**
 * SDK 1-3: no system features and no bitmap density scaling.
 */
public class FeatureWrapper1 extends FeatureWrapper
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
		o.inPreferredConfig = Engine.getPixelFormat();
		return o;
	}
}
