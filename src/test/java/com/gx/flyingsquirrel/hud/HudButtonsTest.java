package com.gx.flyingsquirrel.hud;

import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.*;

import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.scenes.Play;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HudButtonsTest {

    /**
     * Tapped in a run, the sound button turns the sound off and on again, its look and App.sound
     * following; the pause button stops the run, and the pause layout's Go, tapped, continues it.
     */
    @Test
    public void soundAndPauseButtonsTappedInARun() {
        Play.startRun();
        int on = host.frame().getPixel(385, 15);
        host.tap(397, 25);
        assertFalse(App.sound);
        assertNotEquals(on, host.frame().getPixel(385, 15));
        host.tap(397, 25);
        assertTrue(App.sound);
        assertEquals(on, host.frame().getPixel(385, 15));

        host.tap(447, 25);
        float cameraX = ScenePlay.cameraX;
        host.run(1000);
        assertEquals(cameraX, ScenePlay.cameraX, 0);
        host.tap(425, 267);
        assertEquals(9, ActivitySquirrel.screenIdx);
        assertNotEquals(cameraX, ScenePlay.cameraX, 0);
    }
}
