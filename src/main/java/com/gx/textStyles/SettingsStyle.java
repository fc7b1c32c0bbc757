/*
 * A grey-to-black gradient text style, using the shared font at the settings legend size.
 */
package com.gx.textStyles;

import com.gx.lib.Style.GradiantStyler;

public class SettingsStyle extends GradiantStyler
{

	public SettingsStyle()
	{
		super(0xff4a4a4a, 0xff000000);
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Fonts.settingsLegendSize());
	}
}
