/*
 * Uses the same black Blur(5) and 10-wide purple stroke as the big white style, but at scaled size
 * 36, half of 72. Its shadow DecStyle is given 3, 3 instead of 5, 5. The layers are built by
 * mkShadow and mkFront right after super receives nulls.
 */
package com.gx.textStyles;

import com.elrinix.Engine;
import com.elrinix.TextStyle;
import com.gx.lib.Style.Blur;
import com.gx.lib.Style.DecStyle;
import com.gx.lib.Style.GradiantStyler;
import com.gx.lib.Style.StrokeStyler;
import com.gx.lib.Style.TwoRenderTextStyle;

public class StyleGoodJobWhiteBigdiv2 extends TwoRenderTextStyle<DecStyle, TwoRenderTextStyle<StrokeStyler, GradiantStyler>>
{

	public StyleGoodJobWhiteBigdiv2()
	{
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Engine.scalef(36));
	}

	public DecStyle mkShadow()
	{
		TextStyle shadow = new Blur(5, 0xff000000);
		return new DecStyle<>(3, 3, shadow);
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront()
	{
		StrokeStyler stroke = new StrokeStyler(10);
		stroke.setColor(0xff9023dc);
		GradiantStyler deg = new GradiantStyler(0xffffffff, 0xffffd164);
		return new TwoRenderTextStyle<>(stroke, deg);
	}
}
