// Stand-in for the TV platform's statistics client (com.core.testHttpConn): sends nothing to any server, only logs.
package com.core;

import android.app.Activity;
import android.util.Log;

public class testHttpConn {

    private static final String TAG = "testHttpConn";

    public void statPageview(Activity act, String page) {
        Log.i(TAG, "page " + page);
    }

    public void statEvent(Activity act, String category, String event, String target, int value) {
        Log.i(TAG, "event " + category + "/" + event + "/" + target + "/" + value);
    }
}
