/*
 * Acorn collectible whose sprite sways between -45 and +45 degrees while it pulses and drifts
 * toward the player when attracted, all only once initializedAtDistance is set. After collection
 * it replays the sprite at its current angle, with a size value falling from 1.0 to 0 over 300 ms,
 * instead of the base spin animation.
 */
package com.gx.flyingsquirrel.actors.collectibles;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

public class ACorn extends Collectible {

    final float DELAY_ANIM = 300;

    float angle = 0;
    int sign = 1;

    public ACorn(float X, float Y) {
        super(X, Y);

        layer = LayerManager.get(R.drawable.anuts);

        Vector<BoundingShape> bbox = new Vector<BoundingShape>();
        bbox.add(LevelGenerator.collectibleBB.makeCopy());
        bb.put(0, bbox);
        actualBB = 0;

        width = layer.getWidth();
        height = layer.getHeight();


        collType = COL_TYPE.ACorn;
        canBeAttracted = true;

        setWidthAndHeightFromLayer();
    }

    @Override
    public void collected() {
        // Only the first call records the collection time; later calls leave timeCollected and the
        // fade untouched.
        if (!collected) super.collected();
    }

    @Override
    public void resetCurse() {
        super.resetCurse();
        // Besides the base pulse reset, restarts the swing at 0 heading toward +45 degrees.
        angle = 0;
        sign = 1;
    }

    @Override
    public void onActionProc() {
        if (initializedAtDistance) {
            super.onActionProc();

            // swing between -45 and +45 degrees
            if (angle > Math.PI / 4) {
                angle = (float) (Math.PI / 4);
                sign *= -1;
            }
            if (angle < -Math.PI / 4) {
                angle = (float) (-Math.PI / 4);
                sign *= -1;
            }

            // The clamp runs before this step, so the drawn angle can pass ±π/4 by up to π/128 for
            // one tick; starting from 0 it takes about 32 ticks to reach a limit.
            angle += Math.PI / 128 * sign;

            moveWhenAttracted();
        }
    }

    @Override
    public void onRenderProc() {
        moveWithCamera( ScenePlay.cameraX, ScenePlay.cameraY);
        if (inOnScreen()) {
            if (!collected)
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), angle, actualZ);

            if (collected && (Timer.currentTimeMillis() - timeCollected < DELAY_ANIM)) {
                // Fade after collection: at 150 ms elapsed the value is 1 - 150/300 = 0.5, and
                // drawing stops once 300 ms have passed.
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), angle, 1.0f - (1L * (Timer.currentTimeMillis() - timeCollected) / DELAY_ANIM));
            }
        }
    }
}
