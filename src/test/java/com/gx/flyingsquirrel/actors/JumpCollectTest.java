package com.gx.flyingsquirrel.actors;

import static com.gx.flyingsquirrel.scenes.Play.lay;
import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.scenes.Play;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JumpCollectTest {

    /**
     * OK jumps and double-jumps; pickups in the way are counted in the HUD and a
     * hedgehog costs a life; with the wing a jump ends in a glide that OK lifts again.
     */
    @Test
    public void jumpsPickupsAnEnemyAndTheWing() {
        Play.startRun();
        Player p = ScenePlay.player;
        Hud hud = Hud.getInstance();
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(VirtualPlayer.PHASE_JUMP, p.phase);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(VirtualPlayer.PHASE_DOUBLE_JUMP, p.phase);
        host.until("the landing", () -> p.phase == VirtualPlayer.PHASE_RUN);

        host.until("the two starting lives", () -> hud.life == 1);
        int collected = hud.collected, gold = hud.gold;
        String pickups = "abcdq";                  // acorn, nut, red and yellow coins, life
        for (int i = 0; i < pickups.length(); i++)
            lay(pickups.charAt(i), 80 + 40 * i, 13);
        host.until("the pickups", () -> hud.life == 2 && hud.gold == gold + 2);
        assertEquals(collected + 3, hud.collected); // an acorn counts 1, a nut 2
        lay('u', 100, 13);
        host.until("the hit", () -> hud.life == 1);

        lay('k', 60, 13);
        host.until("the wing", () -> p.powerupManager.wing);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        host.until("the glide", () -> p.phase == VirtualPlayer.PHASE_FLY);
        float y = p.Y;
        Play.host.run(100);
        assertTrue("glides down slowly: " + (p.Y - y), p.Y > y && p.Y - y < 20); // a fall drops 35
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(VirtualPlayer.PHASE_FLY_JUMP, p.phase);

        // A player made for the editor's test play (no faces, no particles) is freed like any other.
        new Player((int) p.X, (int) p.Y, VirtualPlayer.ADDON_NO, true).deAllocate();
    }
}
