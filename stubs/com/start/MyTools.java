// Stand-in for the TV platform's helper library (com.start.MyTools), which has no host here.
package com.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MyTools {

    /**
     * Opens the address with a view intent. A context that is not an Activity needs a new task.
     */
    public static void CallBrowser(Context ctx, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
