/*
 * Star power-up overlay: six star sprites from layer 128 circle the player's centre, rotating and
 * growing as one shared angle advances, with the inherited banner drawn on every render. The star
 * transforms are recomputed each action tick, and the stars are drawn only while the effect is
 * active and the blink flag is on.
 */
package com.gx.flyingsquirrel.actors.bonus;

import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.actors.PowerupManager;
import com.gx.flyingsquirrel.actors.VirtualPlayer;
import com.gx.flyingsquirrel.bounding.BoundingBox;
import com.gx.flyingsquirrel.bounding.PositionableLayer;

import java.util.Vector;

public class VisualStar extends VisualBonus{


	float X,Y;
	float actualAngle;

	Vector<PositionableLayer> bigStars=new Vector<PositionableLayer>();

	// These variables are made to place stars around player
	final int length;
	final float XShiftFromPlayer=Engine.scalef(0); // shift from player (used for positionning)
	final float YShiftFromPlayer=Engine.scalef(-30);

	public VisualStar(PowerupManager powerupManager,VirtualPlayer player) {

		super(powerupManager,player);

		length= Engine.scalei(35);

		for(int i=0;i<6;i++){
			PositionableLayer bigStar=new PositionableLayer(0, 0, 128);
			bigStars.add(bigStar);
			addChild(bigStar);
		}
		iconBanner=LayerManager.get(53);
		banner=LayerManager.get(283);
		textBanner=Text.create(Engine.getResString(R.string.bonus_4));
		textBanner.setStyle(App.styleTitleb);
		textBanner.validate();
		// Runs after the banner parts are set, so the overlay starts hidden until activate is
		// called.
		deactivate();

	}

	@Override
	public void onActionProc(){

		super.onActionProc();

		// Per-tick angle step; wrapping at π keeps the zoom factor 0.6+0.4·angle/π between 0.6 and
		// 1.0.
		actualAngle+=0.01f;
		if(actualAngle>(float)Math.PI)
			actualAngle-=Math.PI;
		X=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getX()+player.cameraAddX;
		Y=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getY()+player.cameraAddY;
		for(int i=0;i<6;i++){
			bigStars.get(i).setAngle(actualAngle*2.0f * i);
			bigStars.get(i).setZoom((float)(0.6f+0.4f*actualAngle/Math.PI));
			// The base angle π/3·i spreads the six stars evenly, and the added actualAngle·2π term
			// turns the whole ring as the angle advances.
			bigStars.get(i)
			.setX( (float) (X+XShiftFromPlayer+length*Math.cos( (Math.PI/3*(i)) + actualAngle*2.0f * Math.PI) ));
			bigStars.get(i)
			.setY( (float) (Y+YShiftFromPlayer+length*Math.sin( (Math.PI/3*(i)) + actualAngle*2.0f * Math.PI) ));

		}
	}

	@Override
	public void onRender(){

		super.onRenderProc();

		if(activated && blinking){

			super.renderChildren();
		}

	}
	
	@Override
	public void deAllocate(){
		iconBanner.free();
		banner.free();
		if(textBanner.getLayer()!=null)
			textBanner.getLayer().free();
		// Frees only the first star's layer; the other five were created with the same layer id.
		bigStars.get(0).layer.free();
	}


}
