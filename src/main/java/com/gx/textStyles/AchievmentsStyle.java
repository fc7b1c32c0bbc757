/*
 * A gradient text style from dark grey to black, using the shared font at scaled size 30.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.gx.lib.Style.GradiantStyler;

public class AchievmentsStyle extends GradiantStyler
{

	public AchievmentsStyle()
	{
		super(0xff4a4a4a, 0xff000000);
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Engine.scalef(30));
	}
}
