/*
 * Holds the process-wide state of an Android game runtime as static fields and drives it through
 * lifecycle callbacks. onApplicationCreate reads package info, preferences, parameters and system
 * services; onActivityCreate, which depends on those, builds the surface view, renderer, sound
 * pool and loop threads. Surface callbacks only set bits in render_flags, and the loop thread that
 * owns the renderer acts on them. In balanced mode an action thread and a render thread take turns
 * through actionSync and renderSync; in temporal mode one loop does both. Touches are scaled to
 * virtual coordinates on the UI thread, queued, and handed to listeners after each action step;
 * Quit sets flags, and the last loop to stop runs syncQuit.
 */
package com.elrinix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.core.Debug;
import com.elrinix.arrays.Queue;
import com.elrinix.counters.FPSCounter;
import com.elrinix.features.FeatureWrapper;
import com.elrinix.features.FeatureWrapper1;
import com.elrinix.features.FeatureWrapper4;
import com.elrinix.features.FeatureWrapper5;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;
import com.elrinix.tracker.GoogleAnalytics;
import com.elrinix.utils.ArrayUtils;
import com.elrinix.utils.ViewUtils;
import com.gx.flyingsquirrel.scenes.SceneMenu;

import java.util.Locale;

/**
 * Every member is static, so the whole engine is a single global instance shared by the UI thread
 * and the loop threads.
 */
public final class Engine {

	/**
	 * Throwing here stops instances from being made even through reflection, since every path into
	 * the constructor fails.
	 */
	private Engine() {
		throw new RuntimeException("Y");
	}

	/**
	 * Stays false until onActivityCreate copies parameters.useAntialiasing() into it.
	 */
	public static boolean rendererAntialiasing = false;
	public static SceneMenu srnMenu;

