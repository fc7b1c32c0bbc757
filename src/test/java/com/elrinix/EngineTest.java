package com.elrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.KeyEvent;

import com.elrinix.node.Scene;
import com.elrinix.ui.Control;
import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.GameHost;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The engine's loops, scene graph and input, with scenes and controls of the test's own put into
 * the running game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

    /** A 40x40 control that writes down what reaches it. */
    static class Probe extends Control {
        final List<String> got = new CopyOnWriteArrayList<>();

        Probe(int x, int y) {
            setX(x);
            setY(y);
            setWidth(40);
            setHeight(40);
        }

        @Override public void onTouchDown(int x, int y) { got.add("down " + x + "," + y); }
        @Override public void onTouchUp(int x, int y) { got.add("up " + x + "," + y); }
        @Override public void onTouchFocus(int x, int y, boolean focused) { got.add("focus " + focused); }
    }

    /** A scene that writes down its life and what reaches it; it calls 7 from its action pass when asked. */
    static class ProbeScene extends Scene {
        final List<String> got = new CopyOnWriteArrayList<>();
        volatile boolean callFromAction;

        @Override public void onInitialize() { super.onInitialize(); got.add("init"); }
        @Override public void onEnter() { super.onEnter(); got.add("enter"); }
        @Override public void onLeave() { super.onLeave(); got.add("leave"); }
        @Override public void onBackButton() { got.add("back"); }
        @Override public void onCall(int id, Object params) { got.add("call " + id + " main=" + Engine.isMainThread()); }

        @Override
        public void onActionProc() {
            if (callFromAction) {
                callFromAction = false;
                call(7);
            }
        }
    }

    @Test
    public void scenesInputAndCallsReachTheCurrentScene() {
        GameHost host = GameHost.launch();
        Scene menu = Engine.getScene();
        ProbeScene a = new ProbeScene(), b = new ProbeScene();
        Probe left = new Probe(20, 120), right = new Probe(400, 120);
        a.addChild(left);
        a.addChild(right);

        Engine.setScene(a);
        Engine.setScene(b);
        Engine.setScene(a);
        assertFalse(menu.isReady());
        assertEquals(List.of("init", "enter", "leave", "enter"), a.got);
        assertEquals(List.of("init", "enter", "leave"), b.got);
        a.got.clear();

        // On the tutorial screen the remote's LEFT taps (30, 130) through SurfaceView.myClickEvent,
        // and BACK, which that screen leaves alone, goes on to the engine.
        ActivitySquirrel.screenIdx = 12;
        host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(List.of("down 30,130", "up 30,130"), left.got);
        assertEquals(List.of(), right.got);

        // A focus event is offered to every control; only the one under it is focused.
        host.activity.myClickFocus(410, 130);
        host.run(500);
        assertEquals(List.of("down 30,130", "up 30,130", "focus false"), left.got);
        assertEquals(List.of("focus true"), right.got);

        a.callFromAction = true;
        host.run(500);
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(List.of("call 7 main=true", "back"), a.got);

        // A remote key past the engine's 256 key states (All apps, 284) is taken without a crash.
        host.key(KeyEvent.KEYCODE_ALL_APPS);
        assertFalse(Engine.getKeyState(KeyEvent.KEYCODE_ALL_APPS));
    }
}
