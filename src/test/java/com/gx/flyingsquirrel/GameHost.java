package com.gx.flyingsquirrel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.elrinix.Engine;
import com.elrinix.RendererCanvas;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.scenes.TransitionScene;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part for the game under Robolectric, shared by the start and the tests: it launches
 * ActivityMain as Android would, lets the splash start ActivitySquirrel, creates and sizes the
 * engine's surface once, delivers remote keys and taps, and lets the engine's threads and the UI
 * thread run between inputs.
 */
public final class GameHost {

    public final ActivitySquirrel activity;
    /** The activities the game started with no result wanted: action and address. */
    public final List<String> opened = new ArrayList<>();
    /** The answer the next activity the game starts for a result gives instead of its own (tests only). */
    public Intent answer;

    private GameHost(ActivitySquirrel activity) {
        this.activity = activity;
    }

    public static GameHost launch() {
        // Robolectric's MediaPlayer plays nothing; it needs to be told a track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3200, 0));
        ActivityMain splash = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        ActivitySquirrel game = Robolectric.buildActivity(ActivitySquirrel.class, next).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(Engine.getSurfaceView()).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, PixelFormat.RGBA_8888, Engine.getScreenWidth(), Engine.getScreenHeight());
        }
        GameHost host = new GameHost(game);
        // The first frame is drawn once the root scene is built.
        for (int i = 0; i < 100 && Color.alpha(host.frame().getPixel(0, 0)) == 0; i++) host.run(100);
        return host;
    }

    /**
     * Lets time pass: the UI thread's clock moves on in steps of 20 ms, and after each step the
     * engine's action thread makes its pass.
     */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 20) {
            long tick = Engine.getTick(), end = System.currentTimeMillis() + 20;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < 50 && Engine.getTick() == tick; i++) sleep(2);
            // The scenes' fades count wall-clock time: it may not run behind the game's.
            while (System.currentTimeMillis() < end) sleep(2);
        }
        sleep(30);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A remote key, pressed and released, with the time the game needs to take it. It goes to the
     * window in front: a showing dialog of the game's, whose focus starts on its first button, or else
     * the activity.
     */
    public void press(int keyCode) {
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog && dialog.getCurrentFocus() == null)
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocusFromTouch();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, keyCode);
            if (dialog != null) dialog.dispatchKeyEvent(e);
            else activity.dispatchKeyEvent(e);
        }
        run(60);
    }

    /** The dialog of the game's that shows, if one does. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The same, then a second to act on it. */
    public void key(int keyCode) {
        press(keyCode);
        run(1000);
        runStartedActivity();
    }

    /**
     * Android's part for an activity the game started for a result (the pay screen): the game
     * pauses, that activity runs and answers, and the game gets the answer and resumes.
     */
    private void runStartedActivity() {
        IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            if (request == null) return;
            if (request.requestCode < 0) opened.add(request.intent.getAction() + " " + request.intent.getDataString());
        } while (request.requestCode < 0);
        Instrumentation in = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        in.callActivityOnPause(activity);
        int code = Activity.RESULT_OK;
        Intent result = answer;
        answer = null;
        if (result == null) {
            Activity started;
            try {
                started = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), request.intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            code = shadowOf(started).getResultCode();
            result = shadowOf(started).getResultIntent();
        }
        shadowOf(activity).receiveResult(request.intent, code, result);
        in.callActivityOnResume(activity);
        run(1000);
    }

    /** A finger touching a point of the 480x320 virtual screen and lifting (screen pixels are virtual units over mulRatio). */
    public void touch(int x, int y) {
        float sx = Engine.scalei(x) / Engine.getMulRatioX(), sy = Engine.scalei(y) / Engine.getMulRatioY();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, sx, sy, 0);
            Engine.getSurfaceView().dispatchTouchEvent(e);
            e.recycle();
            run(40);
        }
    }

    /** The same, then a second to act on it. */
    public void tap(int x, int y) {
        touch(x, y);
        run(1000);
        runStartedActivity();
    }

    /** Lets game time pass until the condition holds, for at most a minute of it; then it must hold. */
    public void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) run(100);
        if (!condition.getAsBoolean()) fail("waited for " + what + ": " + status());
    }

    /**
     * Until the scene is shown and its fade is over. The engine makes a scene current before its
     * fade-in starts, so the wait is made twice.
     */
    public void shown(Scene scene) {
        BooleanSupplier ready = () -> Engine.getScene() == scene && !((TransitionScene) scene).inTransition();
        until("shown: " + scene, ready);
        run(300);
        until("shown: " + scene, ready);
    }

    /** The frame the renderer drew last, as a user sees it. */
    public Bitmap frame() {
        return ((RendererCanvas) Engine.getRenderer()).getBackBuffer();
    }

    public void saveFrame(String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One line: the current scene, the remote-key screen, the gold and, in a run, level, lives and distance. */
    public String status() {
        String s = "scene=" + (Engine.getScene() == null ? null : Engine.getScene().getClass().getSimpleName()) + " screenIdx=" + ActivitySquirrel.screenIdx
                + " gold=" + App.actualGold;
        Hud hud = Hud.getInstance();
        if (Engine.getScene() instanceof ScenePlay && hud != null)
            s += " level=" + hud.level + " lives=" + (hud.life + 1) + " distance=" + hud.distance;
        return s;
    }
}
