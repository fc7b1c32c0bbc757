package com.gx.flyingsquirrel.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elrinix.Engine;
import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.GameHost;
import com.gx.flyingsquirrel.level.LevelData;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.level.PatternCache;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** What the run tests share: a run started as a user starts it, waits on the game, taps, objects laid in the squirrel's way. */
public final class Play {

    public static GameHost host;

    public static void startRun() {
        launchToShop();
        go();
    }

    /** Launches the game, makes the levels plain ground (only the test's own objects meet the squirrel), opens the shop with Play (key 1). */
    public static void launchToShop() {
        host = GameHost.launch();
        until("the menu", () -> settled(SceneMenu.class));
        char[][] ground = new char[16][48];
        for (int i = 0; i < 16; i++)
            Arrays.fill(ground[i], i == 14 ? '1' : i == 15 ? 'm' : '0');
        PatternCache.get().clear();
        PatternCache.get().add(new LevelData(ground, null, null));
        host.key(KeyEvent.KEYCODE_1);
        until("the shop", () -> settled(SceneShop.class));
    }

    /** The shop's GO (a tap), the tutorial's skip (OK), and the run once its intro is over. */
    public static void go() {
        tap(410, 260);
        until("the tutorial", () -> settled(SceneTuto.class));
        assertEquals(12, ActivitySquirrel.screenIdx);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        until("a run", () -> Engine.getScene() instanceof ScenePlay && ScenePlay.player.phase == 1);
    }

    /** The scene is shown, its fade (in real time) is over and the engine has made passes with it, so its buttons take touches. */
    public static boolean settled(Class<?> c) {
        Scene s = Engine.getScene();
        if (!c.isInstance(s) || !s.isReady() || s instanceof TransitionScene && ((TransitionScene) s).inTransition())
            return false;
        long tick = Engine.getTick();
        host.run(100);
        return Engine.getTick() > tick + 2 && s == Engine.getScene();
    }

    /** Lets game time pass until c holds, for at most a minute of it. */
    public static void until(String what, BooleanSupplier c) {
        for (int i = 0; i < 600 && !c.getAsBoolean(); i++)
            host.run(100);
        assertTrue("waited for " + what + ": " + host.status(), c.getAsBoolean());
    }

    /** A remote key, with only the game time the engine needs to take it. */
    public static void press(int keyCode) {
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        host.run(60);
    }

    /** A finger tap at a point of the 480x320 virtual screen; screen pixels are virtual units divided by mulRatio. */
    public static void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            MotionEvent e = MotionEvent.obtain(t, t, action, Engine.scalei(x) / Engine.getMulRatioX(), Engine.scalei(y) / Engine.getMulRatioY(), 0);
            Engine.getSurfaceView().dispatchTouchEvent(e);
            e.recycle();
            host.run(40);
        }
    }

    /** Lays the object of map character c dx ahead of the squirrel, in row `row` of the 16 screen rows (13 is on the ground). */
    public static void lay(char c, float dx, int row) {
        char[][] map = new char[16][1];
        for (char[] r : map)
            Arrays.fill(r, '0');
        map[row][0] = c;
        LevelGenerator.generateFromTab(map, -1, ScenePlay.player.X + dx);
    }
}
