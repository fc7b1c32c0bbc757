/*
 * Base for pickups: holds the sprite layer, the collected and attracted flags, and the shared
 * pulse, attraction and collect animations. Each action tick pulses the Z value between 0.8 and
 * 1.0 once initializedAtDistance is set. Subclasses call moveWhenAttracted to pull the item toward
 * ScenePlay.player. collected() freezes the current Z and time, after which onRenderProc plays a
 * spin-and-shrink animation for DELAY_ANIM_COLLECTED ms in place of the normal sprite.
 */
package com.gx.flyingsquirrel.actors.collectibles;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class Collectible extends BoundedObject {

    public enum COL_TYPE {ACorn, Nuts, CoinRed, CoinYellow, GoldenAnuts, Heart, Mushroom, Star, Wing, Life}
    ;

    protected Layer        layer;
    protected long         timeCollected;
    protected float        zStartAnim;
    public  COL_TYPE       collType;
    public  boolean        collected = false;
            boolean        attracted = false;
    public  boolean        canBeAttracted;
            long           timeAttracted;
    /**
     * Attraction pulls the item only within this many milliseconds after setAttracted.
     */
    final float            DELAY_MAX_ATTRACTED = 2000;
    public  boolean        initializedAtDistance;

    protected final float maxZ = 1.0f;
    protected final float minZ = 0.8f;
    protected float       actualZ = maxZ;
    int   direction    = -1;
    /**
     * Z changes by this amount per tick, so one sweep between minZ and maxZ takes about 20 ticks.
     */
    final float step         = 0.01F;

    public COL_TYPE getCollType() {
        return collType;
    }

    public void setCollType(COL_TYPE collType) {
        this.collType = collType;
    }

    public Collectible(float X, float Y) {
        super(X, Y);
    }

    public boolean isAttracted() {
        return attracted;
    }

    /**
     * Ignored for items that cannot be attracted; otherwise every call, even with false, restarts
     * the attraction window.
     */
    public void setAttracted(boolean attracted) {
        if (canBeAttracted) {
            timeAttracted = Timer.currentTimeMillis();
            this.attracted = attracted;
        }
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setWidthAndHeightFromLayer() {
        width = layer.getWidth();
        height = layer.getHeight();
    }

    /**
     * Restarts the pulse from its smallest value, growing.
     */
    public void resetCurse() {
        actualZ = minZ;
        direction = 1;
    }

    @Override
    public void onActionProc() {
        super.onActionProc();

        if (initializedAtDistance) {
            actualZ += (direction * step);
            if (actualZ > maxZ) {
                actualZ = maxZ;
                direction *= (-1);
            }
            if (actualZ < minZ) {
                actualZ = minZ;
                direction *= (-1);
            }
        }

    }

    public void collected() {
        if (!collected) {
            timeCollected = Timer.currentTimeMillis();
            collected = true;
            // The collect animation shrinks from this Z rather than from maxZ, so it starts at
            // whatever size the pulse had reached.
            zStartAnim = actualZ;
        }

    }

    @Override
    public void onRenderProc() {
        moveWithCamera( ScenePlay.cameraX, ScenePlay.cameraY);
        if (inOnScreen()) {
            if (!collected)
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), 0, actualZ);
            else if ((Timer.currentTimeMillis() - timeCollected < DELAY_ANIM_COLLECTED)) {
                // Fraction of the animation elapsed: at 325 ms it is 0.5, giving a rotation of 3π
                // and Z at half of zStartAnim; over the full 650 ms the sprite turns three times.
                float percent = (Timer.currentTimeMillis() - timeCollected) / DELAY_ANIM_COLLECTED;
                layer.drawXYAZ((int) (getCenterX() + cameraAddX), (int) (getCenterY() + cameraAddY), 6.0f * (float)Math.PI*percent, zStartAnim - (zStartAnim*percent));
            }
        }
    }

    protected void moveWhenAttracted() {
        if (attracted && (Timer.currentTimeMillis() - timeAttracted < DELAY_MAX_ATTRACTED)) {
            // Each call closes a quarter of the remaining gap: from 100 units away it moves 25,
            // then 18.75, so the item approaches without overshooting.
            X += (ScenePlay.player.getCenterX() - X) / 4.0F;
            Y += (ScenePlay.player.getCenterY() - Y) / 4.0F;
        }
    }

    @Override
    public boolean isOut() {
        // Out only once the right edge, shifted by the camera offset, lies left of 0.
        return X + width + cameraAddX < 0;
    }

    public void deAllocate() {
        if (layer != null)
            layer.free();
    }

    /**
     * Static and not final, so a single value is shared by every collectible.
     */
    protected static float    DELAY_ANIM_COLLECTED = 650;
}