	/**
	 * Must run before onActivityCreate, which reads parameters, windowManager and application set
	 * here.
	 */
	protected static final void onApplicationCreate(Application app) {

		application = app;
		packageName = app.getPackageName();
		// Build.VERSION.SDK is a string, so it is parsed to an int and later used to pick the
		// feature wrapper.
		androidSDKVersion = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();

		PackageManager pm = application.getPackageManager();
		// If the package lookup throws, versionName becomes "" and versionCode 0, while
		// isDebuggable keeps false and sourceDir keeps null.
		try {

			versionName = pm.getPackageInfo(packageName, 0).versionName;
			versionCode = pm.getPackageInfo(packageName, 0).versionCode;
			ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
			isDebuggable =  (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
			sourceDir = ai.sourceDir;

		} catch (PackageManager.NameNotFoundException nnfe) {

			versionName = "";
			versionCode = 0;

		}

		// Picks the wrapper by API level: for example SDK 8 gives FeatureWrapper5, SDK 4 gives
		// FeatureWrapper4, and 3 or lower gives FeatureWrapper1.
		if (androidSDKVersion > 4) featureWrapper = new FeatureWrapper5();
		else if (androidSDKVersion == 4) featureWrapper = new FeatureWrapper4();
		else featureWrapper = new FeatureWrapper1();

		preferences	= PreferenceManager.getDefaultSharedPreferences(application);
		parameters	= application.getParameters();
		audioManager	= (AudioManager) 		application.getSystemService(Context.AUDIO_SERVICE);
		windowManager 	= (WindowManager) 	  	application.getSystemService(Context.WINDOW_SERVICE);
		vibrator 		= (Vibrator) 			application.getSystemService(Context.VIBRATOR_SERVICE);
		sensorManager 	= (SensorManager) 		application.getSystemService(Context.SENSOR_SERVICE);

		// The footprint is computed from the install path only when backtracking is enabled;
		// otherwise getFootprint returns null.
		if (parameters.getBacktrackEnable())
			hash = ArrayUtils.md5(sourceDir);

		totalListeners	= 0;
		touchDelay		= parameters.getTouchDelay();
		// Both capacities come from parameters; once touchListeners is full, addTouchListener
		// drops further listeners.
		touchQueue		= new Queue<TouchEvent>(parameters.getMaxTouchQueueLength());
		touchListeners	= new ITouchable[parameters.getMaxTouchListeners()];

		// Defaults to true so a missing key means the first run; it is written back as false
		// further down.
		firstUse			= getPrefBoolean(PREF_FIRST_USE, true);

		// Each setting prefers the stored preference and falls back to the parameter default, so
		// values saved by the setters below survive restarts.
		vibrateEnabled		= getPrefBoolean(PREF_VIB_ENABLED, 	parameters.getVibrateEnabled());

		sfxEnabled			= getPrefBoolean(PREF_SFX_ENABLED, 	parameters.getSFXEnabled());
		sfxVolume			= getPrefInt(PREF_SFX_VOLUME, 		parameters.getSFXVolume());

		musicEnabled		= getPrefBoolean(PREF_MUS_ENABLED, 	parameters.getMusicEnabled());
		musicVolume			= getPrefFloat(PREF_MUS_VOLUME, 		parameters.getMusicVolume());

		typeface			= parameters.getDefaultTypeface();
		textSize			= parameters.getDefaultTextSize();

		// For versionName "1.2" the root page is "/1.2/", and getTrackerPage appends page names to
		// it.
		trackerRootPage = new StringBuilder().append("/").append(versionName).append("/").toString();

		// The tracker is null when disabled, which is why track and onApplicationTerminate check
		// it for null.
		if (parameters.getTracker_Enable()) {

			tracker	= new GoogleAnalytics(parameters.getTracker_ApiKey());
			tracker.start();
			tracker.track("home");

		} else tracker = null;

		actionRate = parameters.getDefaultActionRate();
		renderRate = parameters.getDefaultRenderRate();
		engineMode = parameters.getEngineMode();

		// onFirstUse runs before the flag is stored as false, so if it throws, the next launch
		// still counts as a first use.
		if (firstUse) {

			application.onFirstUse();
			setPrefBoolean(PREF_FIRST_USE, false);

		}

		if (parameters.getAdWhirl_ENABLED()) {
		}

		// Registers for the broadcast action "com.gx.debugtool"; onApplicationTerminate
		// unregisters it when present.
		if (parameters.getDebugTool_Enable()) {

			debugToolReceiver = new DebugToolReceiver();
			application.registerReceiver(debugToolReceiver, new IntentFilter("com.gx.debugtool"));
		}
	}

	/**
	 * Clearing application afterwards makes syncQuit and onTemporalThread skip their application
	 * callbacks.
	 */
	protected static final void onApplicationTerminate() {

		if (tracker != null)				tracker.stop();
		if (application != null &&
				debugToolReceiver != null)	application.unregisterReceiver(debugToolReceiver);

		application = null;

	}

	protected static final void onApplicationLowMemory() {


	}

	protected static final void onConfigurationChanged(Configuration c) {


	}

	/**
	 * Builds the window, surface, renderer and loop threads; depends on windowManager and
	 * parameters from onApplicationCreate.
	 */
	protected static final void onActivityCreate(Activity a) {

		activity = a;
		// One byte per key code 0..255; onKeyEvent stores -1 for a held key and 0 for a released
		// one.
		keys				= new byte[256];
		handler				= new MessageHandler();

		LayerManager.initialize();

		// Routes the hardware volume keys to the music stream while this activity is in front.
		activity.setVolumeControlStream(Engine.MUSIC_STREAM);

		// Window features must be requested before setContentView further down, or Android throws.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setBackgroundDrawable(null);
		activity.getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display display		= windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();

		display.getMetrics(metrics);

		render_flags		= 0;
		action_flags		= 0;
		screenDensity		= metrics.density;
		// Physical pixel sizes, captured once here and used by onSurfaceChanged to compute the
		// scale ratios.
		screenWidth			= display.getWidth();
		screenHeight		= display.getHeight();
		virtualWidth		= Engine.parameters.getVirtualWidth();
		virtualHeight		= Engine.parameters.getVirtualHeight();
		surfaceView			= new SurfaceView(activity);
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		surfaceView.setKeepScreenOn(Engine.parameters.getKeepScreenOn());

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

		// With a fixed size the surface buffer is the virtual size and the system scales it to the
		// view.
		if (Engine.parameters.getFixedScreenSize())	surfaceHolder.setFixedSize(virtualWidth, virtualHeight);
		surfaceHolder.addCallback(new SurfaceCallback());

		layout = new RelativeLayout(activity);
		layout.addView(surfaceView, ViewUtils.createLayoutParamsFF());

		activity.setContentView(layout);

		// An empty pack name resolves to the shared default pack through loadPack.
		pack 	= loadPack(Engine.parameters.getPackName());
		soundPool	= createSoundPool();
		
		renderCounter = (Engine.parameters.getRenderCounterEnabled()) ? new FPSCounter() : null;
		actionCounter = (Engine.parameters.getActionCounterEnabled()) ? new FPSCounter() : null;
		multiplier		= Engine.parameters.getMultiplier();
		colorMode 		= Engine.parameters.getColorMode();
		rendererType 	= Engine.parameters.getRendererType();
		rendererAntialiasing = Engine.parameters.useAntialiasing();

		// Only RENDERER_OPENGL selects the OpenGL renderer; any other value falls back to the
		// canvas renderer.
		if (rendererType == RENDERER_OPENGL) renderer = new RendererOpenGL();
		else renderer = new RendererCanvas();

		tick					= 0;
		// Starting with FLAG_RENDERER_INIT makes the first loop pass call renderer.onInitialize
		// before any surface flag is handled.
		render_flags				= FLAG_RENDERER_INIT;

		// In temporal mode onTemporalThread calls onEngineInitialize itself; in balanced mode it
		// is called here on the UI thread after both thread objects exist.
		if (engineMode == ENGINE_MODE_TEMPORAL)
			temporalThread				= new ThreadTemporal();
		else {

			actionThread				= new ThreadAction();
			renderThread				= new ThreadRender();

			application.onEngineInitialize();

		}

	}

	/**
	 * OpenSL is used only when requested, when the native library loads, and when the SDK is 9 or
	 * 10. For example, SDK 10 with the library loaded gives SoundPoolOpenSL, while SDK 11 gives
	 * SoundPoolJava. Load errors are swallowed so the Java pool is the fallback.
	 */
	private final static SoundPoolIf createSoundPool() {

		boolean sounPoolOpenSLAvailable = false;
		
		boolean useOpenSL = parameters.useJNISoundIfAvailable();

		if(useOpenSL)
		{
			try {
				System.loadLibrary("opensl-soundpool");
				sounPoolOpenSLAvailable = true;
			} catch (UnsatisfiedLinkError e) {
			} catch (Error e) {
			}
		}

		return sounPoolOpenSLAvailable && useOpenSL && Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 9 
				&& Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < 11 ? new SoundPoolOpenSL(parameters.getSFXChannels(), 1, 1, 1) : new SoundPoolJava(Engine.parameters.getSFXChannels(), Engine.parameters.getSFXStream(), Engine.parameters.getSFXQuality());
	}

	protected static final void onActivityDestroy() {


	}

	protected static final void onActivityStart() {


	}

	protected static final void onActivityStop() {


	}

	/**
	 * While paused, both loops sleep for pauseTime instead of stepping.
	 */
	protected static final void onActivityPause() {

		MusicsManager.onPause();
		SensorsManager.onPause();

		paused			= true;

	}

	protected static final void onActivityResume() {

		MusicsManager.onResume();
		SensorsManager.onResume();

		paused			= false;

	}

	protected static final boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKeyEvent(keyCode, event);
	}

