/*
 * Red coin that bobs along Y while it pulses and is pulled toward the player, all only after
 * initializedAtDistance is set. The counter actualYFrom0 bounces between 0 and length and decides
 * when the bob reverses.
 */
package com.gx.flyingsquirrel.actors.collectibles;

import com.elrinix.Engine;
import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

public class CoinRed extends Collectible {

    float actualYFrom0 = 0;
    int direction = 1;
    final float step = Engine.scalef(1.5f);
    final float length = Engine.scalef(40);

    public CoinRed(float X, float Y) {
        super(X, Y);

        layer = LayerManager.get(R.drawable.coin_red);

        Vector<BoundingShape> bbox = new Vector<BoundingShape>();
        bbox.add(LevelGenerator.collectibleBB.makeCopy());
        bb.put(0, bbox);
        actualBB = 0;

        collType = COL_TYPE.CoinRed;
        canBeAttracted = true;

        setWidthAndHeightFromLayer();
    }

    /**
     * Same counter reset as resetCurse, but without the base pulse reset.
     */
    public void reset() {
        actualYFrom0 = 0;
        direction = 1;
    }

    @Override
    public void resetCurse() {
        super.resetCurse();
        actualYFrom0 = 0;
        direction = 1;
    }

    @Override
    public void onActionProc() {
        if (initializedAtDistance) {
            super.onActionProc();

            moveWhenAttracted();

            // The counter advances scaled by frame time, one full step per 16 units of TPF; with a
            // TPF of 32 it grows by 2 * step per tick.
            actualYFrom0 += direction * step * Timer.getTPF() / 16.0f;
            if (actualYFrom0 > length) {
                actualYFrom0 = length;
                direction *= -1;
            }
            if (actualYFrom0 < 0) {
                actualYFrom0 = 0;
                direction *= -1;
            }


            // Y itself moves by a fixed step per tick in the current direction, which the checks
            // above have already reversed when a bound was crossed.
            Y -= (direction * step);
        }
    }
}
