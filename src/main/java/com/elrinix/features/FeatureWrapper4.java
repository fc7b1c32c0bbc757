package com.elrinix.features;

import android.graphics.BitmapFactory;

/**
 * SDK 4: bitmaps are decoded without density scaling.
 */
public class FeatureWrapper4 extends FeatureWrapper1
{
	@Override
	public BitmapFactory.Options getBitmapOptions()
	{
		BitmapFactory.Options o = super.getBitmapOptions();
		o.inScaled = false;
		return o;
	}
}
