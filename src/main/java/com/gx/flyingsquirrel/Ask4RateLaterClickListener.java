/*
 * Handles the later button of the Ask4Rate dialog. It dismisses the dialog, stores the checkbox
 * state as never-ask-again in Prefs, saves it, and tracks which choice was made.
 */
package com.gx.flyingsquirrel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.elrinix.Engine;

final class Ask4RateLaterClickListener implements View.OnClickListener {

    final ActivitySquirrel activity;
    private final AlertDialog dialog;
    private final CheckBox checkBox;

    Ask4RateLaterClickListener(ActivitySquirrel activity, AlertDialog dialog, CheckBox checkBox) {
        this.activity = activity;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Prefs.prefAsk4RateNeverAskAgain = checkBox.isChecked();
        Prefs.savePreferences(activity);

        // The tracked path records whether the player also ticked never ask again.
        if (Prefs.prefAsk4RateNeverAskAgain) {
            Engine.getTracker().track("Ask4Rate/Later/NeverAgain");
        } else {
            Engine.getTracker().track("Ask4Rate/Later");
        }
    }
}
