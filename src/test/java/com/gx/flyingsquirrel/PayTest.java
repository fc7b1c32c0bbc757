package com.gx.flyingsquirrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.egame.tvfee.FeeActivity;
import com.elrinix.Engine;
import com.gx.flyingsquirrel.hud.Hud;
import com.gx.flyingsquirrel.scenes.SceneMenu;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.scenes.SceneShop;
import com.gx.flyingsquirrel.scenes.SceneTuto;
import com.gx.flyingsquirrel.scenes.TransitionScene;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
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
        until(() -> ready(SceneMenu.class));
        host.key(KeyEvent.KEYCODE_1);
        until(() -> ready(SceneShop.class));
        host.key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(11, ActivitySquirrel.screenIdx);
        // The first gold pack (2000 gold, ¥2), then the Buy button.
        for (int k : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER}) host.key(k);
        int gold = App.actualGold;
        payScreen(null);
        assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
        assertEquals(gold, App.actualGold);

        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        payScreen(new Intent().putExtra("isPay", true));
        assertEquals("付费成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold + 2000, App.actualGold);

        // GO, then skip the tutorial into a run, which is brought to level 3.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> ready(SceneTuto.class));
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> Engine.getScene() instanceof ScenePlay && Hud.instance != null && ScenePlay.mode == ScenePlay.MODE_PLAY);
        Hud.getInstance().changeLevel();
        Hud.getInstance().changeLevel();
        host.run(1000);
        assertEquals(8, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PAUSE, ScenePlay.mode);
        assertEquals(0, ActivitySquirrel.payID);
        payScreen(null);
        // Continue while unpaid only asks again.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(8, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PAUSE, ScenePlay.mode);
        payScreen(new Intent().putExtra("isPay", true));
        assertTrue(host.activity.getSharedPreferences("com.gx.flyingsquirrel", Context.MODE_PRIVATE)
                .getBoolean("paymentsuccess", false));
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(9, ActivitySquirrel.screenIdx);
        assertEquals(ScenePlay.MODE_PLAY, ScenePlay.mode);
    }

    /**
     * The pay screen the game started, as Android runs it: the game pauses, the screen answers and
     * the game gets the answer and resumes. A null answer lets the stand-in's FeeActivity answer.
     */
    private void payScreen(Intent paid) {
        IntentForResult request = shadowOf(host.activity).getNextStartedActivityForResult();
        assertNotNull("no pay screen started", request);
        assertEquals(FeeActivity.class.getName(), request.intent.getComponent().getClassName());
        Instrumentation in = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        in.callActivityOnPause(host.activity);
        int code = Activity.RESULT_OK;
        Intent result = paid;
        if (paid == null) {
            FeeActivity fee = Robolectric.buildActivity(FeeActivity.class, request.intent).create().get();
            assertTrue(fee.isFinishing());
            code = shadowOf(fee).getResultCode();
            result = shadowOf(fee).getResultIntent();
        }
        shadowOf(host.activity).receiveResult(request.intent, code, result);
        in.callActivityOnResume(host.activity);
        host.run(1000);
    }

    private static boolean ready(Class<? extends TransitionScene> scene) {
        return scene.isInstance(Engine.getScene()) && !((TransitionScene) Engine.getScene()).inTransition();
    }

    private void until(BooleanSupplier c) {
        for (int i = 0; i < 60 && !c.getAsBoolean(); i++) host.run(500);
        assertTrue(c.getAsBoolean());
    }
}
