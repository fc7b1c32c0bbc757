/*
 * A two-layer title text style. The first layer is a grey Blur(3) wrapped in a DecStyle with 5, 5.
 * The second is a 3-wide light grey stroke paired with a dark gradient. mkShadow and mkFront
 * replace the nulls passed to super before the typeface and size are set.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class AchivementStyleTitle extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public AchivementStyleTitle()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Engine.scalei(25));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(3, 0xff707070);
		return new DecStyle<>(5, 5, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(3);
		stroke.setColor(0xffb7b7b7);
		GradiantStyler deg = new GradiantStyler(0xff232323, 0xff000000);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
