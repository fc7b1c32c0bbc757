/*
 * Patrolling enemy with a one-frame sprite and a copy of the shared enemy bounding box. Once
 * initializedAtDistance is set, each action tick moves it by a time-scaled step. It turns around
 * at either end of a stretch that is length long.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.Engine;
import com.elrinix.math.Point;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.Vector;

public class Hedgehog extends Actor {
    public int ANIM_RUN = 0;

    float actualXFrom0 = 0;
    int direction = 1;

    final int step = 6;

    public Hedgehog(int X, int Y, float length, float pathDuration) {
        super(X, Y, false);
        this.pathDuration = pathDuration;
        this.length = length;
        actorType = ACTOR_TYPE.HEDGEHOG;
        AI = AI_TYPE.LEFT_TO_RIGHT;
        int frames[] = {95};
        Point relAdd[] = {new Point(0, 0)};
        Sequence seq = new Sequence(ANIM_RUN, frames, relAdd, 1, 250);
        this.sprites.put(95, new PositionableLayer(0, 0, 95));
        this.sequences.put(ANIM_RUN, seq);
        playSequence(ANIM_RUN);

        Vector<BoundingShape> runBoxes = new Vector<BoundingShape>();
        int bShape = 0;
        if (bShape == 0)
            runBoxes.add(LevelGenerator.ennemyBB.makeCopy());
        // Boxes are stored under the same key as the sequence, so actualBB matches the playing
        // animation.
        this.bb.put(ANIM_RUN, runBoxes);
        actualBB = ANIM_RUN;

        width = sprites.get(95).getWidth();
        height = sprites.get(95).getHeight();

    }

    /**
     * Puts the patrol back at its start offset, heading right.
     */
    @Override
    public void resetCurse() {
        actualXFrom0 = 0;
        direction = 1;
    }

    @Override
    public void onActionProc() {
        super.onActionProc();

        if (initializedAtDistance) {
            // The step grows with the frame time from Timer.getTPF and with
            // VirtualPlayer.speedFactor, before screen scaling.
            float move = Engine.scalef(direction * step * Timer.getTPF()
                    / 128L * VirtualPlayer.speedFactor);

            actualXFrom0 += move;
            if (AI == AI_TYPE.LEFT_TO_RIGHT)
                X += move;
            // actualXFrom0 is clamped to 0..length but X is not, so X can pass the end by part of
            // a step before turning.
            if (actualXFrom0 > length) {
                direction = direction * -1;
                actualXFrom0 = length;
            }

            if (actualXFrom0 < 0) {
                direction = direction * -1;
                actualXFrom0 = 0;
            }
        }
    }

}
