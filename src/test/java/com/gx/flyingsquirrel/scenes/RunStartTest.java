package com.gx.flyingsquirrel.scenes;

import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.hud.Hud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunStartTest {

    /**
     * Play, the shop's GO and the tutorial's skip start a run: the squirrel runs on the ground
     * under the HUD. BACK pauses it, Continue (RIGHT, OK) resumes it, Home (OK) returns to the menu.
     */
    @Test
    public void shopGoStartsARunThatPausesResumesAndGoesHome() {
        Play.startRun();
        assertEquals(9, ActivitySquirrel.screenIdx);
        int distance = Hud.getInstance().distance;
        host.run(2000);
        assertTrue(Hud.getInstance().distance > distance);
        Bitmap f = host.frame();
        int x = (int) ScenePlay.player.getXCameraRelative() + 30, y = (int) ScenePlay.player.getYCameraRelative();
        int squirrel = f.getPixel(x, y + 25);
        assertTrue(Integer.toHexString(squirrel), squirrel == 0xFFB07040 || squirrel == 0xFFFBA05B); // either run frame
        assertEquals(0xFF6CBE50, f.getPixel(x + 50, y + 60));  // the morning ground ahead of it
        assertEquals(0xFF506080, f.getPixel(447, 25));         // the HUD's pause button

        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(8, ActivitySquirrel.screenIdx);
        float cameraX = ScenePlay.cameraX;
        host.run(1000);
        assertEquals(cameraX, ScenePlay.cameraX, 0);
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(9, ActivitySquirrel.screenIdx);
        assertTrue(ScenePlay.cameraX < cameraX);
        host.key(KeyEvent.KEYCODE_BACK);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.shown(App.sceneMenu);
        assertEquals(0, ActivitySquirrel.screenIdx);
    }
}
