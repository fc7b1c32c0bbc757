/*
 * Nut collectible with the same ±45 degree sway and 300 ms collect fade as the acorn. Its sway and
 * attraction run every tick without checking initializedAtDistance; only the inherited Z pulse is
 * gated. Rendering also calls updateBounding after applying the camera offset and before drawing.
 */
package com.gx.flyingsquirrel.actors.collectibles;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

public class Nuts extends Collectible {

    final float DELAY_ANIM = 300;

    float angle = 0;
    int sign = 1;

    public Nuts(float X, float Y) {
        super(X, Y);

        layer = LayerManager.get(R.drawable.anuts);

        Vector<BoundingShape> bbox = new Vector<BoundingShape>();
        bbox.add(LevelGenerator.collectibleBB.makeCopy());
        bb.put(0, bbox);
        actualBB = 0;

        collType = COL_TYPE.Nuts;
        canBeAttracted = true;

        setWidthAndHeightFromLayer();
    }

    @Override
    public void resetCurse() {
        super.resetCurse();
        // Only the angle is reset; sign keeps its last value, so the swing may restart in either
        // direction.
        angle = 0;
    }

    @Override
    public void onActionProc() {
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

        // The step is π/128 per tick, and the limit checks run before it, so the angle can exceed
        // ±π/4 by one step for a tick.
        angle += Math.PI / 128 * sign;

        moveWhenAttracted();
    }

    @Override
    public void onRenderProc() {
        moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
        updateBounding();
        if (inOnScreen()) {
            if (!collected)
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), angle, actualZ);

            if (collected && (Timer.currentTimeMillis() - timeCollected < DELAY_ANIM)) {
                // Fade factor is 1 - elapsed/300: 1.0 at collection and 0.5 at 150 ms, and nothing
                // is drawn after 300 ms.
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), angle, 1.0f - (1L * (Timer.currentTimeMillis() - timeCollected) / DELAY_ANIM));
            }
        }
    }

}
