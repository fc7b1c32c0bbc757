/*
 * Shows the settings layout and goes back to the menu on the back key. onBackButton only raises a
 * flag, and the scene change happens in the next onAction. Touches on the about button are ignored
 * during a transition; otherwise they go through call(0) to onCall, which opens the about screen.
 */
package com.gx.flyingsquirrel.scenes;

import com.gx.flyingsquirrel.ActivitySquirrel;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.layouts.LayoutSettings;

public class SceneSettings extends TransitionScene implements UIButton.OnDispatchTouchDownListener {

    private LayoutSettings layout;
    boolean backButton = false;

    @Override
    public void onInitialize() {
        super.onInitialize();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.removeAllChildren();
        layout = new LayoutSettings();
        layout.onEnter();
        layout.btnAbout.setTouchDownListener(this);
        addChild(layout);
        backButton = false;
    }

    @Override
    public void onAction() {
        super.onAction();
        if (backButton) {
            backButton = false;
            App.setScene(App.sceneMenu);
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
        layout.onLeave();
    }

    @Override
    public void onBackButton() {
        // The scene is not changed here; onAction handles it on its next update.
        backButton = true;
        ActivitySquirrel.setScreenIdx(0);
    }

    @Override
    public void onDispatchTouchDown(int id) {
        if (!inTransition()) {
            switch (id) {
                case 70:
                    call(0);
                    break;
            }
        }
    }

    @Override
    public void onCall(int id, Object params) {
        // Runs for every id, not only 0, before the base class handles the call.
        ActivitySquirrel.showAbout(2);
        super.onCall(id, params);
    }
}
