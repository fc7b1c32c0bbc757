/*
 * A dialog title text style at Fonts.titleSize. The first layer is a black Blur(3) in a DecStyle
 * with 5, 5. The second is a 3-wide yellow stroke paired with a red-orange gradient fill. The
 * constructor fills both layers before setting the typeface and size.
 */
package com.gx.textStyles;

import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleTitleDialog extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleTitleDialog()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Fonts.titleSize());
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(3, 0xff000000);
		return new DecStyle<>(5, 5, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(3);
		stroke.setColor(0xffffd164);
		GradiantStyler deg = new GradiantStyler(0xffe5452b, 0xffee5532);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
