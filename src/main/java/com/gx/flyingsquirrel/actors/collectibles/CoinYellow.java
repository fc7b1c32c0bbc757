/*
 * Yellow coin with no motion of its own: each tick runs the base Z pulse and then the pull toward
 * the player while attraction lasts.
 */
package com.gx.flyingsquirrel.actors.collectibles;

import com.elrinix.LayerManager;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.level.LevelGenerator;

import java.util.Vector;

public class CoinYellow extends Collectible {

    public CoinYellow(float X, float Y) {
        super(X, Y);

        layer = LayerManager.get( R.drawable.coin_yellow);

        Vector<BoundingShape> bbox = new Vector<BoundingShape>();
        bbox.add(LevelGenerator.collectibleBB.makeCopy());
        bb.put(0, bbox);
        actualBB = 0;

        collType = Collectible.COL_TYPE.CoinYellow;
        canBeAttracted = true;

        setWidthAndHeightFromLayer();
    }

    @Override
    public void onActionProc() {
        super.onActionProc();

        // Not gated on initializedAtDistance here, unlike the other coins; only the inherited
        // pulse checks that flag.
        moveWhenAttracted();
    }

}
