package com.gx.flyingsquirrel.background;

import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.bounding.CameraRelativePositionableLayer;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

/**
 * A cloud of the sky. It follows the camera at a fraction of its speed (parallax) and is dimmer
 * in the evening and at night.
 */
public class SkyParticle extends CameraRelativePositionableLayer {

    static final float PARALLAX = 0.3f;

    float alpha, alphaFrom, alphaTo, delay;
    long timeStart;
    boolean changed = false;

    public SkyParticle(int X, int Y, int layerIndex) {
        super(X, Y, layerIndex);
        alpha = alphaTo = alphaOf(ScenePlay.actualTime);
    }

    static float alphaOf(TIMESHIFT t) {
        switch (t) {
            case JOUR:
                return 1f;
            case SOIR:
                return 0.7f;
            case NUIT:
                return 0.35f;
            default:
                return 0.85f;
        }
    }

    /**
     * Fades to the look of time t over delay ms; a negative delay ends on the next tick.
     */
    public void switchTo(TIMESHIFT t, float delay) {
        alphaFrom = alpha;
        alphaTo = alphaOf(t);
        this.delay = delay;
        timeStart = Timer.currentTimeMillis();
        changed = true;
    }

    @Override
    public void onActionProc() {
        super.onActionProc();
        if (changed) {
            float p = (Timer.currentTimeMillis() - timeStart) / delay;
            if (Timer.currentTimeMillis() - timeStart > delay) {
                changed = false;
                p = 1;
            }
            alpha = alphaFrom + (alphaTo - alphaFrom) * p;
        }
    }

    @Override
    public void onRenderProc() {
        moveWithCamera(ScenePlay.cameraX * PARALLAX, ScenePlay.cameraY * PARALLAX);
        if (inOnScreen()) {
            layer.drawXYWHB((int) (X + cameraAddX), (int) (Y + cameraAddY), width, height, alpha);
        }
    }
}
