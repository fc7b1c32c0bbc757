/*
 * An achievement variant of the language-sized white style. It has a lighter black Blur(1) shadow
 * in a DecStyle with 3, 3, and the 5-wide purple stroke with the white-to-yellow gradient as its
 * front.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleGoodJobWhite2Ach extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleGoodJobWhite2Ach()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		// For "de", "it" or "ja" the size is scaled 20. Otherwise it is 25, smaller than the 30
		// that StyleGoodJobWhite2 uses.
		if (Engine.getLanguage().equals("de") ||  Engine.getLanguage().equals("it") ||  Engine.getLanguage().equals("ja"))
			super.setSize(Engine.scalef(20));
		else
			super.setSize(Engine.scalef(25));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(1, 0xff000000);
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
