package com.elrinix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elrinix.node.Scene;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Button;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.GameHost;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.Sfx;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Images, texts, sounds and music of the pack reaching what a user sees and hears, in the running
 * game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    @Test
    public void imagesTextSoundsAndMusicReachTheirOutputs() throws Exception {
        GameHost host = GameHost.launch();

        Layer image = Layer.createFromK(164);
        TextStyleStroked style = new TextStyleStroked();
        style.setSize(40);
        style.setColor(Color.WHITE);
        style.setStrokeColor(Color.RED);
        style.setStrokeWidth(6);
        Text text = Text.create("Go");
        text.setStyle(style);
        Button button = new Button();
        button.setX(20);
        button.setY(200);
        button.setWidth(200);
        button.setHeight(60);
        button.setText("Play");
        button.setTextColor(Color.WHITE);
        button.setTextSize(30);
        Scene scene = new Scene() {
            @Override
            public void onRenderProc() {
                image.drawXY(100, 50);
                text.drawXY(300, 200);
            }
        };
        scene.addChild(button);
        Engine.setScene(scene);
        host.run(300);
        Bitmap f = host.frame();

        // The image at its place and size; the button's label in the middle of the button.
        int w = image.getWidth(), h = image.getHeight();
        assertArrayEquals(new int[] {100, 50, 100 + w - 1, 50 + h - 1}, ink(f, 90, 40, 160, 90));
        assertEquals(image.bitmap.getPixel(w - 1, h - 1), f.getPixel(100 + w - 1, 50 + h - 1));
        int[] label = ink(f, 20, 200, 220, 260);
        assertEquals(120, (label[0] + label[2]) / 2f, 3);
        assertEquals(230, (label[1] + label[3]) / 2f, 3);

        // The stroked text fills its measured width, outline included, and draws nothing outside
        // its box; a thinner outline measures narrower.
        int tw = (int) Math.ceil(text.getWidth()), th = (int) Math.ceil(text.getHeight());
        int[] t = ink(f, 290, 190, 310 + tw, 210 + th);
        assertTrue(t[0] >= 300 && t[0] <= 301 && t[2] >= 300 + tw - 2 && t[2] < 300 + tw);
        assertTrue(t[1] >= 200 && t[3] < 200 + th);
        float stroked = text.getWidth();
        style.setStrokeWidth(0);
        assertEquals(stroked - 6, text.getWidth(), 1);

        // Sound effects reach the pool only while they are on.
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) Engine.soundPool);
        String click = Engine.getPack().get(7).getFile().getPath();
        waitFor(host, () -> {
            Sfx.play(App.SOUND_CLICK);
            return pool.wasPathPlayed(click);
        });
        pool.clearPlayed();
        Engine.setSFXEnabled(false);
        Sfx.play(App.SOUND_CLICK);
        assertFalse(pool.wasPathPlayed(click));

        // A track plays from resume to pause, and not while music is off; the activity's pause
        // holds what plays and its resume goes on with it.
        waitFor(host, () -> {
            Mus.resume(Mus.MUS_GAME1);
            return Mus.isPlaying(Mus.MUS_GAME1);
        });
        Mus.pause(Mus.MUS_GAME1);
        assertFalse(Mus.isPlaying(Mus.MUS_GAME1));
        Engine.setMusicEnabled(false);
        Mus.resume(Mus.MUS_GAME1);
        assertFalse(Mus.isPlaying(Mus.MUS_GAME1));
        Engine.setMusicEnabled(true);
        Mus.resume(Mus.MUS_GAME1);
        Engine.onActivityPause();
        assertFalse(Mus.isPlaying(Mus.MUS_GAME1));
        Engine.onActivityResume();
        assertTrue(Mus.isPlaying(Mus.MUS_GAME1));
    }

    /** The box {left, top, right, bottom} of what is drawn in the area (on the black clear colour). */
    private static int[] ink(Bitmap f, int x0, int y0, int x1, int y1) {
        int[] b = {x1, y1, x0, y0};
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (f.getPixel(x, y) != Color.BLACK) {
                    b[0] = Math.min(b[0], x);
                    b[1] = Math.min(b[1], y);
                    b[2] = Math.max(b[2], x);
                    b[3] = Math.max(b[3], y);
                }
        return b;
    }

    private static void waitFor(GameHost host, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) host.run(100);
        assertTrue(done.getAsBoolean());
    }
}
