/*
 * Buys through the pay screen in both places it appears: a gold pack in the shop, and the paywall
 * that pauses a run when it reaches level 3. GameHost drives the game with remote keys. Whatever
 * host.answer holds is handed back as the pay screen's result. Unpaid attempts are checked to
 * leave gold, screen and mode unchanged. Then an Intent from paid() is set and the same key is
 * pressed again. The gold step must come first, because its GO leads straight into the run.
 */
package com.gx.flyingsquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Carrier billing from the start: the gold shop and the level-3 paywall reach the pay screen, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    private GameHost host;

    @Test
    public void goldPackAndLevelPassStayUnpaidUnlessThePayScreenSaysPaid() {
        host = GameHost.launch();
        host.shown(App.sceneMenu);
        host.key(KeyEvent.KEYCODE_1);
        host.shown(App.sceneShop);
        host.key(KeyEvent.KEYCODE_DPAD_UP);
        // Up from the shop's opening tab lands on screen 11, the gold tab, as the Gold entry in
        // ShopTest's tab list also shows.
        assertEquals(11, ActivitySquirrel.screenIdx);
        // The first gold pack (2000 gold, ¥2), then Buy: the pay screen answers unpaid.
        int gold = App.actualGold;
        // These keys depend on the gold tab's focus order: right, then three lefts, put focus on
        // the first pack's Buy before CENTER presses it.
        for (int k : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER}) host.key(k);
        assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
        // A refused purchase adds nothing, so the total read before the keys must still stand.
        assertEquals(gold, App.actualGold);

        // Focus stays on Buy after the failure toast, so a single CENTER retries the same pack,
        // this time with the paid answer.
        host.answer = paid();
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("付费成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 2000, App.actualGold);

        // GO, then skip the tutorial into a run, which is brought to level 3.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.shown(App.sceneTuto);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.until("playing", () -> Engine.getScene() instanceof ScenePlay && Hud.instance != null && ScenePlay.mode == ScenePlay.MODE_PLAY);
        // Two level changes from level 1 reach level 3, and run(1000) gives the game time to open
        // the paywall.
        Hud.getInstance().changeLevel();
        Hud.getInstance().changeLevel();
        host.run(1000);
        // Screen 8 is the pause screen (StartTest shows BACK in a run reaching it), here reached
        // without any key.
        assertEquals(8, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PAUSE, ScenePlay.mode);
        assertEquals(0, ActivitySquirrel.payID);
        // The pay screen answers unpaid, and Continue while unpaid only asks again.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT then CENTER press the pay button; while unpaid, the screen and the paused mode
        // stay as they were.
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(8, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PAUSE, ScenePlay.mode);
        host.answer = paid();
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The paid answer is stored as paymentsuccess in the app's private preferences, so the
        // pass outlives this run.
        assertTrue(host.activity.getSharedPreferences("com.gx.flyingsquirrel", Context.MODE_PRIVATE)
                .getBoolean("paymentsuccess", false));
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // With the pass paid, CENTER continues: screen 9 and play mode return.
        assertEquals(9, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PLAY, ScenePlay.mode);
    }

    /**
     * The only extra on the pay screen's answer is isPay set to true.
     */
    private static Intent paid() {
        return new Intent().putExtra("isPay", true);
    }

}
