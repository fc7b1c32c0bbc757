// Stand-in for the TV carrier's billing SDK (com.egame.tvfee): its pay screen is FeeActivity, which charges nothing.
package com.egame.tvfee;

import android.app.Activity;
import android.content.Intent;

public class Fee {

    /** Request code of the pay screen; its answer comes back to the caller's onActivityResult. */
    private static final int REQUEST_PAY = 1001;

    /**
     * Opens the pay screen for result on the UI thread. The answer is the boolean extra "isPay".
     */
    public static void pay(final Activity act, String gameId, String gameName, String buyId, String price, String cpCode, String content) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                act.startActivityForResult(new Intent(act, FeeActivity.class), REQUEST_PAY);
            }
        });
    }
}