	protected static final boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKeyEvent(keyCode, event);
	}

	/**
	 * Menu and volume keys return false so the system still handles them; the volume keys also
	 * refresh sfxVolume from the current volume of the SFX stream.
	 */
	private final static boolean onKeyEvent(int keyCode, KeyEvent event) {

		boolean b = false;

		switch (keyCode) {

			case KeyEvent.KEYCODE_MENU: { break; }
			case KeyEvent.KEYCODE_VOLUME_UP: {

				sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
				break;

			}

			case KeyEvent.KEYCODE_VOLUME_DOWN: {

				sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
				break;

			}

			// Back triggers onBackButton only on key down, but both down and up are consumed.
			default: {

				int action = event.getAction();

				switch (keyCode) {

					case KeyEvent.KEYCODE_BACK: {

						if (action == KeyEvent.ACTION_DOWN) onBackButton();

						b = true;
						break;

					}

					default: {

						// Codes above 255 are consumed without being recorded, since keys has only
						// 256 slots; ~0 stores -1, which getKeyState tests for.
						if (keyCode > 0xFF) b = true;
						else if (action == KeyEvent.ACTION_DOWN) {

							keys[keyCode] = ~0;
							b = true;

						} else if (action == KeyEvent.ACTION_UP) {

							keys[keyCode] = 0;
							b = true;

						} else b = true;

						break;

					}

				}

			}

		}

		return b;
	}

	/**
	 * Runs on the UI thread, converting screen coordinates to virtual ones with mulRatio. Events
	 * are queued as type 1 down, 2 move, 3 up and 4 pointer down, and each one sleeps touchDelay
	 * ms to throttle input. For example, with screen width 480 and virtual width 320, x = 240
	 * becomes 160.
	 */
	protected static final boolean onTouchEvent(MotionEvent ev) {

		Debug.log("Engine.onTouchEvent(Landroid/view/MotionEvent;)Z entered...");

		if (!(touchQueue == null)) {

			// getAction() keeps the pointer index bits, so ACTION_POINTER_DOWN matches only when
			// those bits are zero; getX and getY read the first pointer.
			switch (ev.getAction()) {

				case MotionEvent.ACTION_DOWN:

					float x = ev.getX();
					Debug.log(x, "Engine.ontouchevent, before x:");
					touchLastX =  (int) (x * mulRatioX);
					float y = ev.getY();
					Debug.log(y, "Engine.ontouchevent, before y:");
					touchLastY = (int) (y * mulRatioY);
					Debug.log(touchLastX, "Engine.ontouchevent, x:");
					Debug.log(touchLastY, "Engine.ontouchevent, y:");
					touchQueue.push(new TouchEvent(touchLastX, touchLastY, 1));
					try {
						Thread.sleep(touchDelay);
					} catch (InterruptedException ex) {
					}

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					float mx = ev.getX();
					Debug.log(mx, "Engine.ontouchevent, before x:");

					// a non-zero virtualAxis means the coordinates are already virtual
					touchLastX = (int) (virtualAxis == 0 ? mx * mulRatioX
							: mx);

					float my = ev.getY();
					Debug.log(my, "Engine.ontouchevent, before y:");

					float m = (virtualAxis == 0 ? my * mulRatioY : my);
					virtualAxis = 0;
					touchLastY = (int) m;

					touchQueue.push(new TouchEvent(touchLastX, touchLastY,
							4));

					try {
						Thread.sleep(touchDelay);
					} catch (InterruptedException ex) {
					}

					break;

				case MotionEvent.ACTION_MOVE:

					touchLastX = (int) (ev.getX() * mulRatioX);
					touchLastY = (int) (ev.getY() * mulRatioY);
					touchQueue.push(new TouchEvent(touchLastX, touchLastY,
							2));

					try {
						Thread.sleep(touchDelay);
					} catch (InterruptedException ex) {
					}

					break;

				// Up, cancel and outside events reuse the last stored coordinates rather than the
				// event's own, so the release is reported at the last down or move position.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_OUTSIDE:

					touchQueue.push(new TouchEvent(touchLastX, touchLastY,
							3));

					try {
						Thread.sleep(touchDelay);
					} catch (InterruptedException ex) {
					}

					break;

			}
		}

		// Returns true in every case, so the view consumes each touch even when the queue is
		// missing.
		return true;

	}

	protected static final void onSurfaceViewCreated() {


	}

	protected static final void onAttachedToWindow() {


	}

	protected static final void onWindowFocusChanged(boolean hasWindowFocus) {

		paused = !hasWindowFocus;

	}

	/**
	 * Setting INIT clears any pending FREE, so a quick destroy and recreate before the loop runs
	 * leaves only the create to handle.
	 */
	protected static final void onSurfaceCreated(SurfaceHolder holder) {

		render_flags &= ~FLAG_SURFACE_FREE;
		render_flags |= FLAG_SURFACE_INIT;

	}

	protected static final void onSurfaceDestroyed(SurfaceHolder holder) {

		render_flags &= ~FLAG_SURFACE_INIT;
		render_flags |= FLAG_SURFACE_FREE;

	}

	/**
	 * The ratios come from the display size captured at activity creation, not from width and
	 * height. For a 480x800 screen and a 320x480 virtual size, divRatioX is 1.5, mulRatioX about
	 * 0.667, divRatioY about 1.667 and mulRatioY 0.6.
	 */
	protected static final void onSurfaceChanged(	SurfaceHolder holder,
													int format,
													int width,
													int height) {

		divRatioX = (float) screenWidth / virtualWidth;
		divRatioY = (float) screenHeight / virtualHeight;
		mulRatioX = (float) virtualWidth / screenWidth;
		mulRatioY = (float) virtualHeight / screenHeight;
		render_flags |= FLAG_SURFACE_READY;

	}

	/**
	 * Temporal mode runs renderer lifecycle, action, render and touch handling in one loop on one
	 * thread, so no handshake is needed.
	 */
	protected static final void onTemporalThread() {
		Debug.log("Engine.onTemporalThread()V entered...");
		doAction	= true;
		doRender	= false;
		actionLoop	= true;
		renderLoop	= false;

		if (actionCounter != null) actionCounter.reset();
		if (renderCounter != null) renderCounter.reset();

		// currentThreadTimeMillis counts the CPU time of this thread, so frameTime measures thread
		// time, not wall time.
		lastFrameTime	= SystemClock.currentThreadTimeMillis();
		frameTime		= 0;

		if (application != null) application.onEngineInitialize();

		while (actionLoop) {

			// FLAG_ACTION_QUIT is tested in action_flags, and it is checked before the render
			// flags on each pass.
			if ((action_flags != 0) && ((action_flags & FLAG_ACTION_QUIT) != 0)) {

				action_flags	&= ~FLAG_ACTION_QUIT;
				actionLoop		= false;
				break;

			}

			// Flags are handled in a fixed order: renderer init, surface create, surface change,
			// surface free, then renderer free, so a Quit that sets both frees releases the
			// surface first.
			if (render_flags != 0)
			{
				if ((render_flags & FLAG_RENDERER_INIT) != 0) {

					renderer.onInitialize();
					render_flags &= ~FLAG_RENDERER_INIT;

				}

				if ((render_flags & FLAG_SURFACE_INIT) != 0) {

					renderer.onSurfaceCreate();
					render_flags &= ~FLAG_SURFACE_INIT;

				}

				if ((render_flags & FLAG_SURFACE_READY) != 0) {

					renderer.onSurfaceChanged();
					render_flags &= ~FLAG_SURFACE_READY;
					rendering		= true;

					// The root scene is installed the first time a surface becomes ready, so
					// setScene and the scene's onInitialize run on this loop thread.
					if (scene == null)
						setScene(parameters.getRootScene());

					lastFrameTime	= SystemClock.currentThreadTimeMillis();

				}

				if ((render_flags & FLAG_SURFACE_FREE) != 0) {

					rendering		= false;

					renderer.onSurfaceDestroy();
					render_flags &= ~FLAG_SURFACE_FREE;

				}

				if (((render_flags & FLAG_RENDERER_FREE) !=  0)) {

					renderer.onTerminate();
					render_flags &= ~FLAG_RENDERER_FREE;
					renderLoop = false;
					break;

				}

			}

			// actionNextTime is a deadline. When it has passed, a step runs and the next deadline
			// is now plus rate.time; otherwise the thread sleeps the remainder. For example, now
			// 1000, next 1020 means a 20 ms sleep. Because the deadline is reset from the current
			// time, late steps are not made up.
			if (!paused && rendering) {

				actionCurTime	= SystemClock.elapsedRealtime();
				actionDeltaTime 	= actionNextTime - actionCurTime;

				if (actionDeltaTime <= 0) {

					actionNextTime = actionCurTime + actionRate.time;

					if ((scene != null) && scene.isInitialized() && scene.isReady()) {

						long t 			= SystemClock.currentThreadTimeMillis();
						frameTime 		= t - lastFrameTime;

						scene.onAction();
						// The renderer is cleared before the scene draws, and onBlast presents the
						// frame after it.
						renderer.onClear();
						scene.onRender();
						renderer.onBlast();

						lastFrameTime	= t;
					}

					// Touches are handled even when the scene is not ready, which drops queued
					// events if no listener registered during this step.
					processTouchEvents();

					if (actionCounter != null) actionCounter.next();
					if (renderCounter != null) renderCounter.next();

					tick++;

				} else {

					try {
						Thread.sleep(actionDeltaTime);
					} catch (InterruptedException e) {
					}

				}
			} else {

				// When paused or without a ready surface, the loop idles in pauseTime slices and
				// still reacts to the flags.
				try {
					Thread.sleep(actionRate.pauseTime);
				} catch (InterruptedException e) {
				}

			}

		}

		syncQuit();

	}

	/**
	 * The balanced-mode action loop. doAction marks a step in progress, and notifying actionSync
	 * releases a render thread waiting on it.
	 */
	protected static final void onActionThread() {
		Debug.log("Engine.onActionThread()V entered...");
		doAction	= false;
		actionLoop	= true;
		actionSync	= new Object();

		if (actionCounter != null) actionCounter.reset();

		while (actionLoop) {

			if ((action_flags != 0) &&
				((action_flags & FLAG_ACTION_QUIT) != 0)) {

				action_flags	&= ~FLAG_ACTION_QUIT;
				actionLoop		= false;
				break;

			}

			// If the render thread has flagged a frame in progress, waits up to WAIT_TIMEOUT (3000
			// ms) for the notify it sends at the end of its pass before starting an action step.
			if (doRender)
				try {

					synchronized (renderSync) {

						renderSync.wait(WAIT_TIMEOUT);

					}

				} catch (InterruptedException e) {
				}

			doAction = true;
			if (!paused && rendering) {

				actionCurTime	= SystemClock.elapsedRealtime();
				actionDeltaTime 	= actionNextTime - actionCurTime;

				if (actionDeltaTime <= 0) {

					actionNextTime = actionCurTime + actionRate.time;

					if ((scene != null) && scene.isInitialized() && scene.isReady())
						scene.onAction();

					processTouchEvents();

					if (actionCounter != null) actionCounter.next();
					tick++;

				} else {

					try {

						Thread.sleep(actionDeltaTime);

					} catch (InterruptedException e) {
					}

				}
			} else {

				try {

					Thread.sleep(actionRate.pauseTime);

				} catch (InterruptedException e) {
				}

			}

			// Clearing doAction before the notify lets a render thread that wakes see no action
			// step in progress.
			doAction = false;
			synchronized (actionSync) {

				actionSync.notifyAll();

			}

		}

		// Before shutting down, waits for a frame still in progress so syncQuit does not tear down
		// during drawing.
		if (doRender)
			try {

				synchronized (renderSync) {

					renderSync.wait(WAIT_TIMEOUT);

				}

			} catch (InterruptedException e) {
			}

		// syncQuit proceeds only once both loops have ended, so whichever thread stops second
		// performs the shutdown.
		syncQuit();

	}

	/**
	 * The balanced-mode render loop owns every renderer call, including the lifecycle work
	 * requested through render_flags, and alternates with the action loop through the sync
	 * objects.
	 */
	protected static final void onRenderThread() {

		doRender	= false;
		renderLoop	= true;
		renderSync	= new Object();

		if (renderCounter != null) renderCounter.reset();

		while (renderLoop) {

			if (render_flags != 0) {

				if ((render_flags & FLAG_RENDERER_INIT) != 0) {

					renderer.onInitialize();
					render_flags &= ~FLAG_RENDERER_INIT;

				}

				if ((render_flags & FLAG_SURFACE_INIT) != 0 ) {

					renderer.onSurfaceCreate();
					render_flags &= ~FLAG_SURFACE_INIT;

				}

				if ((render_flags & FLAG_SURFACE_READY) != 0 ) {

					renderer.onSurfaceChanged();
					render_flags 	&= ~FLAG_SURFACE_READY;
					rendering 		= true;

					if (scene == null)
						setScene(parameters.getRootScene());

				}

				if ((render_flags & FLAG_SURFACE_FREE) != 0) {

					rendering = false;
					renderer.onSurfaceDestroy();
					render_flags &= ~FLAG_SURFACE_FREE;

				}

				// Renderer termination ends this loop; the action loop stops separately on
				// FLAG_ACTION_QUIT.
				if (((render_flags & FLAG_RENDERER_FREE) != 0)) {

					renderer.onTerminate();
					render_flags &= ~FLAG_RENDERER_FREE;
					renderLoop = false;
					break;

				}

			}

			// Waits up to WAIT_TIMEOUT for a running action step to finish before drawing.
			if (doAction)
				try {

					synchronized (actionSync) {

						actionSync.wait(WAIT_TIMEOUT);

					}

				} catch (InterruptedException e) {
				}

			doRender = true;
			if (!paused && rendering) {

				renderCurTime	= SystemClock.elapsedRealtime();
				// Uses the same deadline scheme as the action loop, with renderRate.time as the
				// frame interval.
				renderDeltaTime 	= (renderNextTime - renderCurTime);

				if (renderDeltaTime <= 0) {

					renderNextTime = renderCurTime + renderRate.time;
					if ((scene != null) && scene.isInitialized() && scene.isReady()) {

						renderer.onClear();
						scene.onRender();
						renderer.onBlast();

					}

					if (renderCounter != null) renderCounter.next();

				} else {

					try {

						Thread.sleep(renderDeltaTime);

					} catch (InterruptedException e) {
					}

				}
			} else {

				try {

					Thread.sleep(renderRate.pauseTime);

				} catch (InterruptedException e) {
				}

			}

			doRender = false;
			synchronized (renderSync) {

				renderSync.notifyAll();

			}

		}

		if (doAction)
			try {

				synchronized (actionSync) {

					actionSync.wait(WAIT_TIMEOUT);

				}

			} catch (InterruptedException e) {
			}

		syncQuit();

	}

	/**
	 * Shutdown order: application callback, music, sound, layers, scene cleared, activity
	 * finished, then the process exits with status 0.
	 */
	private final static void syncQuit() {

		if (!renderLoop && !actionLoop) {

			if (application != null) application.onEngineTerminate();

			MusicsManager.onQuit();
			SoundManager.onQuit();
			LayerManager.terminate();

			scene = null;
			if (activity != null) {

				activity.finish();
				activity = null;

			}

			System.exit(0);

		}

	}

	/**
	 * Only sets flags and returns at once; the loops see them on their next pass and do the actual
	 * teardown, so it can be called from any thread.
	 */
	public final static void Quit() {

		render_flags	|= FLAG_SURFACE_FREE | FLAG_RENDERER_FREE;
		action_flags	|= FLAG_ACTION_QUIT;

	}

	public final static long getTick() {
		return tick;
	}

	//TODO: requires temporal engine mode...
	public final static long getDeltaTime() {
		return frameTime;
	}

	public final static int getEngineMode() {
		return engineMode;
	}

	public final static FPSCounter getRenderCounter() {
		return renderCounter;
	}

	public final static FPSCounter getActionCounter() {
		return actionCounter;
	}

	public final static CycleRate getActionRate() {
		return actionRate;
	}

	public final static CycleRate getRenderRate() {
		return renderRate;
	}

	/**
	 * Does nothing without an activity; otherwise it launches the same activity class in a new
	 * task and then exits the current process.
	 */
	public static final void restart() {

		if (activity == null) return;

		application.startActivity(new Intent(application, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		System.exit(0);

	}

	public static boolean isMainThread() {
		return Thread.currentThread().equals(Looper.getMainLooper().getThread());
	}

	/**
	 * actionThread and renderThread are null in temporal mode, so both checks return false there.
	 */
	public static boolean isActionThread() {
		return Thread.currentThread().equals(actionThread);
	}

	public static boolean isRenderThread() {
		return Thread.currentThread().equals(renderThread);
	}

	/**
	 * Throws unless called on the thread of the main Looper.
	 */
	protected static void throwIsNotMainThread() {
		if (!isMainThread()) throw new RuntimeException("Not in Main Thread");
	}

	protected static void throwIsNotRenderThread() {
		if (isRenderThread()) {
		}
	}

	/**
	 * Also throws in temporal mode, because actionThread is null there.
	 */
	protected static void throwIsNotActionThread() {
		if (!isActionThread()) throw new RuntimeException("Not in onAction Thread");
	}

	/**
	 * Appends while space remains and drops the listener otherwise. processTouchEvents resets the
	 * count to zero after each pass, so listeners must register again every step.
	 */
	public final static void addTouchListener(ITouchable object) {

		if (touchListeners.length > totalListeners) {

			touchListeners[totalListeners] = object;
			totalListeners++;

		}

	}

	/**
	 * With no listeners the queue is emptied and the events are lost. Otherwise each event goes to
	 * listeners in registration order, and the first one returning true stops it: with three
	 * listeners, if the second handles a down, the third never sees it.
	 */
	private final static void processTouchEvents() {

		if (totalListeners == 0) {

			touchQueue.clear();
			return;

		}

		while (!touchQueue.isEmpty()) {

			TouchEvent touch = touchQueue.pop();
			// The count is copied once per event, so listeners added during delivery are not
			// called for that event.
			int tot = totalListeners;
			for (int i = 0; i < tot; i++) {

				ITouchable listener = touchListeners[i];

				if (listener != null) {

					if (touch.type == 1) {

						if (listener.onProcessTouchDown(touch.x, touch.y)) break;

					} else if (touch.type == 3) {

						if (listener.onProcessTouchUp(touch.x, touch.y)) break;

					} else if (touch.type == 2) {

						if (listener.onProcessTouchMove(touch.x, touch.y)) break;

					} else if (touch.type == 4) {

						if (listener.onProcessTouchFocus(touch.x, touch.y))	break;

					}

				}
			}
		}

		totalListeners = 0;

	}

	public static final boolean isPaused() {
		return paused;
	}

	public static final void pauseThread() {
		paused = true;
	}

	public static final void resumeThread() {
		paused = false;
	}

	/**
	 * In temporal mode renderLoop is false from the start, so this returns false there.
	 */
	public final static boolean isRunning() {
		return actionLoop && renderLoop;
	}

	public final static boolean isSFXEnabled() {
		return sfxEnabled;
	}

	/**
	 * The preference is written only when the value actually changes.
	 */
	public final static void setSFXEnabled(boolean value) {

		if (sfxEnabled != value) {

			sfxEnabled = value;
			setPrefBoolean(PREF_SFX_ENABLED, sfxEnabled);

		}

	}

	public final static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public final static void setMusicEnabled(boolean value) {

		if (musicEnabled != value) {

			musicEnabled = value;
			setPrefBoolean(PREF_MUS_ENABLED, musicEnabled);

		}

	}

	public final static Scene getScene() {
		return scene;
	}

	/**
	 * Setting the current scene again does nothing. The old scene gets onLeave before the switch,
	 * and onInitialize runs only if the new scene is not yet initialized, before its onEnter.
	 */
	public final static void setScene(Scene s) {

		if (scene == s) return;

		if (scene != null) scene.onLeave();
		scene = s;

		if (scene != null) {

			if (!scene.isInitialized()) scene.onInitialize();
			scene.onEnter();

		}		

	}

	public final static Parameters getParameters() {
		return parameters;
	}

	public final static Application getApplication() {
		return application;
	}

	public final static Activity getActivity() {
		return activity;
	}

	/**
	 * Returns the activity, so it is null before onActivityCreate and after syncQuit.
	 */
	public final static Context getContext() {
		return activity;
	}

	public final static SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public final static SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	public final static String getPackageName() {
		return packageName;
	}

	public final static int getAppVersionCode() {
		return versionCode;
	}

	public final static String getAppVersionName() {
		return versionName;
	}

	public final static int getAndroidSDKVersion() {
		return androidSDKVersion;
	}

	public final static boolean isGoogleTV() {
		return featureWrapper.isGoogleTV();
	}

	public final static BitmapFactory.Options getBitmapOptions() {
		return featureWrapper.getBitmapOptions();
	}

	/**
	 * Format 1 maps to ARGB_8888 and 2 to RGB_565; any other value falls back to ARGB_8888.
	 */
	public final static Bitmap.Config getPixelFormat() {

		return	(pixelFormat == PIXEL_FORMAT_888) ? Bitmap.Config.ARGB_8888:
				(pixelFormat == PIXEL_FORMAT_565) ? Bitmap.Config.RGB_565:
				Bitmap.Config.ARGB_8888;

	}

	public final static boolean isOrientationInverted() {
		return featureWrapper.isOrientationInverted();
	}

	public final static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Of the three event codes, only EVENT_CALL reaches the scene, passing arg1 as the id and obj
	 * as the parameters.
	 */
	protected final static void handleMessage(Message msg) {

		int what = msg.what;
		if (what == EVENT_SHOW_ADS) {

			if (msg.obj == null) {
			}

		} else if (what == EVENT_HIDE_ADS) {

			if (msg.obj != null) {
			}

		} else if (what == EVENT_CALL) {

			if (scene != null) scene.onCall(msg.arg1, msg.obj);

		}

	}

	public final static MessageHandler getHandler() {
		return handler;
	}

	/**
	 * handler is created in onActivityCreate, so calling this before then throws a
	 * NullPointerException.
	 */
	public final static boolean postRunnable(Runnable runnable) {
		return handler.post(runnable);
	}

	/**
	 * Class.forName also initializes the class. Only Exceptions are caught, so Errors thrown
	 * during loading still propagate.
	 */
	public final static boolean isClassExist(String className) {

		try {

			Class.forName(className);
			return true;

		} catch (Exception e) {
		}

		return false;
	}

	public final static Pack getPack() { 
		return pack; 
	}

	public final static void setPack(Pack value) {
		pack = value;
	}

	/**
	 * An empty name returns the cached default pack; any other name builds a new Pack on each
	 * call.
	 */
	public final static Pack loadPack(String name) {
		return "".equals(name) ? getDefaultPack() : new Pack(name);
	}

	public final static Pack getDefaultPack() {

		if (packDefault == null) packDefault = new Pack("");
		return packDefault;

	}

	public final static int getColorMode() { 
		return colorMode; 
	}

	public final static float getScreenDensity() { 
		return screenDensity; 
	}

	public final static int getScreenWidth() { 
		return screenWidth; 
	}

	public final static int getScreenHeight() { 
		return screenHeight; 
	}

	public final static int getVirtualWidth() { 
		return virtualWidth; 
	}

	public final static int getVirtualHeight() { 
		return virtualHeight; 
	}

	/**
	 * For example, 480x800 gives sqrt(870400), truncated to 932, while 320x480 gives 576, which is
	 * just below the isHD threshold of 577.
	 */
	public final static int getScreenDiagonal() {
		return (int) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
	}

	public final static boolean isHD() {
		return getScreenDiagonal() > 577;
	}

	/**
	 * Multiplies by the density, for example 10 at density 1.5 gives 15; at density 1 the value is
	 * returned unchanged.
	 */
	public final static float dpi(float value) {
		return screenDensity != 1F ? value * screenDensity : value;
	}

	/**
	 * Screen-to-buffer conversions use mulRatio and buffer-to-screen ones use divRatio; all are
	 * zero until onSurfaceChanged runs.
	 */
	public final static float Screen2BufferX(float value) {
		return mulRatioX * value;
	}

	public final static float getMulRatioX() {
		return mulRatioX;
	}

	public final static float getMulRatioY() {
		return mulRatioY;
	}

	public final static float Screen2BufferY(float value) {
		return mulRatioY * value;
	}

	public final static float Buffer2ScreenX(float value) {
		return divRatioX * value;
	}

	public final static float Buffer2ScreenY(float value) {
		return divRatioY * value;
	}

	/**
	 * The cast truncates toward zero: multiplier 1.5 and v 3.5 give 5.25, so the result is 5.
	 */
	public final static int scalei(float v) {
		return (multiplier == 1F) ? (int) v : (int) (multiplier * v);
	}

	public final static int scalei(int v) {
		return (multiplier != 1F) ? (int) (v * multiplier) : v;
	}

	public final static float scalef(float v) {
		return (multiplier != 1F) ? v * multiplier : v;
	}

	public final static float getMultiplier() {
		return multiplier;
	}

	public final static void setMultiplier(float v) {
		multiplier = v;
	}

	/**
	 * Codes outside 0..255 always report false; a held key is stored as -1 by onKeyEvent.
	 */
	public static boolean getKeyState(int key) {
		return (key < 0x00) || (key > 0xFF) ? false :
			keys[key] == -1;
	}

	/**
	 * Back presses are dropped unless a scene is set and reports ready.
	 */
	protected final static void onBackButton() {

		if ((scene != null) && scene.isReady())
			scene.onBackButton();

	}

	public final static boolean isFirstUse() {
		return firstUse;
	}

	/**
	 * Lazily loads the preferences if called before onApplicationCreate has set them, which still
	 * needs application to be set.
	 */
	public static final SharedPreferences getPreferences() {

		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(application);

		return preferences;
	}

	public static final boolean getPrefBoolean(String name, boolean value) {
		return getPreferences().getBoolean(name, value);
	}

	/**
	 * commit writes to storage synchronously on the calling thread, which applies to all of the
	 * setters below.
	 */
	public static final void setPrefBoolean(String name, boolean value) {

		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putBoolean(name, value);
		ed.commit();

	}

	public static final int getPrefInt(String name, int value) {
		return getPreferences().getInt(name, value);
	}

	public static final void setPrefInt(String name, int value) {

		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putInt(name, value);
		ed.commit();

	}

	public static final float getPrefFloat(String name, float value) {
		return getPreferences().getFloat(name, value);
	}

	public static final void setPrefFloat(String name, float value) {

		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putFloat(name, value);
		ed.commit();

	}

	public static final long getPrefLong(String name, long value) {
		return getPreferences().getLong(name, value);
	}

	public static final void setPrefLong(String name, long value) {

		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putLong(name, value);
		ed.commit();

	}

	public static final String getPrefString(String name, String value) {
		return getPreferences().getString(name, value);
	}

	public static final void setPrefString(String name, String value) {

		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putString(name, value);
		ed.commit();

	}

	public static final boolean isVibrateEnable() { 
		return vibrateEnabled; 
	}

	public static final void setVibrateEnable(boolean value) {

		if(vibrateEnabled != value) {

			vibrateEnabled = value; 
			setPrefBoolean(PREF_VIB_ENABLED, vibrateEnabled);

		}

	}

	/**
	 * Nothing happens when the device has no vibrator service or vibration is turned off in
	 * settings.
	 */
	public final static void vibrate(long milliseconds) {

		if (vibrator != null && vibrateEnabled)
			vibrator.vibrate(milliseconds);

	}

	public final static void vibrate(long[] pattern, int repeat) {

		if (vibrator != null && vibrateEnabled)
			vibrator.vibrate(pattern, repeat);

	}

	public final static Tracker getTracker() { 
		return tracker; 
	}

	public final static String getTrackerRootPage() { 
		return trackerRootPage; 
	}

	/**
	 * With root "/1.2/", the page "menu" gives "/1.2/menu"; null returns the root itself.
	 */
	public final static String getTrackerPage(String page) { 
		return page == null ? trackerRootPage : new StringBuilder().append(trackerRootPage).append(page).toString(); 
	}

	/**
	 * Sends the page exactly as given, without the root prefix from getTrackerPage.
	 */
	public final static void track(String page) {

		if ((tracker != null) && (page != null))
			tracker.track(page);

	}

	public final static Renderer getRenderer() {
		return renderer;
	}

	public final static int getRendererType() {
		return rendererType;
	}

	public final static boolean isRendering() {
		return rendering;
	}

	/**
	 * Delegates to handler.call; the one-argument form passes null as the parameters.
	 */
	public final static void call(int id, Object params) {
		handler.call(id, params);
	}

	public final static void call(int id) {
		handler.call(id, null);
	}

	public final static String getResString(int resId) {
		return application.getString(resId);
	}

	public final static Typeface getTypeface() { 
		return typeface; 
	}

	public final static void setTypeface(Typeface value) {
		typeface = value;
	}

	public final static float getTextSize() { 
		return textSize; 
	}

	public final static void setTextSize(float value) {
		textSize = value;
	}

	public final static ErrorReporter getErrorReporter() {
		return reporter;
	}

	public final static String getFootprint() {
		return hash;
	}

	public final static boolean isDebuggable() {
		return isDebuggable;
	}

	public static void backClick() {
		onBackButton();
	}

	/**
	 * Upper bound, in milliseconds, on each handshake wait between the action and render loops.
	 */
	private static final long 		WAIT_TIMEOUT						= 3000;
	/**
	 * Bits of render_flags, set by the UI thread and the Quit method and cleared by the loop
	 * thread once handled.
	 */
	protected static final int 			FLAG_RENDERER_INIT				= 0x01;
	protected static final int 			FLAG_RENDERER_FREE				= 0x02;
	protected static final int 			FLAG_SURFACE_INIT				= 0x04;
	protected static final int 			FLAG_SURFACE_READY				= 0x08;
	protected static final int 			FLAG_SURFACE_FREE				= 0x10;
	/**
	 * Shares the value 0x01 with FLAG_RENDERER_INIT but lives in action_flags, so the two must not
	 * be tested against the same field.
	 */
	protected static final int 			FLAG_ACTION_QUIT				= 0x01;
	protected static final int 			FLAG_QUIT						= 0x20;	

	public static final int				ATLAS_WIDTH						= 1024;
	public static final int				ATLAS_HEIGHT					= 512;

	public static final boolean 		COUNTER_RENDER_ENABLED			= false;
	public static final boolean 		COUNTER_ACTION_ENABLED			= false;

	/**
	 * Values of Message.what that handleMessage tells apart.
	 */
	protected static final int 			EVENT_SHOW_ADS					= 0x00010000;
	protected static final int 			EVENT_HIDE_ADS					= 0x00011000;
	protected static final int 			EVENT_CALL						= 0x00020000;

	public static final int				SFX_QUALITY						= 100;
	public static final int 			SFX_CHANNELS					= 3;
	public static final boolean			SFX_ENABLED						= true;
	public static final int				SFX_VOLUME						= 15;
	public static final int				SFX_STREAM						= AudioManager.STREAM_MUSIC;

	public final static boolean			DEFAULT_FIXED_SCREEN_SIZE		= false;
	public static final int 			DISPLAY_WIDTH		= 320;
	public static final int				DISPLAY_HEIGHT		= 480;
	public static final boolean			DISPLAY_KEEPSCREENON	= true;

	/**
	 * ENGINE_MODE_TEMPORAL runs one combined loop; any other mode creates the separate action and
	 * render threads.
	 */
	public final static int				ENGINE_MODE_BALANCED			= 0;
	public final static int				ENGINE_MODE_TEMPORAL			= 1;

	public final static int				DEFAULT_ACTION_RATE				= 1;
	public final static int				DEFAULT_RENDER_RATE				= 1;

	public final static int				COLOR_MODE_LOW					= 0;
	public final static int				COLOR_MODE_HIGH					= 1;
	
	public static final int				PIXEL_FORMAT_888				= 1;
	public static final int				PIXEL_FORMAT_565				= 2;

	public final static boolean			VIBRATE_ENABLED					= true;

	public final static boolean			MUSIC_ENABLED					= true;
	public final static int				MUSIC_VOLUME					= 2;
	public final static int 			MUSIC_STREAM					= AudioManager.STREAM_MUSIC;
	public final static boolean			MUSIC_LOOPING					= true;

	public final static String 			PACK_NAME						= "";
	public final static int 			PACK_NO_ENTRY					= -1;

	public final static int				DEFAULT_TOUCH_DELAY				= 16;

	public final static int				MAX_TOUCHQUEUE_LENGTH			= 20;
	public final static int				MAX_TOUCHLISTENERS				= 256;

	/**
	 * Keys in the default SharedPreferences; renaming one makes previously saved values
	 * unreachable.
	 */
	public final static String 			PREF_FIRST_USE					= "PrefFirstUse";

	public final static String 			PREF_VIB_ENABLED				= "PrefVibEnabled";

	public final static String 			PREF_SFX_ENABLED				= "PrefSfxEnabled";
	public final static String 			PREF_SFX_VOLUME					= "PrefSfxVolume";

	public final static String 			PREF_MUS_ENABLED				= "PrefMusEnabled";
	public final static String 			PREF_MUS_VOLUME					= "PrefMusVolume";

	public final static int				DEFAULT_TEXT_COLOR				= Color.BLACK;
	public final static float			DEFAULT_TEXT_SIZE				= 20F;
	public final static float			DEFAULT_MULTIPLIER				= 1F;

	public static final int 			RENDERER_CANVAS					= 0;
	public static final int 			RENDERER_OPENGL					= 1;			

	/**
	 * Listeners registered for the current step, filled from index 0 up to totalListeners.
	 */
	protected static ITouchable[]			touchListeners;
	protected static int					totalListeners;
	protected static Queue<TouchEvent>		touchQueue;
	protected static MessageHandler			handler;

	/**
	 * When non-zero, the next pointer-down event takes its coordinates as already virtual; it is
	 * then reset to 0.
	 */
	public static int 					virtualAxis;
	protected static int					touchDelay;
	/**
	 * Scale factors set in onSurfaceChanged: div maps virtual to screen and mul maps screen to
	 * virtual.
	 */
	protected static float					divRatioX;
	protected static float					divRatioY;
	protected static float					mulRatioX;
	protected static float					mulRatioY;
	protected static boolean				isDebuggable;
	protected static int					screenWidth;
	protected static int					screenHeight;
	protected static long					frameTime;
	protected static long					lastFrameTime;
	protected static int					virtualWidth;
	protected static int					virtualHeight;
	protected static int					versionCode;
	protected static float					screenDensity;
	protected static boolean				sfxEnabled;
	protected static boolean				musicEnabled;
	protected static int					rendererType;
	/**
	 * True between a surface-ready and a surface-free flag being handled; the loops step only
	 * while it is true and not paused.
	 */
	protected static boolean				rendering;
	protected static byte[]					keys;
	protected static int					colorMode;
	protected static int					engineMode;
	protected static SurfaceHolder			surfaceHolder;
	protected static SurfaceView			surfaceView;
	protected static int					pixelFormat;
	protected static Pack					pack;

	protected static WindowManager			windowManager;

	protected static RelativeLayout			layout;
	/**
	 * doAction and doRender mark a step or frame in progress and let each loop decide whether to
	 * wait for the other.
	 */
	protected static boolean				doAction;
	protected static boolean				actionLoop;
	protected static int					render_flags;
	protected static long					actionCurTime;
	/**
	 * Deadline in elapsedRealtime milliseconds; it starts at 0, so the first step runs at once.
	 */
	protected static long					actionNextTime;
	/**
	 * Counts action steps in both modes and is never reset after onActivityCreate.
	 */
	protected static long					tick;
	protected static Application			application;
	protected static Pack					packDefault;
	protected static int					action_flags;
	protected static int					androidSDKVersion;
	protected static ThreadRender			renderThread;
	protected static ThreadTemporal			temporalThread;
	protected static long					actionDeltaTime;
	protected static long					renderCurTime;
	protected static long					renderNextTime;
	protected static long					renderDeltaTime;
	protected static FPSCounter				actionCounter;
	protected static FPSCounter				renderCounter;
	protected static ThreadAction			actionThread;
	/**
	 * Monitors for the wait and notify handshake; each one is created at the start of its own
	 * loop.
	 */
	protected static Object					actionSync;
	protected static Object					renderSync;
	/**
	 * Last virtual coordinates from a down, pointer-down or move event, reused for up events.
	 */
	protected static int					touchLastX;
	protected static int					touchLastY;
	protected static FeatureWrapper			featureWrapper;
	protected static AudioManager			audioManager;
	protected static SensorManager			sensorManager;
	protected static float					musicVolume;
	protected static boolean				doRender;
	protected static boolean				renderLoop;
	protected static int					sfxVolume;
	protected static SoundPoolIf			soundPool;
	protected static boolean				vibrateEnabled;
	protected static Vibrator				vibrator;
	protected static boolean				firstUse;
	protected static SharedPreferences		preferences;
	protected static Parameters				parameters;
	protected static Tracker				tracker;
	protected static Renderer				renderer;
	protected static float					multiplier;
	protected static String					packageName;
	protected static boolean				paused;
	protected static Scene					scene;
	protected static Typeface				typeface;
	protected static String					versionName;
	protected static float					textSize;
	protected static String					trackerRootPage;
	protected static CycleRate				actionRate;
	protected static CycleRate				renderRate;
	protected static Activity				activity;
	protected static DebugToolReceiver		debugToolReceiver;
	protected static ErrorReporter			reporter;
	protected static String					sourceDir;	
	protected static String					hash;
}
