package com.gx.flyingsquirrel.background;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.HashMap;

/**
 * The sky: one full-screen layer per time of day, cross-faded like TimeShiftObject.
 */
public class BackGround extends Node {

    /**
     * True while the sky fades to another time; the next time shift waits for it.
     */
    public static boolean shiftingTime = false;

    HashMap<TIMESHIFT, Layer> layers = new HashMap<TIMESHIFT, Layer>();
    TIMESHIFT actual, to;
    boolean changed = false;
    long timeStart;
    float alpha, delay;

    public BackGround(TIMESHIFT time) {
        layers.put(TIMESHIFT.MATIN, LayerManager.get(36));
        layers.put(TIMESHIFT.JOUR, LayerManager.get(37));
        layers.put(TIMESHIFT.SOIR, LayerManager.get(42));
        layers.put(TIMESHIFT.NUIT, LayerManager.get(28));
        actual = time;
    }

    /**
     * A negative delay ends the fade on the next tick.
     */
    public void switchTo(TIMESHIFT to, float delay) {
        timeStart = Timer.currentTimeMillis();
        alpha = 0;
        changed = true;
        shiftingTime = true;
        this.to = to;
        this.delay = delay;
    }

    @Override
    public void onActionProc() {
        if (changed) {
            if (Timer.currentTimeMillis() - timeStart > delay) {
                alpha = 1;
                changed = false;
                shiftingTime = false;
                actual = to;
            } else {
                alpha = (float) (Timer.currentTimeMillis() - timeStart) / delay;
            }
        }
    }

    @Override
    public void onRenderProc() {
        int w = Engine.getVirtualWidth();
        int h = Engine.getVirtualHeight();
        layers.get(actual).drawXYWH(0, 0, w, h);
        if (changed) {
            layers.get(to).drawXYWHB(0, 0, w, h, alpha);
        }
    }

    public void deAllocate() {
        for (Layer l : layers.values())
            l.free();
    }
}
