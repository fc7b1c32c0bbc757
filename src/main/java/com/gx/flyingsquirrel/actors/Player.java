/*
 * Pauses both updating and drawing while LevelGenerator.PLAYER_LOCK is set, and otherwise behaves
 * as VirtualPlayer tagged with the PLAYER AI type.
 */
package com.gx.flyingsquirrel.actors;

import com.gx.flyingsquirrel.level.LevelGenerator;

public class Player extends VirtualPlayer {

    @Override
    public void onActionProc() {
        if (!LevelGenerator.PLAYER_LOCK)
            super.onActionProc();
    }

    @Override
    public void onRenderProc() {
        if (!LevelGenerator.PLAYER_LOCK)
            super.onRenderProc();
    }

    public Player(int X, int Y, int addon, boolean testing) {
        super(X, Y, addon, testing);

        AI = AI_TYPE.PLAYER;

    }

}
