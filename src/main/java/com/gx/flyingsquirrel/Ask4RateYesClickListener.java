/*
 * Handles the yes button of the Ask4Rate dialog. It dismisses the dialog, opens the market through
 * MarketUtils, saves never-ask-again as true so the prompt is not repeated, and tracks the choice.
 */
package com.gx.flyingsquirrel;

import android.app.AlertDialog;
import android.view.View;

import com.elrinix.Engine;
import com.elrinix.utils.MarketUtils;

final class Ask4RateYesClickListener implements View.OnClickListener {

    final ActivitySquirrel activity;
    private final AlertDialog dialog;

    Ask4RateYesClickListener(ActivitySquirrel activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MarketUtils.showMarket();
        Prefs.prefAsk4RateNeverAskAgain = true;
        Prefs.savePreferences(activity);

        Engine.getTracker().track("Ask4Rate/Yes");
    }
}
