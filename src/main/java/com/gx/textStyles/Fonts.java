/*
 * Shared text settings for the styles in this package: two typeface getters that load the same
 * asset, fixed ARGB colours, and sizes passed through Engine.scalef.
 */
package com.gx.textStyles;

import android.graphics.Typeface;

import com.elrinix.Engine;

public class Fonts
{
	public static Typeface getTypeFace()
	{
		// Nothing is cached here, so each call goes back to Typeface.createFromAsset.
		return Typeface.createFromAsset(Engine.getActivity().getAssets(), "foo.ttf");
	}

	public static int getSettingsColor()
	{
		return 0xffaa3300;
	}

	public static int getTitleColor()
	{
		return 0xffffaa77;
	}

	/**
	 * sizeScore and btnTextSize both scale the same value, 30.
	 */
	public static float sizeScore()
	{
		return Engine.scalef(30);
	}
	public static float sizeLevelName()
	{
		return Engine.scalef(27);
	}
	public static float titleSize()
	{
		return Engine.scalef(35);
	}

	public static Typeface getScoreTypeface()
	{
		return Typeface.createFromAsset(Engine.getActivity().getAssets(), "foo.ttf");
	}

	public static float btnTextSize()
	{
		return Engine.scalef(30);
	}

	public static float goodJobSize()
	{
		return Engine.scalef(60);
	}

	public static float settingsLegendSize()
	{
		return Engine.scalef(40);
	}

}
