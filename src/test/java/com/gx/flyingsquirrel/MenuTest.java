package com.gx.flyingsquirrel;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.elrinix.node.Scene;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    /** Play, More games, Shop, Achievements, Settings, About, Quit: x, y, width, height. */
    static final int[][] BUTTONS = {{250, 120, 202, 50}, {250, 180, 202, 50}, {160, 260, 56, 56}, {220, 260, 56, 56},
            {280, 260, 56, 56}, {340, 260, 56, 56}, {400, 260, 56, 56}};

    GameHost host;

    @Test
    public void menuShowsAndEveryButtonWorksByKeyAndTap() throws Exception {
        host = GameHost.launch();
        host.shown(App.sceneMenu);

        // Every button shows on the background and no two look alike; nothing else (such as the
        // hidden quit dialog's title) is drawn at the top.
        int background = host.frame().getPixel(5, 5);
        for (int i = 0; i < BUTTONS.length; i++) {
            int[] p = MenuSteps.pixels(host, BUTTONS[i]);
            assertTrue("button " + i, Arrays.stream(p).filter(c -> c != background).count() > p.length / 2);
            for (int j = 0; j < i; j++) assertFalse(i + " like " + j, Arrays.equals(p, MenuSteps.pixels(host, BUTTONS[j])));
        }
        assertTrue(Arrays.stream(MenuSteps.pixels(host, 0, 0, 480, 50)).allMatch(c -> c == background));

        // The remote's arrows move a visible focus: Play, then More games.
        int[] play = MenuSteps.pixels(host, BUTTONS[0]), more = MenuSteps.pixels(host, BUTTONS[1]);
        host.key(KEYCODE_DPAD_DOWN);
        host.until("Play focused", () -> !Arrays.equals(play, MenuSteps.pixels(host, BUTTONS[0])));
        host.key(KEYCODE_DPAD_DOWN);
        host.until("More focused", () -> !Arrays.equals(more, MenuSteps.pixels(host, BUTTONS[1])));
        assertArrayEquals(play, MenuSteps.pixels(host, BUTTONS[0]));

        // The menu music plays.
        assertTrue(Mus.isPlaying(Mus.MUS_MENU));

        opens(() -> host.key(KEYCODE_1), App.sceneShop, 4);
        opens(() -> host.tap(260, 130), App.sceneShop, 4);
        opens(() -> host.key(KEYCODE_3), App.sceneShop, 4);
        opens(() -> host.key(KEYCODE_4), App.sceneAchievements, 3);
        opens(() -> host.key(KEYCODE_5), App.sceneSettings, 2);

        // About opens its dialog, which takes the keys: BACK cancels it.
        host.key(KEYCODE_6);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(1, ActivitySquirrel.screenIdx);
        host.key(KEYCODE_BACK);
        assertFalse(about.isShowing());
        assertEquals(0, ActivitySquirrel.screenIdx);

        // Quit (Back taps its icon) ends the program with System.exit(0), caught here.
        Integer[] exit = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.key(KEYCODE_BACK);
            host.until("exit", () -> exit[0] != null);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), exit[0]);
    }

    private void opens(Runnable input, Scene scene, int screenIdx) {
        input.run();
        host.shown(scene);
        assertEquals(screenIdx, ActivitySquirrel.screenIdx);
        host.key(KEYCODE_BACK);
        host.shown(App.sceneMenu);
        assertEquals(0, ActivitySquirrel.screenIdx);
    }
}
