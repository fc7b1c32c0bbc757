/*
 * The largest white style, at scaled size 72. Its shadow is a black Blur(5) in a DecStyle with 5,
 * 5, and its front is a 10-wide purple stroke with the white-to-yellow gradient. The constructor
 * fills both layers, replacing the nulls handed to super, before setting the typeface and size.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleGoodJobWhiteBig extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleGoodJobWhiteBig()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Engine.scalef(72));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(5, 0xff000000);
		return new DecStyle<>(5, 5, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(10);
		stroke.setColor(0xff9023dc);
		GradiantStyler deg = new GradiantStyler(0xffffffff, 0xffffd164);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
