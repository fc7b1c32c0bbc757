package com.gx.flyingsquirrel.hud;

import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.scenes.Play;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementUnlockTest {

    /** A costume bought in the shop is announced in the next run, at the HUD's check, and its achievement (23) is done. */
    @Test
    public void aBoughtCostumeIsAnnouncedInTheRun() {
        Play.launchToShop();
        host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        host.key(KeyEvent.KEYCODE_DPAD_DOWN);
        host.tap(195, 75);
        host.tap(180, 250);
        assertFalse(App.achievments.achievments[23].done);
        Play.go();
        Hud hud = Hud.getInstance();
        host.until("the announcement", () -> hud.achievmentString != null);
        assertEquals(Engine.getResString(R.string.achievment_desc_29), hud.achievmentString);
        assertTrue(App.achievments.achievments[23].done);

        // With every other one done, the last one (26, all of them) is done too.
        App.numberOfGames = 100;
        App.maxRank = 20;
        Arrays.fill(ShopItems.bought, true);
        App.achievments.reload();
        assertTrue(App.achievments.achievments[25].done);
        assertTrue(App.achievments.achievments[26].done);
    }
}
