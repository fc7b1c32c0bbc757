/*
 * A smaller layered style at scaled size 36. The first layer is a black Blur(3) in a DecStyle with
 * 3, 3. The second is a 5-wide purple stroke paired with a white-to-yellow gradient. mkShadow and
 * mkFront run in the constructor to fill the two layers that super was given as null.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleGoodJobWhite extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleGoodJobWhite()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Engine.scalef(36));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(3, 0xff000000);
		return new DecStyle<>(3, 3, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(5);
		stroke.setColor(0xff9023dc);
		GradiantStyler deg = new GradiantStyler(0xffffffff, 0xffffd164);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
