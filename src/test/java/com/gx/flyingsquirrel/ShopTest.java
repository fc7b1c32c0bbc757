package com.gx.flyingsquirrel;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.graphics.Color;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.layouts.LayoutShop;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.SceneShop;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

    GameHost host;

    @Test
    public void tabsBuyingTheGoldPopupAndSkins() {
        host = GameHost.launch();
        host.shown(App.sceneMenu);
        App.actualGold = 2000;
        host.key(KEYCODE_1);
        host.shown(App.sceneShop);
        LayoutShop shop = ((SceneShop) App.sceneShop).layout;

        // A swipe to the left opens the next tab, one to the right the tab before.
        swipe(300, 100);
        assertEquals(777, shop.actualMenu);
        swipe(100, 300);
        assertEquals(301, shop.actualMenu);

        // Down changes the tab: Unique, Customization, Gold, Power-ups.
        int[][] tabs = {{6, 777}, {5, 302}, {11, 300}, {4, 301}};
        for (int[] tab : tabs) {
            host.key(KEYCODE_DPAD_DOWN);
            assertEquals(tab[0], ActivitySquirrel.screenIdx);
            assertEquals(tab[1], shop.actualMenu);
        }

        // Power-up 0 (1000 gold) is selected; left, left reach Buy.
        host.key(KEYCODE_DPAD_LEFT);
        host.key(KEYCODE_DPAD_LEFT);
        host.key(KEYCODE_DPAD_CENTER);
        assertEquals(1000, App.actualGold);
        assertTrue(shop.itemsPowerup.get(0).bought);

        // Power-up 5 costs 10000: Buy opens the popup with its Yes and No; Yes opens the gold tab.
        host.key(KEYCODE_DPAD_LEFT);
        host.key(KEYCODE_DPAD_RIGHT);
        int[] yes = MenuSteps.pixels(host, 57, 189, 150, 50), no = MenuSteps.pixels(host, 273, 189, 150, 50);
        host.key(KEYCODE_DPAD_CENTER);
        assertEquals(10, ActivitySquirrel.screenIdx);
        assertEquals(1000, App.actualGold);
        host.until("Yes", () -> !Arrays.equals(yes, MenuSteps.pixels(host, 57, 189, 150, 50)));
        host.until("No", () -> !Arrays.equals(no, MenuSteps.pixels(host, 273, 189, 150, 50)));
        // Its question wraps at the popup's width, 432 of 480: on one line it starts left of x 100.
        assertTrue(Arrays.stream(MenuSteps.pixels(host, 30, 140, 70, 40)).anyMatch(p -> Color.red(p) > 150));
        host.key(KEYCODE_DPAD_RIGHT);
        host.key(KEYCODE_DPAD_RIGHT);
        host.key(KEYCODE_DPAD_CENTER);
        assertEquals(11, ActivitySquirrel.screenIdx);
        assertEquals(300, shop.actualMenu);

        // On to Customization: up goes back a tab, from the first (the popup left it at Power-ups)
        // round to Gold, then to Customization. Tap the samurai (1000 gold) and Buy; it becomes the skin.
        host.key(KEYCODE_DPAD_UP);
        host.key(KEYCODE_DPAD_UP);
        assertEquals(302, shop.actualMenu);
        host.tap(195, 75);
        host.tap(180, 250);
        assertEquals(0, App.actualGold);
        assertTrue(shop.itemsCusto.get(1).bought);
        assertEquals(1, App.lastSkin);
        // Keys choose a skin: an unbought one gives the plain squirrel, the samurai gives itself.
        host.key(KEYCODE_DPAD_RIGHT);
        host.key(KEYCODE_DPAD_RIGHT);
        assertEquals(0, App.lastSkin);
        host.key(KEYCODE_DPAD_LEFT);
        assertEquals(1, ScenePlay.addOnPlayer);

        // All of it was saved: a new launch reads it back.
        MenuSteps.reload();
        assertEquals(0, App.actualGold);
        assertTrue(ShopItems.bought[11] && ShopItems.bought[1]);
        assertEquals(1, App.lastSkin);
    }

    /** A finger dragged along y 225 from x0 to x1 (down, move, up), as the remote's steps send it. */
    private void swipe(int x0, int x1) {
        int[] steps = {x0, 0, x1, 2, x1, 1};
        for (int i = 0; i < steps.length; i += 2)
            Engine.getSurfaceView().mySteps(Engine.scalei(steps[i]) / Engine.getMulRatioX(),
                    Engine.scalei(225) / Engine.getMulRatioY(), steps[i + 1]);
        host.run(1000);
    }
}
