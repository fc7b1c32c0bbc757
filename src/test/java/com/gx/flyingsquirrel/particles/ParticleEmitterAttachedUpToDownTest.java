package com.gx.flyingsquirrel.particles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParticleEmitterAttachedUpToDownTest {

    /** Moved, the emitter keeps its place in its band: 10 below the new Y. */
    @Test
    public void setCoordKeepsTheOffset() {
        ParticleEmitterAttachedUpToDown e = new ParticleEmitterAttachedUpToDown(0, 0, 30, 10);
        e.setCoord(5, 100);
        assertEquals(110, e.Y, 0);
    }
}
