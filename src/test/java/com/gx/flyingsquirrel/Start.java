package com.gx.flyingsquirrel;

import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game with Robolectric as its Android host on a TV-sized landscape screen and plays
 * the inputs given on the command line: remote keys by name (UP, DOWN, LEFT, RIGHT, OK, ENTER,
 * BACK, ESCAPE, 1..7) and taps at virtual points (tap:x,y). After each input it saves the frame
 * as target/start/NN.png and prints one line. Quitting from the menu ends the program.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.inputs", String.join(" ", args));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("end: " + System.getProperty("start.end", "the game quit (Engine.Quit)"))));
        Result r = JUnitCore.runClasses(Start.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.setProperty("start.end", r.wasSuccessful() ? "inputs done, the game is still running" : "failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        new File("target/start").mkdirs();
        GameHost host = GameHost.launch();
        show(host, 0, "start");
        int n = 1;
        for (String input : System.getProperty("start.inputs", "").trim().split("\\s+")) {
            if (input.isEmpty()) continue;
            if (input.startsWith("tap:")) {
                String[] xy = input.substring(4).split("[,x]");
                host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            } else {
                host.key(keyCode(input));
            }
            show(host, n++, input);
        }
    }

    private static int toasts;

    private static void show(GameHost host, int n, String input) throws Exception {
        String file = String.format("target/start/%02d.png", n);
        host.saveFrame(file);
        String toast = ShadowToast.shownToastCount() > toasts ? " toast=" + ShadowToast.getTextOfLatestToast() : "";
        toasts = ShadowToast.shownToastCount();
        System.out.println(input + ": " + host.status() + toast + " frame=" + file);
    }

    private static int keyCode(String name) {
        String k = name.toUpperCase();
        if (k.equals("OK")) k = "DPAD_CENTER";
        else if (k.matches("UP|DOWN|LEFT|RIGHT")) k = "DPAD_" + k;
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + k);
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key: " + name);
        return code;
    }
}
