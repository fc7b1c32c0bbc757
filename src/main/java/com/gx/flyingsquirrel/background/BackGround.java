package com.gx.flyingsquirrel.background;

import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;

/**
 * The sky: one full-screen layer per time of day, cross-faded as a TimeShiftObject is.
 */
public class BackGround extends TimeShiftObject {

    /**
     * True while the sky fades to another time; the next time shift waits for it.
     */
    public static boolean shiftingTime = false;

    public BackGround(TIMESHIFT time) {
        super(0, 0, time);
        layers.put(TIMESHIFT.MATIN, LayerManager.get(36));
        layers.put(TIMESHIFT.JOUR, LayerManager.get(37));
        layers.put(TIMESHIFT.SOIR, LayerManager.get(42));
        layers.put(TIMESHIFT.NUIT, LayerManager.get(28));
    }

    /**
     * A negative delay ends the fade on the next tick.
     */
    @Override
    public void switchTo(TIMESHIFT to, float delay) {
        super.switchTo(to, delay);
        shiftingTime = true;
    }

    @Override
    public void onActionProc() {
        super.onActionProc();
        if (!changed) shiftingTime = false;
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
}
