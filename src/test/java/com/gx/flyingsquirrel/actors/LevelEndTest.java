package com.gx.flyingsquirrel.actors;

import static com.gx.flyingsquirrel.scenes.Play.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gx.flyingsquirrel.background.BackGround;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.level.LevelGenerator;
import com.gx.flyingsquirrel.scenes.Play;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelEndTest {

    /**
     * Running over the first level's end raises the level, pays 10 gold per level and, past the
     * restore point, shows GO again; 70 s of play move the time of day.
     */
    @Test
    public void aLevelEndRaisesTheLevelAndPaysItsGold() {
        Play.startRun();
        Player p = ScenePlay.player;
        Hud hud = Hud.getInstance();
        // The player is put a little before the end of level 1, which the generator laid down as it measured it.
        p.X = LevelGenerator.distances[0] - 100;
        ScenePlay.cameraX = LevelGenerator.playerStartXAfterIntro - p.X;
        int gold = hud.gold;
        host.until("level 2", () -> hud.level == 2);
        assertEquals(11, p.phase);                  // PHASE_CHANGE_LEVEL
        assertEquals(gold + 20, hud.gold);
        assertTrue(LevelGenerator.distances[1] > 0); // the next level is measured as it is laid
        host.until("the run again", () -> p.phase == VirtualPlayer.PHASE_RUN);
        host.until("the GO after the level's \"Ready?\"", () -> ScenePlay.level.plateforms.stream().anyMatch(g -> g.type == 'G' && g.displayedGO));

        p.lastTimeChangeWeather = Timer.currentTimeMillis() - 70001;
        Play.host.run(100);
        assertEquals(TIMESHIFT.JOUR, ScenePlay.actualTime);
        assertTrue(BackGround.shiftingTime);         // the sky and the ground fade to the day's look
    }
}
