package com.gx.flyingsquirrel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game with Robolectric as its Android host on a TV-sized landscape screen and plays
 * the inputs given on the command line: remote keys by name (UP, DOWN, LEFT, RIGHT, OK, ENTER,
 * BACK, ESCAPE, 1..7) and taps at virtual points (tap:x,y). After each input it saves the frame
 * as target/start/NN.png and prints one line, with the dialogs that open and the pages the game
 * opens. Quitting from the menu ends the program. The app's files and shared preferences last
 * from one start to the next in target/start/data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", application = Start.KeptApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The game's App, finding the data kept from the last start in its folder as it starts, as on a device. */
    public static class KeptApp extends App {
        @Override
        public void onCreate() {
            try {
                if (System.getProperty("start.data") != null) copy(new File(System.getProperty("start.data")), getDataDir());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            super.onCreate();
        }
    }

    public static void main(String[] args) {
        System.setProperty("start.inputs", String.join(" ", args));
        System.setProperty("start.data", "target/start/data");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("end: " + System.getProperty("start.end", "the game quit (Engine.Quit)"))));
        Result r = JUnitCore.runClasses(Start.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.setProperty("start.end", r.wasSuccessful() ? "inputs done, the game is still running" : "failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        new File("target/start").mkdirs();
        if (System.getProperty("start.data") != null) kept = new File(System.getProperty("start.data"));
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
    private static Dialog dialog;
    /** Where the app's data lasts between starts, if it does. */
    private static File kept;

    private static void show(GameHost host, int n, String input) throws Exception {
        String file = String.format("target/start/%02d.png", n);
        host.saveFrame(file);
        String said = ShadowToast.shownToastCount() > toasts ? " toast=" + ShadowToast.getTextOfLatestToast() : "";
        toasts = ShadowToast.shownToastCount();
        for (String page : host.opened) said += " opened=" + page;
        host.opened.clear();
        Dialog shown = GameHost.dialog();
        if (shown != null && shown != dialog) said += " " + describe((AlertDialog) shown);
        dialog = shown;
        System.out.println(input + ": " + host.status() + said + " frame=" + file);
        if (kept != null) copy(RuntimeEnvironment.getApplication().getDataDir(), kept);
    }

    /** A dialog as a user reads it: its title, its text (a message, or the page its web view shows) and its buttons. */
    private static String describe(AlertDialog d) {
        ShadowAlertDialog shadow = Shadow.extract(d);
        CharSequence text = shadow.getMessage();
        if (shadow.getView() instanceof WebView) text = shadowOf((WebView) shadow.getView()).getLastLoadDataWithBaseURL().data;
        List<CharSequence> buttons = new ArrayList<>();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button b = d.getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE) buttons.add(b.getText());
        }
        return "dialog=\"" + shadow.getTitle() + "\" text=" + text + " buttons=" + buttons;
    }

    /** Copies the app's files and shared preferences from one data folder into another. */
    private static void copy(File from, File to) throws IOException {
        for (String dir : new String[] {"files", "shared_prefs"}) {
            Path source = from.toPath().resolve(dir);
            if (!Files.isDirectory(source)) continue;
            try (Stream<Path> paths = Files.walk(source)) {
                for (Path p : (Iterable<Path>) paths::iterator) {
                    Path target = to.toPath().resolve(dir).resolve(source.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(target);
                    else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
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
