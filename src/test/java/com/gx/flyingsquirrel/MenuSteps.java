package com.gx.flyingsquirrel;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrinix.Engine;
import com.elrinix.node.Scene;
import com.gx.flyingsquirrel.scenes.TransitionScene;

import java.util.function.BooleanSupplier;

/** Steps shared by the menu, settings, achievements and shop tests. */
final class MenuSteps {

    /**
     * A finger tap at a virtual point. Screen pixels are virtual units divided by the engine's
     * mulRatio (GameHost.tap multiplies instead, so its taps land elsewhere).
     */
    static void tap(GameHost host, int x, int y) {
        float sx = Engine.scalei(x) / Engine.getMulRatioX(), sy = Engine.scalei(y) / Engine.getMulRatioY();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, sx, sy, 0);
            Engine.getSurfaceView().dispatchTouchEvent(e);
            e.recycle();
            host.run(40);
        }
        host.run(1000);
    }

    /** Lets game time pass until the condition holds, for at most 10 s of it. */
    static void until(GameHost host, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.run(100);
    }

    /** The same, then the condition must hold. */
    static void eventually(GameHost host, String what, BooleanSupplier condition) {
        until(host, condition);
        org.junit.Assert.assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Until the scene is shown and its fade is over. The engine makes a scene current before its
     * fade-in starts, so the wait is made twice.
     */
    static void shown(GameHost host, Scene scene) {
        BooleanSupplier ready = () -> Engine.getScene() == scene && !((TransitionScene) scene).inTransition();
        until(host, ready);
        host.run(300);
        until(host, ready);
    }

    /** The frame's pixels in the rectangle x, y, width, height. */
    static int[] pixels(GameHost host, int... r) {
        int[] p = new int[r[2] * r[3]];
        host.frame().getPixels(p, 0, r[2], r[0], r[1], r[2], r[3]);
        return p;
    }

    /** Forgets the progress in memory and reads the saved file back, as a new launch does. */
    static void reload() {
        ManagerProgress.reset();
        ManagerProgress.init();
    }
}
