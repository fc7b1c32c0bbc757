package com.gx.flyingsquirrel.utils;

import android.os.SystemClock;

/**
 * Static game clock: elapsedRealtime minus the total time spent paused.
 */
public class Timer {
	/**
	 * time in pause in ms without the current pause
	 */
	static long timeInPause;
	/**
	 * time in ms where the pause started
	 */
	static long timestartPause;
	/**
	 * time per frame
	 */
	private static long tpf;
	/**
	 * return the time per frame only if timer.update() is called !
	 * @return
	 */
	public static long getTPF() {
		return tpf;
	}
	/**
	 * return the time in ms with removing pause
	 * @return
	 */
	public static long getTime() {
		// While paused, returns the frozen value from the moment the pause started.
		return paused ? timestartPause - timeInPause : SystemClock.elapsedRealtime() - timeInPause;
	}
	public static long currentTimeMillis() {
		return getTime();
	}
	public static void reset() {
		 paused = false;
		 timeInPause = 0;
		 timestartPause = 0;
		 tpf = 0;
		 previousTime = 0;
	}
	/**
	 * A second stop before a restart overwrites the start, so the first part of that pause is
	 * counted as running time.
	 */
	public static void stopTimer() {
		timestartPause = SystemClock.elapsedRealtime();
		paused = true;
	}
	public static void restartTimer(){
		// Only meaningful after stopTimer; otherwise the span since an old timestartPause is added
		// as pause time.
		timeInPause += SystemClock.elapsedRealtime() - timestartPause;
		paused = false;
	}
	
	/**
	 * return the FrameRate frame par second
	 * 
	 * @return
	 */
	public static int getFrameRate() {
		return (int)frameRate;
	}
	static float frameRate = (float) 0.0;
	static long lastTime = 0;
	static float tpfAcc = 0;
	static float numberAcc = 0;
	private static long previousTime;
	/**
	 * indicate if the timer is paused or not
	 */
	public static boolean paused = false;
	public static void update()
	{
		// Once a second, the frames counted so far become the frame rate that getFrameRate
		// returns.
		if(getTime() - lastTime > 1000) {
			frameRate =  numberAcc;
			numberAcc = 0;
			tpfAcc = 0;
			lastTime = getTime();
		}
		numberAcc++;
		// On the first call after reset, previousTime is 0, so tpf equals the whole elapsed time.
		tpf = getTime() - previousTime;
		tpfAcc += tpf;
		previousTime = getTime();
		if(watch) {
			++numberOfFramesDuringWatch;
		}
	}

	static long timeStartWatch;
	static int numberOfFramesDuringWatch;
	static boolean watch= false;
	public static void startTPFWatcher()
	{
		timeStartWatch = getTime();
		watch = true;
		numberOfFramesDuringWatch = 0;
	}

	public static float getAverageTPF()
	{
		// Whole-millisecond division, e.g. 1000 ms over 60 frames gives 16. Returns 15 when no
		// frame has been counted.
		return numberOfFramesDuringWatch > 0 ? (getTime() - timeStartWatch) / numberOfFramesDuringWatch : 15;
	}
}
