package com.gx.flyingsquirrel.scenes;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.GameHost;
import com.gx.flyingsquirrel.level.LevelData;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.level.PatternCache;

import java.util.Arrays;

/** What the run tests share: a run started as a user starts it, and objects laid in the squirrel's way. */
public final class Play {

    public static GameHost host;

    public static void startRun() {
        launchToShop();
        go();
    }

    /** Launches the game, makes the levels plain ground (only the test's own objects meet the squirrel), opens the shop with Play (key 1). */
    public static void launchToShop() {
        host = GameHost.launch();
        host.shown(App.sceneMenu);
        char[][] ground = new char[16][48];
        for (int i = 0; i < 16; i++)
            Arrays.fill(ground[i], i == 14 ? '1' : i == 15 ? 'm' : '0');
        PatternCache.get().clear();
        PatternCache.get().add(new LevelData(ground, null, null));
        host.key(KeyEvent.KEYCODE_1);
        host.shown(App.sceneShop);
    }

    /** The shop's GO (a tap), the tutorial's skip (OK), and the run once its intro is over. */
    public static void go() {
        host.tap(410, 260);
        host.shown(App.sceneTuto);
        assertEquals(12, ActivitySquirrel.screenIdx);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        host.until("a run", () -> Engine.getScene() instanceof ScenePlay && ScenePlay.player.phase == 1);
    }

    /** Lays the object of map character c dx ahead of the squirrel, in row `row` of the 16 screen rows (13 is on the ground). */
    public static void lay(char c, float dx, int row) {
        char[][] map = new char[16][1];
        for (char[] r : map)
            Arrays.fill(r, '0');
        map[row][0] = c;
        LevelGenerator.generateFromTab(map, -1, ScenePlay.player.X + dx);
    }
}
