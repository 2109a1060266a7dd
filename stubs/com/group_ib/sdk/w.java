/*
 * Stand-in for the Group-IB SDK's logger (vendor code, served by no public registry).
 */
package com.group_ib.sdk;

import android.content.Context;
import android.util.Log;

public final class w {
    /** Logs an info line. */
    public static void j(String tag, String message) {
        Log.i("GIBSDK", tag + ": " + message);
    }

    /** Sets the logger up for the app. */
    public static void b(Context context) {
        Log.i("GIBSDK", "logger ready for " + context.getPackageName());
    }
}
