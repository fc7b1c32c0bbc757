package com.elrinix;

import android.graphics.Typeface;

import com.elrinix.node.Scene;

/**
 * Engine settings. Every getter returns the engine default; the game overrides what it needs.
 */
public class Parameters
{
	/** Sleep, in ms, of a loop while paused or without a surface. */
	public static final long PAUSE_TIME = 100;

	public int getTouchDelay()					{ return Engine.DEFAULT_TOUCH_DELAY; }
	public int getMaxTouchQueueLength()			{ return Engine.MAX_TOUCHQUEUE_LENGTH; }
	public int getMaxTouchListeners()			{ return Engine.MAX_TOUCHLISTENERS; }

	/** DEFAULT_ACTION_RATE is the ms between passes. */
	public CycleRate getDefaultActionRate()		{ return new CycleRate(Engine.DEFAULT_ACTION_RATE, PAUSE_TIME); }
	public CycleRate getDefaultRenderRate()		{ return new CycleRate(Engine.DEFAULT_RENDER_RATE, PAUSE_TIME); }
	public int getEngineMode()					{ return Engine.ENGINE_MODE_BALANCED; }

	public int getVirtualWidth()				{ return Engine.DISPLAY_WIDTH; }
	public int getVirtualHeight()				{ return Engine.DISPLAY_HEIGHT; }
	public boolean getKeepScreenOn()			{ return Engine.DISPLAY_KEEPSCREENON; }
	public boolean getFixedScreenSize()			{ return Engine.DEFAULT_FIXED_SCREEN_SIZE; }
	public float getMultiplier()				{ return Engine.DEFAULT_MULTIPLIER; }
	public int getColorMode()					{ return Engine.COLOR_MODE_HIGH; }
	public int getRendererType()				{ return Engine.RENDERER_CANVAS; }
	public boolean useAntialiasing()			{ return false; }
	public boolean getRenderCounterEnabled()	{ return Engine.COUNTER_RENDER_ENABLED; }
	public boolean getActionCounterEnabled()	{ return Engine.COUNTER_ACTION_ENABLED; }

	public Typeface getDefaultTypeface()		{ return Typeface.DEFAULT; }
	public float getDefaultTextSize()			{ return Engine.DEFAULT_TEXT_SIZE; }

	public boolean getVibrateEnabled()			{ return Engine.VIBRATE_ENABLED; }
	public boolean getSFXEnabled()				{ return Engine.SFX_ENABLED; }
	public int getSFXVolume()					{ return Engine.SFX_VOLUME; }
	public int getSFXChannels()					{ return Engine.SFX_CHANNELS; }
	public int getSFXStream()					{ return Engine.SFX_STREAM; }
	public int getSFXQuality()					{ return Engine.SFX_QUALITY; }
	public boolean useJNISoundIfAvailable()		{ return false; }
	public boolean getMusicEnabled()			{ return Engine.MUSIC_ENABLED; }
	public float getMusicVolume()				{ return Engine.MUSIC_VOLUME; }

	/** PACK_NO_ENTRY: controls have no sound of their own. */
	public int getDefaultButtonSound()			{ return Engine.PACK_NO_ENTRY; }
	public String getPackName()					{ return Engine.PACK_NAME; }

	public boolean getTracker_Enable()			{ return false; }
	public String getTracker_ApiKey()			{ return ""; }
	public boolean getBacktrackEnable()			{ return false; }
	public boolean getAdWhirl_ENABLED()			{ return false; }
	public boolean getDebugTool_Enable()		{ return false; }

	/** The scene shown once the surface is first ready. */
	public Scene getRootScene()					{ return null; }
}
