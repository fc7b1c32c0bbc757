/*
 * Turns sound and the tutorial off from the settings screen (key 5), then checks the settings
 * outlast a reload. It also checks that a truncated progress file still loads.
 */
package com.gx.flyingsquirrel;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.elrinix.Engine;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void settingsTurnSoundAndTutorialOffAndSaveThem() throws Exception {
        GameHost host = GameHost.launch();
        host.shown(App.sceneMenu);
        host.key(KeyEvent.KEYCODE_5);
        host.shown(App.sceneSettings);
        assertTrue(App.sound && App.showTuto && Mus.isPlaying(Mus.MUS_MENU));
        // The 40x40 area of the first checkbox, captured while it is on. It is also compared
        // against the second checkbox, at y 140.
        int[] box = MenuSteps.pixels(host, 410, 90, 40, 40);

        host.tap(420, 100);
        assertFalse(App.sound);
        assertFalse(Engine.isSFXEnabled() || Engine.isMusicEnabled() || Mus.isPlaying(Mus.MUS_MENU));
        // Redrawing can trail the state change by frames, so the test waits for the pixels to
        // differ instead of checking at once.
        host.until("box 90 off", () -> !Arrays.equals(box, MenuSteps.pixels(host, 410, 90, 40, 40)));

        host.tap(420, 150);
        assertFalse(App.showTuto);
        host.until("box 140 off", () -> !Arrays.equals(box, MenuSteps.pixels(host, 410, 140, 40, 40)));

        // reload reads the settings back from what was saved, not from the static fields set by
        // the taps.
        MenuSteps.reload();
        assertFalse(App.sound);
        assertFalse(App.showTuto);

        // A save cut short in the achievements' flags keeps what was read, and the first costume.
        try (RandomAccessFile save = new RandomAccessFile(new File(Engine.getApplication().getFilesDir(), "squirrel/progress.bin"), "rw")) {
            // Cuts progress.bin to its first 80 bytes, ending it inside the achievements' flags.
            save.setLength(80);
        }
        MenuSteps.reload();
        assertFalse(App.sound);
        assertTrue(ShopItems.bought[0]);
    }
}
