/*
 * Shows a happy or sad face sprite near a set position for about 1.5 seconds, fading it in and
 * out. The setters start the timer and play a sound. onActionProc expires the face and swings
 * actualZ back and forth, and onRenderProc picks the fade alpha from the time since faceTime. Both
 * setters only act when BackGroundManager.LOD is 3.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.background.BackGroundManager;
import com.gx.flyingsquirrel.utils.Timer;

public class Faces extends Container {
    float X;
    float Y;
    long faceTime;
    public boolean happy;
    public boolean sad;
    /**
     * Bounds of the rocking value actualZ, which the happy face is drawn with.
     */
    protected final float maxZ = 0.2617994f;
    protected final float minZ = -0.2617994f;
    protected float actualZ = 0;

    int direction = 1;

    float step = 0.05f;

    final float DELAY = 1500;
    final float DELAY_IN = 200;
    final float DELAY_OUT = 200;

    Layer happyFace;
    Layer sadFace;

    public Faces() {
        happyFace = LayerManager.get(317);
        sadFace = LayerManager.get(318);
    }

    @Override
    public void onActionProc() {
        // Both faces clear once DELAY (1500 ms) has passed since the timer was last started.
        if (Timer.currentTimeMillis() - faceTime > DELAY) {
            happy = false;
            sad = false;
        }

        // The bound is checked after adding, so actualZ overshoots: from 0 it reaches 0.25, then
        // 0.30, and only then turns back.
        actualZ += direction * step;

        if (actualZ > maxZ || actualZ < minZ)
            direction = direction * -1;

    }

    public void setPosition(float X, float Y) {
        this.X = X;
        this.Y = Y;
    }

    /**
     * Has no effect unless BackGroundManager.LOD is 3. Calls while the same face shows, within
     * 1900 ms of the last one, keep the running fade timeline and play no sound.
     */
    public void setHappyFace() {
        if (BackGroundManager.LOD == 3) {
            if (!happy || Timer.currentTimeMillis() - faceTime > 1900) {
                Sfx.play(App.SOUND_HAPPY);
                faceTime = Timer.currentTimeMillis();
            }

            happy = true;
            sad = false;
        }
    }

    /**
     * Same rules as setHappyFace. Switching from happy to sad always restarts the timer and sound,
     * because sad was false.
     */
    public void setSadFace() {
        if (BackGroundManager.LOD == 3) {
            if (!sad || Timer.currentTimeMillis() - faceTime > 1900) {
                Sfx.play(App.SOUND_SAD);
                faceTime = Timer.currentTimeMillis();
            }

            sad = true;
            happy = false;
        }
    }

    /**
     * Hides both faces at once, without touching faceTime or playing a sound.
     */
    public void noface() {
        happy = false;
        sad = false;
    }

    @Override
    public void onRenderProc() {

        float percent = 0;
        // Fades in over the first 200 ms, holds alpha 0.8, and fades out from 1300 ms. At 1400 ms,
        // percent is (1400 - 1300) / 200 = 0.5, giving alpha 0.4.
        if (happy) {
            if (Timer.currentTimeMillis() - faceTime < DELAY_IN) {
                percent = (float) (Timer.currentTimeMillis() - faceTime) / DELAY_IN;
                happyFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), actualZ, 1.7f, 0.8f * percent);
            } else if (Timer.currentTimeMillis() - faceTime > DELAY - DELAY_OUT) {
                percent = (float) (Timer.currentTimeMillis() - faceTime - (DELAY - DELAY_OUT)) / DELAY_OUT;
                happyFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), actualZ, 1.7f, (1 - percent) * 0.8f);
            } else
                happyFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), actualZ, 1.7f, 0.8f);
        }
        // Same fade timeline, but drawn with 0 in place of actualZ, so the sad face does not rock.
        if (sad) {

            if (Timer.currentTimeMillis() - faceTime < DELAY_IN) {
                percent = (float) (Timer.currentTimeMillis() - faceTime) / DELAY_IN;
                sadFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), 0, 1.7f, 0.8f * percent);
            } else if (Timer.currentTimeMillis() - faceTime > DELAY - DELAY_OUT) {
                percent = (float) (Timer.currentTimeMillis() - faceTime - (DELAY - DELAY_OUT)) / DELAY_OUT;
                sadFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), 0, 1.7f, (1 - percent) * 0.8f);
            } else
                sadFace.drawXYAZB((int) (X - Engine.scalef(100)),
                        (int) (Y - Engine.scalef(125)), 0, 1.7f, 0.8f);

        }
    }

    public void deAllocate() {
        happyFace.free();
        sadFace.free();
    }

}
