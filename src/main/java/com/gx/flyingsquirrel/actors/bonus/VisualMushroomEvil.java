/*
 * Draws the evil-mushroom malus effect: six star sprites orbiting a point offset from the player's
 * centre, each spinning and growing, plus the inherited banner. onActionProc places every star
 * from one shared angle and the player's current centre; onRender draws them as children only
 * while the effect is active and the blink flag is on.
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

/**
 * Just for the drawing of the evil mushrooms bonus
 *
 */

public class VisualMushroomEvil extends VisualBonus{


	float X,Y;
	float actualAngle;

	Vector<PositionableLayer> bigStars=new Vector<PositionableLayer>();

	// These variables are made to place stars around player
	final int length;
	final float XShiftFromPlayer=Engine.scalef(0); // shift from player (used for positionning)
	final float YShiftFromPlayer=Engine.scalef(-30);

	public VisualMushroomEvil(PowerupManager powerupManager,VirtualPlayer player){

		super(powerupManager,player);

		length= Engine.scalei(35);
		deactivate();
		iconBanner=LayerManager.get(55);
		banner=LayerManager.get(283);
		textBanner=Text.create(Engine.getResString(R.string.bonus_3));
		textBanner.setStyle(App.styleTitleb);
		textBanner.validate();

		for(int i=0;i<6;i++){
			PositionableLayer bigStar=new PositionableLayer(0, 0, 126);
			bigStars.add(bigStar);
			addChild(bigStar);
		}

	}

	@Override
	public void onActionProc(){

		super.onActionProc();

		// accumulating angle every act 

		actualAngle+=0.01f;
		if(actualAngle>(float) Math.PI)
			actualAngle-=Math.PI;

		X=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getX()+player.cameraAddX;
		Y=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getY()+player.cameraAddY;
		for(int i=0;i<6;i++){
			// Spin scales with the index, so star 0 never rotates and star 5 turns at ten times
			// the shared angle.
			bigStars.get(i).setAngle(actualAngle*2.0f * i);
			bigStars.get(i).setZoom((float) (0.6f+0.4f*actualAngle/Math.PI));
			// Stars sit π/3 apart on a circle of radius length; with actualAngle 0, star 2 is at
			// 120°, so its x is the centre minus half of length.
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
		// All six stars were built from layer 126, and only the first star's layer is freed here.
		bigStars.get(0).layer.free();
	}

}
