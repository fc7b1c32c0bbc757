/*
 * Holds a level's built pieces in five lists and makes its update and drawing depend on
 * LevelGenerator's static flags, with the waters handled before the container's own children.
 */
package com.gx.flyingsquirrel.level;

import com.elrinix.node.Container;
import com.gx.flyingsquirrel.actors.Actor;
import com.gx.flyingsquirrel.actors.collectibles.Collectible;
import com.gx.flyingsquirrel.actors.plateforms.AirJet;
import com.gx.flyingsquirrel.actors.plateforms.Plateform;
import com.gx.flyingsquirrel.actors.plateforms.Water;

import java.util.concurrent.CopyOnWriteArrayList;

public class Level extends Container {
    long lastTimeAction;
    long lastTimeRender;

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so the loops below run to the end even if
     * entries are added or removed meanwhile.
     */
    public CopyOnWriteArrayList<Water> waters = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Plateform> plateforms = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Collectible> collectibles = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Actor> actors = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<AirJet> airJets = new CopyOnWriteArrayList<>();

    float DELAY = 1000;
    boolean newHighScore = false;

    @Override
    public void onAction() {
        // While LEVEL_LOCK is set, neither the waters nor the children are updated, which freezes
        // the level; onRender likewise draws nothing unless LEVEL_SHOW is set.
        if (!LevelGenerator.LEVEL_LOCK) {
            for (Water w : waters)
                w.onAction();
        }
        if (!LevelGenerator.LEVEL_LOCK)
            super.onAction();
    }

    @Override
    public void onRender() {
        if (LevelGenerator.LEVEL_SHOW)
            for (Water w : waters)
                w.onRender();
        if (LevelGenerator.LEVEL_SHOW)
            super.onRender();
    }

    /**
     * Frees each element of all five lists but leaves the lists themselves unchanged.
     */
    public void deAllocate() {
        for (Water w : waters)
            w.deAllocate();
        for (Plateform p : plateforms)
            p.deAllocate();
        for (Collectible c : collectibles)
            c.deAllocate();
        for (Actor a : actors)
            a.deAllocate();
        for (AirJet a : airJets)
            a.deAllocate();
    }

}
