/*
 * Heart bonus overlay: it only sets up its banner icon, strip and caption and otherwise relies on
 * the base class.
 */
package com.gx.flyingsquirrel.actors.bonus;

import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.actors.PowerupManager;
import com.gx.flyingsquirrel.actors.VirtualPlayer;
import com.gx.flyingsquirrel.bounding.PositionableLayer;

public class VisualHeart extends VisualBonus {

	PositionableLayer mushroom;

	public VisualHeart(PowerupManager powerupManager, VirtualPlayer player) {
		
		super(powerupManager,player);
		
		deactivate();
		iconBanner=LayerManager.get(48);
		banner=LayerManager.get(283);
		textBanner=Text.create(Engine.getResString(R.string.bonus_2));
		textBanner.setStyle(App.styleTitleb);
		textBanner.validate();
	}
	
	@Override
	public void onRender() {
		super.onRenderProc();
		// Unlike the other overlays it ignores the blink flag, so its children are drawn for the
		// whole active period.
		if (activated) {
			super.renderChildren();
		}
	}

}
