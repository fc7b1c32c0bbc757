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
        int top = knobY(host);

        host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        host.until("scrolled down", () -> knobY(host) > top + 20);

        host.key(KeyEvent.KEYCODE_DPAD_UP);
        host.until("back at the top", () -> knobY(host) == top);
    }

    /** The top of the light scroll knob on the list's scroll track (x 5..17), or -1. */
    private static int knobY(GameHost host) {
        android.graphics.Bitmap f = host.frame();
        for (int y = 0; y < f.getHeight(); y++)
            if (Color.red(f.getPixel(11, y)) > 0x90) return y;
        return -1;
    }
}
