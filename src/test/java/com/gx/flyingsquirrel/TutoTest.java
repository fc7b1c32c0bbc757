package com.gx.flyingsquirrel;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.scenes.Play;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutoTest {

    GameHost host;

    /**
     * RIGHT and LEFT turn the tutorial's six pages and the counter follows; page 1 has no previous
     * button and page 6 no next. With "Show next time" turned off, the shop's GO starts the run at once.
     */
    @Test
    public void pagesTurnAndTheTutorialCanBeLeftOut() {
        Play.launchToShop();
        host = Play.host;
        host.tap(410, 260);
        host.shown(App.sceneTuto);
        int[] page1 = counter();
        int button = host.frame().getPixel(442, 150), panel = host.frame().getPixel(38, 150);
        assertNotEquals(button, panel);
        host.key(KEYCODE_DPAD_RIGHT);
        int[] page2 = counter();
        assertEquals(button, host.frame().getPixel(38, 150));
        host.key(KEYCODE_DPAD_RIGHT);
        int[] page3 = counter();
        host.key(KEYCODE_DPAD_LEFT);
        assertArrayEquals(page2, counter());
        assertFalse(Arrays.equals(page1, page2) || Arrays.equals(page2, page3) || Arrays.equals(page1, page3));
        for (int i = 0; i < 4; i++) host.key(KEYCODE_DPAD_RIGHT);
        assertEquals(panel, host.frame().getPixel(442, 150));
        int[] page6 = counter();
        host.key(KEYCODE_DPAD_RIGHT);
        assertArrayEquals(page6, counter());

        host.tap(40, 288);
        assertFalse(App.showTuto);
        host.key(KEYCODE_BACK);
        host.shown(App.sceneShop);
        host.tap(410, 260);
        assertEquals(9, ActivitySquirrel.screenIdx);
        host.until("a run", () -> Engine.getScene() instanceof ScenePlay && ScenePlay.player.phase == 1);
    }

    /** The page counter at the top left. */
    private int[] counter() {
        return MenuSteps.pixels(host, 15, 25, 50, 40);
    }
}
