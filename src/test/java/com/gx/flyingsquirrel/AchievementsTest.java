package com.gx.flyingsquirrel;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementsTest {

    @Test
    public void upAndDownScrollTheAchievementsList() {
        GameHost host = GameHost.launch();
        host.shown(App.sceneMenu);
        host.key(KeyEvent.KEYCODE_4);
        host.shown(App.sceneAchievements);
        host.until("knob", () -> knobY(host) >= 0);
        int top = knobY(host), line = lineY(host);

        // Down is a drag of 100 up, and the list follows it once: the lines between the items,
        // 59 apart, move up by 100.
        host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        host.run(1000);
        assertEquals(100 % 59, Math.floorMod(line - lineY(host), 59));
        host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        host.until("scrolled down", () -> knobY(host) > top + 20);

        host.key(KeyEvent.KEYCODE_DPAD_UP);
        host.key(KeyEvent.KEYCODE_DPAD_UP);
        host.until("back at the top", () -> knobY(host) == top);
    }

    /** The first dark line between two items in the list, at x 455 and y 60..249, or -1. */
    private static int lineY(GameHost host) {
        for (int y = 60; y < 250; y++)
            if (Color.red(host.frame().getPixel(455, y)) < 50) return y;
        return -1;
    }

    /** The top of the light scroll knob on the list's scroll track (x 5..17), or -1. */
    private static int knobY(GameHost host) {
        android.graphics.Bitmap f = host.frame();
        for (int y = 0; y < f.getHeight(); y++)
            if (Color.red(f.getPixel(11, y)) > 0x90) return y;
        return -1;
    }
}
