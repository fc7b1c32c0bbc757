// Stand-in for the pay screen of the TV carrier's billing SDK (com.egame.tvfee): no payment can be made here.
package com.egame.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FeeActivity extends Activity {

    /**
     * Answers unpaid at once ("isPay" false) and closes.
     */
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setResult(RESULT_CANCELED, new Intent().putExtra("isPay", false));
        finish();
    }
}
