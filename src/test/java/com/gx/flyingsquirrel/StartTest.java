/*
 * Runs Start.play in-process with an input line and a prepared data folder, and captures what it
 * prints. Each line is compared by prefix, one per input plus the start line. Each frame file must
 * be newer than the test. The game count written back into the kept folder must have risen from 41
 * to 42.
 */
package com.gx.flyingsquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start walks from the menu through About and More games into the shop, a run, the pause menu
 * and back, one line and one frame an input, with the app's data kept from the start before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", application = Start.KeptApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Relative to the app's data folder, inside the shared_prefs folder that Start.copy carries
     * both ways.
     */
    static final String PREFS = "shared_prefs/com.gx.flyingsquirrel_preferences.xml";
    static Path kept;

    /** The data the start before left: 41 runs counted. */
    @BeforeClass
    public static void keep() throws Exception {
        kept = Files.createTempDirectory("kept");
        Files.createDirectories(kept.resolve("shared_prefs"));
        Files.writeString(kept.resolve(PREFS), "<map><int name=\"prefGameCount\" value=\"41\" /></map>");
        // With start.data set, KeptApp copies this folder in before the app starts, and Start.show
        // copies the app's data back after every input.
        System.setProperty("start.data", kept.toString());
    }

    @Test
    public void walksTheScreensFromTheKeys() throws Exception {
        // About, close it, More games, shop, GO, skip the tutorial, pause with BACK, and OK back
        // to the menu.
        System.setProperty("start.inputs", "6 OK 2 1 tap:410,260 OK BACK OK");
        // Two seconds of slack, so frames written just after the test began still count where file
        // times are stored coarser than milliseconds.
        long begun = System.currentTimeMillis() - 2000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // show prints with System.out.println, so the lines end up in this buffer; finally
        // restores the real stream even if play throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new Start().play();
        } finally {
            System.setOut(stdout);
        }
        String[] lines = out.toString("UTF-8").split("\n");
        String[] expected = {"start: scene=SceneMenu screenIdx=0",
                "6: scene=SceneMenu screenIdx=1 gold=1000 dialog=\"About Flying Squirrel\" text=<html>", "OK: scene=SceneMenu screenIdx=0",
                "2: scene=SceneMenu screenIdx=0 gold=1000 opened=android.intent.action.VIEW http://wapgame.189.cn", "1: scene=SceneShop screenIdx=4",
                "tap:410,260: scene=SceneTuto screenIdx=12", "OK: scene=ScenePlay screenIdx=9",
                "BACK: scene=ScenePlay screenIdx=8", "OK: scene=SceneMenu screenIdx=0"};
        // An equal count rules out extra or missing lines, such as a second print for one input.
        assertEquals(expected.length, lines.length);
        for (int i = 0; i < lines.length; i++) {
            // Only prefixes are compared, because each line ends with the frame path and, for the
            // About dialog, the page text.
            assertTrue(lines[i], lines[i].startsWith(expected[i]));
            assertTrue(new File(String.format("target/start/%02d.png", i)).lastModified() > begun);
        }
        // The About dialog shows Close as its only visible button.
        assertTrue(lines[1], lines[1].endsWith("buttons=[Close] frame=target/start/01.png"));
        // The run counted is kept for the next start.
        assertTrue(Files.readString(kept.resolve(PREFS)).contains("\"prefGameCount\" value=\"42\""));
    }
}
