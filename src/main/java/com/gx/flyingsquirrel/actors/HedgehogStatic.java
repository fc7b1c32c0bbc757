/*
 * Stationary hedgehog enemy: an INANIMATE actor with sprite 96 and a copy of the shared enemy
 * bounding box. It adds no movement, so it stays where it was placed.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.math.Point;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class HedgehogStatic extends Actor {
    public int ANIM_RUN = 0;

    public HedgehogStatic(int X, int Y) {
        super(X, Y, false);

        actorType = ACTOR_TYPE.HEDGEHOG_STATIC;
        AI = AI_TYPE.INANIMATE;

        int frames[] = {96};
        Point relAdd[] = {new Point(0, 0)};
        // A one-frame sequence, so the animation always shows sprite 96 with no offset.
        Sequence seq = new Sequence(ANIM_RUN, frames, relAdd, 1, 250);
        this.sprites.put(96, new PositionableLayer(0, 0, 96));
        this.sequences.put(ANIM_RUN, seq);
        playSequence(ANIM_RUN);

        Vector<BoundingShape> runBoxes = new Vector<BoundingShape>();
        int bShape = 0;
        if (bShape == 0)
            runBoxes.add(LevelGenerator.ennemyBB.makeCopy());
        this.bb.put(ANIM_RUN, runBoxes);
        actualBB = ANIM_RUN;

        // Size comes from the sprite layer.
        width = sprites.get(96).getWidth();
        height = sprites.get(96).getHeight();
    }

}
