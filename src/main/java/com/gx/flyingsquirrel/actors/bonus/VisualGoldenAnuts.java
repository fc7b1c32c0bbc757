/*
 * Draws the golden power-up effect: nine lightning sprites spaced evenly on a circle around the
 * player, pulsing in size, plus the inherited banner. Each action tick advances the pulse and
 * re-reads the player's centre; render draws the sprites only while the effect is active and the
 * blink flag is on.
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

public class VisualGoldenAnuts extends VisualBonus{

	float X,Y;
	float zoom;

	final int number=9; // number of lightnings drawn
	final float actualZoomMax=0.5f;
	final float actualZoomMin=0.3f;
	float actualZoom=0.4f;
	int direction=1;
	/**
	 * At 0.002 per tick the zoom needs 100 ticks to travel between 0.3 and 0.5, reversing at each
	 * bound; it starts midway at 0.4.
	 */
	final float step= (float) 0.002; // oscillation speed of the lightning zoom

	// These variables are made to place lightnings around player
	final float radius=47; 		//radius of the circle around the player
	final float XShiftFromPlayer=Engine.scalef(0); // shift from player (used for positionning)
	final float YShiftFromPlayer=Engine.scalef(-30);

	PositionableLayer lightning;

	
	
	public VisualGoldenAnuts(PowerupManager powerupManager,VirtualPlayer player){

		// var of mother class
		super(powerupManager,player);

		lightning = new PositionableLayer(0, 0, 124);
		addChild(lightning);

		deactivate();

		iconBanner=LayerManager.get(46);
		banner=LayerManager.get(283);
		textBanner=Text.create(Engine.getResString(R.string.bonus_1));
		textBanner.setStyle(App.styleTitleb);
		textBanner.validate();
	}


	@Override
	public void onActionProc(){

		super.onActionProc();

		// oscillating the zoom of the lightnings
		actualZoom+=(direction*step);
		if(actualZoom>actualZoomMax)
		{
			actualZoom=actualZoomMax;
			direction*=-1;
		}
		if(actualZoom<actualZoomMin)
		{
			actualZoom=actualZoomMin;
			direction*=-1;
		}

		// Requires the player's bounding shape to be a BoundingBox; the camera offsets are added
		// to its centre.
		X=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getX()+player.cameraAddX;
		Y=((BoundingBox) player.getBoundingIfSimpleBS()).getCenter().getY()+player.cameraAddY;
	}

	@Override
	public void onRender(){

		super.onRenderProc();

		if(activated && blinking){

			// 2π/9, about 0.70 rad, so nine steps close the circle, and each sprite is also
			// rotated by its own step angle. Sizes cycle by index: i%3 of 0, 1 and 2 gives the
			// full, half and third zoom.
			float angle =(float) (Math.PI/number*2); // increment angle

			for(int i=0;i<number;i++){
				lightning.layer.drawXYAZ((int)(X+XShiftFromPlayer+Engine.scalei(radius)*Math.cos(i*(angle))), (int) (Y+YShiftFromPlayer+(Engine.scalei(radius)*Math.sin(i*(angle)))), angle*i, ( i%3==0 ? actualZoom  : ( i%3==1?actualZoom/2 : actualZoom/3)));
			}
		}

	}
	
	@Override
	public void deAllocate(){
		iconBanner.free();
		banner.free();
		if(textBanner.getLayer()!=null)
			textBanner.getLayer().free();
		// The lightning layer is freed here as well, beyond the banner layers the base class
		// frees.
		lightning.layer.free();
	}



}
