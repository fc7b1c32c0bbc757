package com.gx.flyingsquirrel.scenes;

import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.LevelGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOverTest {

    /**
     * "Extra life" bought in the shop gives the run three lives. A fall ends it in the game-over
     * screen with its counts and rank; Retry starts a new run, whose last life a hedgehog takes;
     * Shop opens the shop, whose GO starts a run again; after its fall, Achievements shows the list.
     */
    @Test
    public void aBoughtItemAFallTheLastLifeAndTheGameOverButtons() {
        Play.launchToShop();
        host.key(KeyEvent.KEYCODE_DPAD_LEFT);           // GO
        host.key(KeyEvent.KEYCODE_DPAD_LEFT);           // Buy, for the first power-up: Extra life
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShopItems.bought[11]);
        Play.go();
        host.until("three lives", () -> Hud.getInstance().life == 2);
        int games = App.numberOfGames;
        fall();
        Hud hud = Hud.getInstance();
        assertEquals(games + 1, App.numberOfGames);
        assertTrue(hud.distance > 0);
        assertEquals(hud.distance, App.maxPlayDistance);
        host.until("the rank", () -> App.maxRank == 1);      // level 1's, once the counts are up

        host.key(KeyEvent.KEYCODE_DPAD_LEFT);           // Retry
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.until("a new run", () -> Hud.getInstance() != hud && ScenePlay.player.phase == 1);
        assertEquals(9, ActivitySquirrel.screenIdx);
        host.until("three lives", () -> Hud.getInstance().life == 2);
        for (int dx : new int[] { 100, 750, 1400, 2050 }) // a hit every 3.5 s, past the 3 s grace
            Play.lay('u', dx, 13);
        host.until("the game over", () -> ActivitySquirrel.screenIdx == 7);
        assertEquals(-1, Hud.getInstance().life);

        host.key(KeyEvent.KEYCODE_DPAD_CENTER);         // Shop, the first button
        host.shown(App.sceneShop);
        assertEquals(4, ActivitySquirrel.screenIdx);
        Play.go();
        fall();
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);          // Achievements
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.shown(App.sceneAchievements);
        assertEquals(3, ActivitySquirrel.screenIdx);
    }

    static void fall() {
        ScenePlay.player.Y = LevelGenerator.sceneDown + 1; // into a hole
        host.until("the game over", () -> ActivitySquirrel.screenIdx == 7);
    }
}
