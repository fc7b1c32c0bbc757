/*
 * Uses the same purple stroke and white-to-yellow gradient front as the white good-job style, but
 * the shadow DecStyle gets 5, 5 and the text size depends on the engine language.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleGoodJobWhite2 extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleGoodJobWhite2()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		// German, Italian and Japanese get scaled size 20, and every other language gets 30.
		// getLanguage is called once per test, so up to three times.
		if (Engine.getLanguage().equals("de") ||  Engine.getLanguage().equals("it") ||  Engine.getLanguage().equals("ja"))
			super.setSize(Engine.scalef(20));
		else
			super.setSize(Engine.scalef(30));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(3, 0xff000000);
		return new DecStyle<>(5, 5, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(5);
		stroke.setColor(0xff9023dc);
		GradiantStyler deg = new GradiantStyler(0xffffffff, 0xffffd164);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
