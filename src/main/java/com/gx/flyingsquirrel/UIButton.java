/*
 * Wraps the engine's Button with three background layers, for the on, off and focus states, chosen
 * by the touch callbacks. It also applies a stroked orange text style, scaled by Engine.scalei and
 * smaller when the language is "ja". Touch-down plays a click and passes the id to up to two
 * listeners; touch-up restores the off layer. deAllocate frees the text layer and every state
 * layer still held.
 */
package com.gx.flyingsquirrel;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Button;

public class UIButton extends Button {
	
	/**
	 * Called only on touch-down, with the id alone.
	 */
	protected OnDispatchTouchDownListener	listener;
	/**
	 * Called on both touch-down (down true) and touch-up (down false), with the touch coordinates.
	 */
	protected OnDispatchTouchDownListenerWithCoord	listenerWithCoord;
	
	/**
	 * Caller-chosen identifier, passed back through both listeners so one handler can serve many
	 * buttons.
	 */
	protected int						_id;
	/**
	 * Consulted only in onTouchDown; subclasses that override it play their own sounds.
	 */
	public boolean						useSound		= true;
	
	public Layer						layerButtonOn;
	public Layer						layerButtonFocus;
	public Layer						layerButtonOff;
	
	/**
	 * All three state layers come from layer 297, and width and height come from that layer.
	 * Unlike the public constructors, this one sets the size only on the stroke style, with no
	 * language check and no alignment calls.
	 */
	protected UIButton(String text, int x, int y, int id) {
		super();
		_id = id;
		
		layerButtonOn = LayerManager.get(297);
		layerButtonFocus = LayerManager.get(297);
		layerButtonOff = LayerManager.get(297);
		TextStyleStroked stroke = new TextStyleStroked();
		
		stroke.setStrokeWidth(Engine.scalei(2));
		stroke.setStrokeColor(Color.rgb(154, 58, 46));
		stroke.setSize(Engine.scalei(27));
		stroke.setColor(Color.rgb(255, 180, 0));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());
		setBackground(layerButtonOff);
		setText(text);
		setWidth(layerButtonOff.getWidth());
		setHeight(layerButtonOff.getHeight());
		setX(x);
		setY(y);
		setBevelX(0);
		setBevelY(0);
		setTextStyle(stroke);
	}
	
	/**
	 * A graphic id of 0 means no layer for that state. Size and background are set only when
	 * gfxOff is non-zero, and the focus layer stays unset here unless setFocusimag is called.
	 */
	public UIButton(String text, int x, int y, int id, int gfxOff, int gfxOn) {
		
		super();
		_id = id;
		
		if (gfxOn != 0) {
			layerButtonOn = LayerManager.get(gfxOn);
		}
		else {
			layerButtonOn = null;
		}

		if (gfxOff != 0) {
			layerButtonOff = LayerManager.get(gfxOff);
			setWidth(layerButtonOff.getWidth());
			setHeight(layerButtonOff.getHeight());
			setBackground(layerButtonOff);
		}
		else {
			layerButtonOff = null;
		}

		TextStyleStroked stroke = new TextStyleStroked();
		
		stroke.setStrokeWidth(Engine.scalei(2));
		stroke.setStrokeColor(Color.rgb(154, 58, 46));
		// Japanese text gets 20 scaled units instead of 27; the same choice is made again for
		// setTextSize below, so both places must change together.
		if (Engine.getLanguage().equals("ja"))
			stroke.setSize(Engine.scalei(20));
		else
			stroke.setSize(Engine.scalei(27));

		stroke.setColor(Color.rgb(255, 180, 0));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());

		setAlignVertical(0);
		setAlignHorizontal(0);

		if (text != null)
			setText(text);
		
		if (Engine.getLanguage().equals("ja"))
			setTextSize(Engine.scalei(20));
		else
			setTextSize(Engine.scalei(27));

		setTextColor(Color.rgb(255, 180, 0));
		setX(x);
		setY(y);
		setBevelX(0);
		setBevelY(0);
		setTextStyle(stroke);
	}
	
	/**
	 * Same set-up as the six-argument constructor, plus an optional focus layer, which stays null
	 * when gfxFocus is 0.
	 */
	public UIButton(String text, int x, int y, int id, int gfxOff, int gfxOn, int gfxFocus) {
		
		super();
		_id = id;
		
		if (gfxOn != 0) {
			layerButtonOn = LayerManager.get(gfxOn);
		}
		else {
			layerButtonOn = null;
		}

		if (gfxOff != 0) {
			layerButtonOff = LayerManager.get(gfxOff);
			setWidth(layerButtonOff.getWidth());
			setHeight(layerButtonOff.getHeight());
			setBackground(layerButtonOff);
		}
		else {
			layerButtonOff = null;
		}

		TextStyleStroked stroke = new TextStyleStroked();
		
		stroke.setStrokeWidth(Engine.scalei(2));
		stroke.setStrokeColor(Color.rgb(154, 58, 46));
		if (Engine.getLanguage().equals("ja"))
			stroke.setSize(Engine.scalei(20));
		else
			stroke.setSize(Engine.scalei(27));

		stroke.setColor(Color.rgb(255, 180, 0));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());

		setAlignVertical(0);
		setAlignHorizontal(0);

		if (text != null)
			setText(text);
		
		if (Engine.getLanguage().equals("ja"))
			setTextSize(Engine.scalei(20));
		else
			setTextSize(Engine.scalei(27));

		setTextColor(Color.rgb(255, 180, 0));
		setX(x);
		setY(y);
		setBevelX(0);
		setBevelY(0);
		setTextStyle(stroke);

		if (gfxFocus != 0) {
			layerButtonFocus = LayerManager.get(gfxFocus);
		}
		else {
			layerButtonFocus = null;
		}

	}
	
	//
	// call back functions
	//
	public interface OnDispatchTouchDownListener {
		public void onDispatchTouchDown(int id);
	}
	
	public interface OnDispatchTouchDownListenerWithCoord {
		public void onDispatchTouchDown(int id,int x,int y,boolean down);
	}
	
	
	/**
	 * Order: switch to the on layer if present, play the click if enabled, then notify the plain
	 * listener, then the coordinate listener with down set to true.
	 */
	@Override
	public void onTouchDown(int tx, int ty) {
		
		if (layerButtonOn != null)
			setBackground(layerButtonOn);
		
		if (useSound)
			Sfx.play(App.SOUND_CLICK);
		if (listener != null)
			listener.onDispatchTouchDown(_id);

		if (listenerWithCoord != null)
			listenerWithCoord.onDispatchTouchDown(_id,tx,ty,true);
	}
	
	/**
	 * Falls back to the on layer when focus is lost or no focus layer exists; if neither layer is
	 * set, the background is left unchanged.
	 */
	@Override
	public void onTouchFocus(int tx, int ty, boolean focused) {
		
		if ( focused && layerButtonFocus != null)
			setBackground(layerButtonFocus);
		else {
			if (layerButtonOn != null)
				setBackground(layerButtonOn);
		}
		
	}

	
	/**
	 * The plain listener is not told about touch-up; only the coordinate listener hears it, with
	 * down false.
	 */
	@Override
	public void onTouchUp(int tx, int ty) {
		
		if (layerButtonOff != null)
			setBackground(layerButtonOff);

		if (listenerWithCoord != null)
			listenerWithCoord.onDispatchTouchDown(_id,tx,ty,false);

	}
	
	/**
	 * An id of 0 leaves any existing focus layer in place instead of clearing it.
	 */
	public void setFocusimag(int gfxFocus) {
		
		if (gfxFocus != 0) {
			layerButtonFocus = LayerManager.get(gfxFocus);
		}
	}
	
	public void setTouchDownListener(
			OnDispatchTouchDownListener listener) {
		this.listener = listener;
	}
	
	public void setTouchDownWithCoordListener(
			OnDispatchTouchDownListenerWithCoord listener) {
		this.listenerWithCoord = listener;
	}
	
	/**
	 * Each free is guarded by a null check, so a button built with zero graphic ids can still be
	 * released.
	 */
	public void deAllocate()
	{
		if (text != null && text.getLayer() != null)
			text.getLayer().free();
		if (layerButtonOn != null)
			layerButtonOn.free();
		if (layerButtonOff != null)
			layerButtonOff.free();
		if (background != null)
			background.free();
		if (layerButtonFocus != null)
			layerButtonFocus.free();
	}
	
	
}
