package com.elrinix.features;

import android.graphics.BitmapFactory;

/**
 * Device-specific feature queries. A subclass supplies orientation, TV detection and bitmap decode
 * options.
 */
public abstract class FeatureWrapper
{
	public abstract boolean isOrientationInverted();	
	public abstract boolean isGoogleTV();
	
	/** 
	 * Gets the BitmapFactory.Options structure.
	 * 
	 *  @return the used BitmapFactory.Options
	 */
	public abstract BitmapFactory.Options getBitmapOptions();
}
