package com.gx.flyingsquirrel.actors;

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
public class VirtualPlayerTest {

    /** A player made for the editor's test play (no faces, no particles) is freed like any other. */
    @Test
    public void anEditorTestPlayerIsFreed() {
        Play.startRun();
        new Player((int) ScenePlay.player.X, (int) ScenePlay.player.Y, VirtualPlayer.ADDON_NO, true).deAllocate();
    }
}
