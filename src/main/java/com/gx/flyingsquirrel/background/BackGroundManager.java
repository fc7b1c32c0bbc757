package com.gx.flyingsquirrel.background;

import com.elrinix.Engine;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.particles.Particle;
import com.gx.flyingsquirrel.particles.ParticleEmitter;
import com.gx.flyingsquirrel.particles.ParticleSystem;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

/**
 * Background of a run, drawn behind the level: the sky, the clouds and the trees, all switched
 * together to a time of day. The fireworks of a level end are its front layer, drawn by
 * ScenePlay after the whole scene.
 */
public class BackGroundManager extends Container {

    public enum TIMESHIFT { MATIN, JOUR, SOIR, NUIT }

    /**
     * Level of detail 1..3. At 3 time shifts are animated, faces are shown and a level end
     * fires fireworks. A TV box runs the full detail.
     */
    public static int LOD = 3;

    BackGround backGround;
    SkyParticleManager skyParticleManager;
    TreesManager treesManager;

    ParticleSystem fireWorks;
    ParticleEmitter fireWorksEmitter;
    boolean fireWorksOn = false;
    long lastBurst;
    final float DELAY_BURST = 400;

    public BackGroundManager(TIMESHIFT time) {
        backGround = new BackGround(time);
        skyParticleManager = new SkyParticleManager();
        treesManager = new TreesManager();
        addChild(backGround);
        addChild(skyParticleManager);
        addChild(treesManager);

        // Sparks burst from a point that jumps to a new place in the upper screen every
        // DELAY_BURST ms; they stay where they were fired while the camera runs on.
        fireWorks = new ParticleSystem();
        fireWorks.rate = 15;
        fireWorks.minAngle = 0;
        fireWorks.maxAngle = (float) (Math.PI * 2);
        fireWorks.minSize = Engine.scalei(6);
        fireWorks.maxSize = Engine.scalei(12);
        fireWorks.minSpeed = Engine.scalef(3);
        fireWorks.maxSpeed = Engine.scalef(7);
        fireWorks.particleUpdateRate = 30;
        fireWorks.minDuration = 500;
        fireWorks.maxDuration = 900;
        for (int i = 0; i < 60; i++) {
            fireWorks.addParticle(new Particle(108 + i % 14));
        }
        fireWorksEmitter = new ParticleEmitter(0, 0);
        fireWorks.setParticleEmitter(fireWorksEmitter);
        fireWorks.stopEmmitting();

        skyParticleManager.switchTo(time, -1);
    }

    /**
     * A negative duration switches at once.
     */
    public void switchTo(TIMESHIFT time, float duration) {
        backGround.switchTo(time, duration);
        skyParticleManager.switchTo(time, duration);
        treesManager.switchTo(time, duration);
    }

    /**
     * Restart: trees and clouds go back to the start of the run in the same order and spacing,
     * and everything shows again.
     */
    public void reset() {
        float first = treesManager.trees.firstElement().getX();
        for (Tree t : treesManager.trees) {
            t.setX(t.getX() - first);
            t.moveWithCamera(0, 0);
        }
        first = skyParticleManager.particles.firstElement().getX();
        for (SkyParticle s : skyParticleManager.particles) {
            s.setX(s.getX() - first);
            s.moveWithCamera(0, 0);
        }
        deactivateFireWorks();
        treesManager.setEnabled(true);
        treesManager.setVisible(true);
        skyParticleManager.setEnabled(true);
        skyParticleManager.setVisible(true);
        fireWorks.setEnabled(true);
        fireWorks.setVisible(true);
    }

    public void onActionFront() {
        if (fireWorksOn && Timer.currentTimeMillis() - lastBurst > DELAY_BURST) {
            lastBurst = Timer.currentTimeMillis();
            fireWorksEmitter.setCoord((float) (Math.random() * Engine.getVirtualWidth()) - ScenePlay.cameraX,
                    (float) (Math.random() * Engine.getVirtualHeight() / 2) - ScenePlay.cameraY);
        }
        fireWorks.onAction();
    }

    public void onRenderFront() {
        fireWorks.onRender();
    }

    public void activateFireWorks() {
        fireWorksOn = true;
        lastBurst = 0;
        fireWorks.startEmmitting();
    }

    /**
     * Stops new sparks; those in the air finish their flight.
     */
    public void deactivateFireWorks() {
        fireWorksOn = false;
        fireWorks.stopEmmitting();
    }

    /**
     * Before a loading screen only the sky stays.
     */
    public void setAllDisabledExceptBackGround() {
        treesManager.setEnabled(false);
        treesManager.setVisible(false);
        skyParticleManager.setEnabled(false);
        skyParticleManager.setVisible(false);
        fireWorks.setEnabled(false);
        fireWorks.setVisible(false);
    }

    public void deAllocate() {
        backGround.deAllocate();
        skyParticleManager.deAllocate();
        treesManager.deAllocate();
        fireWorks.deAllocate();
    }
}
