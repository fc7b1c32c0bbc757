package com.gx.flyingsquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start walks from the menu into the shop, a run, the pause menu and back, one line and one frame an input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void walksTheScreensFromTheKeys() throws Exception {
        System.setProperty("start.inputs", "1 tap:410,260 OK BACK OK");
        long begun = System.currentTimeMillis() - 2000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new Start().play();
        } finally {
            System.setOut(stdout);
        }
        String[] lines = out.toString("UTF-8").split("\n");
        String[] expected = {"start: scene=SceneMenu screenIdx=0", "1: scene=SceneShop screenIdx=4",
                "tap:410,260: scene=SceneTuto screenIdx=12", "OK: scene=ScenePlay screenIdx=9",
                "BACK: scene=ScenePlay screenIdx=8", "OK: scene=SceneMenu screenIdx=0"};
        assertEquals(expected.length, lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].startsWith(expected[i]));
            assertTrue(new File(String.format("target/start/%02d.png", i)).lastModified() > begun);
        }
    }
}
